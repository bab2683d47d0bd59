/*
 * Shared by the state and city lists; both adapters show name and report id as text.
 */
package com.allebex.worldtour.Model.StateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one state or city.
 */
public class StateData {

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
