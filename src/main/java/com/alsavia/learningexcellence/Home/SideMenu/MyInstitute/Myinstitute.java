/*
 * Builds the institute home screen: a banner slider with tab dots, a horizontal current-affairs
 * list, a fixed grid of five service tiles and a horizontal news list. The header shows the
 * institute's logo, name, phone and email. onCreate sets up every adapter with an empty list
 * first, then reads the stored institute id and asks MyInsti_Presenter for the data. The presenter
 * answers through onInstituteSuccess, which pushes the lists into the existing adapters and fills
 * the header views, or through onInstituteFailure, which shows the message as a toast.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.CurrentAffairs.CurrentAffairsAdapter;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Grid.Myinsti_Grid_Adapter;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Grid.Myinsti_Grid_Model;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.News.Myinsti_News_Adapter;
import com.alsavia.learningexcellence.Model.MyInstiResponse;
import com.alsavia.learningexcellence.Model.MyInsti_Banner;
import com.alsavia.learningexcellence.Model.MyInsti_CurrentAffair;
import com.alsavia.learningexcellence.Model.MyInsti_Info;
import com.alsavia.learningexcellence.Model.MyInsti_News;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Myinstitute extends AppCompatActivity implements MyInsti_Presenter.MyInstituteInterface {

    MyInsti_Pager_Adapter bannerPagerAdapter;
    TextView nameTV, phoneTV, mailTV;
    String logoImage, name, phone, mail;
    CircleImageView logo;
    CurrentAffairsAdapter currentAffairsAdapter;
    Myinsti_News_Adapter myinsti_news_adapter;
    MyInsti_Presenter myInsti_presenter;
    MyInstiResponse myInstiResponse;
    MyInsti_Banner myInsti_banner;
    MyInsti_CurrentAffair myInsti_currentAffair;
    MyInsti_Info myInsti_info;
    MyInsti_News myInsti_news;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinstitute);
        myInsti_banner = new MyInsti_Banner();
        myInsti_currentAffair = new MyInsti_CurrentAffair();
        myInsti_news = new MyInsti_News();
        myInstiResponse = new MyInstiResponse();
        myInsti_presenter = new MyInsti_Presenter();
        phoneTV = findViewById(R.id.instiPhone);
        mailTV = findViewById(R.id.instiMail);
        nameTV = findViewById(R.id.instiName);
        logo = findViewById(R.id.instiLogo);
        FloatingActionButton fabButton = findViewById(R.id.fab_btn);
        // setElevation exists only from API 21, hence the version check; it removes the button's
        // shadow.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            fabButton.setElevation(0);
        }
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);



        RecyclerView currentAffairsRV = findViewById(R.id.myinsti_currentRV);
        currentAffairsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adapters start empty so the views can be attached now and filled in place when the
        // response arrives.
        currentAffairsAdapter = new CurrentAffairsAdapter(new ArrayList<>(), Myinstitute.this);
        currentAffairsRV.setAdapter(currentAffairsAdapter);

        bannerPagerAdapter = new MyInsti_Pager_Adapter(this, new ArrayList<>() );
        ViewPager tabSlider = findViewById(R.id.myinsti_pager);
        tabSlider.setAdapter(bannerPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // With autoRefresh set to true, the tab layout rebuilds its tabs whenever the pager
        // adapter reports a data change, so the dots follow the banner count after setListData.
        tabLayout.setupWithViewPager(tabSlider,true);


        RecyclerView myinsti_gridRV = findViewById(R.id.myinsti_gridRV);

        myinsti_gridRV.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));

        ArrayList<Myinsti_Grid_Model> myinsti_grid_models = new ArrayList<>();

        // Tile ids 1 to 5 are handed to Myinsti_Grid_Adapter with an icon and a label each. The
        // grid shows three tiles per row, so the five tiles fill one row and two places of the
        // next.
        myinsti_grid_models.add(new Myinsti_Grid_Model(1, R.drawable.service_bg1, "Today Exams"));
        myinsti_grid_models.add(new Myinsti_Grid_Model(2, R.drawable.service_bg2, "Capsule"));
        myinsti_grid_models.add(new Myinsti_Grid_Model(3, R.drawable.service_bg3, "Classes"));
        myinsti_grid_models.add(new Myinsti_Grid_Model(4, R.drawable.service_bg4, "Gallery"));
        myinsti_grid_models.add(new Myinsti_Grid_Model(5, R.drawable.service_bg5, "Notifications"));

        Myinsti_Grid_Adapter myinsti_grid_adapter = new Myinsti_Grid_Adapter(myinsti_grid_models,Myinstitute.this);
        myinsti_gridRV.setAdapter(myinsti_grid_adapter);

        RecyclerView myinsti_newsRV = findViewById(R.id.myinsti_newsRV);

        myinsti_newsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        myinsti_news_adapter = new Myinsti_News_Adapter(new ArrayList<>(), Myinstitute.this);
        myinsti_newsRV.setAdapter(myinsti_news_adapter);


        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        sharedPreferences.getInt("user_id", 0);
        // Falls back to 0 when no institute id has been stored, and that 0 is then sent to the
        // server as it is.
        int institute_id = sharedPreferences.getInt("institute_id", 0);
        // The request runs asynchronously, so onCreate returns before any data is shown.
        myInsti_presenter.getInstitute( Myinstitute.this,institute_id);
    }

    /**
     * Returns to the previous screen by finishing this activity.
     */
    public void onClickHome(View view){
        finish();
    }
    public void onClickPageNotFound(View view){
        Intent intent = new Intent(this, PageNotFound.class);
        startActivity(intent);
    }


    @Override
    public void onInstituteSuccess(List<MyInsti_CurrentAffair> currentAffairs, List<MyInsti_Banner> banners, List<MyInsti_News> myInsti_newsList, MyInsti_Info myInsti_infos,MyInstiResponse response) {
        Log.e("TAG-------", "successResponse: "+new Gson().toJson(response)+"   status: "+response.getStatus() );
        // All three lists must be non-null for anything to be shown. If any one is missing,
        // nothing is updated and a toast appears instead, even though the presenter reported
        // success.
        if(currentAffairs!=null && banners != null &&  myInsti_newsList !=null) {
            // The casts require the lists to be ArrayList instances, since each adapter's
            // setListData takes an ArrayList.
            currentAffairsAdapter.setListData((ArrayList<MyInsti_CurrentAffair>) currentAffairs);
            bannerPagerAdapter.setListData((ArrayList<MyInsti_Banner>) banners);
            myinsti_news_adapter.setListData((ArrayList<MyInsti_News>)myInsti_newsList);
            logoImage = myInsti_infos.getImage();
            name = myInsti_infos.getName();
            phone = myInsti_infos.getNumber();
            mail = myInsti_infos.getEmail();
            // The logo file name is appended to a fixed crop path and loaded asynchronously into
            // the circular image.
            Picasso.get()
                    .load("https://app-host.example/portal/uploads/institute/crop/"+logoImage)
                    .into(logo);

            nameTV.setText(name);
            phoneTV.setText(phone);
            mailTV.setText(mail);

            Log.e("TAG", "instiSuccess: phone: "+phone);
        }
        else {
            Toast.makeText(Myinstitute.this,"Server not responding...",Toast.LENGTH_SHORT).show();
        }

    }



    @Override
    public void onInstituteFailure(String status) {
        // Shows the presenter's message, which is "Something wrong" in every case the presenter
        // reports.
        Toast.makeText(Myinstitute.this,status,Toast.LENGTH_SHORT).show();
    }
}
