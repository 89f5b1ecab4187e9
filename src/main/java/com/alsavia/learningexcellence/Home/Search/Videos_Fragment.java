/*
 * Shows video search results as a vertical list that loads more pages while the user scrolls.
 * onCreate takes the query and type from the fragment arguments, and onCreateView builds an empty
 * list and requests row 0. After that, the scroll listener asks for the next row once the last
 * item is on screen. SearchPresenter answers through onSearchSuccess or onSearchFailure, and both
 * clear the isLoading flag that blocks overlapping requests. A page shorter than 20 ends paging,
 * and a failure closes the host activity and opens ConnectionFail.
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

public class Videos_Fragment extends Fragment implements SearchPresenter.SearchInterface {


    private Videos_Adapter videos_adapter;
    RecyclerView recyclerView;
    Context context;
    CircularProgressBar circularProgressBar;
    /**
     * row is the zero-based page index sent with each request; onCreateView resets it to 0 and
     * each scroll-triggered load adds one.
     */
    int row, type, institute_id;
    String query;
    /**
     * isLoading is true from getSearchData until either callback runs, so scroll events during a
     * request send nothing; once isLastPage is set, no further request is made.
     */
    boolean isLoading = false, isLastPage = false;
    View view;
    SearchPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, query stays null and type and institute_id stay 0.
        if (getArguments() != null) {
            Bundle args = getArguments();
            query = args.getString("query");
            type = args.getInt("type", 0);
            institute_id = args.getInt("institute_id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.all_fragment, container, false);
        recyclerView = view.findViewById(R.id.allRV);
        circularProgressBar = view.findViewById(R.id.circularProgressBar);

        videos_adapter = new Videos_Adapter(
                new ArrayList<Search_Result>(),
                getActivity()
        );

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(videos_adapter);

        // These resets matter because onCreateView runs again whenever the view is rebuilt, and
        // the new empty adapter must start from the first page.
        row = 0;
        isLastPage = false;
        presenter = new SearchPresenter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading) {
                    if (!isLastPage) {
                        int visibleItemCount = mLayoutManager.getChildCount();
                        int totalItemCount = mLayoutManager.getItemCount();
                        int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                        // With 5 visible items, the first at position 15 and 20 items in total, 5
                        // + 15 = 20 reaches the total, so the last item is showing and the next
                        // row is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // A first visible position of 0 means the whole list fits on screen,
                            // and -1 means no item is laid out; neither case loads another page.
                            if (pastVisibleItems > 0) {
                                row = row + 1;
                                getSearchData();
                            }
                        }
                    }
                }
            }
        });
        getSearchData();
        return view;
    }

    private void getSearchData() {
        // The flag is set before the request so that scroll callbacks arriving while it runs are
        // ignored.
        isLoading = true;
        circularProgressBar.setVisibility(View.VISIBLE);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        // The course id comes from shared preferences rather than the fragment arguments; 0 is
        // sent when none is stored.
        int course_id = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: "+course_id );

        presenter.getSearch(Videos_Fragment.this, query, row, type,course_id);
    }

    @Override
    public void onSearchSuccess(List<Search_Result> search_results, Search_Response search_response) {
        isLoading = false;
        circularProgressBar.setVisibility(View.GONE);

        if (search_results != null) {
            // Pages are taken to hold 20 items: a page of 7 results is appended and marks the end,
            // while exactly 20 leaves paging open.
            if (search_results.size() < 20) {
                isLastPage = true;
            }
            videos_adapter.addMore(search_results);

        } else {
            // A null list before anything is shown opens PageNotFound; after earlier pages it only
            // ends paging and keeps the shown items.
            if (videos_adapter.getItemCount() == 0 && getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
            } else {
                isLastPage = true;
            }
        }
    }

    @Override
    public void onSearchFailure(String message) {
        // The flag and spinner are cleared before the attached check, so this happens even when
        // the fragment has been detached.
        isLoading = false;
        circularProgressBar.setVisibility(View.GONE);
        // A fragment that has already left its activity has no screen to close.
        if (getActivity() == null) return;
        // The host is finished first and ConnectionFail is started from it, so going back from the
        // error screen skips the failed search.
        getActivity().finish();
        getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
    }
}
