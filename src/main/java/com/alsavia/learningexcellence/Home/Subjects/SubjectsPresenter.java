package com.alsavia.learningexcellence.Home.Subjects;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads subjects and reports the result to a SubjectsInterface from the Retrofit callback.
 */
public class SubjectsPresenter {
    public interface SubjectsInterface {
        void onSubjectsSuccess(List<SubjectsResult> subjectsResults,SubjectsResponse subjectsResponse);

        void onSubjectsFailure(String message);
    }

    /**
     * Parameter order matters because callers reuse slots. Subjects_2 passes a subject id as
     * status, and both screens pass type as parent_id.
     */
    public void getSubjects(SubjectsInterface subjectsInterface, int status, int parent_id, int exam_id, int course_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        apiInterface.getSubjects(ApiClient.apiKey, status, parent_id, exam_id, course_id).enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                SubjectsResponse subjectsResponse = response.body();

                // A null body (non-2xx reply) is reported as a failure, as a false status is.
                if (subjectsResponse != null && subjectsResponse.getStatus()) {
                    subjectsInterface.onSubjectsSuccess(subjectsResponse.getSubjectsResults(),subjectsResponse);
                } else {
                    subjectsInterface.onSubjectsFailure("Something wrong");
                }

            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                // Network and parsing failures give the same fixed message as a false status.
                subjectsInterface.onSubjectsFailure("Something wrong");
                t.getMessage();
            }
        });
    }
}
