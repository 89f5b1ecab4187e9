/*
 * Walks the capsule screens as a signed-in student of institute 40 and course 1, building each
 * next screen from the intent the previous one started via AppHost.next. One test goes from the
 * subject list (type 2) to a sub-subject, to its capsule list and to one capsule, then pages
 * through a long capsule list. The other shows that a subject without capsules finishes its list
 * screen and starts PageNotFound.
 */
package com.alsavia.learningexcellence.Home.Capsule;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Subjects, sub-subjects, a subject's capsules page by page, one capsule. */
@RunWith(RobolectricTestRunner.class)
public class CapsuleTest {

    @Test
    public void subjectTreeToCapsulesPagedAndRead() {
        signIn(1001, 40, 1);
        Capsule top = open(Capsule.class, new Intent(RuntimeEnvironment.getApplication(), Capsule.class).putExtra("type", 2));
        // Row 0 of the top list is Mathematics, whose sub-subjects appear on Capsule_2.
        row(top.findViewById(R.id.capsuleRV), 0).performClick();
        Capsule_2 maths = next(Capsule_2.class);
        assertEquals("All in Mathematics", ((TextView) maths.findViewById(R.id.subParent)).getText().toString());
        // Row 1 under Mathematics leads to a list of two capsules, and its second row opens in
        // Capsule_4.
        row(maths.findViewById(R.id.capsule_2RV), 1).performClick();
        Capsule_3 algebra = next(Capsule_3.class);
        RecyclerView list = algebra.findViewById(R.id.capsule_3RV);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        Capsule_4 one = next(Capsule_4.class);
        assertEquals("Algebraic identities", ((TextView) one.findViewById(R.id.heading)).getText().toString());

        // General Knowledge has 22 capsules: a page of 20, then the last 2 when the end scrolls into view.
        row(top.findViewById(R.id.capsuleRV), 4).performClick();
        RecyclerView gk = next(Capsule_3.class).findViewById(R.id.capsule_3RV);
        assertEquals(20, gk.getAdapter().getItemCount());
        // Scrolling to row 19, the last of the first page, asks for the next page. settle inside
        // row waits for the reply, so the count reaches 22.
        row(gk, 19);
        assertEquals(22, gk.getAdapter().getItemCount());
        row(gk, 21).performClick();
        assertEquals("Environment movements", ((TextView) next(Capsule_4.class).findViewById(R.id.heading)).getText().toString());
    }

    @Test
    public void subjectWithoutCapsulesOpensPageNotFound() {
        signIn(1001, 40, 1);
        Capsule top = open(Capsule.class, new Intent(RuntimeEnvironment.getApplication(), Capsule.class).putExtra("type", 2));
        row(top.findViewById(R.id.capsuleRV), 0).performClick();
        // Arithmetic has no capsules: the backend answers without a list, and the list gives way to PageNotFound.
        row(next(Capsule_2.class).findViewById(R.id.capsule_2RV), 0).performClick();
        assertTrue(next(Capsule_3.class).isFinishing());
        // Asserts that the last started screen is PageNotFound.
        nextIntent(PageNotFound.class);
    }
}
