/*
 * Activity that plays one video through the YouTube Android Player with its own on-screen
 * controls. It reads the video's url, texts and times from the intent and pulls the video id out
 * of the url. It starts the player only if an API key is saved in shared preferences. Once the
 * player is ready, its listeners and a one-second CountDownTimer keep the seek bar and time labels
 * in step with playback, while the play, seek and full-screen buttons drive the player. The
 * microphone is muted while this screen is in front and unmuted when it leaves.
 */
package com.alsavia.learningexcellence.Home.Videos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Videos2 extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Static, so it is shared by every instance of this activity; onCreate overwrites it, and
     * onInitializationSuccess cues whatever it holds.
     */
    public static String VIDEO_ID = "";

    private Videos2_Presenter presenter;

    /**
     * Tracks play state for the portrait play button; onPaused clears it and onClickPlay sets it.
     */
    private boolean isPlaying;
    private int instituteId;
    private int userId;
    int type;

    String video_url, heading, description, video_id, thumbnail, endTime;

    TextView progressTV, durationTV, headingTV, descriptionTV, endTimeTV;

    ImageView image1;

    int id, sub_id, bmStatus;

    LinearLayout controlLyt;

    /**
     * Null until onInitializationSuccess runs, which is why every handler checks it first and does
     * nothing before then.
     */
    YouTubePlayer myYouTubePlayer;

    ImageButton playBtn;
    SeekBar seekBar;

    /**
     * At most one timer runs at a time, because setTimer cancels the old one before starting a new
     * one.
     */
    CountDownTimer timer = null;

    TextView closeBtn;

    private ImageButton exitFullScreen;

    LinearLayout videoEndLyt;

    //Listeners
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        // The duration is only reliable once playback starts, so the seek bar range and the tick
        // timer are reset each time play begins or resumes.
        @Override
        public void onPlaying() {
            if (myYouTubePlayer != null) {
                seekBar.setMax(myYouTubePlayer.getDurationMillis());
                setTimer(myYouTubePlayer.getDurationMillis());
            }
        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }

        // Cancelling the timer on pause keeps the seek bar still; the grey play icon is set only
        // in landscape.
        @Override
        public void onPaused() {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playBtn.setImageResource(R.drawable.ic_play_arrow_grey_24dp);
            }
            isPlaying = false;
            if (timer != null) {
                timer.cancel();
            }
        }

        @Override
        public void onStopped() {
            if (timer != null) {
                timer.cancel();
            }

        }
    };
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {
            // The timer is cancelled on end and on error, so no tick keeps reading a player that
            // has stopped.
            if (timer != null)
                timer.cancel();
            videoEndLyt.setVisibility(View.VISIBLE);

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            if (timer != null) {
                timer.cancel();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos2);

        // Missing int extras fall back to 0 and missing strings to null; with type 0 the end-time
        // row stays hidden.
        id = getIntent().getIntExtra("id", 0);

        sub_id = getIntent().getIntExtra("sub_id", 0);

        thumbnail = getIntent().getStringExtra("thumbnail");
        video_url = getIntent().getStringExtra("video_url");
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");
        bmStatus = getIntent().getIntExtra("bmStatus", 0);
        endTime = getIntent().getStringExtra("end_time");
        type = getIntent().getIntExtra("type", 0);
        String upload_time = getIntent().getStringExtra("upload_time");

        seekBar = findViewById(R.id.seekBar);
        seekBar.setPadding(0, 0, 0, 0);
        playBtn = findViewById(R.id.playBtn);
        progressTV = findViewById(R.id.progressTV);
        durationTV = findViewById(R.id.durationTV);
        controlLyt = findViewById(R.id.controlLyt);
        presenter = new Videos2_Presenter();
        videoEndLyt = findViewById(R.id.videoEndLyt);
        closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button does nothing until the player exists.
                if (myYouTubePlayer != null) {
                    finish();
                }
            }
        });

        headingTV = findViewById(R.id.text1);
        descriptionTV = findViewById(R.id.description);
        image1 = findViewById(R.id.image1);
        exitFullScreen = findViewById(R.id.exitFullScreen);
        exitFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to whichever orientation the screen is not in now. Five seconds later
                // it hands control back to the sensor, so turning the device rotates the screen
                // again.
                setRequestedOrientation(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }, 5000);
            }
        });


        // Takes the text after the first of several url markers (such as watch?v=, embed/ or
        // youtu.be/) up to a '#', '&', '?' or line break; for example, a url ending
        // watch?v=abc123&t=5 yields abc123.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?rel=0\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(video_url);
        if (matcher.find()) {
            video_id = matcher.group();
        }
        // If nothing matched, video_id stays null, and onInitializationSuccess then cues no video.
        VIDEO_ID = video_id;
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        String apiKey = sharedPreferences.getString("y_key", null);
        userId = sharedPreferences.getInt("user_id", 0);
        instituteId = sharedPreferences.getInt("institute_id", 0);
        // Without a saved key the player is never initialized, so every control stays inert.
        if (apiKey != null) {
            YouTubePlayerView youTubePlayerView = findViewById(R.id.youTubeView);
            youTubePlayerView.initialize(apiKey, this);

        }


        headingTV.setText(heading);
        descriptionTV.setText(description);
        // The thumbnail extra is a file name appended to a fixed upload path.
        Picasso.get().load("https://videos-host.example/my/uploads/videos/" + thumbnail).into(image1);
        // Only type 1 shows an end time, cut down from a full date-time to its clock part; a null
        // or unparsable value leaves the label empty.
        if (type == 1) {
            LinearLayout endLinearLayout = findViewById(R.id.endTimeLyt);
            TextView endTimeView = findViewById(R.id.endTimeTV);
            endLinearLayout.setVisibility(View.VISIBLE);
            //for end_time
            SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("hh:mm:ss");
            String endTextTime = "";
            try {
                if (endTime != null) {
                    Date end_date = simpleDateFormatDate.parse(endTime);
                    if (end_date != null) {
                        endTextTime = simpleDateFormatTime.format(end_date);
                    }

                }
            } catch (ParseException ignored) {

            }
            endTimeView.setText(endTextTime);
        }
        // The upload time is shown relative to now in abbreviated form; if it is missing or
        // unparsable, the label keeps its layout text.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = null;
        if (upload_time != null) {
            try {
                date = fmt.parse(upload_time);
            } catch (ParseException ignored) {
            }
        }
        if (date != null) {
            TextView uploadTV = findViewById(R.id.uploadTime);
            uploadTV.setText(DateUtils.getRelativeTimeSpanString(date.getTime(), new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_ALL));
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }

    public void onClickHome(View view) {
        finish();


    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // CHROMELESS hides the player's own controls, which is why this activity supplies its own
        // play, seek and full-screen buttons.
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        // A restored player is not cued again, so it keeps its position. cueVideo loads the video
        // without starting it, so isPlaying starts out false.
        if (!wasRestored) {
            if (VIDEO_ID != null) {
                if (VIDEO_ID.length() > 0) {
                    isPlaying = false;
                    youTubePlayer.cueVideo(VIDEO_ID);
                }
            }

        }
        seekBar.setProgress(0);
        // Before the video has loaded, this duration may still be 0; onPlaying sets the real range
        // later.
        int max = youTubePlayer.getDurationMillis();
        seekBar.setMax(max);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player; setProgress calls from the timer also
                // land here but are ignored. During a drag the timer restarts with the full
                // duration, and progressTV shows the dragged position.
                if (fromUser) {
                    if (myYouTubePlayer != null) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        myYouTubePlayer.seekToMillis(progress);
                        progressTV.setVisibility(View.VISIBLE);
                        setProgressTime(progress);
                        setTimer(myYouTubePlayer.getDurationMillis());

                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The position label is only visible while the user is dragging.
                progressTV.setVisibility(View.INVISIBLE);

            }
        });
        myYouTubePlayer = youTubePlayer;
        MyCustomFrameLayout frameLayout = findViewById(R.id.youTubeLyt);
        // MyCustomFrameLayout fires this on each finger lift even though the player view takes the
        // touch. In landscape, the tap brings back the hidden controls and pauses playback.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    controlLyt.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    exitFullScreen.setVisibility(View.VISIBLE);
                    if (myYouTubePlayer != null) {
                        myYouTubePlayer.pause();
                    }
                }
            }
        });
        seekBar.setMax(myYouTubePlayer.getDurationMillis());
        setDuration();
    }

    /**
     * Splits the time with modulo: 3725000 ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s,
     * shown as 01:02:05. It also moves the seek bar to that point.
     */
    private void setProgressTime(int millis) {
        seekBar.setProgress(millis);
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
        progressTV.setText(hms);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

        Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
    }

    /**
     * The countdown lasts the full duration, not the time left. Each one-second tick copies the
     * player's position to the seek bar, but only while the player is playing.
     */
    private void setTimer(int duration) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long l) {
                if (myYouTubePlayer != null) {
                    if (myYouTubePlayer.isPlaying()) {
                        seekBar.setProgress(myYouTubePlayer.getCurrentTimeMillis());
                        setDuration();
                    }

                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    private void setDuration() {

        // Called on every tick, though the text only changes when the player reports a different
        // length.
        String time = getTimeFromMillis(myYouTubePlayer.getDurationMillis());
        durationTV.setText(time);


    }

    /**
     * Subtracts whole hours and minutes instead of using modulo: 3725000 ms gives 1 h, 62 - 60 = 2
     * min and 3725 - 3720 = 5 s, so 01:02:05, the same result as setProgressTime.
     */
    private String getTimeFromMillis(int durationMillis) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(durationMillis),
                TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis)),
                TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis))
        );
    }

    public void onClickPlay(View view) {

        // In landscape this button only resumes play and hides the overlay again; pausing there is
        // done by tapping the video frame.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            controlLyt.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            exitFullScreen.setVisibility(View.GONE);
            if (myYouTubePlayer != null) {
                myYouTubePlayer.play();
            }
        } else {
            // In portrait it toggles on isPlaying and swaps the white play/pause icon to match.
            if (myYouTubePlayer != null) {
                if (isPlaying) {
                    myYouTubePlayer.pause();
                    playBtn.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    isPlaying = false;
                } else {
                    myYouTubePlayer.play();
                    playBtn.setImageResource(R.drawable.ic_pause_white_24dp);
                    isPlaying = true;
                }

            }
        }
    }

    /**
     * Jumps 10 s ahead; the seek bar is read back from the player straight away, so it shows
     * whatever position the player reports at that moment.
     */
    public void seekForward(View view) {
        if (myYouTubePlayer != null) {
            myYouTubePlayer.seekRelativeMillis(10000);
            seekBar.setProgress(myYouTubePlayer.getCurrentTimeMillis());
        }
    }

    public void seekBackward(View view) {
        if (myYouTubePlayer != null) {
            // Same as seekForward, but 10 s back.
            myYouTubePlayer.seekRelativeMillis(-10000);
            seekBar.setProgress(myYouTubePlayer.getCurrentTimeMillis());
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and the player released before super.onDestroy, so no tick or
        // player callback runs on a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        if (myYouTubePlayer != null) {
            myYouTubePlayer.release();
        }
        final AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The microphone stays muted only while this screen is in the foreground; onPause and
        // onDestroy unmute it. The setting applies to the whole device, not just this app.
        final AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(true);
        }
    }

    @Override
    protected void onPause() {
        final AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }
        super.onPause();
    }
}
