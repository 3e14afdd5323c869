/*
 * Holds three arrays as Gson reads them from JSON: device and IP entries as strings and user
 * entries as int ids. Each getter returns the stored array itself, which is null when its key was
 * absent. Each setter replaces the array without copying it.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class UserResourcesCopyrightRestricted {

    @SerializedName("blockingDevices")
    String[] blockingDevices;
    @SerializedName("blockingIps")
    String[] blockingIps;
    @SerializedName("blockingUsers")
    int[] blockingUsers;

    public String[] getBlockingDevices() {
        return blockingDevices;
    }

    public void setBlockingDevices(String[] blockingDevices) {
        this.blockingDevices = blockingDevices;
    }

    public String[] getBlockingIps() {
        return blockingIps;
    }

    public void setBlockingIps(String[] blockingIps) {
        this.blockingIps = blockingIps;
    }

    public int[] getBlockingUsers() {
        return blockingUsers;
    }

    public void setBlockingUsers(int[] blockingUsers) {
        this.blockingUsers = blockingUsers;
    }
}
