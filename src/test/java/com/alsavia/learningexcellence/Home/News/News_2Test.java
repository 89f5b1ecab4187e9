/*
 * Opens News_2 the way a notification does, with an id and the news title, description and author
 * as extras, and checks that the three text views show exactly the values handed in.
 */
package com.alsavia.learningexcellence.Home.News;

import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A news item's title, text and author, as a notification hands them over. */
@RunWith(RobolectricTestRunner.class)
public class News_2Test {

    @Test
    public void showsTheNews() {
        signIn(1001, 40, 1);
        // The id 9002 is passed along too, but the assertions read back only the three text
        // extras.
        News_2 screen = open(News_2.class, new Intent(RuntimeEnvironment.getApplication(), News_2.class).putExtra("id", 9002)
                .putExtra("title", "Holiday on Friday").putExtra("description", "No classes on Friday.").putExtra("author", "Office"));
        assertEquals("Holiday on Friday", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("No classes on Friday.", ((TextView) screen.findViewById(R.id.description)).getText().toString());
        assertEquals("Office", ((TextView) screen.findViewById(R.id.author)).getText().toString());
    }
}
