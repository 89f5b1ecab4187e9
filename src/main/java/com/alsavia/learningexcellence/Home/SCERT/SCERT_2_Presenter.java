/*
 * Fetches subjects for a subject id, type, class and course id, and reduces the outcome to one of
 * two SCERTSubInterface callbacks. SCERT_2 and SCERT_3 both use it, differing in the subject id
 * they send. Success requires a non-null body with a true status. A null body, a false status or a
 * transport error all call onSCERTSubFailure with the same fixed message.
 */
package com.alsavia.learningexcellence.Home.SCERT;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SCERT_2_Presenter {

    /**
     * Sends sub_id, type, cls and course_id in this same order after the shared API key, and
     * returns before the network reply arrives.
     */
    public void getSubjects(SCERTSubInterface SSI, int sub_id, int type, int cls, int course_id) {

        Call<SubjectsResponse> subjectsResponseCall = ApiClient
                .getClient()
                .create(ApiInterface.class)
                .getSubjects(ApiClient.apiKey, sub_id, type, cls, course_id);

        subjectsResponseCall.enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                // Null when the HTTP code is not successful or the body is empty, so it is checked
                // before the status is read.
                SubjectsResponse responseBody = response.body();

                if (responseBody != null) {
                    if (responseBody.getStatus()) {
                        SSI.onSCERTSubSuccess(responseBody.getSubjectsResults(), responseBody);
                    } else {
                        SSI.onSCERTSubFailure("Something wrong");
                    }
                } else {
                    SSI.onSCERTSubFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                // The Throwable is discarded; the screen sees only the fixed message.
                SSI.onSCERTSubFailure("Something wrong");
            }
        });
    }

    /**
     * Exactly one of these methods is called for each getSubjects request.
     */
    public interface SCERTSubInterface {
        void onSCERTSubSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse);

        void onSCERTSubFailure(String message);
    }
}
