/*
 * Runs one search and shows its results page by page, asking for the next page when the user
 * scrolls to the end. onCreate reads the query and type from the arguments, and onCreateView
 * builds the list, adds the scroll listener and requests the first page. Each request goes to
 * SearchPresenter with this fragment as the callback, and the answer comes back in onSearchSuccess
 * or onSearchFailure. The scroll listener and the callbacks share isLoading and isLastPage, so
 * only one request is out at a time and requests stop after a short or null page.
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

public class Pq_Fragment extends Fragment implements SearchPresenter.SearchInterface {

    View view;
    Context context;
    RecyclerView recyclerView;
    String query;
    Pq_Adapter pq_adapter;
    SearchPresenter presenter;
    /**
     * Set when a request starts and cleared by either callback. While it is true, scrolling asks
     * for nothing.
     */
    boolean isLoading=false;
    boolean isLastPage=false;
    /**
     * row is the page index sent with each request. It starts at 0 and goes up by one for each
     * further page.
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
        pq_adapter = new Pq_Adapter(new ArrayList<>(), getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(pq_adapter);
        // Reset here as well as at declaration, so a rebuilt view starts again from page 0 with an
        // empty adapter.
        row=0;
        isLastPage=false;

        presenter = new SearchPresenter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    // Fires when the last loaded row is on screen. For example, 5 visible rows
                    // from position 15 of 20 give 20 >= 20. The position > 0 test means nothing
                    // fires until the list has scrolled past its first row, so a first page that
                    // fits on screen never asks for more.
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

        // Read again on every request, so a course change takes effect from the next page. 0 is
        // sent when no course is stored.
        SharedPreferences preferences = getActivity().getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        int course_id = preferences.getInt("course_id", 0);
        Log.e("TAG" , "onCourseSelect: course_id: "+course_id );

        presenter.getSearch(this,query, row, type, course_id);
    }

    @Override
    public void onSearchSuccess(List<Search_Result> searchedList, Search_Response search_response) {
        isLoading=false;
        circularProgressBar.setVisibility(View.GONE);

        if (searchedList != null){
            // A page of fewer than 20 counts as the last one: 20 results leave paging open, while
            // 7 close it.
            if(searchedList.size()<20){
                isLastPage=true;
            }
            pq_adapter.addListData(searchedList);
        }else {
            // A null list with nothing shown yet opens the not-found screen. A null list after
            // earlier pages only ends paging.
            if(pq_adapter.getItemCount()==0 && getActivity() != null){
                getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
            }else {
                isLastPage=true;
            }
        }
    }

    @Override
    public void onSearchFailure(String message) {
        isLoading=false;
        // A fragment that has already left its activity has no screen to close.
        if (getActivity() == null) return;
        getActivity().finish();
        circularProgressBar.setVisibility(View.GONE);
        getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
    }
}
