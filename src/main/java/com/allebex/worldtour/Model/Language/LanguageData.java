/*
 * Gson maps one language's title and short_code keys; each entry becomes a row of
 * LanguageViewAdapter on the home screen.
 */
package com.allebex.worldtour.Model.Language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one app language.
 */
public class LanguageData {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("short_code")
    @Expose
    private String shortCode;

    public String getTitle() {
        return title;
    }

    public String getShortCode() {
        return shortCode;
    }
}
