/*
 * Runs the app's home dashboard: a grid of feature tiles, a banner carousel that advances every 8
 * seconds, a news pager, a daily-events list and a side drawer. onCreate reads the user and
 * institute ids from SharedPreferences, builds the views with empty adapters, and asks
 * HomePresenter for data, which comes back through onHomeSuccess or onHomeFailure. A successful,
 * paid response fills the adapters and the profile views, stores the default course and a key in
 * preferences, and checks for a forced update; a failure opens ConnectionFail, and its return
 * triggers another load. When started with a "type" extra, the activity also forwards to the
 * matching content screen. A local broadcast receiver, active only between onResume and onPause,
 * keeps the notification badge current.
 */
package com.alsavia.learningexcellence.Home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ComingSoon;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.FCM.PscFirebaseMessagingService;
import com.alsavia.learningexcellence.Home.Capsule.Capsule;
import com.alsavia.learningexcellence.Home.Capsule.Capsule_4;
import com.alsavia.learningexcellence.Home.CurrentAffairs.CurrentAffairs;
import com.alsavia.learningexcellence.Home.DailyEvents.DailyEventsAdapter;
import com.alsavia.learningexcellence.Home.LiveClass.ClassNew;
import com.alsavia.learningexcellence.Home.News.NewsAdapter;
import com.alsavia.learningexcellence.Home.News.News_2;
import com.alsavia.learningexcellence.Home.Notifications.Notifications;
import com.alsavia.learningexcellence.Home.Practice.Practice_2;
import com.alsavia.learningexcellence.Home.PreviousQuestions.PreviousQuestions;
import com.alsavia.learningexcellence.Home.QuestionAnswer.QuestionAnswer;
import com.alsavia.learningexcellence.Home.SCERT.SCERT;
import com.alsavia.learningexcellence.Home.Search.Search;
import com.alsavia.learningexcellence.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.learningexcellence.Home.SideMenu.SideMenu;
import com.alsavia.learningexcellence.Home.StudyMaterial.StudyMaterials;
import com.alsavia.learningexcellence.Home.Subjects.Subjects_4;
import com.alsavia.learningexcellence.Home.TodayExam.TodayExam;
import com.alsavia.learningexcellence.Home.Videos.VideosSub_1;
import com.alsavia.learningexcellence.Home.Grid.GridViewAdapter;
import com.alsavia.learningexcellence.Home.Grid.GridViewModel;
import com.alsavia.learningexcellence.AppUtils.Constants;
import com.alsavia.learningexcellence.Model.HomeBanner;
import com.alsavia.learningexcellence.Model.HomeCurrentAffairResult;
import com.alsavia.learningexcellence.Model.HomeNews;
import com.alsavia.learningexcellence.Model.HomeResponse;
import com.alsavia.learningexcellence.Model.HomeUser;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.Payment_Error;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the presenter's callback interface, so results of getHome arrive in onHomeSuccess or
 * onHomeFailure.
 */
public class Home extends AppCompatActivity implements HomePresenter.HomeInterface {

    HomePresenter homePresenter;
    CircularProgressBar circularProgressBar;
    /**
     * Background timer that drives the banner auto-scroll; it is cancelled in onDestroy.
     */
    Timer timer;
    /**
     * Upper bound for the banner auto-scroll. The carousel jumps back to the first page when
     * currentPage reaches NUM_PAGES, the number of banners of the last load.
     */
    public static int NUM_PAGES = 1;
    LinearLayout linearLayout1,side_myinsti;
    ImageView sideLogo;
    HomeResponse homeResponse;
    HomeBanner homeBanners;
    TextView side_phoneTV,appName;
    CircleImageView side_profileimage, prof_img_bottom;
    TextView side_usernameTV, notifCount;
    String user_name, phone, email, address, prof_image,caPath,bannerPath,newsPath;
    AutoCompleteTextView courseSelectView;
    LinearLayout popup_start;
    ImageButton popup_close;
    /**
     * user_id and institute_id come from the user_and_institute_id preferences and default to 0;
     * course_id is the first course of the last successful load.
     */
    int myinsti_id,user_id, institute_id, course_id;
    LinearLayout fetchDataLyt;
    private ArrayList<HomeCurrentAffairResult> currentAffairResults;
    DailyEventsAdapter dailyEventsAdapter;
    NewsAdapter newsAdapter;
    private HomePagerAdapter mCustomPagerAdapter;
    public LinearLayout mLayoutPopupExam = null;
    /**
     * Index of the next banner to show. Update advances it after each scroll and resets it to 0
     * once it reaches NUM_PAGES.
     */
    int currentPage = 0;
    /**
     * Version number from the last response, compared against a fixed threshold in checkForUpdate.
     */
    int newAppVersion =0;
    HomeUser homeUsers;
    HomeNews homeNewsList;
    PopupWindow popupWindow;
    LinearLayout home;
    HomeCurrentAffairResult homeCurrentAffairResults;
    ImageButton close_popup, back_pop_up;
    DrawerLayout drawerLayout;
    /**
     * Set once a paid response has been shown. After that, returning from ConnectionFail no longer
     * starts a reload.
     */
    boolean hasData = false;
    /**
     * Phone number from the last response. It stays null until the first successful load, so the
     * dial action does nothing before then.
     */
    String instituteNumber;
    LinearLayout mLayout = null;

