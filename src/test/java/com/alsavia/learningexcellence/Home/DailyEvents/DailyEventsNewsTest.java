/*
 * Opens DailyEventsNews with an affair's id, date and image as extras, and checks that it shows
 * the date it was handed and the two questions the backend holds for affair 8003, answers
 * included, with "three" as the second question's answer.
 */
package com.alsavia.learningexcellence.Home.DailyEvents;

import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A current affair's date and its questions with answers. */
@RunWith(RobolectricTestRunner.class)
public class DailyEventsNewsTest {

    @Test
    public void showsTheAffairsQuestions() {
        signIn(1001, 40, 1);
        DailyEventsNews screen = open(DailyEventsNews.class, new Intent(RuntimeEnvironment.getApplication(), DailyEventsNews.class)
                .putExtra("id", 8003).putExtra("time", "16 Dec").putExtra("image", "ca3.jpg"));
        // The date label comes straight from the time extra.
        assertEquals("16 Dec", ((TextView) screen.findViewById(R.id.time)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.ca_qnaRV);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("three", ((TextView) row(list, 1).findViewById(R.id.answer)).getText().toString());
    }
}
