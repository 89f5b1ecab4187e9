// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served by any registry here):
// only the members this app calls. It shows no video: a dark box with the cued video id, the
// player's state and its current time.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StandInPlayer player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets up the player and reports to the listener once the caller's code has run. A null or
     * empty key fails.
     */
    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (developerKey == null || developerKey.trim().isEmpty()) {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.MISSING_API_KEY);
                    return;
                }
                if (player != null) player.release();
                player = new StandInPlayer(YouTubePlayerView.this);
                invalidate();
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xff202020);
        float cx = getWidth() / 2f;
        float line = paint.getTextSize() * 1.5f;
        float y = getHeight() / 2f - line / 2f;
        paint.setColor(Color.WHITE);
        if (player == null || player.isReleased()) {
            canvas.drawText(player == null ? "Player not initialized" : "Player released", cx, y, paint);
            return;
        }
        String id = player.getVideoId();
        canvas.drawText(id == null ? "No video" : "Video " + id, cx, y, paint);
        String state = player.isPlaying() ? "Playing" : "Paused";
        canvas.drawText(state + "  " + time(player.getCurrentTimeMillis()) + " / " + time(player.getDurationMillis()), cx, y + line, paint);
        if (player.getStyle() == YouTubePlayer.PlayerStyle.DEFAULT && player.getDurationMillis() > 0) {
            float done = getWidth() * player.getCurrentTimeMillis() / (float) player.getDurationMillis();
            paint.setColor(Color.RED);
            canvas.drawRect(0, getHeight() - 6, done, getHeight(), paint);
        }
        if (player.isPlaying()) {
            // Redraw while playing so the shown time follows the clock.
            postInvalidateDelayed(1000);
        }
    }

    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
