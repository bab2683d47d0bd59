package com.allebex.worldtour.Model.Forgot_pwd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the forgot password response.
 */
public class ForgotPassExample {

    @SerializedName("data")
    @Expose
    private ForgotPassData data;

    public ForgotPassData getData() {
        return data;
    }
}
