/*
 * Runs a search screen with a SearchView for the query and seven tappable category rows, and shows
 * results in a fragment placed in R.id.frameLayout. Each row's click handler sets type and
 * restyles all seven rows so the chosen one has a green background and white label while the rest
 * are white with black labels. If the SearchView holds text, the handler then calls loadFragment.
 * loadFragment turns type into a fragment class and passes it the query, type and stored institute
 * id. Submitting from the keyboard always switches back to the all category before loading.
 */
package com.alsavia.learningexcellence.Home.Search;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.alsavia.learningexcellence.R;

/**
 * Activity whose only shared state is the current category in type and the institute id read once
 * in onCreate; every load reads the query straight from the SearchView.
 */
public class Search extends AppCompatActivity {
    /**
     * Clickable row containers, one per category; each one's background shows whether it is the
     * selected category.
     */
    LinearLayout all,scert,capsule, videos,notes,pq, questions;
    /**
     * Labels inside the matching rows; their text colour is switched together with the row
     * background (white when selected, black otherwise).
     */
    TextView allTV,capsuleTV, scertTV,videosTV, notesTV, pqTV, questionsTV;
    SearchView search_word;
    /**
     * Updated on every non-empty text change, so clearing the box leaves the last non-empty text
     * here; loadFragment sends search_word.getQuery(), not this field.
     */
    public String search_query = "";
    /**
     * type starts at -1, which loadFragment's default branch treats as the all category;
     * institute_id stays unset until onCreate reads it from preferences.
     */
    int type=-1, institute_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        all = findViewById(R.id.all);
        scert = findViewById(R.id.scert);
        capsule = findViewById(R.id.capsule);
        videos = findViewById(R.id.videos);
        notes = findViewById(R.id.notes);
        pq = findViewById(R.id.pq);
        questions = findViewById(R.id.questions);

        allTV = findViewById(R.id.allTV);
        capsuleTV = findViewById(R.id.capsuleTV);
        notesTV = findViewById(R.id.notesTV);
        scertTV = findViewById(R.id.scertTV);
        videosTV = findViewById(R.id.videosTV);
        pqTV = findViewById(R.id.pqTV);
        questionsTV = findViewById(R.id.questionsTV);

        search_word = findViewById(R.id.search_word);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Falls back to 0 when no institute id has been stored; the value is read once here and
        // reused for every search in this activity.
        institute_id = preferences.getInt("institute_id", 0);

