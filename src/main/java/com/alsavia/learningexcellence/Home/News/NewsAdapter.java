/*
 * Supplies a ViewPager with one page per news item, each showing the item's description and
 * author. Every page view is itself the key object returned by instantiateItem. That is why
 * isViewFromObject compares by identity and destroyItem removes the same view. setListData swaps
 * in a new list.
 */
package com.alsavia.learningexcellence.Home.News;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.learningexcellence.Model.HomeNews;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class NewsAdapter extends PagerAdapter {
    private ArrayList<HomeNews> homeNewsList;
    private Context context;
    private String path;
    private String heading;
    private String description;
    private String image;
    private String author;
    private int id;
    private LayoutInflater mLayoutInflater;
    /**
     * The inflater is fetched once from the context and reused for every page; the list must not
     * be null, since getCount calls size on it.
     */
    public NewsAdapter(ArrayList<HomeNews> homeNewsList, Context context, String path){
        this.homeNewsList = homeNewsList;
        this.context = context;
        this.path = path;
        mLayoutInflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return homeNewsList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The third argument is false because the view is added to the container by hand a few
        // steps below, as ViewPager requires.
        View itemView = mLayoutInflater.inflate(R.layout.lakshya_home_notif_item, container, false);

        TextView textView1 = itemView.findViewById(R.id.text1);
        TextView textView2 = itemView.findViewById(R.id.text2);

        // Only the description and author are shown; the title and image of each item are not used
        // here.
        textView1.setText(homeNewsList.get(position).getDescription());
        textView2.setText(homeNewsList.get(position).getAuthor());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setListData(ArrayList<HomeNews> homeNewsList){
        this.homeNewsList = homeNewsList;
        // getItemPosition is not overridden, and its default treats every item as unchanged. Pages
        // already built keep their old text, and mainly the page count is refreshed.
        notifyDataSetChanged();
    }
}
