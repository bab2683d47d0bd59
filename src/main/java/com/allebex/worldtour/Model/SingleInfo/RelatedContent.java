/*
 * Gson maps content_id, content_title and main_image of one related place; the id key differs from
 * InfolistData, which reads a place's id from id.
 */
package com.allebex.worldtour.Model.SingleInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a place related to the one shown.
 */
public class RelatedContent {

    @SerializedName("content_id")
    @Expose
    private Integer contentId;
    @SerializedName("content_title")
    @Expose
    private String contentTitle;
    @SerializedName("main_image")
    @Expose
    private String mainImage;

    public Integer getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getMainImage() {
        return mainImage;
    }
}
