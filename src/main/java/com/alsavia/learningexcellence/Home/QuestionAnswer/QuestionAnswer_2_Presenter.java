/*
 * Fetches subjects from the API and reports the outcome through QuestionSubInterface. getSubjects
 * enqueues an asynchronous Retrofit call, so it returns at once, and the caller learns the result
 * only through one of the two callbacks.
 */
package com.alsavia.learningexcellence.Home.QuestionAnswer;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionAnswer_2_Presenter {


    //Call api & interface
    public void getSubjects(final QuestionSubInterface QSI, int parent_id, int type, int cls, int course_id){

        // The same request serves every subject list: callers pass 0 or a subject's sub_id as
        // parent_id.
        ApiClient.getClient().create(ApiInterface.class).getSubjects(ApiClient.apiKey,parent_id,type,cls,course_id).enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {

                SubjectsResponse subjectsResponse = response.body();

                // Retrofit gives a null body for non-2xx replies, so those end up in the failure
                // branch, as does a body whose status is false.
                if (subjectsResponse != null && subjectsResponse.getStatus()){

                    List<SubjectsResult> subjectsResultList = subjectsResponse.getSubjectsResults();

                    QSI.onQuestionSubSuccess(subjectsResultList,subjectsResponse);
                }
                else {

                    QSI.onQuestionSubFailure("Something wrong");

                }
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {

                // Network errors and unparsable replies end here with the same message, so callers
                // cannot tell them apart from a false status.
                QSI.onQuestionSubFailure("Something wrong");
            }
        });
    }

    //Interface
    public interface QuestionSubInterface{

        void onQuestionSubSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse);
        void onQuestionSubFailure(String errorMsg);
    }
}
