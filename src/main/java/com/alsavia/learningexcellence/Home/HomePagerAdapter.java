/*
 * Supplies the pages of the home banner carousel. Each page inflates pager_item, loads the banner
 * image with Picasso by appending the banner's file name to a fixed upload path, and opens the
 * banner's link on tap. Home replaces the whole list through setListData, which tells the
 * ViewPager that the data changed.
 */
package com.alsavia.learningexcellence.Home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.learningexcellence.Model.HomeBanner;
import com.alsavia.learningexcellence.Model.HomeResponse;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomePagerAdapter extends PagerAdapter {

    private ArrayList<HomeBanner> homeBanners;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    HomePagerAdapter mHomePagerAdapter;
    private HomeResponse homeResponse = new HomeResponse();
    String path;

    public HomePagerAdapter(Context mContext, ArrayList<HomeBanner> homeBanners,String path) {
        this.mContext = mContext;
        this.homeBanners = homeBanners;
        this.mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.path = path;
    }

    @Override
    public int getCount() {
        // The page count is the list size, so an empty list gives a carousel with no pages.
        return homeBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the inflated view itself, as returned by instantiateItem.
        return view == ((LinearLayout) o);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false and added to the container by hand below. destroyItem
        // removes the same view.
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        HomeBanner homeBanner = homeBanners.get(position);

        Picasso.get().load("https://campusportal.example/uploads/banner/"+homeBanner.getImage()).into(imageView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null link shows a toast. Any other string is handed to ACTION_VIEW exactly as
                // stored; one that no app can open shows a toast too.
                String link = homeBanner.getLink();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                if (link != null) {
                    browserIntent.setData(Uri.parse(link));
                    try {
                        mContext.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "Invalid Link", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Empty Link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The view must be added to the container before it is returned, or the ViewPager has
        // nothing to display.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show up here too.
     */
    public void setListData(ArrayList<HomeBanner> homeBanners) {
        this.homeBanners = homeBanners;
        this.notifyDataSetChanged();
    }

}
