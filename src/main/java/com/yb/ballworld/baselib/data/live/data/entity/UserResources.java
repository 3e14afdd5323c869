/*
 * Holds a user's resource data as Gson fills it from JSON: two blocking flags, an ip string, and
 * arrays of int ids and role strings. No getter substitutes a default, so a key missing from the
 * JSON leaves its array or string null and its flag false. Each setter stores the reference it is
 * given, and each getter hands back that same array.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class UserResources {

    @SerializedName("blockingByDeviceId")
    boolean blockingByDeviceId;
    @SerializedName("blockingByIp")
    boolean blockingByIp;
    /**
     * These int arrays may be null as well as empty, so check for null before reading length or
     * looping over them.
     */
    @SerializedName("blockingLeagueIds")
    int[] blockingLeagueIds;
    @SerializedName("bookMatchIds")
    int[] bookMatchIds;
    @SerializedName("followingAnchors")
    int[] followingAnchors;
    @SerializedName("interestedMatchIds")
    int[] interestedMatchIds;
    @SerializedName("ip")
    String ip;
    @SerializedName("managerOfRooms")
    int[] managerOfRooms;
    @SerializedName("userRoles")
    String[] userRoles;

    public boolean isBlockingByDeviceId() {
        return blockingByDeviceId;
    }

    public void setBlockingByDeviceId(boolean blockingByDeviceId) {
        this.blockingByDeviceId = blockingByDeviceId;
    }

    public boolean isBlockingByIp() {
        return blockingByIp;
    }

    public void setBlockingByIp(boolean blockingByIp) {
        this.blockingByIp = blockingByIp;
    }

    /**
     * Returns the stored array, not a copy, so writing to one of its elements changes what every
     * later caller of this getter sees.
     */
    public int[] getBlockingLeagueIds() {
        return blockingLeagueIds;
    }

    public void setBlockingLeagueIds(int[] blockingLeagueIds) {
        this.blockingLeagueIds = blockingLeagueIds;
    }

    public int[] getBookMatchIds() {
        return bookMatchIds;
    }

    public void setBookMatchIds(int[] bookMatchIds) {
        this.bookMatchIds = bookMatchIds;
    }

    public int[] getFollowingAnchors() {
        return followingAnchors;
    }

    public void setFollowingAnchors(int[] followingAnchors) {
        this.followingAnchors = followingAnchors;
    }

    public int[] getInterestedMatchIds() {
        return interestedMatchIds;
    }

    public void setInterestedMatchIds(int[] interestedMatchIds) {
        this.interestedMatchIds = interestedMatchIds;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int[] getManagerOfRooms() {
        return managerOfRooms;
    }

    public void setManagerOfRooms(int[] managerOfRooms) {
        this.managerOfRooms = managerOfRooms;
    }

    /**
     * Roles arrive as strings and may be null when the key was absent.
     */
    public String[] getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(String[] userRoles) {
        this.userRoles = userRoles;
    }
}
