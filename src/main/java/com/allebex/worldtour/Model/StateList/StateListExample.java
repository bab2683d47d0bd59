package com.allebex.worldtour.Model.StateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the state and city list responses.
 */
public class StateListExample {

    @SerializedName("data")
    @Expose
    private List<StateData> data;

    public List<StateData> getData() {
        return data;
    }
}
