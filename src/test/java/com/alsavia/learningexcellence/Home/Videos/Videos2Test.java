/*
 * Opens the video screen with a video address and a heading, and reads the id it takes from each
 * kind of address. The player is then played, paused and moved by the seek handlers while the main
 * looper's clock advances. Its progress, seek bar and end layout are checked, and a landscape run
 * checks the full-screen controls.
 */
package com.alsavia.learningexcellence.Home.Videos;

import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The player cues the id from the URL, plays, pauses, seeks 10 s, follows play time and shows the end. */
@RunWith(RobolectricTestRunner.class)
public class Videos2Test {

    private static Videos2 play(String url) {
        // The heading is the same for every call, and only the address changes between tests.
        return open(Videos2.class, new Intent(RuntimeEnvironment.getApplication(), Videos2.class)
                .putExtra("video_url", url).putExtra("heading", "Refraction of light"));
    }

    private static void pass(int seconds) {
        // Advancing the main looper's clock runs each callback that falls due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void videoIdIsTakenFromEachUrlForm() {
        signIn(1001, 40, 1);
        // Each form ends the id at the first delimiter after it: an ampersand, a question mark or
        // a hash. The short-link and embed forms take the id from the path.
        assertEquals("vid00000002", play("https://www.youtube.com/watch?v=vid00000002&t=30").VIDEO_ID);
        assertEquals("abcDEF12345", play("https://youtu.be/abcDEF12345").VIDEO_ID);
        assertEquals("emb_123", play("https://www.youtube.com/embed/emb_123?rel=0").VIDEO_ID);
        assertEquals("old-1", play("http://www.youtube.com/v/old-1#t=2").VIDEO_ID);
    }

    /**
     * The +land qualifier starts the screen in landscape, where the seek bar stays hidden while
     * playing until a tap on the player.
     */
    @Test
    @Config(qualifiers = "+land")
    public void fullScreenTapPausesAndShowsTheControlsPlayHidesThem() {
        signIn(1001, 40, 1);
        Videos2 v = play("https://www.youtube.com/watch?v=vid00000002");
        v.findViewById(R.id.playBtn).performClick();
        assertTrue(v.myYouTubePlayer.isPlaying());
        assertEquals(View.GONE, v.findViewById(R.id.seekBar).getVisibility());
        v.findViewById(R.id.youTubeLyt).performClick();
        assertFalse(v.myYouTubePlayer.isPlaying());
        assertEquals(View.VISIBLE, v.findViewById(R.id.seekBar).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.exitFullScreen).getVisibility());
        v.findViewById(R.id.exitFullScreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, v.getRequestedOrientation());
    }

    @Test
    public void playPauseSeekAndEnd() {
        signIn(1001, 40, 1);
        Videos2 v = play("https://www.youtube.com/watch?v=vid00000002");
        SeekBar bar = v.findViewById(R.id.seekBar);
        // The maximum is in milliseconds: 300000 ms is five minutes, shown as 00:05:00.
        assertEquals(300000, bar.getMax());
        assertEquals("00:05:00", ((TextView) v.findViewById(R.id.durationTV)).getText().toString());

        v.findViewById(R.id.playBtn).performClick();
        pass(3);
        assertTrue(v.myYouTubePlayer.isPlaying());
        // The third argument is the allowed error, so any progress from 2000 to 4000 ms passes
        // after three seconds of play.
        assertEquals(3000, bar.getProgress(), 1000);
        v.seekForward(null);
        // seekForward adds 10 s: about 3000 + 10000 = 13000.
        assertEquals(13000, bar.getProgress(), 1000);
        v.findViewById(R.id.playBtn).performClick();
        assertFalse(v.myYouTubePlayer.isPlaying());
        v.seekBackward(null);
        assertEquals(3000, v.myYouTubePlayer.getCurrentTimeMillis(), 1000);
        pass(5);
        // Five seconds idled while paused leave the time where seekBackward put it.
        assertEquals(3000, v.myYouTubePlayer.getCurrentTimeMillis(), 1000);

        v.findViewById(R.id.playBtn).performClick();
        // From about 3 s in, 300 s is enough to pass the five-minute end.
        pass(300);
        assertEquals(View.VISIBLE, v.findViewById(R.id.videoEndLyt).getVisibility());
        v.findViewById(R.id.closeBtn).performClick();
        assertTrue(v.isFinishing());
    }
}
