/*
 * Fetches one page of notes for a subject through Retrofit and reports the outcome through
 * NotesInterface. getNotes builds the call and enqueues it, so it returns at once. Its callbacks
 * run later, and on Android Retrofit delivers them on the main thread by default.
 */
package com.alsavia.learningexcellence.Home.Subjects;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.NotesResponse;
import com.alsavia.learningexcellence.Model.NotesResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Subjects_3_Presenter {
    public Subjects_3_Presenter() {
    }

    public void getNotes(NotesInterface notesInterface,int selected_sub,int status,int page,int user_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The API takes page before status, the reverse of this method's parameter order.
        Call<NotesResponse> call = apiInterface.getNotes(ApiClient.apiKey,selected_sub,page,status,user_id);
        call.enqueue(new Callback<NotesResponse>() {
            @Override
            public void onResponse(Call<NotesResponse> call, Response<NotesResponse> response) {
                NotesResponse notesResponse = response.body();
                // When the body is null, as with an HTTP error response, neither callback runs and
                // the caller's loading state is left as it was.
                if (notesResponse != null) {
                    // A body whose status is false is reported as a failure, with the same message
                    // a network error gets.
                    if (notesResponse.getStatus()) {
                        notesInterface.onNotesSuccess(notesResponse.getNotesResults(),notesResponse);

                    } else {
                        notesInterface.onNotesFailure("Something wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<NotesResponse> call, Throwable t) {
                notesInterface.onNotesFailure("Something wrong");
                t.getMessage();
            }
        });
    }
    /**
     * Implemented by the screen that made the request. The list passed to onNotesSuccess may be
     * null.
     */
    public interface NotesInterface {
        public void onNotesSuccess(List<NotesResult> notesResult, NotesResponse notesResponse);
        public void onNotesFailure(String message);
    }

}
