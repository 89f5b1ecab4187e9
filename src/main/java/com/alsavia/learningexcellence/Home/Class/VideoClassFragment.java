/*
 * Shows the video-class list page by page. It requests page row through
 * ClassPresenter.getClassVideos, appends each reply to a VideoClass_Adapter and asks for the next
 * page when the user scrolls to the bottom. isLoading blocks a new request while one is pending,
 * and isLastPage stops paging once a reply holds fewer than 20 items. Failures open ConnectionFail
 * and close the host activity; a first reply without a list opens PageNotFound.
 */
package com.alsavia.learningexcellence.Home.Class;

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
import com.alsavia.learningexcellence.Model.ClassResponse;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class VideoClassFragment extends Fragment implements ClassPresenter.ClassInterface {

    View view;
    RecyclerView recyclerView;
    VideoClass_Adapter adapter;
    ClassPresenter presenter;
    int userId, courseId, instituteId;
    int row;
    boolean isLoading = false;
    boolean isLastPage = false;
    CircularProgressBar circularProgressBar;

    public VideoClassFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments fill both ids, but onCreateView reads courseId again from shared preferences,
        // so the argument value is replaced.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            userId = bundle.getInt("userId", 0);
            courseId = bundle.getInt("courseId", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.all_fragment, container, false);

        recyclerView = view.findViewById(R.id.allRV);
        circularProgressBar = view.findViewById(R.id.circularProgressBar);

        adapter = new VideoClass_Adapter(getActivity(), new ArrayList<>());
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // Same preference file and key that Class reads, with the same default of 0.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        courseId = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + courseId);

        // The page counter and the last-page flag restart whenever the view is recreated.
        row = 0;
        isLastPage = false;
        presenter = new ClassPresenter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {

                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    // With a page of 20 loaded, 7 rows visible and the first at position 13, 7 +
                    // 13 >= 20, so row goes to 1 and the second page is requested.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition > 0) {
                        row++;
                        loadData();
                    }
                }
            }
        });

        loadData();
        return view;
    }

    private void loadData(){
        // Set before the request, so scrolling cannot queue a duplicate page; both callbacks clear
        // it.
        isLoading = true;
        circularProgressBar.setVisibility(View.VISIBLE);
        presenter.getClassVideos(this, userId, courseId, row);
    }

    @Override
    public void onClassSuccess(ClassResponse response) {
        // Results that arrive while the fragment is hidden are still taken in; only a fragment
        // that has left its screen ignores them.
        if (isAdded()) {
            isLoading = false;
            circularProgressBar.setVisibility(View.GONE);

            if (response.getClassModels() != null) {
                // A short page marks the end: a reply of 7 sets isLastPage, while a full page of
                // 20 leaves paging open, so one more request follows it.
                if (response.getClassModels().size() < 20)
                    isLastPage = true;

                adapter.addData(response.getClassModels());
            } else {
                // A null list with no rows shown opens PageNotFound without setting isLastPage;
                // with rows already shown it ends paging.
                if (adapter.getItemCount() == 0) {
                    if (getActivity() != null)
                        getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
                } else
                    isLastPage = true;
            }
        }
    }

    @Override
    public void onClassFailure(String message) {
        if (isAdded()) {
            isLoading = false;
            circularProgressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                // Closing the host activity leaves both tabs, not just this one.
                getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
                getActivity().finish();
            }
        }
    }
}
