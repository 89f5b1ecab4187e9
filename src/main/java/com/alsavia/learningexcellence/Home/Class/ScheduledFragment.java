/*
 * Shows the scheduled-class list. On view creation it requests the list once through
 * ClassPresenter, feeds the reply to a Scheduled_Adapter and reacts to the outcome through the
 * ClassInterface callbacks it implements. isLoading and isLastPage gate the scroll listener, so no
 * second request starts while one is pending or after a reply has come in. An empty first reply
 * opens PageNotFound; a failed request opens ConnectionFail and closes the host activity.
 */
package com.alsavia.learningexcellence.Home.Class;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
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

public class ScheduledFragment extends Fragment implements ClassPresenter.ClassInterface {

    View view;
    RecyclerView recyclerView;
    Scheduled_Adapter adapter;
    ClassPresenter presenter;
    int userId, courseId;
    int row;
    boolean isLoading = false;
    boolean isLastPage = false;
    CircularProgressBar circularProgressBar;

    public ScheduledFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ids missing from the arguments stay at their default of 0.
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

        // The adapter starts empty and grows only through addData.
        adapter = new Scheduled_Adapter(getActivity(), new ArrayList<>());
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        row = 0;
        presenter = new ClassPresenter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isLastPage) {

                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    // Fires when the last item is on screen and the list is not at its top: 8 rows
                    // visible from position 12 of 20 gives 8 + 12 >= 20. A list that fits on one
                    // screen keeps its first item at 0 and never fires.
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
        // Set before the request, so scroll events during it are ignored until a callback clears
        // the flag.
        isLoading = true;
        circularProgressBar.setVisibility(View.VISIBLE);
        presenter.getScheduledVideos(this, userId, courseId);
    }

    @Override
    public void onClassSuccess(ClassResponse response) {
        // Results that arrive while the fragment is hidden are still taken in; only a fragment
        // that has left its screen ignores them.
        if (isAdded()) {
            isLoading = false;
            circularProgressBar.setVisibility(View.GONE);

            if (response.getScheduledModels() != null && response.getScheduledModels().size() > 0) {
                // No page index is sent, so the first reply is the whole list.
                isLastPage = true;

                adapter.addData(response.getScheduledModels());
            } else {
                // Only an empty adapter leads to PageNotFound; if rows are already shown, an empty
                // reply just ends loading.
                if (adapter.getItemCount() == 0) {
                    isLastPage = true;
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
                // finish() acts on the host activity, so after ConnectionFail the whole class
                // screen is gone, not just this tab.
                getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling the rows cancels their countdown timers.
        recyclerView.setAdapter(null);
    }

}
