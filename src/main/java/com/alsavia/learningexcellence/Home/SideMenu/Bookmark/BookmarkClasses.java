/*
 * Displays a fixed list of six bookmarked documents built in memory, with no server request, and
 * keeps the screen out of screenshots.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class BookmarkClasses extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_classes);
        RecyclerView bookmarkclassesRV = findViewById(R.id.bookmarkclassesRV);
        bookmarkclassesRV.setLayoutManager(new LinearLayoutManager(
                BookmarkClasses.this,
                RecyclerView.VERTICAL,
                false));

        ArrayList<BookmarkClasses_Model> searchlist = new ArrayList<>();
        // FLAG_SECURE stops the window's content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Each entry takes an id, a thumbnail drawable, a file name and the bookmark icon; ids run
        // from 1 to 6, and the thumbnail notif_img2 is used twice.
        searchlist.add(new BookmarkClasses_Model(1,R.drawable.notif_img1,"The President of India.pdf",R.drawable.bookmark_24));
        searchlist.add(new BookmarkClasses_Model(2,R.drawable.notif_img2,"Dapibus Consequat.pdf",R.drawable.bookmark_24));
        searchlist.add(new BookmarkClasses_Model(3,R.drawable.notif_img3,"Aligram purus justo.pdf",R.drawable.bookmark_24));
        searchlist.add(new BookmarkClasses_Model(4,R.drawable.notif_img4,"Finibus quis est vitae.pdf",R.drawable.bookmark_24));
        searchlist.add(new BookmarkClasses_Model(5,R.drawable.notif_img5,"Facilis in Blandi.pdf",R.drawable.bookmark_24));
        searchlist.add(new BookmarkClasses_Model(6,R.drawable.notif_img2,"Curabiture at mauris.pdf",R.drawable.bookmark_24));

        // The list is complete before setAdapter is called, so the adapter needs no later change
        // notification.
        BookmarkClasses_Adapter bookmarkclasses_adapter = new BookmarkClasses_Adapter(searchlist);
        bookmarkclassesRV.setAdapter(bookmarkclasses_adapter);
    }

    /**
     * Finishing returns to whichever screen launched this one.
     */
    public void onClickBookmark(View view) {
        finish();
    }
}
