/*
 * Requests the practice exam for a course through Retrofit and reports the outcome to a
 * PracticeExamInterface. The call is enqueued asynchronously, and on Android Retrofit delivers its
 * callbacks on the main thread, so the listener can update views. A true status passes the
 * question list and exam id on. A false status or a missing body yields "Something wrong", and a
 * transport failure yields "Connection Fail". onPracticeExamSubmit is declared on the interface
 * but is not called here.
 */
package com.alsavia.learningexcellence.Home.Practice;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.PracticeExamResponse;
import com.alsavia.learningexcellence.Model.PracticeResult;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.PracticeSummeryResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PracticeExamPresenter {
    public interface PracticeExamInterface {
        void onPracticeExamSuccess(List<PracticeResult> practiceResults, String exam_id);

        void onPracticeExamFailure(String message);
        void onPracticeExamSubmit(PracticeSummeryResult practicesummeryResult, PracticeSummeryResponse practicesummeryResponse);
    }

    public void practiceExam(final PracticeExamInterface PEI, int courseId) {

        // A new ApiInterface is created for each call from the shared client, and the static
        // apiKey is sent along with the course id.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PracticeExamResponse> practiceExamResponseCall = apiInterface.practiceExam(ApiClient.apiKey, courseId);
        practiceExamResponseCall.enqueue(new Callback<PracticeExamResponse>() {
            @Override
            public void onResponse(Call<PracticeExamResponse> call, Response<PracticeExamResponse> response) {
                PracticeExamResponse practiceExamResponse = response.body();

                // A null body, such as a non-2xx reply, reports "Something wrong" as a false
                // status does.
                if (practiceExamResponse != null) {
                    if (practiceExamResponse.getStatus()) {
                        PEI.onPracticeExamSuccess(practiceExamResponse.getPracticeresults(), practiceExamResponse.getExam_id());

                    } else {
                        PEI.onPracticeExamFailure("Something wrong");
                    }
                } else {
                    PEI.onPracticeExamFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<PracticeExamResponse> call, Throwable t) {
                PEI.onPracticeExamFailure("Connection Fail");
            }
        });
    }

}
