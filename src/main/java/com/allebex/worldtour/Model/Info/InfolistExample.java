/*
 * Gson model for a response with a numeric status, a message, a "data" list of InfolistData and a
 * "related_category" list of InfoRelatedCategory; the setters let code build or adjust one by
 * hand.
 */
package com.allebex.worldtour.Model.Info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfolistExample {

    /**
     * Integer here, unlike the String status of the other response models: Gson also accepts a
     * numeric string such as "1" but fails on non-numeric text.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null, not empty, when the key is absent, so callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<InfolistData> data = null;
    @SerializedName("related_category")
    @Expose
    private List<InfoRelatedCategory> relatedCategory = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<InfolistData> getData() {
        return data;
    }

    public void setData(List<InfolistData> data) {
        this.data = data;
    }

    public List<InfoRelatedCategory> getRelatedCategory() {
        return relatedCategory;
    }

    public void setRelatedCategory(List<InfoRelatedCategory> relatedCategory) {
        this.relatedCategory = relatedCategory;
    }

}
