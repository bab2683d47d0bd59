package com.allebex.worldtour.Model.SingleInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one place's description and the places related to it.
 */
public class SingleInfoData {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("related")
    @Expose
    private List<RelatedContent> related;

    public String getDescription() {
        return description;
    }

    public List<RelatedContent> getRelated() {
        return related;
    }
}
