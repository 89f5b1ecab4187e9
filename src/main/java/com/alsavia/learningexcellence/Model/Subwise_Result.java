package com.alsavia.learningexcellence.Model;

/**
 * A subject row of a summary breakdown, with the keys of PracticeResult_Parentwise. subResult is
 * no JSON key: the list fills it with the row's own details once they are fetched.
 */
public class Subwise_Result extends PracticeResult_Parentwise {
    private transient Subwise_Result subResult;

    public Subwise_Result getSubResult() {
        return subResult;
    }

    public void setSubResult(Subwise_Result subResult) {
        this.subResult = subResult;
    }
}
