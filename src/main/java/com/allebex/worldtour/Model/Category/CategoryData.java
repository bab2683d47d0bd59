/*
 * Gson fills id and title from the JSON keys of one category; Home_Activity hands lists of these
 * to WImageAdapter.
 */
package com.allebex.worldtour.Model.Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one category.
 */
public class CategoryData {

    /**
     * Integer rather than int, so a missing key stays null instead of 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
