/*
 * Wraps the language list under the data key; Home_Activity passes getData() straight to
 * LanguageViewAdapter.
 */
package com.allebex.worldtour.Model.Language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the language list response.
 */
public class LanguageExample {

    @SerializedName("data")
    @Expose
    private List<LanguageData> data;

    public List<LanguageData> getData() {
        return data;
    }
}
