// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (not served by any registry here):
// only what this app calls. A player screen is a plain Activity here.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
