/*
 * Declares the Retrofit endpoints the app calls on its backend; every method posts a URL-encoded
 * form to a path relative to the base URL of whatever Retrofit instance builds this interface.
 * Each method takes the x-api-key header value as its first argument, so callers must pass the key
 * on every call. The return type names the model class the reply is parsed into by that instance's
 * converter. Nothing goes over the network until the caller runs execute() or enqueue() on the
 * returned Call, and a Call runs only once, so a retry needs clone().
 */
package com.alsavia.learningexcellence;

import com.alsavia.learningexcellence.Home.SideMenu.ExamHistory.ExamHistoryResponse;
import com.alsavia.learningexcellence.Model.Bm_List_Response;
import com.alsavia.learningexcellence.Model.Bookmark_Response;
import com.alsavia.learningexcellence.Model.CA_Quest_Response;
import com.alsavia.learningexcellence.Model.CapsuleResponse;
import com.alsavia.learningexcellence.Model.ClassResponse;
import com.alsavia.learningexcellence.Model.CorrectAns_Response;
import com.alsavia.learningexcellence.Model.Current_Affairs_Response;
import com.alsavia.learningexcellence.Model.ExamListResponse;
import com.alsavia.learningexcellence.Model.FcmUpdateResponse;
import com.alsavia.learningexcellence.Model.HomeResponse;
import com.alsavia.learningexcellence.Model.LiveClassResponse;
import com.alsavia.learningexcellence.Model.LoginResponse;
import com.alsavia.learningexcellence.Model.MyInstiCapsuleResponse;
import com.alsavia.learningexcellence.Model.MyInstiResponse;
import com.alsavia.learningexcellence.Model.MyInsti_Album_Response;
import com.alsavia.learningexcellence.Model.MyInsti_Gallery_Response;
import com.alsavia.learningexcellence.Model.Myinsti_Notif_Response;
import com.alsavia.learningexcellence.Model.NotesResponse;
import com.alsavia.learningexcellence.Model.NotificationResponse;
import com.alsavia.learningexcellence.Model.OtpResponse;
import com.alsavia.learningexcellence.Model.Performance_Response;
import com.alsavia.learningexcellence.Model.Pq_Districts_Response;
import com.alsavia.learningexcellence.Model.Pq_Exam_Response;
import com.alsavia.learningexcellence.Model.Pq_Questions_Response;
import com.alsavia.learningexcellence.Model.Pq_Year_Response;
import com.alsavia.learningexcellence.Model.PrSummeryDetails_Response;
import com.alsavia.learningexcellence.Model.PrSummerySubDetails_Response;
import com.alsavia.learningexcellence.Model.PracticeExamResponse;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.Q_Issue_Response;
import com.alsavia.learningexcellence.Model.QnAResponse;
import com.alsavia.learningexcellence.Model.RankListResponse;
import com.alsavia.learningexcellence.Model.RegisterResponse;
import com.alsavia.learningexcellence.Model.Related_Response;
import com.alsavia.learningexcellence.Model.SCERTResponse;
import com.alsavia.learningexcellence.Model.Search_Response;
import com.alsavia.learningexcellence.Model.StudyMaterialResponse;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.TExamHistory_Response;
import com.alsavia.learningexcellence.Model.TExamListResponse;
import com.alsavia.learningexcellence.Model.TExamQuestResponse;
import com.alsavia.learningexcellence.Model.UnAnswered_Response;
import com.alsavia.learningexcellence.Model.VideosResponse;
import com.alsavia.learningexcellence.Model.Videos_2_Response;
import com.alsavia.learningexcellence.Model.WrongAns_Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Sends the number under "mobile", the same field and LoginResponse type as requestOTPCall and
     * resendOTP, so callers can handle all three replies one way.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/put_otp")
    Call<LoginResponse> login(@Header("x-api-key") String header,
                              @Field("mobile") String phone_no);

    /**
     * The number goes under "number" here, not "mobile" as in login, so the two keys must not be
     * unified on this side alone.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/otp_check")
    Call<OtpResponse> verifyOtp(@Header("x-api-key") String header,
                                @Field("otp") String otp,
                                @Field("number") String phone_no);

    /**
     * The user id is posted under "id".
     */
    @FormUrlEncoded
    @POST("Mobile_reg/userReg")
    Call<RegisterResponse> register(@Header("x-api-key") String header,
                                    @Field("id") int user_id,
                                    @Field("name") String name,
                                    @Field("latitude") String lat,
                                    @Field("longitude") String longitude,
                                    @Field("pincode") String pincode,
                                    @Field("address") String address);

    /**
     * Both ids are primitive ints, so they are always present; an unknown id defaulted to 0 is
     * sent as the text "0" rather than left out.
     */
    @FormUrlEncoded
    @POST("Question/exams_list")
    Call<ExamListResponse> getExamList(@Header("x-api-key") String header,
                                       @Field("user_id") int user_id,
                                       @Field("institute_id") int institute_id);

    /**
     * The wrong, correct and skipped lists take the same three fields in the same order, with
     * exam_id as a String, unlike getRankList, which takes it as an int.
     */
    @FormUrlEncoded
    @POST("Question/get_wrong_ans_list")
    Call<WrongAns_Response> getWrong(@Header("x-api-key") String header,
                                     @Field("user_id") int user_id,
                                     @Field("result") String result,
                                     @Field("exam_id") String exam_id);


    /**
     * Same fields as getWrong; only the path and response type differ.
     */
    @FormUrlEncoded
    @POST("Question/get_correct_ans_list")
    Call<CorrectAns_Response> getCorrect(@Header("x-api-key") String header,
                                    @Field("user_id") int user_id,
                                    @Field("result") String result,
                                    @Field("exam_id") String exam_id);


    /**
     * Same fields as getWrong and getCorrect, returning the skipped list.
     */
    @FormUrlEncoded
    @POST("Question/get_skipped_list")
    Call<UnAnswered_Response> getSkipped(@Header("x-api-key") String header,
                                         @Field("user_id") int user_id,
                                         @Field("result") String result,
                                         @Field("exam_id") String exam_id);

    /**
     * Returns the exam list for a user and course; the exam ids it returns feed the calls below
     * that take exam_id as an int.
     */
    @FormUrlEncoded
    @POST("Question/today_exam_list")
    Call<TExamListResponse> getTExamList(@Header("x-api-key") String header,
                                       @Field("user_id") int user_id,
                                       @Field("course_id") int course_id);

    /**
     * Only exam_id is sent, so the questions depend on the exam alone, not on the user.
     */
    @FormUrlEncoded
    @POST("Question/today_exam")
    Call<TExamQuestResponse> getTExamQuestions(@Header("x-api-key") String header,
                                               @Field("exam_id") int exam_id);

    /**
     * Takes user_id as well as exam_id, both as ints.
     */
    @FormUrlEncoded
    @POST("Question/rank_list")
    Call<RankListResponse> getRankList(@Header("x-api-key") String header,
                                               @Field("user_id") int user_id,
                                               @Field("exam_id") int exam_id);

    /**
     * row, status and user_id are passed through as given; the integer arguments are sent in the
     * order subject, row, status, user_id, which callers must match positionally.
     */
    @FormUrlEncoded
    @POST("Question/get_notes")
    Call<NotesResponse> getNotes(@Header("x-api-key") String header,
                                           @Field("subject") int subject,
                                           @Field("row") int row,
                                 @Field("status") int status,
                                 @Field("user_id") int user_id);

    /**
     * The keyword is URL-encoded by Retrofit, so callers pass raw text including spaces or
     * symbols.
     */
    @FormUrlEncoded
    @POST("Search/search_result")
    Call<Search_Response> getSearch(@Header("x-api-key") String header,
                                 @Field("search") String keyword,
                                 @Field("row") int row,
                                    @Field("type") int type,
                                    @Field("course_id") int course_id);

    /**
     * Posts to the same Question/get_question path as getQnAns but with course_id and user_id
     * instead of level, and parses the reply as QnAResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_question")
    Call<QnAResponse> getQnA(@Header("x-api-key") String header,
                                    @Field("subject") int subject,
                                    @Field("course_id") int course_id,
                                    @Field("row") int row,
                                    @Field("user_id") int user_id);



    /**
     * Videos are selected by sub_id, course_id and level_id for the given user.
     */
    @FormUrlEncoded
    @POST("Question/get_videos")
    Call<VideosResponse> getVideos(@Header("x-api-key") String header,
                               @Field("sub_id") int sub_id,
                               @Field("course_id") int course_id,
                               @Field("level_id") int level_id,
                               @Field("user_id") int user_id);

    /**
     * The sem argument is sent as the "class" field; the same path is used by getSCERTQns with
     * fewer fields and a different response type.
     */
    @FormUrlEncoded
    @POST("Question/get_scert")
    Call<SCERTResponse> getSCERT(@Header("x-api-key") String header,
                                   @Field("subject") int subject,
                                   @Field("class") int sem,
                                   @Field("row") int row,
                                   @Field("status") int status,
                                 @Field("user_id") int user_id,
                                 @Field("course_id") int course_id);

    /**
     * The user id is sent under "id", not "user_id".
     */
    @FormUrlEncoded
    @POST("Question/get_home_data")
    Call<HomeResponse> getHome(@Header("x-api-key") String header,
                                @Field("id") int id,
                               @Field("institute_id") int institute_id);



    /**
     * type and ptype are separate integer fields; swapping the two arguments still compiles but
     * changes the request.
     */
    @FormUrlEncoded
    @POST("Performance/performance")
    Call<Performance_Response> getPerformance(@Header("x-api-key") String header,
                                @Field("user_id") int user_id,
                                              @Field("type") int type,
                               @Field("ptype") int ptype);

    /**
     * Exam history is fetched for a user and type with a row value; the response model lives in
     * the side-menu package, not Model.
     */
    @FormUrlEncoded
    @POST("Performance/get_exam_list")
    Call<ExamHistoryResponse> getHistory(@Header("x-api-key") String header,
                                              @Field("user_id") int user_id,
                                              @Field("type") int type,
                                              @Field("row") int row);

    /**
     * Overloaded with a todaysHistory that takes exam_id as a String; Java picks by argument type,
     * so an int goes to Question/get_today_exam_summary_test and a String goes to
     * Exams/get_today_exam_summary_test.
     */
    @FormUrlEncoded
    @POST("Question/get_today_exam_summary_test")
    Call<TExamHistory_Response> todaysHistory(@Header("x-api-key") String header,
                                              @Field("exam_id") int exam_id,
                                              @Field("user_id") int user_id);

    /**
     * Posts the counts of an exam attempt with time as a long; here exam_id is an int placed
     * before result, while practiceSummery takes it as a String after exam_type, so arguments are
     * easy to misplace.
     */
    @FormUrlEncoded
    @POST("Question/get_today_exam_summary")
    Call<PracticeSummeryResponse> todaysSummery(@Header("x-api-key") String header,
                                                @Field("id") int id,
                                                @Field("time") long time,
                                                @Field("attend_qs") int attended_qs,
                                                @Field("miss_qs") int missed_qs,
                                                @Field("correct_ans") int corr_ans,
                                                @Field("wrong_ans") int wrong_ans,
                                                @Field("exam_id") int exam_id,
                                                @Field("result") String result,
                                                @Field("exam_type") int exam_type);

    /**
     * Like getSCERT, the sem argument is sent as "class".
     */
    @FormUrlEncoded
    @POST("Question/get_sub_subjects")
    Call<SubjectsResponse> getSubjects(@Header("x-api-key") String header,
                                                @Field("subject") int subject,
                                                @Field("type") int type,
                                                @Field("class") int sem,
                                       @Field("course_id") int course_id);


    /**
     * Posts to get_inst_videos2 with a row value; getScheduledVideos uses get_inst_videos1 without
     * row, and both parse into ClassResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_inst_videos2")
    Call<ClassResponse> getClassVideos(@Header("x-api-key") String header,
                              @Field("user_id") int user_id,
                              @Field("course_id") int course_id,
                              @Field("row") int row);

    /**
     * Same response type as getClassVideos, with no row field.
     */
    @FormUrlEncoded
    @POST("Question/get_inst_videos1")
    Call<ClassResponse> getScheduledVideos(@Header("x-api-key") String header,
                                   @Field("user_id") int user_id,
                                   @Field("course_id") int course_id);

    /**
     * Lists bookmarks of one type for a user.
     */
    @FormUrlEncoded
    @POST("Question/get_bookmark_list")
    Call<Bm_List_Response> getBmList(@Header("x-api-key") String header,
                              @Field("user_id") int user_id,
                              @Field("type") int type);

    /**
     * Returns the same Bm_List_Response as getBmList, so a caller can treat the reply as an
     * updated list.
     */
    @FormUrlEncoded
    @POST("Question/get_unbookmark")
    Call<Bm_List_Response> unBookmark(@Header("x-api-key") String header,
                                     @Field("user_id") int user_id,
                                     @Field("type") int type,
                                      @Field("con_id") int con_id);

    /**
     * The type and con_id pair identifies a content item, the same pair used by unBookmark and
     * questionReport.
     */
    @FormUrlEncoded
    @POST("Question/get_bookmark")
    Call<Bookmark_Response> getBmStatus(@Header("x-api-key") String header,
                                 @Field("user_id") int user_id,
                                 @Field("type") int type,
                                        @Field("con_id") int con_id);

    /**
     * The user id goes under "id".
     */
    @FormUrlEncoded
    @POST("Question/get_institute_home")
    Call<MyInstiResponse> getInstitute(@Header("x-api-key") String header,
                                        @Field("id") int user_id);

    /**
     * The user id goes under "id" alongside the institute and subject ids.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_capsule")
    Call<MyInstiCapsuleResponse> getMyInsti_Capsule(@Header("x-api-key") String header,
                                       @Field("id") int user_id,
                                                    @Field("institute_id") int institute_id,
                                                    @Field("sub_id") int sub_id);

    /**
     * The user id goes under "id", unlike getNotifications, which sends "user_id" and
     * institute_id.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_notification")
    Call<Myinsti_Notif_Response> getMyinstiNotifications(@Header("x-api-key") String header,
                                             @Field("id") int user_id);

    /**
     * Takes the user_id, type, con_id and description values that ExamPopup collects, with the
     * description text URL-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("Question/question_issue_report")
    Call<Q_Issue_Response> questionReport(@Header("x-api-key") String header,
                                                    @Field("user_id") int user_id,
                                                    @Field("type") int type,
                                                    @Field("con_id") int con_id,
                                          @Field("description") String issue);

    /**
     * Five integer fields after the header are positional; their order in a call must follow
     * subject, status, course_id, row, user_id.
     */
    @FormUrlEncoded
    @POST("Question/get_capsule")
    Call<CapsuleResponse> getCapsule(@Header("x-api-key") String header,
                                                @Field("subject") int subject,
                                                @Field("status") int status,
                                          @Field("course_id") int course_id,
                                     @Field("row") int row,
                                     @Field("user_id") int user_id);

    /**
     * The first of two calls: albums are fetched by institute, then getGallery fetches one album's
     * contents by album_id.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_album")
    Call<MyInsti_Album_Response> getAlbum(@Header("x-api-key") String header,
                                     @Field("institute_id") int institute_id);

    /**
     * Takes only album_id, so the institute is implied by the album.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_gallery")
    Call<MyInsti_Gallery_Response> getGallery(@Header("x-api-key") String header,
                                     @Field("album_id") int album_id);

    /**
     * The date is sent as a String, exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("Question/get_study_material")
    Call<StudyMaterialResponse> getStudyMaterials(@Header("x-api-key") String header,
                                     @Field("course_id") int course_id,
                                     @Field("date") String date,
                                     @Field("type") int type,
                                     @Field("user_id") int user_id);

    /**
     * Takes exam_id as a String together with sub_id and user_id.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_sub_details")
    Call<PrSummeryDetails_Response> getSummarySubDetails(@Header("x-api-key") String header,
                                                         @Field("exam_id") String exam_id,
                                                         @Field("sub_id") int sub_id,
                                                         @Field("user_id") int user_id);

    /**
     * Like getSummarySubDetails but keyed by parent_id instead of sub_id, returning
     * PrSummerySubDetails_Response.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_sub")
    Call<PrSummerySubDetails_Response> getSummarySubWise(@Header("x-api-key") String header,
                                                         @Field("exam_id") String exam_id,
                                                         @Field("parent_id") int parent_id,
                                                         @Field("user_id") int user_id);

    /**
     * Adds a subject sent as a String to the exam and parent ids, on a Question path rather than
     * Exams.
     */
    @FormUrlEncoded
    @POST("Question/sub_subdetails")
    Call<PrSummerySubDetails_Response> getSubDetails(@Header("x-api-key") String header,
                                                     @Field("exam_id") String exam_id,
                                                     @Field("parent_id") int parent_id,
                                                     @Field("subject") String subject,
                                                     @Field("user_id") int user_id);

    /**
     * Sends only the answer text.
     */
    @FormUrlEncoded
    @POST("Question/answer_related")
    Call<Related_Response> getRelated(@Header("x-api-key") String header,
                                         @Field("answer") String answer);

    /**
     * Sends both user_id and institute_id.
     */
    @FormUrlEncoded
    @POST("Notification/notifications_get")
    Call<NotificationResponse> getNotifications(@Header("x-api-key") String header,
                                         @Field("user_id") int user_id,
                                          @Field("institute_id") int institute_id);

    /**
     * Sends the device token string under "fcm" for the given user_id.
     */
    @FormUrlEncoded
    @POST("Notification/fcm_update")
    Call<FcmUpdateResponse> updateFCMToken(@Header("x-api-key") String header,
                                                @Field("user_id") int user_id,
                                                @Field("fcm") String fcm);

    /* PQ */

    @FormUrlEncoded
    @POST("Question/get_current_affair_questions")
    Call<CA_Quest_Response> getCAQuest(@Header("x-api-key") String header,
                                       @Field("id") int id);

    /**
     * Both dates are Strings and are sent exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("Question/get_current_affair_date")
    Call<Current_Affairs_Response> getCurrentAffairs(@Header("x-api-key") String header,
                                                     @Field("first_date") String first_date,
                                                     @Field("second_date") String second_date);


    /**
     * First step of a chain: exam, then year, then district, then questions, each call adding one
     * more String id while course_id stays an int.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_exam")
    Call<Pq_Exam_Response> getPqExam(@Header("x-api-key") String header,
                                  @Field("sub_id") String sub_id,
                                     @Field("course_id") int course_id);

    /**
     * Needs the exam_id picked from the exam step plus the same sub_id and course_id.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_year")
    Call<Pq_Year_Response> getPqYear(@Header("x-api-key") String header,
                                     @Field("exam_id") String exam_id,
                                     @Field("sub_id") String sub_id,
                                     @Field("course_id") int course_id);

    /**
     * Adds year_id to the exam, subject and course ids.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_district")
    Call<Pq_Districts_Response> getPqDistricts(@Header("x-api-key") String header,
                                      @Field("exam_id") String exam_id,
                                      @Field("year_id") String year_id,
                                       @Field("sub_id") String sub_id,
                                       @Field("course_id") int course_id);

    /**
     * Adds dist_id, row and user_id; course_id is sent but sub_id is not.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_questions")
    Call<Pq_Questions_Response> getPqQuestions(@Header("x-api-key") String header,
                                             @Field("exam_id") String exam_id,
                                             @Field("year_id") String year_id,
                                             @Field("dist_id") String dist_id,
                                             @Field("row") int row,
                                               @Field("user_id") int user_id,
                                               @Field("course_id") int course_id);

    /**
     * Sends sub_id but no course_id, the reverse of getPqQuestions, and parses into the same
     * Pq_Questions_Response.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_subwise_questions")
    Call<Pq_Questions_Response> getPqSubQuestions(@Header("x-api-key") String header,
                                               @Field("exam_id") String exam_id,
                                               @Field("year_id") String year_id,
                                               @Field("dist_id") String dist_id,
                                               @Field("sub_id") String sub_id,
                                               @Field("row") int row,
                                               @Field("user_id") int user_id);

    /**
     * Shares the Question/get_question path with getQnA but sends level and row only, and parses
     * into Pq_Questions_Response.
     */
    @FormUrlEncoded
    @POST("Question/get_question")
    Call<Pq_Questions_Response> getQnAns(@Header("x-api-key") String header,
                                         @Field("subject") int subject,
                                         @Field("level") int level,
                                         @Field("row") int row);

    /**
     * Shares the Question/get_scert path with getSCERT but omits user_id and course_id; sem is
     * again sent as "class".
     */
    @FormUrlEncoded
    @POST("Question/get_scert")
    Call<Pq_Questions_Response> getSCERTQns(@Header("x-api-key") String header,
                                                @Field("subject") int subject,
                                                @Field("class") int sem,
                                                @Field("row") int row,
                                                @Field("status") int status);

    /**
     * exam_id is a String and the user is passed as "id".
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_parent")
    Call<PrSummerySubDetails_Response> getSummaryParentWise(@Header("x-api-key") String header,
                                                         @Field("exam_id") String exam_id,
                                                         @Field("id") int id);


    /**
     * Adds top_parent to the exam and user ids and parses into PrSummeryDetails_Response.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_parent_details")
    Call<PrSummeryDetails_Response> getSummaryParentDetails(@Header("x-api-key") String header,
                                                            @Field("exam_id") String exam_id,
                                                            @Field("top_parent") int top_parent,
                                                            @Field("id") int id);

    /* PRACTICE EXAM */

    @FormUrlEncoded
    @POST("Exams/get_practice_question")
    Call<PracticeExamResponse> practiceExam(@Header("x-api-key") String header,
                                            @Field("course_id") int course_id);

    /**
     * Same counts as todaysSummery but exam_id is a String sent last, after exam_type.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_practice_exam")
    Call<PracticeSummeryResponse> practiceSummery(@Header("x-api-key") String header,
                                                @Field("id") int id,
                                                @Field("time") long time,
                                                @Field("attend_qs") int attended_qs,
                                                @Field("miss_qs") int missed_qs,
                                                @Field("correct_ans") int corr_ans,
                                                @Field("wrong_ans") int wrong_ans,
                                                @Field("result") String result,
                                                @Field("exam_type") int exam_type,
                                                @Field("exam_id") String exam_id);

    /* TEST EXAM */

    @FormUrlEncoded
    @POST("Exams/get_today_exam_summary_test")
    Call<TExamHistory_Response> todaysHistory(@Header("x-api-key") String header,
                                                             @Field("exam_id") String exam_id,
                                                             @Field("user_id") int user_id);

    /* VIDEOS */
    @FormUrlEncoded
    @POST("Question/get_video_details")
    Call<Videos_2_Response> videosDetails(@Header("x-api-key") String header,
                                          @Field("id") int id,
                                          @Field("sub_id") int sub_id);

    /**
     * Takes only institute_id, so it needs no user id.
     */
    @FormUrlEncoded
    @POST("Question/get_today_link")
    Call<LiveClassResponse> getLiveClass(@Header("x-api-key") String header,
                                      @Field("institute_id") int institute_id);

    /**
     * Same "mobile" field and LoginResponse as login, on the call_otp path.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/call_otp")
    Call<LoginResponse> requestOTPCall(@Header("x-api-key") String header,
                                       @Field("mobile") String number);

    /**
     * Posts to put_otp1, a different path from login's put_otp, with the same field and response
     * type.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/put_otp1")
    Call<LoginResponse> resendOTP(@Header("x-api-key") String header,
                                       @Field("mobile") String number);
}
