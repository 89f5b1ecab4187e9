/*
 * Sends the counts from a finished exam to the server and returns the summary through a
 * PracticeSummeryInterface. practiceSummery and todayExamSummery follow the same flow against two
 * endpoints. They differ in which ApiInterface method is called, in whether examId is a String or
 * an int, and in argument order. Both enqueue the call asynchronously and report a null body, a
 * false status and a transport failure alike, each as "Something wrong". On success the listener
 * receives the parent-wise results, the summary parents, the summary result and the whole
 * response.
 */
package com.alsavia.learningexcellence.Home.Practice;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.PracticeResult_Parentwise;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.PracticeSummeryResult;
import com.alsavia.learningexcellence.Model.PracticeSummery_Parent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PracticeSummeryPresenter {
    /**
     * Each count goes to the endpoint exactly as passed, with no checks, together with the result
     * string, examType and examId.
     */
    public void practiceSummery(final PracticeSummeryInterface PSI,int userId,int time,int attended, int missed,int correct, int wrong, String result,int examType, String examId) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PracticeSummeryResponse> practicesummeryResponseCall = apiInterface.practiceSummery(ApiClient.apiKey,userId,time,attended,missed,correct, wrong, result,examType, examId);
        practicesummeryResponseCall.enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {

                PracticeSummeryResponse summeryResponse= response.body();

                if (summeryResponse !=null) {
                    // Only a body whose isStatus is true reaches the success callback; everything
                    // else ends in onPracticeSummeryFailure.
                    if (summeryResponse.isStatus()) {

                        PSI.onPracticeSummerySuccess(summeryResponse.getPracticeResult_parentwises(),summeryResponse.getPracticeSummeryParents(),summeryResponse.getPracticeSummeryResult(),summeryResponse);

                    } else {
                        PSI.onPracticeSummeryFailure("Something wrong");
                    }
                }else {
                    PSI.onPracticeSummeryFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<PracticeSummeryResponse>call, Throwable t) {
                t.getMessage();
                // A transport failure gets the same message as a server rejection, so the listener
                // cannot tell the two apart by the text.
                PSI.onPracticeSummeryFailure("Something wrong");
            }
        });
    }
/**
 * Same flow as practiceSummery, but it takes an int exam id and calls the todaysSummery endpoint.
 */
public void todayExamSummery(final PracticeSummeryInterface PSI,int userId,int time,int attended, int missed,int correct, int wrong, String result,int examType,int examId) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // todaysSummery takes examId before result rather than last, so the order differs from
        // practiceSummery.
        Call<PracticeSummeryResponse> practicesummeryResponseCall = apiInterface.todaysSummery(ApiClient.apiKey,userId,time,attended,missed,correct, wrong,examId, result,examType);
        practicesummeryResponseCall.enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {

                PracticeSummeryResponse summeryResponse= response.body();

                if (summeryResponse !=null) {
                    if (summeryResponse.isStatus()) {

                        PSI.onPracticeSummerySuccess(summeryResponse.getPracticeResult_parentwises(),summeryResponse.getPracticeSummeryParents(),summeryResponse.getPracticeSummeryResult(),summeryResponse);

                    } else {
                        PSI.onPracticeSummeryFailure("Something wrong");
                    }
                }else {
                    PSI.onPracticeSummeryFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<PracticeSummeryResponse>call, Throwable t) {
                t.getMessage();
                PSI.onPracticeSummeryFailure("Something wrong");
            }
        });
    }

    /**
     * Both submit methods report through this one interface, so a listener handles practice
     * summaries and today's-exam summaries the same way.
     */
    public interface PracticeSummeryInterface{
        void onPracticeSummerySuccess(List<PracticeResult_Parentwise> practiceResult_parentwise, List<PracticeSummery_Parent> practiceSummeryParents, PracticeSummeryResult practiceSummeryResult,PracticeSummeryResponse practiceSummeryResponse);
        void onPracticeSummeryFailure(String response);

    }
}
