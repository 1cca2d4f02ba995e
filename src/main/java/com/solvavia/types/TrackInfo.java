/*
 * Gson-mapped record of a file id, a break time and a user id, built through the constructor or
 * filled by Gson and changed through setters.
 */
package com.solvavia.types;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackInfo {
    @SerializedName("file_id")
    @Expose
    private int fileId;
    @SerializedName("break_time")
    @Expose
    private long breakTime;
    @SerializedName("user_id")
    @Expose
    private String userid;

    public TrackInfo(int fileId, long breakTime, String userid) {
        this.fileId = fileId;
        this.breakTime = breakTime;
        this.userid = userid;
    }

    public int getFileId() {
        return fileId;
    }

    public String getUserid() {
        return userid;
    }

    public long getBreakTime() {
        return breakTime;
    }

    public void setBreakTime(long breakTime) {
        this.breakTime = breakTime;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
