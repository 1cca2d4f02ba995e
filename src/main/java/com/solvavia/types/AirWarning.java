/*
 * Gson-mapped pair of flags read from the JSON keys enabled and status, with plain getters and
 * setters.
 */
package com.solvavia.types;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirWarning {

    /**
     * Boxed Boolean, so a key absent from the JSON leaves the field null rather than false;
     * callers that unbox it must check for null.
     */
    @SerializedName("enabled")
    @Expose
    private Boolean checkEnabled;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getCheckEnabled() {
        return checkEnabled;
    }

    public void setCheckEnabled(Boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
