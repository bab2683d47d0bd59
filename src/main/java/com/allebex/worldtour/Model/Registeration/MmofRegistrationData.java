/*
 * Gson maps the registered user's id, name and imei_no keys; each stays null when its key is
 * missing, since none is a primitive.
 */
package com.allebex.worldtour.Model.Registeration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the registered user.
 */
public class MmofRegistrationData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imei_no")
    @Expose
    private String imeiNo;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImeiNo() {
        return imeiNo;
    }
}
