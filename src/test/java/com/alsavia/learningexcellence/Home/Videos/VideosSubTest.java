/*
 * Walks the app's video screens with AppHost's helpers after a sign-in. The first test opens
 * VideosSub_1 with "type" 4, taps through a sub-subject list into a video list, and checks the
 * intent that row 1 of that list sends to Videos2. It then checks that a subject with no
 * sub-subjects opens Videos directly. The second test sets AppHost.outage to 500 and expects both
 * VideosSub_1 and a directly opened Videos screen to start ConnectionFail.
 */
package com.alsavia.learningexcellence.Home.Videos;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's Videos entry (type 4): subjects, sub-subjects, a subject's videos, one video to the player. */
@RunWith(RobolectricTestRunner.class)
public class VideosSubTest {

    @Test
    public void subjectsToVideosToPlayer() {
        signIn(1001, 40, 1);
        // The list screen is opened through AppHost.open with "type" 4 in its intent; later taps
        // go through row() and next(), which take the screens the app starts in turn.
        VideosSub_1 top = open(VideosSub_1.class, new Intent(RuntimeEnvironment.getApplication(), VideosSub_1.class).putExtra("type", 4));
        row(top.findViewById(R.id.videos_sub_1RV), 1).performClick();
        // Row 1 of the subject list leads to VideosSub_2, and that screen's row 0 leads to Videos.
        row(next(VideosSub_2.class).findViewById(R.id.videos_sub_2RV), 0).performClick();
        RecyclerView physics = next(Videos.class).findViewById(R.id.videosRV);
        assertEquals(4, physics.getAdapter().getItemCount());
        // Tapping row 1 of the four-video list must start Videos2 with the chosen video's URL and
        // heading as string extras.
        row(physics, 1).performClick();
        Intent play = nextIntent();
        assertEquals(Videos2.class.getName(), play.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=vid00000002", play.getStringExtra("video_url"));
        assertEquals("Refraction of light", play.getStringExtra("heading"));

        // English has no sub-subjects: straight to its two videos.
        row(top.findViewById(R.id.videos_sub_1RV), 3).performClick();
        // Row 3 is tapped on the first screen, which the test still holds, so no back navigation
        // is needed.
        assertEquals(2, ((RecyclerView) next(Videos.class).findViewById(R.id.videosRV)).getAdapter().getItemCount());
    }

    @Test
    public void aServerErrorOpensConnectionFail() {
        signIn(1001, 40, 1);
        // The outage is set after signIn, so only the requests made by the screens opened below
        // meet the 500.
        AppHost.outage = 500;
        open(VideosSub_1.class, new Intent(RuntimeEnvironment.getApplication(), VideosSub_1.class).putExtra("type", 4));
        nextIntent(ConnectionFail.class);
        // Videos is opened straight from an intent with "sub_id" 21, without going through the
        // lists, to check that its own request also falls back to ConnectionFail.
        open(Videos.class, new Intent(RuntimeEnvironment.getApplication(), Videos.class).putExtra("sub_id", 21));
        nextIntent(ConnectionFail.class);
    }
}
