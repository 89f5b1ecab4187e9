/*
 * Walks the previous-question papers by subject. A subject row opens Pq_Sub_2, then years in
 * Pq_Sub_3, then districts in Pq_Sub_4, then the paper's questions in Pq_Sub_5. The years screen's
 * parent button then opens all of the exam's questions for that subject, paged 20 at a time, and
 * its learning button hands the subject on to LearningMode. Each screen is taken from the intent
 * its predecessor started, and a second test expects ConnectionFail when the questions request
 * fails.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.USER;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.assertOptionsOpenTheirOwnAnswer;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.intent;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.LearningMode.LearningMode;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A subject's papers by exam, year and district, and all of an exam's questions paged to the last page. */
@RunWith(RobolectricTestRunner.class)
public class Pq_SubTest {

    @Test
    public void subjectExamYearDistrictToQuestions() {
        signIn(USER, 40, 1);
        Pq_Sub subjects = open(Pq_Sub.class, intent(Pq_Sub.class).putExtra("type", 6));
        row(subjects.findViewById(R.id.subjectsRV), 2).performClick();
        row(next(Pq_Sub_2.class).findViewById(R.id.recyclerView), 0).performClick();
        Pq_Sub_3 years = next(Pq_Sub_3.class);
        row(years.findViewById(R.id.recyclerView), 0).performClick();
        Pq_Sub_4 districts = next(Pq_Sub_4.class);
        assertEquals("Clerk Grade Exam in 2019", ((TextView) districts.findViewById(R.id.subParent)).getText().toString());
        row(districts.findViewById(R.id.recyclerView), 0).performClick();
        // For the chosen district, the paper has 13 questions in this subject.
        assertEquals(13, ((RecyclerView) next(Pq_Sub_5.class).findViewById(R.id.pq_ResultQstn)).getAdapter().getItemCount());

        // Social Science in the whole exam: 22 questions, 20 and then the last 2.
        years.onClickParent(null);
        Pq_Sub_5 all = next(Pq_Sub_5.class);
        RecyclerView list = all.findViewById(R.id.pq_ResultQstn);
        assertEquals(20, list.getAdapter().getItemCount());
        // Binding row 19 reaches the end of the first page of 20. Row 21 can be bound only once
        // the last 2 questions are added, after which the count must be 22.
        row(list, 19);
        row(list, 21);
        assertEquals(22, list.getAdapter().getItemCount());
        // Rows are recycled as the list scrolls: an option opens related answers only as its own row's answer.
        assertOptionsOpenTheirOwnAnswer(list);
        all.findViewById(R.id.learning).performClick();
        // The learning button must start LearningMode with subject "3" and type 4.
        Intent learn = nextIntent(LearningMode.class);
        assertEquals("3", learn.getStringExtra("subject"));
        assertEquals(4, learn.getIntExtra("type", 0));
    }

    @Test
    public void anErrorStatusForTheQuestionsOpensConnectionFail() {
        signIn(USER, 40, 1);
        AppHost.outage = 500;
        // The questions screen is opened directly with an exam id and subject id after the outage
        // is set, so its first request fails.
        open(Pq_Sub_5.class, intent(Pq_Sub_5.class).putExtra("pqexam_id", "1").putExtra("sub_id", "3"));
        nextIntent(ConnectionFail.class);
    }
}