        search_word.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Resetting type means a keyboard submit always searches every category, even if
                // another row was selected before.
                type=-1;
                // An empty query only shows a toast and loads nothing; the highlight below is
                // still moved to the all row.
                if(TextUtils.isEmpty(search_word.getQuery())){
                    Toast.makeText(Search.this, "Type here", Toast.LENGTH_SHORT).show();
                } else {
                    loadFragment();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    all.setBackground(getResources().getDrawable(R.drawable.search_green_bg));
                    allTV.setTextColor(Color.WHITE);
                    capsule.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    capsuleTV.setTextColor(Color.BLACK);
                    scert.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    scertTV.setTextColor(Color.BLACK);
                    videos.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    videosTV.setTextColor(Color.BLACK);
                    notes.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    notesTV.setTextColor(Color.BLACK);
                    pq.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    pqTV.setTextColor(Color.BLACK);
                    questions.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    questionsTV.setTextColor(Color.BLACK);
                }
                // Returning false leaves the SearchView to run its default submit handling after
                // this listener.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty string is ignored here, so search_query is never cleared by deleting
                // the text.
                if (!s.isEmpty()) {
                search_query = s;
                }
                return false;
            }
        });

        // On API 21 and above the status bar is made white, and the light-status-bar flag switches
        // its icons to a dark colour so they stay visible on the white bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            getWindow().getDecorView().getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is not matched by any case in loadFragment, so it reaches the default branch
                // and loads All_Fragment.
                type=-1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    all.setBackground(getResources().getDrawable(R.drawable.search_green_bg));
                    allTV.setTextColor(Color.WHITE);
                    capsule.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    capsuleTV.setTextColor(Color.BLACK);
                    scert.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    scertTV.setTextColor(Color.BLACK);
                    videos.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    videosTV.setTextColor(Color.BLACK);
                    notes.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    notesTV.setTextColor(Color.BLACK);
                    pq.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    pqTV.setTextColor(Color.BLACK);
                    questions.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    questionsTV.setTextColor(Color.BLACK);
                }
                // In this handler the empty check sits outside the API-level check, so the all row
                // can load results on any API level.
                if(TextUtils.isEmpty(search_word.getQuery())){
                    Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                } else {
                    loadFragment();
                }

            }
        });

        scert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 6 selects SCERT_Fragment in loadFragment. In this handler and the five below,
                // the empty check and loadFragment sit inside the JELLY_BEAN check, so on API
                // levels below 16 a tap changes type but loads nothing.
                type=6;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    all.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    allTV.setTextColor(Color.BLACK);
                    capsule.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    capsuleTV.setTextColor(Color.BLACK);
                    scert.setBackground(getResources().getDrawable(R.drawable.search_green_bg));
                    scertTV.setTextColor(Color.WHITE);
                    videos.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    videosTV.setTextColor(Color.BLACK);
                    notes.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    notesTV.setTextColor(Color.BLACK);
                    pq.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    pqTV.setTextColor(Color.BLACK);
                    questions.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    questionsTV.setTextColor(Color.BLACK);

                    if(TextUtils.isEmpty(search_word.getQuery())){
                        Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                    } else {
                        loadFragment();
                    }

                }
            }

        });

        capsule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 selects Capsule_Fragment in loadFragment.
                type=1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    all.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    allTV.setTextColor(Color.BLACK);
                    capsule.setBackground(getResources().getDrawable(R.drawable.search_green_bg));
                    capsuleTV.setTextColor(Color.WHITE);
                    scert.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    scertTV.setTextColor(Color.BLACK);
                    videos.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    videosTV.setTextColor(Color.BLACK);
                    notes.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    notesTV.setTextColor(Color.BLACK);
                    pq.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    pqTV.setTextColor(Color.BLACK);
                    questions.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    questionsTV.setTextColor(Color.BLACK);

                    if(TextUtils.isEmpty(search_word.getQuery())){
                        Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                    } else {
                        loadFragment();
                    }
                }
            }
        });

        videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 5 selects Videos_Fragment in loadFragment.
                type=5;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    all.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    allTV.setTextColor(Color.BLACK);
                    videos.setBackground(getResources().getDrawable(R.drawable.search_green_bg));
                    videosTV.setTextColor(Color.WHITE);
                    scert.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    scertTV.setTextColor(Color.BLACK);
                    capsule.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    capsuleTV.setTextColor(Color.BLACK);
                    notes.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    notesTV.setTextColor(Color.BLACK);
                    pq.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    pqTV.setTextColor(Color.BLACK);
                    questions.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    questionsTV.setTextColor(Color.BLACK);

                    if(TextUtils.isEmpty(search_word.getQuery())){
                        Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                    } else {
                        loadFragment();
                    }
                }
            }
        });

        notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 3 selects Notes_Fragment in loadFragment.
                type =3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    all.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    allTV.setTextColor(Color.BLACK);
                    notes.setBackground(getResources().getDrawable(R.drawable.search_green_bg));
                    notesTV.setTextColor(Color.WHITE);
                    scert.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    scertTV.setTextColor(Color.BLACK);
                    capsule.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    capsuleTV.setTextColor(Color.BLACK);
                    videos.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    videosTV.setTextColor(Color.BLACK);
                    pq.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    pqTV.setTextColor(Color.BLACK);
                    questions.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    questionsTV.setTextColor(Color.BLACK);

                    if(TextUtils.isEmpty(search_word.getQuery())){
                        Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                    } else {
                        loadFragment();
                    }

                }
            }
        });

        pq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 4 selects Pq_Fragment in loadFragment.
                type=4;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    all.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    allTV.setTextColor(Color.BLACK);
                    pq.setBackground(getResources().getDrawable(R.drawable.search_green_bg));
                    pqTV.setTextColor(Color.WHITE);
                    scert.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    scertTV.setTextColor(Color.BLACK);
                    capsule.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    capsuleTV.setTextColor(Color.BLACK);
                    videos.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    videosTV.setTextColor(Color.BLACK);
                    notes.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    notesTV.setTextColor(Color.BLACK);
                    questions.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    questionsTV.setTextColor(Color.BLACK);

                    if(TextUtils.isEmpty(search_word.getQuery())){
                        Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                    } else {
                        loadFragment();
                    }
                }
            }
        });

        questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // 7 selects Questions_Fragment in loadFragment.
                 type=7;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    all.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    allTV.setTextColor(Color.BLACK);
                    questions.setBackground(getResources().getDrawable(R.drawable.search_green_bg));
                    questionsTV.setTextColor(Color.WHITE);
                    scert.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    scertTV.setTextColor(Color.BLACK);
                    capsule.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    capsuleTV.setTextColor(Color.BLACK);
                    videos.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    videosTV.setTextColor(Color.BLACK);
                    notes.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    notesTV.setTextColor(Color.BLACK);
                    pq.setBackground(getResources().getDrawable(R.drawable.search_white_bg));
                    pqTV.setTextColor(Color.BLACK);

                    if(TextUtils.isEmpty(search_word.getQuery())){
                        Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                    } else {
                        loadFragment();
                    }
                }
            }
        });

    }

    /**
     * Builds a new result fragment for the current type and swaps it in. For example, tapping the
     * videos row with "cell" typed sets type to 5, creates a Videos_Fragment and passes it query
     * "cell" and type 5. Callers check that the query is non-empty first.
     */
    private void loadFragment(){
        Fragment fragment;

        switch (type){
            case 1 :
                fragment = new Capsule_Fragment();
                break;

            case 3 :
                fragment = new Notes_Fragment();
                break;

            case 4:
                fragment = new Pq_Fragment();
                break;

            case 5 :
                fragment = new Videos_Fragment();
                break;

            case 6 :
                fragment = new SCERT_Fragment();
                break;

            case 7:
                fragment = new Questions_Fragment();
                break;


            // Covers -1 and any value not listed above, so an unknown type shows the all results
            // instead of failing.
            default:
                fragment = new All_Fragment();
                break;
        }

        // The fragment reads these three keys from its arguments. Arguments must be set before the
        // transaction commits, which is why this comes first.
        Bundle bundle = new Bundle();
        bundle.putString("query", search_word.getQuery().toString());
        bundle.putInt("type", type);
        bundle.putInt("institute_id", institute_id);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in the container, so each search fully replaces the
        // previous results. No back-stack entry is added, so Back does not return to earlier
        // results.
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commit schedules the transaction asynchronously, so the new fragment is attached after
        // this method returns.
        fragmentTransaction.commit();

    }

    /**
     * Has the public void (View) signature that layout onClick attributes need. It closes the
     * search screen and returns to the activity below it.
     */
    public void onClickHome(View view) {
        finish();
    }
}
