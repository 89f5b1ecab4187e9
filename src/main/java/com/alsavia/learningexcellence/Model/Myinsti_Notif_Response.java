/*
 * Wraps an institute notification reply: status plus "result" read as Myinsti_Notif_Result items,
 * each a title and a message. The list is null without the key.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Myinsti_Notif_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Myinsti_Notif_Result> myinsti_notif_results;

    public boolean isStatus() {
        return status;
    }

    public List<Myinsti_Notif_Result> getMyinsti_notif_results() {
        return myinsti_notif_results;
    }
}