    /**
     * Request code for the Notifications screen; its result refreshes the badge count in
     * onActivityResult.
     */
    private int NOTIF_REQ = 114;

    /**
     * Listens for local broadcasts with action "task" while the activity is resumed. Only those
     * whose "type" extra equals TYPE_NOTIFICATION refresh the badge; other types are ignored.
     */
    private BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type") && intent.getIntExtra("type", 0) == PscFirebaseMessagingService.TYPE_NOTIFICATION)
                setNotificationCount();
        }
    };
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);




        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        fetchDataLyt = findViewById(R.id.fetchDataLyt);
        drawerLayout = findViewById(R.id.DrawerLayout);
        notifCount = findViewById(R.id.notifCount);
        // notifCount must be bound first, because setNotificationCount writes to it. This shows
        // the stored count before any data arrives.
        setNotificationCount();

        // The adapters start with empty lists; onHomeSuccess later fills them through setListData.
        dailyEventsAdapter = new DailyEventsAdapter(new ArrayList<HomeCurrentAffairResult>(), this,caPath);

        homePresenter = new HomePresenter();
        newsAdapter = new NewsAdapter(new ArrayList<HomeNews>(), this,newsPath);

        homeResponse = new HomeResponse();
        homeBanners = new HomeBanner();
        homeNewsList = new HomeNews();
        homeUsers = new HomeUser();
        homeCurrentAffairResults = new HomeCurrentAffairResult();

        mLayoutPopupExam = findViewById(R.id.layoutPopUpExam);
        side_myinsti = findViewById(R.id.side_myinsti);
        side_phoneTV = findViewById(R.id.side_phone);
        side_usernameTV = findViewById(R.id.side_user_name);
        side_profileimage = findViewById(R.id.side_profileimg);
        prof_img_bottom = findViewById(R.id.prof_img_bottom);
        appName = findViewById(R.id.appName);
        popup_close = findViewById(R.id.popup_close);
        popup_start = findViewById(R.id.popup_start);
        sideLogo = findViewById(R.id.logo);
        home = findViewById(R.id.home);
        linearLayout1 = findViewById(R.id.linearlayout1);


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(getIntent());
            }
        });
        currentAffairResults = new ArrayList<>();

        // Missing keys default to 0, and those zeros are passed to the presenter unchanged.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getInt("user_id", 0);
        institute_id = sharedPreferences.getInt("institute_id", 0);
        ArrayList<GridViewModel> tiles = new ArrayList<>();
        int[] tileImages = {R.drawable.todayexamblue, R.drawable.sub_img1, R.drawable.sub_img2, R.drawable.notes_capsules, R.drawable.todayexamgreen,
                R.drawable.sub_img3, R.drawable.aspire_study_materials_icon, R.drawable.sub_img4, R.drawable.notif_img1};
        String[] tileLabels = {"Today's exam", "SCERT", "Previous questions", "Capsules", "Practice exam", "Q & A", "Study materials", "Notes", "Current affairs"};
        // Pairs images and labels by index. The count comes from tileLabels, so tileImages needs
        // at least as many entries (both have nine). The adapter on the next line also gets two
        // flags, from comparing institute_id with two Constants values.
        for (int i = 0; i < tileLabels.length; i++) tiles.add(new GridViewModel(tileImages[i], tileLabels[i]));
        ((RecyclerView) findViewById(R.id.gridRV)).setAdapter(new GridViewAdapter(tiles, this, institute_id == Constants.GURUKULAM_ID, institute_id == Constants.MOTIVE_ID));


        Log.e("HOME", "onCreate: id: " + user_id + "  insti_id: " + institute_id);

        // The white status bar colour needs API 21. The light-status-bar flag that follows gives
        // dark icons on that bar and takes effect from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Starts empty, so until the first load getCount is 0 and the carousel shows nothing.
        mCustomPagerAdapter = new HomePagerAdapter(this, new ArrayList<HomeBanner>(),bannerPath);

        final ViewPager mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // With autoRefresh true, the tab dots follow the adapter when setListData changes the
        // banner count.
        tabLayout.setupWithViewPager(mViewPager, true);

        // The Handler is created on the main thread, so Update runs on the UI thread; the Timer's
        // own thread must not touch the ViewPager directly.
        final Handler handler = new Handler();

        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps the index. With 3 banners it shows pages 0, 1, 2, and then currentPage 3
                // resets to 0. Before the first load NUM_PAGES is 1, so the carousel stays on page
                // 0.
                if (currentPage >= NUM_PAGES) {
                    currentPage = 0;
                }
                // Post-increment: the current page is shown first, then the index moves to the
                // next one.
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };

        // The first run starts immediately, and later runs follow every 8000 ms (8 s).
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 0, 8000);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ImageButton menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        ImageButton closeSide = findViewById(R.id.side_close);
        closeSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        ViewPager notificationViewPager = findViewById(R.id.notificationsPager);
        notificationViewPager.setAdapter(newsAdapter);
        ((RecyclerView) findViewById(R.id.dailyEventsRV)).setAdapter(dailyEventsAdapter);
        // First data request; the presenter answers through onHomeSuccess or onHomeFailure.
        reloadHomeData();
        Log.e("TAG", "onCreate: user: " + user_id + "  insti: " + institute_id);

        SideMenu sideMenu = new SideMenu(this,user_name,phone,email,address,prof_image);


        // SwipeRefreshLayout
        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        // Sends the same request as reloadHomeData, with the ids read in onCreate.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(true);
                homePresenter.getHome(Home.this, user_id, institute_id);
                pullToRefresh.setRefreshing(false);
            }
        });


        // When the activity is started with a "type" extra, this picks the screen to open. An
        // unmatched type leaves viewIntent null, so nothing opens.
        boolean isNotif = getIntent().hasExtra("type");
        int notif_path = 0;
        Intent viewIntent = null;
        boolean startForRes = false;
        if (isNotif) {
            notif_path = getIntent().getIntExtra("type", 0);
            switch (notif_path) {
                case PscFirebaseMessagingService.TYPE_EXAM:
                    viewIntent = new Intent(this, TodayExam.class);
                    break;
                case PscFirebaseMessagingService.TYPE_NEWS:
                    viewIntent = new Intent(this, News_2.class);
                    break;
                case PscFirebaseMessagingService.TYPE_NOTIFICATION:
                    viewIntent = new Intent(this, Notifications.class);
                    // Opened for a result so that onActivityResult refreshes the badge once the
                    // user comes back.
                    startForRes = true;
                    break;
                case PscFirebaseMessagingService.TYPE_CAPSULE:
                    viewIntent = new Intent(this, Capsule_4.class);
                    break;
                case PscFirebaseMessagingService.TYPE_NOTE:
                    viewIntent = new Intent(this, Subjects_4.class);
                    // The extra copy below writes "is_study" again from the incoming Intent; if
                    // absent, the value set here stays.
                    viewIntent.putExtra("is_study", false);
                    break;
                case PscFirebaseMessagingService.TYPE_STUDY_MATERIAL:
                    viewIntent = new Intent(this, Subjects_4.class);
                    // Also marks the screen as study material. The extra copy below keeps this
                    // value unless the incoming Intent has its own "is_study".
                    viewIntent.putExtra("is_study", true);
                    break;
                case PscFirebaseMessagingService.TYPE_VIDEO_CLASS:
                    viewIntent = new Intent(this, com.alsavia.learningexcellence.Home.Class.Class.class);

                    break;

            }
            // Extras missing from the incoming Intent are copied as null strings, and as 0 for
            // "id".
            if (viewIntent != null) {
                viewIntent.putExtra("title", getIntent().getStringExtra("title"));
                viewIntent.putExtra("description", getIntent().getStringExtra("description"));
                viewIntent.putExtra("image", getIntent().getStringExtra("image"));
                viewIntent.putExtra("author", getIntent().getStringExtra("author"));

                viewIntent.putExtra("id", getIntent().getIntExtra("id", 0));
                viewIntent.putExtra("heading", getIntent().getStringExtra("heading"));
                // The incoming value takes precedence; otherwise the value set in the switch is
                // kept. For example, TYPE_STUDY_MATERIAL without the extra stays true, and other
                // types fall back to false.
                viewIntent.putExtra("is_study", getIntent().getBooleanExtra("is_study", viewIntent.getBooleanExtra("is_study", false)));
                viewIntent.putExtra("file_name", getIntent().getStringExtra("file_name"));

                if (startForRes) startActivityForResult(viewIntent, NOTIF_REQ);
                else startActivity(viewIntent);
            }
        }

    }

    /**
     * A reload repeats the full request with the ids read in onCreate.
     */
    private void reloadHomeData() {
        homePresenter.getHome(this, user_id, institute_id);
    }

    public void onClickStudyMaterials(View view) {
        Intent studyMaterialsIntent = new Intent(this, StudyMaterials.class);
        startActivity(studyMaterialsIntent);
    }


    /**
     * Opened for a result so that the badge is recomputed when the user returns.
     */
    public void onClickNotifications(View view) {
        Intent notificationIntent = new Intent(this, Notifications.class);
        startActivityForResult(notificationIntent, NOTIF_REQ);
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; nothing is called until the
     * user confirms.
     */
    public void onClickCallInstitute(View view) {
        if (instituteNumber != null) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", instituteNumber, null)));
        }
    }

    /**
     * Reads "count" from the "notif" preferences, with 0 if absent. A value above 0 shows the
     * badge (3 shows "3"); 0 or less hides it.
     */
    private void setNotificationCount() {
        SharedPreferences sp = getSharedPreferences("notif", MODE_PRIVATE);
        int count = sp.getInt("count", 0);
        if (count > 0) {
            notifCount.setVisibility(View.VISIBLE);
            notifCount.setText(String.valueOf(count));
        } else {
            notifCount.setVisibility(View.GONE);
        }
    }


    public void onClickClass(View view) {
        Intent liveClassIntent = new Intent(this, com.alsavia.learningexcellence.Home.Class.Class.class);
        startActivity(liveClassIntent);
    }

    public void onClickPageNotFound(View view) {
        Intent i =new Intent(this, PageNotFound.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {

        // Back first closes the exam popup if it is open. Only when it is hidden does back ask to
        // exit the app.
        if (mLayoutPopupExam.getVisibility() == View.VISIBLE) {
            mLayoutPopupExam.setVisibility(View.GONE);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Do you want to close " + getResources().getString(R.string.app_name) + " ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity finishes this activity and every activity below it in the
                        // same task.
                        finishAffinity();
                    }
                }).setNegativeButton("No", null).show();
    }

    @Override
    public void onHomeSuccess(List<HomeCurrentAffairResult> current_affairs,
                              List<HomeBanner> banners,List<HomeNews> NewsData, HomeUser users, HomeResponse homeResponse) {

        // A payment status of 1 is required to show anything. Any other value finishes this screen
        // and opens Payment_Error.
        if (homeResponse.getPayment_status() == 1) {
            hasData= true;
            fetchDataLyt.setVisibility(View.GONE);
            drawerLayout.setVisibility(View.VISIBLE);

            // Set App name
            if(institute_id == -1){
                appName.setText("Campus Portal");
            }else{
                appName.setText(getResources().getString(R.string.app_name));
            }

            // Needs a non-null banner list and a user with an id. Otherwise PageNotFound opens,
            // but the listener, course and preference steps below still run.
            if (banners != null && users.getId() != null) {

                // The casts require the presenter to pass ArrayList instances.
                dailyEventsAdapter.setListData((ArrayList<HomeCurrentAffairResult>) current_affairs);
                mCustomPagerAdapter.setListData((ArrayList<HomeBanner>) banners);
                // Sets the carousel's wrap point to the banner count; with 0 banners, Update keeps
                // resetting to page 0.
                NUM_PAGES = banners.size();
                newsAdapter.setListData((ArrayList<HomeNews>) NewsData);
                bannerPath = homeResponse.getBanner_path();
                caPath = homeResponse.getCurrentaffair_path();
                newsPath = homeResponse.getNews_path();


                user_name = users.getUser_name();
                phone = users.getPhone();
                email = users.getEmail();
                // The institute id arrives as a string; a non-numeric value makes parseInt throw
                // NumberFormatException.
                myinsti_id = Integer.parseInt(users.getInstitute_id());
                address = users.getAddress();
                prof_image = users.getProf_image();




                // The same profile image goes to both the drawer avatar and the bottom avatar; the
                // file name is appended to a fixed upload path.
                Picasso.get().load("https://campusportal.example/uploads/student_reg/" + prof_image).into(side_profileimage);
                Picasso.get().load("https://campusportal.example/uploads/student_reg/" + prof_image).into(prof_img_bottom);

                // The app name from app_details replaces the label set above only when both
                // app_details and its icon are non-null.
                if(homeResponse.getApp_details()!=null){
                    if(homeResponse.getApp_details().getApp_icon()!=null){
                        appName.setText(homeResponse.getApp_details().getApp_name());
                    }
                }

                side_usernameTV.setText(user_name);
                side_phoneTV.setText(phone);
                // An institute id of -1 hides the my-institute entry in the drawer.
                if (myinsti_id == -1) {
                    side_myinsti.setVisibility(View.GONE);
                }
                // The progress bar is hidden only on this path; the PageNotFound branch leaves it
                // visible.
                circularProgressBar.setVisibility(View.GONE);
            } else {
                Intent intent = new Intent(this, PageNotFound.class);
                startActivity(intent);
            }

            // These listeners are set again on every paid response; each new listener replaces the
            // previous one.
            popup_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the practice screen with a "level" extra of 5, then hides the popup.
                    Intent intent = new Intent(getApplicationContext(), Practice_2.class).putExtra("level", 5);
                    startActivity(intent);
                    mLayoutPopupExam.setVisibility(View.GONE);
                }
            });
            popup_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLayoutPopupExam.setVisibility(View.GONE);
                }
            });

            // The first course of a non-empty list becomes the default and is written synchronously
            // with commit.
            if(homeResponse.getCourseDetails()!=null && !homeResponse.getCourseDetails().isEmpty()){
                course_id = homeResponse.getCourseDetails().get(0).getCourse_id();

                SharedPreferences.Editor editor1 = getSharedPreferences("laksya_course_id", MODE_PRIVATE).edit();
                editor1.putInt("course_id", course_id);
                editor1.commit();
                // dataset holds the course names in list order, so the dialog index `which` maps
                // straight back to getCourseDetails().get(which).
                final String[] dataset =new String[homeResponse.getCourseDetails().size()];
                courseSelectView = findViewById(R.id.acT1);
                courseSelectView.setText(homeResponse.getCourseDetails().get(0).getCourse());
                for (int i=0;i<homeResponse.getCourseDetails().size();i++){
                        dataset[i]= homeResponse.getCourseDetails().get(i).getCourse();
                }

                // Each tap builds a new list dialog. Choosing an entry updates the label and
                // stores that course's id through onCourseSelect.
                courseSelectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Home.this,R.style.AlertDialogForLakshyaHome);
                        builder.setItems(dataset, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        courseSelectView.setText(dataset[which]);
                                        // Uses the response passed into this call, so the index
                                        // matches the dataset built from the same list.
                                        onCourseSelect(homeResponse.getCourseDetails().get(which).getCourse_id());
                                    }
                                });
                        builder.show();
                    }
                });

            }

            else{
                // With no courses, the label shows "---" and the stored course id is left
                // unchanged.
                courseSelectView = findViewById(R.id.acT1);
                courseSelectView.setText("---");
            }



            // Stores the response's key next to the ids in the same preferences file. apply writes
            // it asynchronously.
            SharedPreferences.Editor editor = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit();
            editor.putString("y_key", homeResponse.getyKey());
            editor.apply();

            newAppVersion = homeResponse.getVersion();

            instituteNumber = homeResponse.getNumber();
            // Runs the forced-update check only after the new version number is stored.
            checkForUpdate();
        } else {
            finish();
            Intent intent = new Intent(this, Payment_Error.class);
            intent.putExtra("name", getResources().getString(R.string.app_name));
            startActivity(intent);
        }
    }

    /**
     * Shows ForceUpdateDialog when the server version is above 4. It is also called after every
     * activity result, so the dialog appears again each time the user returns to this screen.
     */
    private void checkForUpdate() {
        if (newAppVersion > 4) {
            ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog(this);
            forceUpdateDialog.show();
        }
    }

    /**
     * Passes the fields cached by onHomeSuccess, which are null before the first successful load.
     */
    public void onClickProfile(View view) {
        Intent profileIntent = new Intent(this, Profile.class);
        profileIntent.putExtra("user_name", user_name);
        profileIntent.putExtra("phone", phone);
        profileIntent.putExtra("email", email);
        profileIntent.putExtra("prof_image", prof_image);
        profileIntent.putExtra("address", address);
        startActivity(profileIntent);
    }

    public void onClickLive(View view) {
        Intent intent = new Intent(this, ClassNew.class);
        startActivity(intent);
    }

    public void onClickMaterial(View view) {
        Intent materialIntent = new Intent(this, StudyMaterials.class);
        startActivity(materialIntent);
    }

    @Override
    public void onHomeFailure(String error) {
        // Opens ConnectionFail with request code 14 and does not show the error text. On return,
        // onActivityResult reloads if no data has been shown yet.
        startActivityForResult(new Intent(this, ConnectionFail.class),14);
    }



    public void onClickComingSoon(View view) {
        startActivity(new Intent(Home.this, ComingSoon.class));
    }

    public void onClickSearch(View view) {
        startActivity(new Intent(this, Search.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 14 reloads only while hasData is false; NOTIF_REQ recounts the badge. Any other
        // result only reaches checkForUpdate.
        if (!hasData && requestCode == 14) reloadHomeData();
        else if (requestCode == NOTIF_REQ) setNotificationCount();

        checkForUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread, so no further carousel updates are posted after the activity is
        // gone.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so badge broadcasts are handled only while the
        // activity is in the foreground.
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }

    public void registerBroadcastReceiver() {
        // Matches local broadcasts with the action "task" only.
        LocalBroadcastManager.getInstance(this).registerReceiver((mHandleMessageReceiver),
                new IntentFilter("task"));
    }

    public void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }

    public void onClickScert(View view) {
        Intent intent = new Intent(this, SCERT.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void onClickCapsules(View view) {

        Intent intent = new Intent(Home.this, Capsule.class);
        intent.putExtra("type",2);
        startActivity(intent);
    }




    public void onClickPq(View view) {

        Intent intent = new Intent(Home.this, PreviousQuestions.class);
        intent.putExtra("type",6);
        startActivity(intent);
    }

    public void onClickOmr(View view) {

        // Shows the exam popup; the close button, the start button and back each hide it again.
        mLayoutPopupExam.setVisibility(View.VISIBLE);

    }

    public void onClickTodaysExam(View view) {
        Intent intent = new Intent(this, TodayExam.class);
        startActivity(intent);
    }

    public void onClickCA(View view) {
        Intent intent = new Intent(this, CurrentAffairs.class);
        startActivity(intent);
    }

    public void onClickVideos(View view) {
        Intent intent = new Intent(Home.this, VideosSub_1.class);
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    public void onClickQnA(View view) {


        Intent intent = new Intent(Home.this, QuestionAnswer.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    public void onClickPerformance(View view) {
        Intent intent = new Intent(this, PerformanceFirst.class);
        startActivity(intent);
    }

    /**
     * Stores the chosen course id under the same key that onHomeSuccess sets. commit writes
     * synchronously, so the log line reads back the new value.
     */
    public void onCourseSelect(int id) {

        SharedPreferences sharedPreferences = getSharedPreferences("laksya_course_id",MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putInt("course_id", id);
        editor1.commit();
        Log.e("TAG", "onCourseSelect: course_id: " + sharedPreferences.getInt("course_id", 0));
    }
}
