/*
 * Fetches study materials over Retrofit and reports the result through a StudyInterface callback.
 * getMaterials builds an ApiInterface from ApiClient, sends the API key and the four filters, and
 * enqueues the call. The call then returns at once, and exactly one callback method runs later.
 */
package com.alsavia.learningexcellence.Home.StudyMaterial;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.StudyMaterialResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyMaterialPresenter {
    /**
     * Implemented by StudyMaterials, which passes itself into getMaterials.
     */
    public interface StudyInterface {
        void onStudySuccess(StudyMaterialResponse studyMaterialResponse);

        void onStudyFailure(String message);
    }

    public void getMaterials(StudyInterface studyInterface, int course , String date,int type,int user){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        apiInterface.getStudyMaterials(ApiClient.apiKey,course,date,type,user).enqueue(new Callback<StudyMaterialResponse>() {
            @Override
            public void onResponse(Call<StudyMaterialResponse> call, Response<StudyMaterialResponse> response) {
                StudyMaterialResponse studyMaterialResponse = response.body();

                // A null body, as for a non-2xx reply, and a false status both take the failure
                // path with the same fixed message.
                if (studyMaterialResponse != null && studyMaterialResponse.getStatus()){
                    studyInterface.onStudySuccess(studyMaterialResponse);
                }else {
                    studyInterface.onStudyFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialResponse> call, Throwable t) {
                // Network and parse errors give the same message as a bad reply, so callers can't
                // tell the cases apart.
                studyInterface.onStudyFailure("Something wrong");
            }
        });
    }
}
