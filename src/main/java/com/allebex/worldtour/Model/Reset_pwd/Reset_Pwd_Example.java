package com.allebex.worldtour.Model.Reset_pwd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reset password response.
 */
public class Reset_Pwd_Example {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
