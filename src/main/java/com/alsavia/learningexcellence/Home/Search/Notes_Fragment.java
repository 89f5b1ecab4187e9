/*
 * Lists notes search results for a query in a paged vertical list backed by Notes_Adapter, inside
 * the shared all_fragment layout. Arguments supply the query and type. Each request adds a row
 * counter and the course id from shared preferences and goes to SearchPresenter, which answers
 * through onSearchSuccess or onSearchFailure. Reaching the end of the list, while no request is
 * running and more pages may exist, increments row and fetches the next batch.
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

public class Notes_Fragment extends Fragment implements SearchPresenter.SearchInterface {

    RecyclerView recyclerView;
    private Notes_Adapter notes_adapter;
    private SearchPresenter presenter;
    View view;
    int row;
    Context context;
    String query;
    int type;
    int institute_id;
    CircularProgressBar circularProgressBar;
    boolean isLoading = false;
    /**
     * Becomes true after a batch smaller than 20 or a null batch. It then stops the scroll
     * listener from asking again until the view is recreated.
     */
    boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            query = bundle.getString("query");
            type = bundle.getInt("type", 0);
            institute_id = bundle.getInt("institute_id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.all_fragment, container, false);

        recyclerView = view.findViewById(R.id.allRV);
        circularProgressBar = view.findViewById(R.id.circularProgressBar);
        notes_adapter = new Notes_Adapter(new ArrayList<Search_Result>(), getActivity());

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(notes_adapter);
        // Starting at row 0 with a new empty adapter means a recreated view reloads from the
        // beginning.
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

                        // Example: 6 visible rows from position 14 of 20 in total gives 6 + 14 >=
                        // 20, so the next row is fetched. When the first visible position is 0 or
                        // -1, nothing is fetched.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems > 0) {
                            row++;
                            getSearchData();
                        }
                    }
                }
            }
        });

        // Requests the first batch immediately; the progress bar stays visible until a callback
        // arrives.
        getSearchData();

        return view;
    }

    private void getSearchData() {

        isLoading = true;
        circularProgressBar.setVisibility(View.VISIBLE);

        // search within the currently selected course
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        // 0 is sent when no course has been chosen yet.
        int l_course_id = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + l_course_id);

        presenter.getSearch(Notes_Fragment.this, query, row, type,l_course_id);
    }

    @Override
    public void onSearchSuccess(List<Search_Result> search_results, Search_Response search_response) {
        isLoading = false;
        circularProgressBar.setVisibility(View.GONE);
        if (search_results != null) {
            // A short batch marks the last page but is still appended.
            if (search_results.size() < 20)
                isLastPage = true;
            notes_adapter.addMore(search_results);
        } else if (notes_adapter.getItemCount() == 0 && getActivity() != null) {
            // Null with an empty list means no matches and opens PageNotFound; null after earlier
            // pages just marks the end.
            getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
        } else
            isLastPage = true;
    }

    @Override
    public void onSearchFailure(String message) {
        // Cleared before the activity check, so the flag is reset even when the fragment has no
        // activity.
        isLoading = false;
        // A fragment that has already left its activity has no screen to close.
        if (getActivity() == null) return;
        // Closes the search screen and opens ConnectionFail in its place.
        getActivity().finish();
        circularProgressBar.setVisibility(View.GONE);
        getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));

    }
}
