/*
 * Holds one question's statistics as read from JSON: the question text, three options and the
 * answer, plus four integer counters.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A question with its answer and how often it was attempted (count), answered correctly,
 * answered wrongly and skipped.
 */
public class CorrectAns_Result {
    @SerializedName("question")
    private String question;
    /**
     * Only option1 to option3 are mapped, and Gson ignores a fourth option key if one is sent.
     */
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    @SerializedName("answer")
    private String answer;
    /**
     * count, correct, wrong and skip are separate keys. Nothing here checks that correct + wrong +
     * skip equals count, so readers get the numbers exactly as sent.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("correct")
    private int correct;
    @SerializedName("wrong")
    private int wrong;
    @SerializedName("skip")
    private int skip;

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getAnswer() {
        return answer;
    }

    public int getCount() {
        return count;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getSkip() {
        return skip;
    }
}
