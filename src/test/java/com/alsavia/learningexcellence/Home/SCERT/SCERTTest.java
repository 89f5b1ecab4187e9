/*
 * Walks the SCERT bank from the class picker to a paged list of class 10 physics questions, then
 * reuses the same picker for class 5. SCERT's handlers open SCERT_2. A subject with sub-subjects
 * goes through SCERT_3 to SCERT_4, and one without goes straight to SCERT_4. On the last list the
 * test pages to the end, bookmarks the last row and checks that learning mode receives the class
 * and type. A second test opens the subject screen directly under an error status.
 */
package com.alsavia.learningexcellence.Home.SCERT;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.USER;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.intent;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.marked;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.toBottom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.LearningMode.LearningMode;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Class picker, subjects (the sub flag picks SCERT_3 or SCERT_4), questions paged to the last page, bookmark. */
@RunWith(RobolectricTestRunner.class)
public class SCERTTest {

    @Test
    public void classToSubjectsToPagedQuestions() throws Exception {
        signIn(USER, 40, 1);
        // The picker is kept because the class 5 path at the end calls its handler again.
        SCERT picker = open(SCERT.class, intent(SCERT.class).putExtra("type", 1));
        picker.onClickTenth(null);
        SCERT_2 subjects = next(SCERT_2.class);
        RecyclerView top = subjects.findViewById(R.id.scert_2RV);
        assertEquals(1, top.getAdapter().getItemCount());
        row(top, 0).performClick();
        SCERT_3 science = next(SCERT_3.class);
        // The sub-subject screen heads its list with "All in" and the parent subject's name.
        assertEquals("All in Science", ((TextView) science.findViewById(R.id.subParent)).getText().toString());
        row(science.findViewById(R.id.scert_3RV), 0).performClick();

        // Physics of class 10: 22 questions, a page of 20, then the last 2 at the bottom, then no more.
        SCERT_4 physics = next(SCERT_4.class);
        RecyclerView list = physics.findViewById(R.id.scert_4RV);
        assertEquals(20, list.getAdapter().getItemCount());
        toBottom(physics);
        assertEquals(22, list.getAdapter().getItemCount());
        // A second scroll to the bottom finds no further page, so the count stays at 22.
        toBottom(physics);
        assertEquals(22, list.getAdapter().getItemCount());

        // Row 21 is the 22nd and last question; bookmarking it records question 22 under kind 1.
        row(list, 21).findViewById(R.id.bookmark).performClick();
        assertTrue(marked(1).contains(22));
        ImageButton bookmark = row(list, 21).findViewById(R.id.bookmark);
        // The button's image becomes the marked drawable; shadowOf tells which resource the
        // drawable was made from.
        assertEquals(R.drawable.bookmark_24, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        physics.findViewById(R.id.learning).performClick();
        Intent learn = nextIntent(LearningMode.class);
        // The class number travels on as cls; type is 2 here, though the picker was opened with
        // type 1.
        assertEquals(10, learn.getIntExtra("cls", 0));
        assertEquals(2, learn.getIntExtra("type", 0));

        // Class 5 has English alone, which has no sub-subjects: straight to its questions.
        picker.onClickFifth(null);
        row(next(SCERT_2.class).findViewById(R.id.scert_2RV), 0).performClick();
        assertEquals(2, ((RecyclerView) next(SCERT_4.class).findViewById(R.id.scert_4RV)).getAdapter().getItemCount());
    }

    @Test
    public void anErrorStatusForTheSubjectsOpensConnectionFail() {
        signIn(USER, 40, 1);
        AppHost.outage = 500;
        // Opens the subject screen directly with the extras the picker would pass, so the failing
        // request is its own.
        open(SCERT_2.class, intent(SCERT_2.class).putExtra("cls", 10).putExtra("type", 1));
        nextIntent(ConnectionFail.class);
    }
}
