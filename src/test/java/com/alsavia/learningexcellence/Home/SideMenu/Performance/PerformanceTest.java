/*
 * Checks the performance screen's period switch for a user whose exams fall on different days: the
 * daily attended count and marks, then the weekly ones once the answer has settled. The second
 * test asks for the weekly view and stops the screen before the answer arrives. The result
 * therefore lands while the screen is in the background and is expected to show on return.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Performance;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.os.Bundle;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    @Test
    public void dailyAndWeeklyCountTheExamsOfTheirPeriod() {
        AppHost.signIn(1002, 40, 1); // took weekly tests one and three days ago
        PerformanceFirst first = Robolectric.buildActivity(PerformanceFirst.class).setup().get();
        first.findViewById(R.id.all).performClick();
        Performance_2 performance = AppHost.next(Performance_2.class);
        int today = Integer.parseInt(text(performance, R.id.attendedExam));
        String todayMarks = text(performance, R.id.mark);
        performance.findViewById(R.id.weekly).performClick();
        AppHost.settle();
        // The two earlier tests fall inside the week but not today, so the weekly count must be
        // exactly today's count plus two.
        assertEquals(today + 2, Integer.parseInt(text(performance, R.id.attendedExam)));
        assertNotEquals(todayMarks, text(performance, R.id.mark));
        assertFalse(performance.getFragmentManager().findFragmentById(R.id.frameLayout).getArguments().hasFileDescriptors());
    }

    @Test
    public void aPeriodThatArrivesInTheBackgroundIsShownOnReturn() {
        AppHost.signIn(1002, 40, 1);
        ActivityController<Performance_2> screen = Robolectric.buildActivity(Performance_2.class).setup();
        AppHost.settle();
        screen.get().findViewById(R.id.weekly).performClick();
        // The screen is stopped before settle runs, so the weekly response arrives while it is in
        // the background rather than in front.
        screen.pause().stop().saveInstanceState(new Bundle());
        AppHost.settle();
        screen.restart().resume();
        assertEquals("2", text(screen.get(), R.id.attendedExam));
    }
}
