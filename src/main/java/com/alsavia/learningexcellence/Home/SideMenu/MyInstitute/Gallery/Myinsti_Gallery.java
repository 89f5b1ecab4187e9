/*
 * Shows the institute's photo albums as cover images in a two-column staggered grid. On creation
 * it attaches an empty Myinsti_Gallery_Adapter, adds spacing between cells, then asks
 * Myinsti_Gallery_Presenter for the albums of Constants.INSTITUTE_ID. The presenter answers later
 * through the two callback methods, which either fill the adapter or show a toast. Tapping an
 * album cover in the adapter opens Myinsti_Gallery_2 for that album.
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
import com.alsavia.learningexcellence.AppUtils.Constants;
import com.alsavia.learningexcellence.Model.MyInsti_Album_Response;
import com.alsavia.learningexcellence.Model.MyInsti_Album_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Myinsti_Gallery extends AppCompatActivity implements Myinsti_Gallery_Presenter.MyInstitute_AlbumInterface{
    MyInsti_Album_Response myInsti_album_response;
    MyInsti_Album_Result myInsti_album_result;
    Myinsti_Gallery_Presenter myinsti_gallery_presenter;
    Myinsti_Gallery_Adapter myinsti_gallery_adapter;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__gallery);

        myInsti_album_response = new MyInsti_Album_Response();
        myInsti_album_result = new MyInsti_Album_Result();
        myinsti_gallery_presenter = new Myinsti_Gallery_Presenter();
        // Starting with an empty list lets the grid be attached before data arrives, so
        // getItemCount is zero until setListData runs.
        myinsti_gallery_adapter = new Myinsti_Gallery_Adapter(new ArrayList<MyInsti_Album_Result>(), this);

        mRecyclerView = findViewById(R.id.masonry_grid);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(myinsti_gallery_adapter);

        // Add padding to the grid
        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        mRecyclerView.addItemDecoration(decoration);
        // The request is made last, after the adapter is attached, so the callback always has an
        // adapter to fill.
        myinsti_gallery_presenter.getAlbum(this, Constants.INSTITUTE_ID);

    }

    public void onClickMyinstitute(View view) {
        finish();
    }

    @Override
    public void onMyInstiAlbumSuccess(List<MyInsti_Album_Result> myInsti_album_results, MyInsti_Album_Response myInsti_album_response) {
        String json = new Gson().toJson(myInsti_album_response);

        // A successful response may still carry no list; that case shows a toast and leaves the
        // grid as it was.
        if (myInsti_album_results != null) {
            myinsti_gallery_adapter.setListData((ArrayList<MyInsti_Album_Result>) myInsti_album_results);

        } else {
            Toast.makeText(this, "Server not responding...", Toast.LENGTH_SHORT).show();
        }

        Log.e("TAG", "onCreate: title: " + myInsti_album_result.getTitle() + "   respo: " + json);
    }

    @Override
    public void onMyInstiAlbumFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
