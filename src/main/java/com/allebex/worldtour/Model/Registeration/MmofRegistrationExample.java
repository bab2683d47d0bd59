/*
 * Pairs the server's message with the registered user under data; either is null when its key is
 * missing from the response.
 */
package com.allebex.worldtour.Model.Registeration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the registration response.
 */
public class MmofRegistrationExample {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private MmofRegistrationData data;

    public String getMessage() {
        return message;
    }

    public MmofRegistrationData getData() {
        return data;
    }
}
