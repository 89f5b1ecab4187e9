/*
 * Builds one ViewPager page per current-affairs result. Each page shows the result's date,
 * reformatted for display, above a vertical RecyclerView that lists that result's questions
 * through its own CA_New_Adapter. When the caller hands in a new sorted list through setListData,
 * getItemPosition answers POSITION_NONE, so every page is torn down through destroyItem and built
 * again through instantiateItem. The ca_new_adapter and current_afairs_questions fields are
 * overwritten on each build, so they hold the data of the page built most recently. That need not
 * be the visible page, since ViewPager also builds the pages next to it.
 */
package com.alsavia.learningexcellence.Home.CurrentAffairs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.learningexcellence.Model.Current_Afairs_Questions;
import com.alsavia.learningexcellence.Model.Current_Affairs_Result;
import com.alsavia.learningexcellence.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CA_Adapter extends PagerAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced in every instantiateItem call; this first empty adapter is never attached to a
     * page.
     */
    CA_New_Adapter ca_new_adapter = new CA_New_Adapter(new ArrayList<>());
    private ArrayList<Current_Affairs_Result> current_affairs_results;
    private ArrayList<Current_Afairs_Questions> current_afairs_questions;
    private Context context;

    int type;

    public CA_Adapter(ArrayList<Current_Affairs_Result> current_affairs_results, ArrayList<Current_Afairs_Questions> current_afairs_questions, Context context) {
        this.current_affairs_results = current_affairs_results;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, which is the state until the first reply is set.
        return current_affairs_results.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view is added to the container once, explicitly,
        // just before it is returned.
        View itemView = mLayoutInflater.inflate(R.layout.ca_new_item, container, false);
        RelativeLayout relativeLayout = itemView.findViewById(R.id.main);
        RecyclerView recyclerView =  itemView.findViewById(R.id.ca_qnaRV);

        List<String> list = new ArrayList<String>();
        list.add("#fffff0");
        list.add("#f5f5f5");
        list.add("#fdf5e6");
        list.add("#f8f8ff");
        list.add("#fdfcfa");
        list.add("#f8f9f5");
        list.add("#fffaf0");
        list.add("#f0ffff");
        list.add("#fffdd0");

        Random r = new Random();
        int item = r.nextInt(8);

        GradientDrawable colorBackGround = new GradientDrawable();
        colorBackGround.setColor(Color.parseColor(list.get(item)));

        TextView timeTV = itemView.findViewById(R.id.time);
        String date = current_affairs_results.get(position).getDate();

        // A value with month 04 and day 26 comes out as 26 Apr. The month abbreviation follows the
        // device's default locale because no Locale is given.
        SimpleDateFormat inputFormat=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat=new SimpleDateFormat("dd MMM");

        // If parsing fails, the stack trace is printed, newDate stays null and the date is shown
        // as it came.
        Date newDate = null;
        try {
            newDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String newDateStr = newDate == null ? date : outputFormat.format(newDate);
        timeTV.setText(newDateStr);

        // A fresh adapter per page keeps each page's question list separate. Sharing one adapter
        // would let each setListData call change what the other pages display.
        ca_new_adapter = new CA_New_Adapter(new ArrayList<>());
        // The cast needs the result's question list to be an ArrayList at runtime; any other List
        // type throws ClassCastException here.
        current_afairs_questions = (ArrayList<Current_Afairs_Questions>) current_affairs_results.get(position).getCurrent_afairs_questions();
        ca_new_adapter.setListData(current_afairs_questions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(ca_new_adapter);
        Log.e("TAG", "instantiateItem: "+ current_afairs_questions);

        // The page must be in the container before it is returned, and destroyItem later removes
        // this same view.
        container.addView(itemView);

        return itemView;
    }

    /**
     * Every page is built again when the list changes, so a new date range shows its own days.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Keeps the caller's list reference, not a copy. Pages already built keep what they showed
     * until the list is set again, so the caller sorts it first.
     */
    public void setListData(ArrayList<Current_Affairs_Result> current_affairs_results){
        this.current_affairs_results = current_affairs_results;
        notifyDataSetChanged();
    }
}
