/*
 * Top level of the place details response: a message, and under data the description and related
 * places held in SingleInfoData.
 */
package com.allebex.worldtour.Model.SingleInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the response with one place's details.
 */
public class SingleInfoExample {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SingleInfoData data;

    public String getMessage() {
        return message;
    }

    public SingleInfoData getData() {
        return data;
    }
}
