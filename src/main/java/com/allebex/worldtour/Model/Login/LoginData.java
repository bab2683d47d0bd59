/*
 * Gson fills the logged-in user's id and name; id stays null, not 0, when the key is absent.
 */
package com.allebex.worldtour.Model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the user that logged in.
 */
public class LoginData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
