package com.alsavia.learningexcellence.Home.SideMenu.RankList;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankListTest {

    @Test
    public void anExamsRankListOrdersItsTakersByMarks() {
        AppHost.signIn(1001, 40, 1);
        ExamList exams = Robolectric.buildActivity(ExamList.class).setup().get();
        AppHost.settle();
        RecyclerView list = exams.findViewById(R.id.todayitemsRV);
        int row = 0;
        while (!text(AppHost.row(list, row, 2000), R.id.name).equals("Weekly test: Mathematics")) row++;
        AppHost.row(list, row, 2000).findViewById(R.id.status_layout).performClick();
        RankList ranks = AppHost.next(RankList.class);
        assertEquals("2", text(ranks, R.id.rankTV));
        RecyclerView takers = ranks.findViewById(R.id.ranklistRV);
        assertEquals(4, takers.getAdapter().getItemCount());
        assertEquals("Fathima Beevi", text(AppHost.row(takers, 0, 2000), R.id.text2));
        assertEquals("Anjali Menon", text(AppHost.row(takers, 1, 2000), R.id.text2));
    }
}
