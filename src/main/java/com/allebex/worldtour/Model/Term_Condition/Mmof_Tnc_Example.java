/*
 * Gson model of a response carrying a status, message, ads SDK id, two flag strings, terms and
 * privacy texts, two screen descriptions and three ad lists. Every scalar is a String, so numbers
 * and booleans in the JSON arrive as text and callers compare strings. Each field has a plain
 * getter and setter with no checks, and every field is null when its key is absent.
 */
package com.allebex.worldtour.Model.Term_Condition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Mmof_Tnc_Example {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ads_sdk_id")
    @Expose
    private String adsSdkId;
    /**
     * Gson's String adapter also reads a JSON boolean or number, so true becomes "true" and 1
     * becomes "1"; a check must match that exact text.
     */
    @SerializedName("isReferCode")
    @Expose
    private String isReferCode;
    @SerializedName("isCompulsory")
    @Expose
    private String isCompulsory;
    @SerializedName("term_condition")
    @Expose
    private String termCondition;
    @SerializedName("privacy_policy")
    @Expose
    private String privacyPolicy;

    @SerializedName("task_screen_desc")
    @Expose
    private String taskScreenDesc;
    @SerializedName("video_screen_desc")
    @Expose
    private String videoScreenDesc;

    /**
     * The three ad lists are independent, each null when its key is missing and possibly empty
     * when present.
     */
    @SerializedName("banner")
    @Expose
    private List<MmofBanner> banner = null;
    @SerializedName("full")
    @Expose
    private List<MmofFull> full = null;
    @SerializedName("video_banner")
    @Expose
    private List<MmofVideoBanner> videoBanner = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the raw flag text; no parsing to boolean happens here.
     */
    public String getIsReferCode() {
        return isReferCode;
    }

    public void setIsReferCode(String isReferCode) {
        this.isReferCode = isReferCode;
    }


    public String getIsCompulsory() {
        return isCompulsory;
    }

    public void setIsCompulsory(String isCompulsory) {
        this.isCompulsory = isCompulsory;
    }

    public String getTermCondition() {
        return termCondition;
    }

    public void setTermCondition(String termCondition) {
        this.termCondition = termCondition;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getTaskScreenDesc() {
        return taskScreenDesc;
    }

    public void setTaskScreenDesc(String taskScreenDesc) {
        this.taskScreenDesc = taskScreenDesc;
    }

    public String getVideoScreenDesc() {
        return videoScreenDesc;
    }

    public void setVideoScreenDesc(String videoScreenDesc) {
        this.videoScreenDesc = videoScreenDesc;
    }

    /**
     * Maps the "ads_sdk_id" key, which is also the value of Constants.ads_sdk_id.
     */
    public String getAdsSdkId() {
        return adsSdkId;
    }

    public void setAdsSdkId(String adsSdkId) {
        this.adsSdkId = adsSdkId;
    }

    /**
     * The fully qualified MmofBanner names the same class as the field's type, since both sit in
     * this package.
     */
    public List<com.allebex.worldtour.Model.Term_Condition.MmofBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<com.allebex.worldtour.Model.Term_Condition.MmofBanner> banner) {
        this.banner = banner;
    }

    public List<com.allebex.worldtour.Model.Term_Condition.MmofFull> getFull() {
        return full;
    }

    public void setFull(List<com.allebex.worldtour.Model.Term_Condition.MmofFull> full) {
        this.full = full;
    }

    public List<com.allebex.worldtour.Model.Term_Condition.MmofVideoBanner> getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(List<com.allebex.worldtour.Model.Term_Condition.MmofVideoBanner> videoBanner) {
        this.videoBanner = videoBanner;
    }


}
