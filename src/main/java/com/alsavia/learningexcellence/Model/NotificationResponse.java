/*
 * A read-only Gson envelope for notifications. A boxed Boolean status is null when absent, and the
 * "result" array becomes NotificationModel items from the notifications screen package.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import com.alsavia.learningexcellence.Home.Notifications.NotificationModel;

import java.util.List;

public class NotificationResponse {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("result")
    private List<NotificationModel> notificationModels;

    public Boolean getStatus() {
        return status;
    }

    public List<NotificationModel> getNotificationModels() {
        return notificationModels;
    }
}
