/*
 * Holds one parent-level row of performance figures, parsed by Gson from the JSON keys named in
 * each annotation, and lets that row pass between Android components as a Parcelable. Every figure
 * is kept as a String exactly as received, including counts, marks, times and rank, so callers
 * must parse any numbers themselves. The Parcel constructor and writeToParcel must handle the
 * twelve fields in one identical order. CREATOR is the entry point Android uses to rebuild
 * instances from a Parcel.
 */
package com.alsavia.learningexcellence.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Performance_ParentWise implements Parcelable {
    /**
     * A key missing from the JSON leaves its field null after Gson parsing. That null also
     * survives a Parcel round trip, since writeString and readString both accept it.
     */
    @SerializedName("top_parent")
    private String top_parent;

    @SerializedName("parent_name")
    private String parent_name;

    @SerializedName("question_count")
    private String question_count;

    @SerializedName("correct_count")
    private String correct_count;

    @SerializedName("skipped_count")
    private String skipped_count;

    @SerializedName("wrong_count")
    private String wrong_count;

    @SerializedName("total_mark")
    private String total_mark;

    @SerializedName("avg_mark")
    private String avg_mark;

    @SerializedName("total_allocated_time")
    private String total_allocated_time;

    @SerializedName("total_time")
    private String total_time;

    @SerializedName("current_rank")
    private String current_rank;

    @SerializedName("p_status")
    private String p_status;

    /**
     * Reads the fields by position, because a Parcel carries no names. The sequence here must
     * match writeToParcel line for line. Swapping two reads does not throw; it silently moves a
     * value, such as the correct count, into the wrong field, such as the skipped count.
     */
    protected Performance_ParentWise(Parcel in) {
        top_parent = in.readString();
        parent_name = in.readString();
        question_count = in.readString();
        correct_count = in.readString();
        skipped_count = in.readString();
        wrong_count = in.readString();
        total_mark = in.readString();
        avg_mark = in.readString();
        total_allocated_time = in.readString();
        total_time = in.readString();
        current_rank = in.readString();
        p_status = in.readString();

    }

    public String getTop_parent() {
        return top_parent;
    }

    public void setTop_parent(String top_parent) {
        this.top_parent = top_parent;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

    public String getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(String correct_count) {
        this.correct_count = correct_count;
    }

    public String getSkipped_count() {
        return skipped_count;
    }

    public void setSkipped_count(String skipped_count) {
        this.skipped_count = skipped_count;
    }

    public String getWrong_count() {
        return wrong_count;
    }

    public void setWrong_count(String wrong_count) {
        this.wrong_count = wrong_count;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(String total_mark) {
        this.total_mark = total_mark;
    }

    public String getAvg_mark() {
        return avg_mark;
    }

    public void setAvg_mark(String avg_mark) {
        this.avg_mark = avg_mark;
    }

    public String getTotal_allocated_time() {
        return total_allocated_time;
    }

    public void setTotal_allocated_time(String total_allocated_time) {
        this.total_allocated_time = total_allocated_time;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getCurrent_rank() {
        return current_rank;
    }

    public void setCurrent_rank(String current_rank) {
        this.current_rank = current_rank;
    }

    public String getP_status() {
        return p_status;
    }

    public void setP_status(String p_status) {
        this.p_status = p_status;
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static, final and named CREATOR. createFromParcel only delegates to the Parcel constructor.
     */
    public static final Creator<Performance_ParentWise> CREATOR = new Creator<Performance_ParentWise>() {
        @Override
        public Performance_ParentWise createFromParcel(Parcel in) {
            return new Performance_ParentWise(in);
        }

        @Override
        public Performance_ParentWise[] newArray(int size) {
            // Returns an array of the requested length holding nulls, which the framework then
            // fills.
            return new Performance_ParentWise[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors, which holds here
        // because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(top_parent);
        dest.writeString(parent_name);
        dest.writeString(question_count);
        dest.writeString(correct_count);
        dest.writeString(skipped_count);
        dest.writeString(wrong_count);
        dest.writeString(total_mark);
        dest.writeString(avg_mark);
        dest.writeString(total_allocated_time);
        dest.writeString(total_time);
        dest.writeString(current_rank);
        dest.writeString(p_status);
    }
}
