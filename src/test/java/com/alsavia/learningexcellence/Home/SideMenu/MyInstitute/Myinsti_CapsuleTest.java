/*
 * Walks the institute's capsule subjects for student 1002. A subject with sub 1 opens
 * Myinsti_Capsule_2 for its sub-subjects and then Myinsti_Capsule_3, while a subject with sub 0
 * opens Myinsti_Capsule_3 straight away. The top list stays open, so each path taps a further row
 * of it. A capsule row opens Myinsti_Capsule_4 with its image file name, and a subject without
 * capsules gives an empty list and a toast. A second test checks the no-reply toast on two
 * screens.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.InstituteKit.rows;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_2;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_3;
import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Myinsti_Capsule_4;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Subjects nest by their sub flag down to the institute's capsules and a capsule's image. */
@RunWith(RobolectricTestRunner.class)
public class Myinsti_CapsuleTest {

    @Test
    public void subFlagNestsSubjectsDownToTheCapsuleImage() {
        signIn(1002, 40, 1);
        Myinsti_Capsule top = open(Myinsti_Capsule.class);
        // Five top subjects; rows 2, 3 and 4 are used below.
        assertEquals(5, rows(top, R.id.capsuleRV));

        // sub 1 (Social Science has subjects below it): another level of subjects.
        row(top.findViewById(R.id.capsuleRV), 2).performClick();
        Myinsti_Capsule_2 social = next(Myinsti_Capsule_2.class);
        assertEquals("All in Social Science", ((TextView) social.findViewById(R.id.subParent)).getText().toString());
        row(social.findViewById(R.id.capsule_2RV), 0).performClick();
        Myinsti_Capsule_3 history = next(Myinsti_Capsule_3.class);
        // The first sub-subject holds one capsule.
        assertEquals(1, rows(history, R.id.capsule_3RV));

        // sub 0 (General Knowledge): straight to its capsules, for the stored student.
        row(top.findViewById(R.id.capsuleRV), 4).performClick();
        Myinsti_Capsule_3 gk = next(Myinsti_Capsule_3.class);
        assertEquals(2, rows(gk, R.id.capsule_3RV));
        row(gk.findViewById(R.id.capsule_3RV), 1).performClick();
        // The second capsule's image file name goes to Myinsti_Capsule_4 as file_name.
        assertEquals("bp_capsule2.jpg", next(Myinsti_Capsule_4.class).getIntent().getStringExtra("file_name"));

        // English holds none of the institute's capsules: no list, and the screen's toast.
        row(top.findViewById(R.id.capsuleRV), 3).performClick();
        assertEquals(0, rows(next(Myinsti_Capsule_3.class), R.id.capsule_3RV));
        // The screen shows this toast when it gets no capsules.
        assertEquals("Server not responding...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noReplyIsReported() {
        signIn(1002, 40, 1);
        AppHost.outage = -1;
        open(Myinsti_Capsule.class);
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
        // Cleared so the second check sees only the toast from Myinsti_Capsule_3.
        ShadowToast.reset();
        // Opened directly with no extras; it too reports no reply with this toast.
        open(Myinsti_Capsule_3.class);
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
    }
}
