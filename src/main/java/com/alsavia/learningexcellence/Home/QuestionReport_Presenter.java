/*
 * Sends a report about a question (user, type, content id, description) and hands the server's
 * result text to the QReportInterface given to questionReport. A true status passes the result to
 * onReportSuccess. A false status passes the server's own result text to onReportFailure, so the
 * caller can show the server's reason. A null body or a transport error gives "Connection failed"
 * instead.
 */
package com.alsavia.learningexcellence.Home;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Q_Issue_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionReport_Presenter {

    public interface QReportInterface {
        public void onReportSuccess(String result);
        public void onReportFailure(String msg);
    }
    /**
     * The arguments go to the endpoint as given along with the API key; the call is asynchronous
     * and stores no state.
     */
    public void questionReport(final QReportInterface QI,  int user_id, int type, int con_id, String description) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Q_Issue_Response> request = apiInterface.questionReport(ApiClient.apiKey,
                user_id, type, con_id, description);

        request.enqueue(new Callback<Q_Issue_Response>() {
            @Override
            public void onResponse(Call<Q_Issue_Response> call, Response<Q_Issue_Response> response) {
                Q_Issue_Response q_issue_response = response.body();
                // The early return makes sure isStatus is never called on a null body, which
                // Retrofit returns for non-2xx responses.
                if (q_issue_response == null) {
                    QI.onReportFailure("Connection failed");
                    return;
                }
                if (q_issue_response.isStatus()) {
                    QI.onReportSuccess(q_issue_response.getResult());
                }else {
                    // The failure message here comes from the server rather than a fixed string.
                    QI.onReportFailure(q_issue_response.getResult());
                }
            }

            @Override
            public void onFailure(Call<Q_Issue_Response> call, Throwable t) {
                QI.onReportFailure("Connection failed");
            }
        });

    }
}
