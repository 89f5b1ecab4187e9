/*
 * Lists search results for the query and type given in the arguments, one page at a time.
 * onCreateView wires a fresh adapter, a vertical layout manager and a scroll listener, then asks
 * for page 0. Each request passes this fragment to SearchPresenter, and onSearchSuccess or
 * onSearchFailure receives the outcome. isLoading blocks overlapping requests, and isLastPage, set
 * after a short or null page, stops paging.
 */
package com.alsavia.learningexcellence.Home.Search;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Search_Response;
import com.alsavia.learningexcellence.Model.Search_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class SCERT_Fragment extends Fragment implements SearchPresenter.SearchInterface {

    View view;
    RecyclerView recyclerView;
    String query;
    SCERT_Adapter scert_adapter;
    SearchPresenter presenter;
    /**
     * True from the start of a request until a callback arrives. The scroll listener checks it
     * before asking for more.
     */
    boolean isLoading=false;
    boolean isLastPage=false;
    /**
     * row is the page index for the next request: 0 first, then one higher for each page after it.
     */
    int row,type,institute_id;
    CircularProgressBar circularProgressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            query = bundle.getString("query");
            type = bundle.getInt("type",0);
            institute_id = bundle.getInt("institute_id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.all_fragment,container,false);

        recyclerView = view.findViewById(R.id.allRV);
        circularProgressBar = view.findViewById(R.id.circularProgressBar);
        scert_adapter = new SCERT_Adapter(new ArrayList<>(), getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(scert_adapter);
        row=0;
        // Cleared on each view creation, so a new view can page again from the start.
        isLastPage=false;

        presenter = new SearchPresenter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    // The last loaded row is on screen when visible count plus first position
                    // reaches the total: 4 + 16 >= 20 asks for more. The first position must be
                    // above 0, so a list that hasn't scrolled asks for nothing.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition > 0) {
                        row++;
                        getSearchData();
                    }
                }
            }
        });

        getSearchData();

        return view;
    }

    private void getSearchData() {

        isLoading=true;
        circularProgressBar.setVisibility(View.VISIBLE);

        // Taken from shared preferences for each request, with 0 when no course is stored.
        SharedPreferences preferences = getActivity().getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        int course_id = preferences.getInt("course_id", 0);
        Log.e("TAG" , "onCourseSelect: course_id: "+course_id );

        presenter.getSearch(this,query, row, type, course_id);
    }

    @Override
    public void onSearchSuccess(List<Search_Result> searchedList, Search_Response search_response) {
        isLoading=false;
        circularProgressBar.setVisibility(View.GONE);

        if (searchedList != null) {
            // Fewer than 20 results marks the final page, so a page of 20 keeps paging open.
            if (searchedList.size() < 20) {
                isLastPage = true;
            }
            scert_adapter.addMore(searchedList);
        } else {
            // A null list before any rows opens the not-found screen, while a null list after rows
            // ends paging.
            if (scert_adapter.getItemCount() == 0 && getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
            } else {
                isLastPage = true;
            }
        }
    }

    @Override
    public void onSearchFailure(String message) {
        isLoading = false;
        // Hidden before the activity check, unlike the other search fragments, so the indicator
        // goes away even when no activity remains.
        circularProgressBar.setVisibility(View.GONE);
        // A fragment that has already left its activity has no screen to close.
        if (getActivity() == null) return;
        // The host activity is finished and the connection-failure screen is started from it.
        getActivity().finish();
        getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
    }

}
