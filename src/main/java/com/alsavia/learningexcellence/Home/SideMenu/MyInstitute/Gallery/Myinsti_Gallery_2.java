/*
 * Shows the photos of one album in a two-column staggered grid. The album id arrives as the
 * "album_id" Intent extra written by Myinsti_Gallery_Adapter. onCreate attaches an empty
 * MyInsti_Gallery2_Adapter, adds cell spacing and asks MyInsti_Gallery_2Presenter for that album.
 * The presenter's asynchronous reply comes back through onMyInstiGallerySuccess, which loads the
 * list into the adapter, or through onMyInstiGalleryFailure, which shows the message as a toast.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.alsavia.learningexcellence.Model.MyInsti_Gallery_Response;
import com.alsavia.learningexcellence.Model.MyInsti_Gallery_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Myinsti_Gallery_2 extends AppCompatActivity implements MyInsti_Gallery_2Presenter.MyInstitute_GalleryInterface{
    MyInsti_Gallery_Response myInsti_gallery_response;
    MyInsti_Gallery_Result myInsti_gallery_result;
    MyInsti_Gallery_2Presenter myInsti_gallery_2Presenter;
    MyInsti_Gallery2_Adapter myInsti_gallery2_adapter;
    RecyclerView mRecyclerView;
    int album_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__gallery_2);

        // Without the extra the id defaults to 0, and that value is still sent in the request.
        album_id = getIntent().getIntExtra("album_id", 0);

        myInsti_gallery_response = new MyInsti_Gallery_Response();
        myInsti_gallery_result = new MyInsti_Gallery_Result();
        myInsti_gallery_2Presenter = new MyInsti_Gallery_2Presenter();
        myInsti_gallery2_adapter = new MyInsti_Gallery2_Adapter(new ArrayList<MyInsti_Gallery_Result>(),this, album_id);

        mRecyclerView = findViewById(R.id.masonry_grid);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(myInsti_gallery2_adapter);

        // Add padding to the grid
        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        mRecyclerView.addItemDecoration(decoration);
        // Called after the adapter is set so the reply always finds an adapter to update.
        myInsti_gallery_2Presenter.getGallery(this, album_id);
    }

    public void onClickMyinsti_Gallery(View view) {
        finish();
    }

    @Override
    public void onMyInstiGallerySuccess(List<MyInsti_Gallery_Result> myInsti_gallery_results, MyInsti_Gallery_Response myInsti_gallery_response) {
        String json = new Gson().toJson(myInsti_gallery_response);

        // A true status with no photo list shows a toast instead; the grid keeps its earlier
        // contents, which are empty on first load.
        if (myInsti_gallery_results != null) {
            myInsti_gallery2_adapter.setListData((ArrayList<MyInsti_Gallery_Result>) myInsti_gallery_results);

        } else {
            Toast.makeText(this, "Server not responding...", Toast.LENGTH_SHORT).show();
        }

        Log.e("TAG", "onCreate: title: " + myInsti_gallery_result.getTitle() + "   respo: " + json);

    }

    @Override
    public void onMyInstiGalleryFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
