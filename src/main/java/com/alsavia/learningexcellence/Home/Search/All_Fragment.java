/*
 * Lists search results of mixed types for a query in a paged, vertically scrolling list backed by
 * All_Adapter. The query and type come from the fragment arguments. Each request also carries the
 * course id stored in shared preferences and a row counter that starts at 0 and grows by one per
 * extra page. A scroll listener asks for the next page once the end of the list is visible,
 * guarded by isLoading and isLastPage. SearchPresenter then calls back into onSearchSuccess or
 * onSearchFailure, which hide the progress bar and either append results, stop paging, or move to
 * an error screen.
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

public class All_Fragment extends Fragment implements SearchPresenter.SearchInterface {

    RecyclerView recyclerView;
    All_Adapter all_adapter;
    private SearchPresenter presenter;
    View view;
    int row;
    Context context;
    String query;
    int type;
    int institute_id;
    CircularProgressBar circularProgressBar;
    /**
     * Set before each request and cleared when a callback arrives, so scrolling while a page is on
     * its way cannot start a second request.
     */
    boolean isLoading = false;
    /**
     * Once true, scrolling asks for no more pages; it is reset only when the view is created
     * again.
     */
    boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            query = bundle.getString("query");
            // Missing keys fall back to 0, and without any arguments query stays null.
            type = bundle.getInt("type", 0);
            institute_id = bundle.getInt("institute_id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.all_fragment, container, false);

        circularProgressBar = view.findViewById(R.id.circularProgressBar);
        recyclerView = view.findViewById(R.id.allRV);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        all_adapter = new All_Adapter(new ArrayList<Search_Result>(), getActivity());
        recyclerView.setAdapter(all_adapter);
        // Paging restarts from the first batch each time the view is recreated, with a new adapter
        // that starts empty.
        row = 0;
        isLastPage = false;
        presenter = new SearchPresenter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading) {
                    if (!isLastPage) {
                        int visibleItemCount = mLayoutManager.getChildCount();
                        int totalItemCount = mLayoutManager.getItemCount();
                        int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                        // Example: with 5 rows on screen, the first at position 15 and 20 rows in
                        // all, 5 + 15 >= 20, so the next row is asked for. The pastVisibleItems >
                        // 0 test stops a list that still shows its first row, or is empty and
                        // reports -1, from loading more.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems > 0) {
                            row++;
                            getSearchData();
                        }
                    }
                }
            }
        });

        // The first page is requested straight away, before the view is returned to be attached.
        getSearchData();

        return view;
    }

    private void getSearchData() {

        isLoading = true;
        circularProgressBar.setVisibility(View.VISIBLE);

        // search within the currently selected course
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        // 0 is used when no course has been stored.
        int l_course_id = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + l_course_id);

        presenter.getSearch(All_Fragment.this, query, row, type,l_course_id);
    }

    @Override
    public void onSearchSuccess(List<Search_Result> search_results, Search_Response search_response) {
        isLoading = false;
        circularProgressBar.setVisibility(View.GONE);
        if (search_results != null) {
            // A batch of fewer than 20 is taken as the final one, so paging stops after it is
            // appended.
            if (search_results.size() < 20)
                isLastPage = true;
            all_adapter.addListData(search_results);
        } else if (all_adapter.getItemCount() == 0) {
            // Reached only for a null answer while nothing is shown yet, which opens PageNotFound.
            // A null after earlier pages falls to the else and just ends paging.
            if (getActivity() != null)
                getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
        } else
            isLastPage = true;
    }

    @Override
    public void onSearchFailure(String message) {
        // A failure is dropped only once the fragment has left its activity; while it is hidden or
        // not yet shown it is still reported.
        if (isAdded()) {
            isLoading = false;
            circularProgressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                // The search screen is finished before ConnectionFail starts, so it is not left
                // underneath.
                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
            }
        }
    }
}
