/*
 * Only the data object is mapped; Home_Activity reads the ad type and ad ids from it.
 */
package com.allebex.worldtour.Model.TandC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the settings response.
 */
public class SettingExample {

    @SerializedName("data")
    @Expose
    private SettingData data;

    public SettingData getData() {
        return data;
    }
}
