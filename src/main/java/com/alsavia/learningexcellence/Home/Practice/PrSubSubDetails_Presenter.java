/*
 * Fetches practice-summary breakdowns for one exam and user over Retrofit. getSubDetails returns a
 * list of Subwise_Result through PrSummerySubDetailsInterface; getSummaryParentDetails returns a
 * single Subwise_Result through PrSummerySubSubInterface. Each method picks one of two endpoints
 * from its arguments and queues the call asynchronously. Both report "Something wrong" for a
 * missing body or false status and "Connection Fail" for transport errors.
 */
package com.alsavia.learningexcellence.Home.Practice;

import android.util.Log;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.PrSummeryDetails_Response;
import com.alsavia.learningexcellence.Model.PrSummerySubDetails_Response;
import com.alsavia.learningexcellence.Model.Subwise_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrSubSubDetails_Presenter {

    public void getSubDetails(PrSummerySubDetailsInterface PSI, String exam_id, int parent_id, int userId)
    {
        Log.e("PrSubSubDetails_Prsnter","exam_id: "+exam_id+", parent_id: "+parent_id+", userId: "+userId+"----------------------------");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PrSummerySubDetails_Response> call ;
        // A parent_id of 0 selects the parent-wise summary, which takes no parent id. Any other
        // value, negatives included, requests the sub-wise summary under that parent.
        if(parent_id ==  0) {
            call = apiInterface.getSummaryParentWise(ApiClient.apiKey, exam_id, userId);
        }else
        {
            call = apiInterface.getSummarySubWise(ApiClient.apiKey, exam_id, parent_id, userId);
        }
        call.enqueue(new Callback<PrSummerySubDetails_Response>() {
            @Override
            public void onResponse(Call<PrSummerySubDetails_Response> call, Response<PrSummerySubDetails_Response> response) {
                PrSummerySubDetails_Response practiceResponse = response.body();
                if (practiceResponse != null) {
                    if(practiceResponse.isStatus()){
                        // Only the result list is forwarded to the listener, not the rest of the
                        // response.
                        PSI.onPracticeSubDetailsSuccess(practiceResponse.getSubwiseResults());
                    }else{
                        PSI.onPracticeSubDetailsFailure("Something wrong");
                    }
                }else
                {
                    PSI.onPracticeSubDetailsFailure("Something wrong");
                }
            }
            @Override
            public void onFailure(Call<PrSummerySubDetails_Response> call, Throwable t) {
                PSI.onPracticeSubDetailsFailure("Connection Fail");
            }
        });

    }

    public void getSummaryParentDetails(PrSummerySubSubInterface PSI, String exam_id, int parent_id, int userId, boolean sub){
        Log.e("getSubSubDetails","exam_id: "+exam_id+", parent_id: "+parent_id+", userId: "+userId+"----------------------------");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PrSummeryDetails_Response> call ;
        // sub = true requests sub-level details for parent_id and false requests parent-level
        // details; both endpoints take the same arguments and return the same response type.
        if(sub){
            call = apiInterface.getSummarySubDetails(ApiClient.apiKey, exam_id, parent_id, userId);
        }else{
            call = apiInterface.getSummaryParentDetails(ApiClient.apiKey, exam_id, parent_id, userId);
        }
        call.enqueue(new Callback<PrSummeryDetails_Response>() {
            @Override
            public void onResponse(Call<PrSummeryDetails_Response> call, Response<PrSummeryDetails_Response> response) {
                PrSummeryDetails_Response practiceResponse = response.body();
                if (practiceResponse != null) {
                    if(practiceResponse.isStatus()){
                        // Unlike getSubDetails, this forwards a single Subwise_Result rather than
                        // a list.
                        PSI.onPracticeSubDetailsSuccess(practiceResponse.getSubwiseResult());
                    }else{
                        PSI.onPracticeSubDetailsFailure("Something wrong");
                    }
                }else
                {
                    PSI.onPracticeSubDetailsFailure("Something wrong");
                }
            }
            @Override
            public void onFailure(Call<PrSummeryDetails_Response> call, Throwable t) {
                PSI.onPracticeSubDetailsFailure("Connection Fail");
            }
        });
    }

    /**
     * Receives the list produced by getSubDetails.
     */
    public interface PrSummerySubDetailsInterface{
        void onPracticeSubDetailsSuccess(List<Subwise_Result> subwise_results);
        void onPracticeSubDetailsFailure(String message);
    }
    /**
     * Its method names match PrSummerySubDetailsInterface but success takes a single result, so
     * one class can implement both through overloading. The shared failure method then serves both
     * requests and cannot tell them apart.
     */
    public interface PrSummerySubSubInterface{
        void onPracticeSubDetailsSuccess(Subwise_Result result);
        void onPracticeSubDetailsFailure(String message);
    }
}
