/*
 * Walks the question-and-answer bank from the level picker down to a question list, with a student
 * signed in. QuestionAnswer's handler opens QuestionAnswer_2. A subject with sub-subjects leads
 * through QuestionAnswer_3 to QuestionAnswer_4, and one without goes straight to QuestionAnswer_4.
 * Each hop is picked up with next(), and the subject list is kept in top so a second subject can
 * be tapped after the first path. The second path pages a long list, bookmarks its last row and
 * opens the related answers for that row's answer.
 */
package com.alsavia.learningexcellence.Home.QuestionAnswer;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.USER;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.intent;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.marked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.LearningMode.LearningMode;
import com.alsavia.learningexcellence.Home.RelatedAnswers.RelatedAnswers;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level picker, subjects (the sub flag picks QuestionAnswer_3 or _4), questions paged to the last page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerTest {

    @Test
    public void levelToSubjectsToPagedQuestions() throws Exception {
        signIn(USER, 40, 1);
        // Calls the picker's click handler directly with a null view instead of tapping a button.
        open(QuestionAnswer.class, intent(QuestionAnswer.class).putExtra("type", 3)).onClickPlustwo(null);
        QuestionAnswer_2 subjects = next(QuestionAnswer_2.class);
        RecyclerView top = subjects.findViewById(R.id.question_ans_2RV);
        row(top, 0).performClick();
        row(next(QuestionAnswer_3.class).findViewById(R.id.question_ans_3RV), 1).performClick();
        QuestionAnswer_4 algebra = next(QuestionAnswer_4.class);
        // The second sub-subject holds two questions.
        assertEquals(2, ((RecyclerView) algebra.findViewById(R.id.qstnanswerRV)).getAdapter().getItemCount());
        algebra.findViewById(R.id.learning).performClick();
        Intent learn = nextIntent(LearningMode.class);
        // The learning-mode extras come from the question screen: type is 5 here, though the
        // picker was opened with type 3.
        assertEquals(6, learn.getIntExtra("level", 0));
        assertEquals(5, learn.getIntExtra("type", 0));

        // General Knowledge has no sub-subjects: straight to its 24 questions, 20 and then the last 4.
        row(top, 4).performClick();
        RecyclerView gk = next(QuestionAnswer_4.class).findViewById(R.id.qstnanswerRV);
        assertEquals(20, gk.getAdapter().getItemCount());
        // Row 19 is the last of the first page. Asking for it and then for row 23 takes the count
        // from 20 to 24, so the last 4 questions come in as a second page.
        row(gk, 19);
        row(gk, 23);
        assertEquals(24, gk.getAdapter().getItemCount());
        row(gk, 23).findViewById(R.id.bookmark).performClick();
        // Question 62, shown in the 24th row, is now listed among the student's bookmarks of kind
        // 4.
        assertTrue(marked(4).contains(62));
        row(gk, 23).findViewById(R.id.text2).performClick();
        // Tapping the answer text passes that answer on to RelatedAnswers.
        assertEquals("kidney", nextIntent(RelatedAnswers.class).getStringExtra("answer"));
    }
}
