/*
 * Parses a sub-detail reply into a status flag, a parent id, a subject string and two lists:
 * sub_subwise becomes Pr_SubSubwise_Result items and result becomes Subwise_Result items. Every
 * field except the result list has a setter; that list is set only by Gson.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrSummerySubDetails_Response {
    @SerializedName("status")
    private boolean status;

    /**
     * Stays 0 when the key is missing, so an id of 0 cannot be told apart from an absent one.
     */
    @SerializedName("parent_id")
    private int parent_id;

    @SerializedName("subject")
    private String subject;

    @SerializedName("sub_subwise")
    private List<Pr_SubSubwise_Result> pr_subSubwise_resultList;

    @SerializedName("result")
    private List<Subwise_Result> subwiseResults;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<Pr_SubSubwise_Result> getPr_subSubwise_resultList() {
        return pr_subSubwise_resultList;
    }

    public void setPr_subSubwise_resultList(List<Pr_SubSubwise_Result> pr_subSubwise_resultList) {
        this.pr_subSubwise_resultList = pr_subSubwise_resultList;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<Subwise_Result> getSubwiseResults() {
        return subwiseResults;
    }
}
