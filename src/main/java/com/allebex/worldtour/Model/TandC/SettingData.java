/*
 * Gson model for settings: a support email, an ads type string and a nested ads_list object parsed
 * into AdsList, giving callers one object to reach all three.
 */
package com.allebex.worldtour.Model.TandC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingData {

    @SerializedName("support_email")
    @Expose
    private String supportEmail;
    @SerializedName("app_ads_type")
    @Expose
    private String appAdsType;

    /**
     * A missing or null "ads_list" leaves this null, so getAdsList() must be checked before
     * reading its fields.
     */
    @SerializedName("ads_list")
    @Expose
    private AdsList adsList;


    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }


    public String getAppAdsType() {
        return appAdsType;
    }

    public void setAppAdsType(String appAdsType) {
        this.appAdsType = appAdsType;
    }


    public AdsList getAdsList() {
        return adsList;
    }

    public void setAdsList(AdsList adsList) {
        this.adsList = adsList;
    }

}
