package com.allebex.worldtour.Model.Forgot_pwd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the forgot password response. status is 200 when the number was found.
 */
public class ForgotPassExample {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ForgotPassData data;

    public Integer getStatus() {
        return status;
    }

    public ForgotPassData getData() {
        return data;
    }
}
