/*
 * Exercises the issue-report popup for content 3001 of type 6 as user 1001. Tapping done with no
 * text shows a toast and keeps the popup open. A described issue is posted to the stub backend,
 * whose report number appears in the thank-you toast before the popup finishes.
 */
package com.alsavia.learningexcellence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamPopupTest {

    @Before
    public void setUp() {
        AppHost.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", 0).edit().putInt("user_id", 1001).commit();
    }

    @Test
    public void anEmptyReportIsRefusedAndADescribedOneIsStoredByTheBackend() {
        ExamPopup popup = Robolectric.buildActivity(ExamPopup.class, new Intent().putExtra("con_id", 3001).putExtra("type", 6)).setup().get();
        popup.findViewById(R.id.done).performClick();
        assertEquals("Please provide description of the issue", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());

        ((EditText) popup.findViewById(R.id.issue)).setText("Typo in the second line");
        popup.findViewById(R.id.done).performClick();
        // The report goes over HTTP, so the toast and finish come only after settle runs the reply
        // on the main looper.
        AppHost.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Thank you\\. Report #\\d+ has been sent to the content team\\."));
        assertTrue(popup.isFinishing());
    }
}
