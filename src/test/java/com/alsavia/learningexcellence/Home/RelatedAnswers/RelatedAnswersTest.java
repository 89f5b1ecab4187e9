/*
 * Opens RelatedAnswers for one answer text and checks that each row carries the question, the
 * answer and the label of the bank it came from. A second test makes the request fail, first with
 * an error status and then with no reply, and expects each time that the screen hands over to
 * ConnectionFail.
 */
package com.alsavia.learningexcellence.Home.RelatedAnswers;

import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.USER;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.intent;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The questions of every bank that the backend relates to an answer, each with its bank's label. */
@RunWith(RobolectricTestRunner.class)
public class RelatedAnswersTest {

    @Test
    public void showsEachBanksQuestionsWithThatAnswer() {
        signIn(USER, 40, 1);
        RelatedAnswers related = open(RelatedAnswers.class, intent(RelatedAnswers.class).putExtra("answer", "Jawaharlal Nehru"));
        RecyclerView list = related.findViewById(R.id.relatedRV);
        // Two rows: one from the question-and-answer bank and one from previous questions, in that
        // order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Questions & Answers", text(row(list, 0), R.id.type));
        View paper = row(list, 1);
        assertEquals("Who wrote 'The Discovery of India'?", text(paper, R.id.question));
        assertEquals("Jawaharlal Nehru", text(paper, R.id.answer));
        assertEquals("Previous Questions", text(paper, R.id.type));
    }

    @Test
    public void anErrorStatusOrNoReplyOpensConnectionFail() {
        signIn(USER, 40, 1);
        // 500 stands for an error status and -1 for no reply at all, as the test name tells; each
        // value opens a fresh screen.
        for (int outage : new int[]{500, -1}) {
            AppHost.outage = outage;
            open(RelatedAnswers.class, intent(RelatedAnswers.class).putExtra("answer", "Jawaharlal Nehru"));
            nextIntent(ConnectionFail.class);
        }
    }

    /**
     * Reads the text of a row's child view by id; the view must be a TextView or the cast fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
