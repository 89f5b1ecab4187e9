/*
 * Works as a menu screen: each click handler opens one bookmark list, sometimes with a "type"
 * extra that the target screen reads. Questions and SCERT both open BookmarkQuestions, with types
 * 4 and 1. Notes and Capsule both open BookmarkNotes, with types 6 and 3. The videos, classes and
 * Pq screens get no extra. onClickHome closes the menu.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Bookmark_1 extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        // FLAG_SECURE keeps this screen out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickBmQuestions(View view) {

        Intent intent = new Intent(this, BookmarkQuestions.class);
        // BookmarkQuestions serves two menu entries, and this extra tells them apart; the SCERT
        // entry below sends 1.
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    public void onClickBmVideos(View view) {

        // No type extra is sent, because BookmarkVideos requests type 5 itself.
        Intent intent = new Intent(this, BookmarkVideos.class);
        startActivity(intent);
    }

    public void onClickBmClasses(View view) {

        Intent intent = new Intent(this, BookmarkClasses.class);
        startActivity(intent);
    }

    public void onClickSCERT(View view){
        // This opens BookmarkQuestions with type 1, not the BookmarkSCERT activity, even though
        // BookmarkSCERT also loads type 1.
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void onClickPq(View view){
        // Bookmark_Pq requests type 2 itself, so no extra is needed.
        Intent intent = new Intent(this, Bookmark_Pq.class);
        startActivity(intent);
    }

    public void onClickNotes(View view){
        Intent intent = new Intent(this, BookmarkNotes.class);
        // BookmarkNotes also serves the capsule entry below; type 6 here and type 3 there select
        // which list it shows.
        intent.putExtra("type", 6);
        startActivity(intent);
    }

    public void onClickCapsule(View view){
        Intent intent = new Intent(this, BookmarkNotes.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    public void onClickHome(View view)
    {
        finish();
    }
}
