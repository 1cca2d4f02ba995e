/*
 * Gson-mapped wrapper around the JSON states object, a map of State values keyed by name.
 */
package com.solvavia.types;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class RaidModel {
    @SerializedName("states")
    @Expose
    private HashMap<String, State> state;


    public HashMap<String, State> getState() {
        return state;
    }

    /**
     * Returns null for an unknown name; throws NullPointerException if the map was never set by
     * Gson or setContent.
     */
    public State getStateByName(String name){
        return state.get(name);
    }

    public void setContent(HashMap<String, State> content) {
        this.state = content;
    }


}
