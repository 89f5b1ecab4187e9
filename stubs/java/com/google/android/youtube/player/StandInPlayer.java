// Stand-in for the YouTube Android Player API's player (not served by any registry here): no video is
// fetched or decoded. It keeps a player's state (cued video, position, playing or not) and calls the
// listeners as a player would. Time runs on SystemClock.uptimeMillis, so a test clock drives it.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

final class StandInPlayer implements YouTubePlayer {
    /** Every cued video is taken to be 5 minutes long; nothing here can learn a real length. */
    static final int VIDEO_LENGTH_MILLIS = 5 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private PlayerStyle style = PlayerStyle.DEFAULT;
    private String videoId;
    private boolean started;
    private boolean playing;
    private boolean released;
    /** Position at the moment in startedAt; while playing, the time since then is added. */
    private int position;
    private long startedAt;

    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            position = getDurationMillis();
            playing = false;
            view.invalidate();
            if (playbackListener != null) playbackListener.onStopped();
            if (stateListener != null) stateListener.onVideoEnded();
        }
    };

    StandInPlayer(View view) {
        this.view = view;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        this.style = style;
        view.invalidate();
    }

    @Override
    public void cueVideo(final String id) {
        // Once released, this stub's control calls return quietly. The YouTube player instead
        // throws IllegalStateException when a released player is used.
        if (released) return;
        handler.removeCallbacks(endReached);
        playing = false;
        started = false;
        position = 0;
        if (id == null || id.isEmpty()) {
            videoId = null;
            post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) stateListener.onError(ErrorReason.EMPTY_VIDEO_ID);
                }
            });
        } else {
            videoId = id;
            // As with a real player, loading is reported after the caller's code has run.
            post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) stateListener.onLoading();
                    if (stateListener != null) stateListener.onLoaded(id);
                }
            });
        }
        view.invalidate();
    }

    @Override
    public void play() {
        if (released || videoId == null || playing) return;
        if (position >= getDurationMillis()) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!started) {
            started = true;
            if (stateListener != null) stateListener.onVideoStarted();
        }
        // Playback starts at once. The stub never calls onBuffering or onAdStarted, both of which
        // a real player can report.
        if (playbackListener != null) playbackListener.onPlaying();
        scheduleEnd();
        view.invalidate();
    }

    @Override
    public void pause() {
        if (released || !playing) return;
        position = getCurrentTimeMillis();
        playing = false;
        handler.removeCallbacks(endReached);
        if (playbackListener != null) playbackListener.onPaused();
        view.invalidate();
    }

    @Override
    public void seekToMillis(int millis) {
        if (released || videoId == null) return;
        position = Math.max(0, Math.min(getDurationMillis(), millis));
        startedAt = SystemClock.uptimeMillis();
        if (playbackListener != null) playbackListener.onSeekTo(position);
        if (playing) scheduleEnd();
        view.invalidate();
    }

    @Override
    public void seekRelativeMillis(int millis) {
        seekToMillis(getCurrentTimeMillis() + millis);
    }

    @Override
    public int getDurationMillis() {
        return videoId == null ? 0 : VIDEO_LENGTH_MILLIS;
    }

    @Override
    public int getCurrentTimeMillis() {
        if (!playing) return position;
        long now = position + (SystemClock.uptimeMillis() - startedAt);
        return (int) Math.min(getDurationMillis(), now);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        if (playing) position = getCurrentTimeMillis();
        released = true;
        playing = false;
        handler.removeCallbacksAndMessages(null);
        stateListener = null;
        playbackListener = null;
        view.invalidate();
    }

    // Read by the view when it draws.

    String getVideoId() {
        return videoId;
    }

    PlayerStyle getStyle() {
        return style;
    }

    boolean isReleased() {
        return released;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endReached);
        handler.postDelayed(endReached, Math.max(0, getDurationMillis() - getCurrentTimeMillis()));
    }

    private void post(final Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) r.run();
            }
        });
    }
}
