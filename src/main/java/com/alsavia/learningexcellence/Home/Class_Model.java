/*
 * Holds one class entry, either filled by Gson from JSON through the SerializedName keys or built
 * in code with the constructor. Gson maps "start_time1" and "end_time1" to the time fields and
 * "thumbnail" to thumb. image and countDown have no annotation, so Gson matches them only by field
 * name. Only getters are exposed, so an entry does not change after it is built.
 */
package com.alsavia.learningexcellence.Home;

import com.google.gson.annotations.SerializedName;

public class Class_Model {

    /**
     * Only these five fields are set; topParent, subId, url, the times, description and thumb stay
     * 0 or null. With no no-argument constructor, Gson builds instances without running this one.
     */
    public Class_Model(int id, int imageResource, String countDown, String date, String heading) {
        this.id = id;
        this.image = imageResource;
        this.countDown = countDown;
        this.date = date;
        this.heading = heading;
    }

        @SerializedName("id")
        private int id;
        @SerializedName("top_parent")
        private int topParent;
        @SerializedName("sub_id")
        private int subId;
        /**
         * Set from the constructor's imageResource argument; when Gson fills the object, it stays
         * 0 unless the JSON has an "image" key.
         */
        private int image;
        @SerializedName("video_url")
        private String url;
        @SerializedName("start_time1")
        private String startTime;
        @SerializedName("end_time1")
        private String endTime;
        /**
         * Set only by the constructor unless the JSON has a "countDown" key.
         */
        private String countDown;
        @SerializedName("date")
        private String date;
        @SerializedName("description")
        private String description;
        @SerializedName("heading")
        private String heading;
        @SerializedName("thumbnail")
        private String thumb;

        public int getId() {
            return id;
        }

        public int getSubId() {
            return subId;
        }

        public int getTopParent() {
            return topParent;
        }

        public int getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getCountDown() {
            return countDown;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getHeading() {
            return heading;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
}
