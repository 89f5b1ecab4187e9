/*
 * Wires the side-menu entries in a host activity's layout to a single click listener that opens
 * the matching screen. The constructor stores the profile strings passed in, then finds each of
 * the fifteen entry views in the activity and attaches the shared listener. The listener switches
 * on the clicked view's id and passes the target class to startSpecificActivity. Beyond the
 * activity and those strings, no state is kept.
 */
package com.alsavia.learningexcellence.Home.SideMenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsavia.learningexcellence.Help.Help;
import com.alsavia.learningexcellence.Home.SideMenu.Bookmark.Bookmark_1;
import com.alsavia.learningexcellence.Home.SideMenu.ExamHistory.ExamHistory;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Myinstitute;
import com.alsavia.learningexcellence.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.learningexcellence.Home.SideMenu.RankList.ExamList;
import com.alsavia.learningexcellence.R;

public class SideMenu {

    /**
     * The host is kept for the menu's lifetime and is used both to find views and to launch
     * screens.
     */
    private Activity activity;
    String user_name, phone, address, email, prof_image;

    /**
     * The activity's layout must already be set and contain every id below; findViewById returns
     * null for a missing one, and setOnClickListener then throws NullPointerException.
     */
    public SideMenu(Activity activity, String stuname, String mobile, String emailid, String addr, String prof_image) {
        this.activity = activity;
        this.user_name = stuname;
        this.phone = mobile;
        this.email = emailid;
        this.address = addr;

        // onClickListener is a field initializer, so it is already set when the constructor body
        // runs; a listener assigned later in the constructor would still be null at these calls.
        activity.findViewById(R.id.side_profileimg).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_myinsti).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_ranklist).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_performance).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_bookmark).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_earnfreeexam).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_coupencode).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_contactus).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_exam_history).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_mysubscriptions).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_terms).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_help).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_report).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_feedback).setOnClickListener(onClickListener);
        activity.findViewById(R.id.side_settings).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case matches one id registered in the constructor, and any other id falls
            // through the switch without effect.
            switch (v.getId()) {
                // side_profileimg, side_earnfreeexam, side_coupencode and side_feedback accept
                // clicks but start no screen.
                case R.id.side_profileimg:
                    break;
                case R.id.side_myinsti:
                    startSpecificActivity(Myinstitute.class);
                    break;
                case R.id.side_ranklist:
                    startSpecificActivity(ExamList.class);
                    break;
                case R.id.side_performance:
                    startSpecificActivity(PerformanceFirst.class );
                    break;
                case R.id.side_bookmark:
                    startSpecificActivity(Bookmark_1.class);
                    break;
                case R.id.side_earnfreeexam:
                    break;
                case R.id.side_coupencode:
                    break;

                case R.id.side_contactus:
                    startSpecificActivity(ContactUs.class);
                    break;

                case R.id.side_exam_history:
                    startSpecificActivity(ExamHistory.class);
                    break;

                case R.id.side_mysubscriptions:
                    startSpecificActivity(Subscriptions.class);
                    break;

                case R.id.side_terms:
                    startSpecificActivity(TermsAndPrivacy.class);
                    break;

                case R.id.side_help:
                    startSpecificActivity(Help.class);
                    break;

                case R.id.side_report:
                    startSpecificActivity(ReportAnIssue.class);
                    break;

                case R.id.side_feedback:
                    break;

                case R.id.side_settings:
                    startSpecificActivity(Settings.class);
                    break;
            }
        }
    };

    /**
     * Builds an explicit intent with no extras or flags; the target opens above the host, which is
     * not finished.
     */
    private void startSpecificActivity(Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);

    }
}
