/*
 * Stores 21 practice submissions for student 1005, then checks that the exam history details list
 * pages them by 20 and opens a row's result in TodaysExam_History. ExamHistory's today-exam
 * handler is checked only for the exam type it passes; the details screen is then built directly
 * with exam_type 6. A second test expects ConnectionFail on an error status.
 */
package com.alsavia.learningexcellence.Home.SideMenu.ExamHistory;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.Practice.PracticeSummeryPresenter;
import com.alsavia.learningexcellence.Home.TodayExam.TodaysExam_History;
import com.alsavia.learningexcellence.Model.PracticeResult_Parentwise;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.PracticeSummeryResult;
import com.alsavia.learningexcellence.Model.PracticeSummery_Parent;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamHistoryTest {

    @Test
    public void historyPagesByTwentyAndARowOpensItsResult() {
        AppHost.signIn(1005, 40, 3);
        // The replies are not needed; only what the backend stores matters.
        PracticeSummeryPresenter.PracticeSummeryInterface ignore = new PracticeSummeryPresenter.PracticeSummeryInterface() {
            public void onPracticeSummerySuccess(List<PracticeResult_Parentwise> p, List<PracticeSummery_Parent> s, PracticeSummeryResult r, PracticeSummeryResponse a) { }
            public void onPracticeSummeryFailure(String response) { }
        };
        // Each submission holds one answer with no selection; row 20 later shows 1 under skipped.
        String answers = "[{\"question_id\":76,\"selected\":\"null\",\"q_status\":2}]";
        // Twenty-one submissions, one more than a page of 20, so the history needs a second page.
        for (int n = 0; n < 21; n++) new PracticeSummeryPresenter().practiceSummery(ignore, 1005, 30, 0, 1, 0, 0, answers, 6, null);
        AppHost.settle();

        ExamHistory menu = Robolectric.buildActivity(ExamHistory.class).setup().get();
        menu.onClickTodayExam(null);
        // The today-exam button asks for exam_type 1.
        assertEquals(1, AppHost.next(ExamHistoryDetails.class).getIntent().getIntExtra("exam_type", 0));
        // Built with exam_type 6 in place of 1, using the menu's intent as the base.
        ExamHistoryDetails details = Robolectric.buildActivity(ExamHistoryDetails.class,
                menu.getIntent().putExtra("exam_type", 6)).setup().get();
        AppHost.settle();
        RecyclerView rows = details.findViewById(R.id.examHistoryRV);
        assertEquals(20, rows.getAdapter().getItemCount());
        // Reaching row 19, the last of the first page, loads more; the check below asks only for
        // more than 20.
        AppHost.row(rows, 19, 800);
        AppHost.settle();
        assertTrue(rows.getAdapter().getItemCount() > 20);
        // Row 20 is the first row of the second page.
        assertEquals("1", text(AppHost.row(rows, 20, 800), R.id.skipped));
        AppHost.row(rows, 20, 800).performClick();
        AppHost.next(TodaysExam_History.class);
    }

    @Test
    public void anOutageIsReported() {
        AppHost.signIn(1005, 40, 3);
        AppHost.outage = 500;
        AppHost.open(ExamHistoryDetails.class, new Intent().putExtra("exam_type", 1));
        AppHost.nextIntent(ConnectionFail.class);
    }
}
