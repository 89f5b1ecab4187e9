/*
 * Loads the previous-question exams for one subject and course, and passes them to a
 * PqExamInterface such as Pq_Sub_2. The call is enqueued, so getPqExam returns at once and the
 * answer arrives later through onPqExamSuccess or onPqExamFailure. The only success path is a
 * non-null body whose status flag is true.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Pq_Exam_Response;
import com.alsavia.learningexcellence.Model.Pq_Exam_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Pq_Exam_Presenter {

    public interface PqExamInterface {
        public void onPqExamSuccess(List<Pq_Exam_Result> pq_exam_results, Pq_Exam_Response pq_exam_response);
        public void onPqExamFailure(String msg);
    }

    public void getPqExam(final PqExamInterface PQI, String subId, int course_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Exam_Response> call = apiInterface.getPqExam(ApiClient.apiKey, subId, course_id);
        call.enqueue(new Callback<Pq_Exam_Response>() {
            @Override
            public void onResponse(Call<Pq_Exam_Response> call, Response<Pq_Exam_Response> response) {
                Pq_Exam_Response pq_exam_response = response.body();
                if (pq_exam_response != null) {
                    if (pq_exam_response.isStatus())
                        PQI.onPqExamSuccess(pq_exam_response.getPq_exam_results(), pq_exam_response);
                    else
                        PQI.onPqExamFailure("Something wrong");
                } else
                    PQI.onPqExamFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<Pq_Exam_Response> call, Throwable t) {
                // Network errors, timeouts and body conversion errors all land here and give the
                // same message as a non-success reply.
                PQI.onPqExamFailure("Something wrong");
            }
        });
    }
}
