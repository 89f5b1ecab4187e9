/*
 * A Gson model for the institute page, with a status, lists of banners, current affairs and news
 * events, and one institute info object. Each field is mapped from its JSON key, such as
 * "news_events" to myInsti_newsList. Missing lists and the info object read as null, and a missing
 * status reads as false.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyInstiResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("banner")
    private List<MyInsti_Banner> myInsti_banners;

    @SerializedName("current_affair")
    private List<MyInsti_CurrentAffair> myInsti_currentAffairs;

    @SerializedName("news_events")
    private List<MyInsti_News> myInsti_newsList;

    /**
     * One MyInsti_Info object despite the plural field name.
     */
    @SerializedName("institute")
    private MyInsti_Info myInsti_infos;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<MyInsti_Banner> getMyInsti_banners() {
        return myInsti_banners;
    }

    public void setMyInsti_banners(List<MyInsti_Banner> myInsti_banners) {
        this.myInsti_banners = myInsti_banners;
    }

    public List<MyInsti_CurrentAffair> getMyInsti_currentAffairs() {
        return myInsti_currentAffairs;
    }

    public void setMyInsti_currentAffairs(List<MyInsti_CurrentAffair> myInsti_currentAffairs) {
        this.myInsti_currentAffairs = myInsti_currentAffairs;
    }

    public List<MyInsti_News> getMyInsti_newsList() {
        return myInsti_newsList;
    }

    public void setMyInsti_newsList(List<MyInsti_News> myInsti_newsList) {
        this.myInsti_newsList = myInsti_newsList;
    }

    public MyInsti_Info getMyInsti_infos() {
        return myInsti_infos;
    }

    public void setMyInsti_infos(MyInsti_Info myInsti_infos) {
        this.myInsti_infos = myInsti_infos;
    }
}
