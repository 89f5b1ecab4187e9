// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (not served by any registry
// here): only what this app needs.
package com.google.android.youtube.player;

/**
 * Why a player could not be set up.
 */
public enum YouTubeInitializationResult {
    /** initialize was given a null or empty developer key. */
    MISSING_API_KEY
}
