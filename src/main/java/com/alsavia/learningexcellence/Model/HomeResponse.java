/*
 * A Gson model for the home screen reply, combining the user, banners, news, current affairs,
 * courses and app details with several path strings, a phone number, payment status, version and
 * "y_key". Each field is mapped by its JSON key, so Java names such as homeUsers or homeBanners
 * can differ from the keys. Lists, strings and objects read as null when their key is missing, and
 * the int fields read as 0. Only yKey has a getter and no setter.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse {
    @SerializedName("status")
    private Boolean status;

    @SerializedName("currentaffair_path")
    private String currentaffair_path;

    @SerializedName("institute_path")
    private String institute_path;

    @SerializedName("currentaffair")
    private List<HomeCurrentAffairResult> homeCurrentAffairResults;

    /**
     * A single HomeUser object despite the plural field name.
     */
    @SerializedName("user")
    private HomeUser homeUsers;

    @SerializedName("banner")
    private List<HomeBanner> homeBanners;

    @SerializedName("news")
    private List<HomeNews> homeNews;

    @SerializedName("banner_path")
    private String banner_path;

    @SerializedName("number")
    private String number;

    @SerializedName("news_path")
    private String news_path;

    /**
     * "institute_news" is a plain string, unlike the "news" key, which is a list of HomeNews.
     */
    @SerializedName("institute_news")
    private String institute_news;

    @SerializedName("app_details")
    private Home_Appdetails app_details;

    /**
     * An int, so a missing value cannot be told apart from a status of 0.
     */
    @SerializedName("payment_status")
    private int payment_status;

    @SerializedName("course")
    private List<CourseDetails> courseDetails;

    @SerializedName("version")
    private int version;

    /**
     * Read through getyKey. Gson fills it by the "y_key" key, not through that accessor name.
     */
    @SerializedName("y_key")
    private String yKey;


    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<HomeCurrentAffairResult> getHomeCurrentAffairResults() {
        return homeCurrentAffairResults;
    }

    public void setHomeCurrentAffairResults(List<HomeCurrentAffairResult> homeCurrentAffairResults) {
        this.homeCurrentAffairResults = homeCurrentAffairResults;
    }

    public HomeUser getHomeUsers() {
        return homeUsers;
    }

    public void setHomeUsers(HomeUser homeUsers) {
        this.homeUsers = homeUsers;
    }

    public List<HomeBanner> getHomeBanners() {
        return homeBanners;
    }

    public void setHomeBanners(List<HomeBanner> homeBanners) {
        this.homeBanners = homeBanners;
    }

    public List<HomeNews> getHomeNews() {
        return homeNews;
    }

    public void setHomeNews(List<HomeNews> homeNews) {
        this.homeNews = homeNews;
    }

    public String getBanner_path() {
        return banner_path;
    }

    public void setBanner_path(String banner_path) {
        this.banner_path = banner_path;
    }

    public String getNews_path() {
        return news_path;
    }

    public void setNews_path(String news_path) {
        this.news_path = news_path;
    }

    public String getCurrentaffair_path() {
        return currentaffair_path;
    }

    public void setCurrentaffair_path(String currentaffair_path) {
        this.currentaffair_path = currentaffair_path;
    }

    public String getInstitute_path() {
        return institute_path;
    }

    public void setInstitute_path(String institute_path) {
        this.institute_path = institute_path;
    }

    public String getInstitute_news() {
        return institute_news;
    }

    public void setInstitute_news(String institute_news) {
        this.institute_news = institute_news;
    }

    public Home_Appdetails getApp_details() {
        return app_details;
    }

    public void setApp_details(Home_Appdetails app_details) {
        this.app_details = app_details;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<CourseDetails> getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(List<CourseDetails> courseDetails) {
        this.courseDetails = courseDetails;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getyKey() {
        return yKey;
    }
}
