/*
 * Lists capsule search results for a query in a paged vertical list backed by Capsule_Adapter,
 * reusing the all_fragment layout. It reads the query and type from its arguments. It sends them,
 * with a row counter and the stored course id, to SearchPresenter, and asks for the next row
 * whenever the end of the list scrolls into view. The isLoading and isLastPage flags stop
 * overlapping and surplus requests. The two callbacks either append the page, end paging, open
 * PageNotFound for an empty search, or close the screen and open ConnectionFail.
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

public class Capsule_Fragment extends Fragment implements SearchPresenter.SearchInterface {

    RecyclerView recyclerView;
    Capsule_Adapter capsule_adapter;
    View view;
    private SearchPresenter presenter;
    int row;
    Context context;
    String query;
    int type;
    int institute_id;
    CircularProgressBar circularProgressBar;
    boolean isLoading = false;
    /**
     * Set once a short or null batch arrives, and cleared only when the view is rebuilt.
     */
    boolean isLastPage= false;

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
        capsule_adapter = new Capsule_Adapter(new ArrayList<Search_Result>(), getActivity());

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(capsule_adapter);

        // Each fresh view starts again from the first batch with an empty adapter.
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

                        // Example: 4 rows visible starting at position 16 of 20 gives 4 + 16 >=
                        // 20, so row rises to 1 and that batch is requested. A first visible
                        // position of 0 or -1 never triggers a request.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems > 0) {
                            row++;
                            getSearchData();
                        }
                    }
                }
            }
        });

        // Loads the first batch, row 0, as soon as the view exists.
        getSearchData();

        return view;
    }

    private void getSearchData() {

        isLoading = true;
        circularProgressBar.setVisibility(View.VISIBLE);

        // search within the currently selected course
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        // Falls back to 0 when no course id is stored.
        int l_course_id = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + l_course_id);


        presenter.getSearch(Capsule_Fragment.this, query, row, type,l_course_id);
    }

    @Override
    public void onSearchSuccess(List<Search_Result> search_results, Search_Response search_response) {

        // Results are dropped only once the fragment has left its activity; while it is hidden or
        // not yet shown they are still kept.
        if (isAdded()) {
            isLoading = false;
            circularProgressBar.setVisibility(View.GONE);
            if (search_results != null) {
                // Fewer than 20 results means no further batch is expected.
                if (search_results.size() < 20)
                    isLastPage = true;
                capsule_adapter.addMore(search_results);
            } else if (capsule_adapter.getItemCount() == 0 && getActivity() != null) {
                // An empty first answer sends the user to PageNotFound, while a null after earlier
                // batches only ends paging.
                getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
            } else
                isLastPage = true;
        }
    }

    @Override
    public void onSearchFailure(String message) {
        if (isAdded()) {
            isLoading = false;
            // The hosting activity is finished and ConnectionFail is started in its place. The
            // isAdded check means getActivity is not null here.
            getActivity().finish();
            circularProgressBar.setVisibility(View.GONE);
            getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
        }
    }
}
