/*
 * Holds four answer options as strings under option1 to option4. PqOptions extends it unchanged.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Options {
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    /**
     * option4 has no counterpart in Bm_List_Result or CorrectAns_Result, which map only three
     * options.
     */
    @SerializedName("option4")
    private String option4;

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }
}
