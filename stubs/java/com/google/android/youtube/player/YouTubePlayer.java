// Stand-in for the YouTube Android Player API's YouTubePlayer (not served by any registry here):
// only the members this app calls.
package com.google.android.youtube.player;

/**
 * Controls one video and reports its progress to the listeners set on it.
 */
public interface YouTubePlayer {

    /** Something that can set up a player, such as a YouTubePlayerView. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        /** cueVideo was given a null or empty video id. */
        EMPTY_VIDEO_ID
    }

    enum PlayerStyle {
        /** The player draws its own progress line. */
        DEFAULT,
        /** The player draws no controls; the app brings its own. */
        CHROMELESS
    }

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStyle(PlayerStyle style);

    void cueVideo(String videoId);

    void play();

    void pause();

    void seekToMillis(int millis);

    void seekRelativeMillis(int millis);

    int getDurationMillis();

    int getCurrentTimeMillis();

    boolean isPlaying();

    void release();
}
