/*
 * Walks from the subject list down to one note shown in the document viewer, then lists every note
 * under a subject, which arrives in pages. Each screen is reached by clicking a row and taking the
 * screen that click started. The second test expects a server error on the sub-subject list to
 * start the connection-failure screen.
 */
package com.alsavia.learningexcellence.Home.Subjects;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notes by subject, all notes under a subject page by page, a note handed to the document viewer. */
@RunWith(RobolectricTestRunner.class)
public class SubjectsTest {

    @Test
    public void notesOfASubjectOpenInTheViewer() {
        signIn(1001, 40, 1);
        Subjects top = open(Subjects.class, new Intent(RuntimeEnvironment.getApplication(), Subjects.class).putExtra("type", 5));
        row(top.findViewById(R.id.subjectsRV), 0).performClick();
        Subjects_2 maths = next(Subjects_2.class);
        row(maths.findViewById(R.id.subjects_2RV), 0).performClick();
        row(next(Subjects_3.class).findViewById(R.id.subjectsRV), 1).performClick();
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://lms.example/portal//uploads/notes/decimals.pdf",
                shadowOf((WebView) next(Subjects_4.class).findViewById(R.id.webView)).getLastLoadedUrl());

        // "All in Mathematics": the 22 notes of its three sub-subjects, 20 and then 2.
        ((View) maths.findViewById(R.id.subParent).getParent()).performClick();
        // The click above goes to subParent's parent rather than to subParent itself, which is the
        // view expected to open the all-notes list.
        RecyclerView all = next(Subjects_3.class).findViewById(R.id.subjectsRV);
        assertEquals(20, all.getAdapter().getItemCount());
        // Only the call matters here: asking for row 19, the last of the first 20, is expected to
        // make the list fetch and append the remaining 2.
        row(all, 19);
        assertEquals(22, all.getAdapter().getItemCount());
    }

    @Test
    public void aServerErrorOpensConnectionFail() {
        signIn(1001, 40, 1);
        AppHost.outage = 500;
        // The screen is opened directly with both extras it is given elsewhere, so the
        // connection-failure screen comes from the 500 outage and not from missing input.
        open(Subjects_2.class, new Intent(RuntimeEnvironment.getApplication(), Subjects_2.class).putExtra("sub_id", 1).putExtra("type", 5));
        nextIntent(ConnectionFail.class);
    }
}
