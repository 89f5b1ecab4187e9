/*
 * Checks the exam list and the rank list: finding an exam and opening its ranks, binding a row
 * whose exam has no date, and the screen each one opens when every request fails with a server
 * error.
 */
package com.alsavia.learningexcellence.Home.SideMenu.RankList;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.ExamListResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankListTest {

    @Test
    public void anExamsRankListOrdersItsTakersByMarks() {
        AppHost.signIn(1001, 40, 1);
        ExamList exams = Robolectric.buildActivity(ExamList.class).setup().get();
        AppHost.settle();
        RecyclerView list = exams.findViewById(R.id.todayitemsRV);
        // Steps through the rows from the top until one shows the named exam, so the test does not
        // depend on where that exam sits in the list.
        int row = 0;
        while (!text(AppHost.row(list, row, 2000), R.id.name).equals("Weekly test: Mathematics")) row++;
        AppHost.row(list, row, 2000).findViewById(R.id.status_layout).performClick();
        RankList ranks = AppHost.next(RankList.class);
        // The rank shown is expected to be 2. The four takers below must come ordered by marks, so
        // the first two rows hold the two highest.
        assertEquals("2", text(ranks, R.id.rankTV));
        RecyclerView takers = ranks.findViewById(R.id.ranklistRV);
        assertEquals(4, takers.getAdapter().getItemCount());
        assertEquals("Fathima Beevi", text(AppHost.row(takers, 0, 2000), R.id.text2));
        assertEquals("Anjali Menon", text(AppHost.row(takers, 1, 2000), R.id.text2));
    }

    @Test
    public void anExamWithoutADateIsListed() {
        AppHost.signIn(1001, 40, 1);
        RecyclerView list = AppHost.open(ExamList.class).findViewById(R.id.todayitemsRV);
        ((Exams_Adapter) list.getAdapter()).setListData(new ArrayList<>(List.of(new Gson().fromJson("{id:201,name:'Quiz'}", ExamListResult.class))));
        // Gson parsed the unquoted names and single-quoted text above leniently. The exam has no
        // date field, so the row must bind with that value left null.
        assertEquals("Quiz", text(AppHost.row(list, 0, 2000), R.id.name));
    }

    @Test
    public void anOutageIsReported() {
        AppHost.signIn(1001, 40, 1);
        AppHost.outage = 500;
        AppHost.open(ExamList.class);
        AppHost.nextIntent(ConnectionFail.class);
        // The outage is still set for this open, yet the rank list is expected to start a
        // different failure screen from the exam list.
        AppHost.open(RankList.class, new Intent().putExtra("exam_id", 201));
        AppHost.nextIntent(PageNotFound.class);
    }
}
