/*
 * Searches with the arguments' query and type and pages the results into a vertical list, with a
 * progress indicator shown while a request is out. onCreateView sets up the adapter and scroll
 * listener and asks for page 0. Each later page is asked for when scrolling reaches the last
 * loaded row. Results come back through the SearchPresenter callbacks, which clear isLoading and
 * decide whether more pages may follow. A null first page opens the not-found screen, and a failed
 * request replaces this screen with the connection-failure screen.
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

public class Questions_Fragment extends Fragment implements SearchPresenter.SearchInterface {

    View view;
    Context context;
    RecyclerView recyclerView;
    String query;
    Questions_Adapter questions_adapter;
    SearchPresenter presenter;
    boolean isLoading=false;
    /**
     * Once true it stays true for this view, so scrolling asks for no more pages. Only
     * onCreateView resets it.
     */
    boolean isLastPage=false;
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
        questions_adapter = new Questions_Adapter(new ArrayList<>(), getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(questions_adapter);
        row=0;
        // Set on each view creation, so a view built again begins from the first page.
        isLastPage=false;

        presenter = new SearchPresenter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    // For example, position 30 plus 10 visible rows against 40 loaded rows meets
                    // the test, so the next page is asked for. While the first row is still the
                    // top visible one, nothing is asked for.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition > 0) {
                        // Moved forward before the call, so the request carries the new page
                        // index.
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

        // The course id comes from shared preferences at each request and falls back to 0 when
        // unset.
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
            // A page of exactly 20 keeps paging open. Any smaller page, 0 included, marks the end.
            if(searchedList.size()<20){
                isLastPage=true;
            }
            questions_adapter.addListData(searchedList);
        }else {
            // A null list with no rows yet opens the not-found screen. If rows are already shown,
            // it only stops further requests.
            if(questions_adapter.getItemCount()==0 && getActivity() != null){
                getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
            }else {
                isLastPage=true;
            }
        }
    }

    @Override
    public void onSearchFailure(String message) {
        isLoading = false;
        // A fragment that has already left its activity has no screen to close.
        if (getActivity() == null) return;
        // The host activity is finished and the connection-failure screen is started from it.
        getActivity().finish();
        circularProgressBar.setVisibility(View.GONE);
        getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
    }
}
