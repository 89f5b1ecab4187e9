package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A practice question: the keys of TExamQuestResult plus its own id.
 */
public class PracticeResult extends TExamQuestResult {
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
