/*
 * Gson maps the response's message and data keys; Home_Activity reads only getData() and passes
 * the list to WImageAdapter.
 */
package com.allebex.worldtour.Model.Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the category list response.
 */
public class CategoryExample {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the body has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<CategoryData> data;

    public String getMessage() {
        return message;
    }

    public List<CategoryData> getData() {
        return data;
    }
}
