/*
 * Gson model of five string fields parsed from the ads_list object in SettingData: an SDK id and
 * four entries keyed banner, full_screen, video and native, each with a getter and setter.
 */
package com.allebex.worldtour.Model.TandC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsList {
    @SerializedName("sdk_id")
    @Expose
    private String sdkId;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("full_screen")
    @Expose
    private String fullScreen;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("native")
    @Expose
    private String _native;


    public String getSdkId() {
        return sdkId;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }
    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getNative() {
        return _native;
    }

    public void setNative(String _native) {
        this._native = _native;
    }

}
