/*
 * Posts the results of a finished exam to the server and reports back through
 * TodaysSummeryInterface. todaysSummery logs the values, passes them positionally after
 * ApiClient.apiKey to ApiInterface.todaysSummery, and enqueues the call. Success delivers the
 * parent-wise results list, the summary result and the whole response. Each other outcome calls
 * onTodaysSummeryFailure with the same "Something wrong" text, so the listener cannot tell a
 * network error from a refused request.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.util.Log;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.PracticeResult_Parentwise;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.PracticeSummeryResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayExamSummery_Presenter {
    public interface TodaysSummeryInterface {
        void onTodaysSummerySuccess(List<PracticeResult_Parentwise> practiceResults,
                                    PracticeSummeryResult practiceSummeryResult,
                                    PracticeSummeryResponse practiceSummeryResponse);

        void onTodaysSummeryFailure(String message);
    }

    /**
     * The arguments are forwarded in exactly this order, so it must match the parameter order of
     * ApiInterface.todaysSummery; time is a long and type is a String.
     */
    public void todaysSummery(final TodaysSummeryInterface listener,
                              int user_id,
                              long time,
                              int attendQs,
                              int missQs,
                              int correctAns,
                              int wrongAns,
                              int exam_id,
                              String type,
                              int total_mark) {

        // A debug trace of every value sent.
        Log.e("TAG-------", "todaysSummery post: id:" + user_id +
                ", time:" + time +
                ", attend_qs:" + attendQs +
                ", miss_qs:" + missQs +
                ", correct_ans:" + correctAns +
                ", wrong_ans:" + wrongAns +
                ", exam_id:" + exam_id +
                ", result:" + type +
                ", type:" + total_mark);

        ApiInterface practiceSummaryApiInterface = ApiClient.getClient().create(ApiInterface.class);
        practiceSummaryApiInterface.todaysSummery(ApiClient.apiKey,
                user_id,
                time,
                attendQs,
                missQs,
                correctAns,
                wrongAns,
                exam_id,
                type,
                total_mark).enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {

                PracticeSummeryResponse summeryResponse = response.body();
                // A null body, such as an HTTP error, is a failure too.
                if (summeryResponse != null) {
                    // A body that arrives with a false status is reported as a failure, even
                    // though the request itself went through.
                    if (summeryResponse.isStatus()) {
                        listener.onTodaysSummerySuccess(summeryResponse.getPracticeResult_parentwises(),
                                summeryResponse.getPracticeSummeryResult(),
                                summeryResponse);
                    } else {
                        listener.onTodaysSummeryFailure("Something wrong");
                    }
                } else {
                    listener.onTodaysSummeryFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<PracticeSummeryResponse> call, Throwable t) {
                // A transport failure, such as having no network, gets the same message as a
                // server refusal.
                listener.onTodaysSummeryFailure("Something wrong");
            }
        });
    }
}
