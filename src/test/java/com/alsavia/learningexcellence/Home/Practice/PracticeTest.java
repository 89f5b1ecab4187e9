/*
 * Checks that choosing a level in the Practice chooser and pressing its popup's start button
 * starts Practice_2. The started intent must carry level 6.
 */
package com.alsavia.learningexcellence.Home.Practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.alsavia.learningexcellence.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void theChosenLevelReachesTheExam() {
        AppHost.signIn(1001, 40, 1);
        Practice chooser = Robolectric.buildActivity(Practice.class).setup().get();
        // onClickPlustwo runs before popup_start is clicked, and the intent started afterwards
        // must carry level 6.
        chooser.onClickPlustwo(null);
        chooser.popup_start.performClick();
        Intent exam = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Practice_2.class.getName(), exam.getComponent().getClassName());
        assertEquals(6, exam.getIntExtra("level", 0));
    }
}
