/*
 * Feeds the banner slider: each page is an image loaded with Picasso from the banner's file name.
 * Tapping a page opens the banner's link in whatever app handles a VIEW intent. Pages are inflated
 * on demand in instantiateItem, added to the container, and removed again in destroyItem. The
 * banner list starts as passed to the constructor and is replaced through setListData, after which
 * getCount reports the new size.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.learningexcellence.Model.MyInstiResponse;
import com.alsavia.learningexcellence.Model.MyInsti_Banner;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyInsti_Pager_Adapter extends PagerAdapter {

    MyInsti_Pager_Adapter myInsti_pager_adapter;
    private ArrayList<MyInsti_Banner> myInsti_banners;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private MyInstiResponse myInstiResponse;

    public MyInsti_Pager_Adapter(Context context,  ArrayList<MyInsti_Banner> myInsti_banners) {
        myInstiResponse = new MyInstiResponse();
        mContext = context;
        this.myInsti_banners = myInsti_banners;
        // The inflater is taken once from the construction context and reused for every page.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return myInsti_banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison matches a page to its key. The cast requires the root of myinsti_pager_item
        // to be a LinearLayout.
        return view == ((LinearLayout) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.myinsti_pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);

        // The banner is captured here so the click handler opens the link of the page it was built
        // for.
        MyInsti_Banner myInsti_banner =  myInsti_banners.get(position);

       String image = myInsti_banner.getImage();
        // The image file name is appended to a fixed upload path, and Picasso loads it
        // asynchronously, so the page can appear before its image.
        Picasso.get()
                .load("https://app-host.example/portal/uploads/institutes/banner/"+image)
                .into(imageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = myInsti_banner.getLink();
                Intent viewIntent = new Intent("android.intent.action.VIEW", null);
                Log.e("TAG", "onClick: "+image);
                // A null link shows a toast instead of starting the VIEW intent. A non-null link,
                // even an empty one, is passed to Uri.parse unchanged; one that no app can open
                // shows a toast too.
                if(link != null) {
                    viewIntent.setData(Uri.parse(link));
                    try {
                        mContext.startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "Invalid Link", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Empty Link", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Adding the view to the container before returning it is what PagerAdapter expects;
        // destroyItem undoes this using the same LinearLayout cast.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public void setListData(ArrayList<MyInsti_Banner> myInsti_banners) {
        this.myInsti_banners = myInsti_banners;
        notifyDataSetChanged();
    }

}
