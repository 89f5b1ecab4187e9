/*
 * Walks the previous-question papers by exam: years, then districts, then the paper's questions in
 * PreviousQuestions_5, which pages 20 at a time and shows the paper's figures. On the last row it
 * checks bookmarking, the related-answer launch for an option and the report entry in the overflow
 * popup. It also checks that the practice button hands the paper on to PracticeMode. The years
 * screen's parent button then opens all of the exam's questions, where the figures grid is gone
 * but the learning button stays. A second test expects ConnectionFail when the districts request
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
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.marked;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.toBottom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.ExamPopup;
import com.alsavia.learningexcellence.Home.PracticeMode.PracticeMode;
import com.alsavia.learningexcellence.Home.RelatedAnswers.RelatedAnswers;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Exam, year, district, the paper's questions paged to the last page; bookmark, report and related answers. */
@RunWith(RobolectricTestRunner.class)
public class PreviousQuestionsTest {

    @Test
    public void examYearDistrictToPagedPaper() throws Exception {
        signIn(USER, 40, 1);
        open(PreviousQuestions.class, intent(PreviousQuestions.class).putExtra("type", 6)).onClickYear(null);
        row(next(PreviousQuestions_2.class).findViewById(R.id.recyclerView), 0).performClick();
        PreviousQuestions_3 years = next(PreviousQuestions_3.class);
        assertEquals("Clerk Grade Exam", ((TextView) years.findViewById(R.id.subParent)).getText().toString());
        row(years.findViewById(R.id.recyclerView), 0).performClick();
        PreviousQuestions_4 districts = next(PreviousQuestions_4.class);
        assertEquals("Clerk Grade Exam in 2019", ((TextView) districts.findViewById(R.id.subParent)).getText().toString());
        row(districts.findViewById(R.id.recyclerView), 0).performClick();

        // 23 questions, one withdrawn: a page of 20, the last 2 at the bottom, then no more.
        PreviousQuestions_5 paper = next(PreviousQuestions_5.class);
        RecyclerView list = paper.findViewById(R.id.pq_ResultQstn);
        assertEquals(20, list.getAdapter().getItemCount());
        // One question is shown as withdrawn, so 22 of the 23 are listed.
        assertEquals("1", ((TextView) paper.findViewById(R.id.deletedQstn)).getText().toString());
        assertEquals(View.VISIBLE, paper.findViewById(R.id.grid).getVisibility());
        toBottom(paper);
        // The second scroll to the bottom must add nothing, so the count stays at 22.
        toBottom(paper);
        assertEquals(22, list.getAdapter().getItemCount());
        // The rows were rebound on the second page: an option opens related answers only as its own row's answer.
        assertOptionsOpenTheirOwnAnswer(list);

        View last = row(list, 21);
        last.findViewById(R.id.bookmark).performClick();
        // Bookmarking the last row, question 97, must add 97 to the set that BankKit.marked(2)
        // returns.
        assertTrue(marked(2).contains(97));
        last.findViewById(R.id.option1).performClick();
        assertEquals("Mars", nextIntent(RelatedAnswers.class).getStringExtra("answer"));
        last.findViewById(R.id.more).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        Intent report = nextIntent(ExamPopup.class);
        assertEquals(97, report.getIntExtra("con_id", 0));
        assertEquals(2, report.getIntExtra("type", 0));
        // The practice button must start PracticeMode with type 3 and the paper's district id "1",
        // the type that PracticeModeTest loads from pqexam, pqyear and pqdist ids.
        paper.findViewById(R.id.practice).performClick();
        Intent practice = nextIntent(PracticeMode.class);
        assertEquals(3, practice.getIntExtra("type", 0));
        assertEquals("1", practice.getStringExtra("pqdist_id"));

        // All of the exam's questions (mode 0): no single paper's figures, the two modes stay.
        years.onClickParent(null);
        PreviousQuestions_5 exam = next(PreviousQuestions_5.class);
        assertEquals(View.GONE, exam.findViewById(R.id.grid).getVisibility());
        assertTrue(exam.findViewById(R.id.learning).isShown());
    }

    @Test
    public void anErrorStatusForTheDistrictsOpensConnectionFail() {
        signIn(USER, 40, 1);
        AppHost.outage = 500;
        // The districts screen is opened directly with exam and year ids after the outage is set,
        // so its request fails.
        open(PreviousQuestions_4.class, intent(PreviousQuestions_4.class).putExtra("pqexam_id", "1").putExtra("pqyear_id", "2"));
        nextIntent(ConnectionFail.class);
    }
}
