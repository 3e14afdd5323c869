/*
 * Holds an id, an int systemRake, a double userEarnsAllQZ and a Gift list, mapped by Gson from
 * JSON. It is Serializable, so writing it with Java serialization also requires the list and each
 * Gift in it to be serializable. Otherwise a NotSerializableException is thrown.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.Gift;

import java.io.Serializable;
import java.util.List;

/**
 * 下注结果有礼物
 */

public class BetResultGiftData implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("systemRake")
    private int systemRake;
    @SerializedName("userEarnsAllQZ")
    private double userEarnsAllQZ;
    @SerializedName("giftList")
    private List<Gift> giftList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSystemRake() {
        return systemRake;
    }

    public void setSystemRake(int systemRake) {
        this.systemRake = systemRake;
    }

    public double getUserEarnsAllQZ() {
        return userEarnsAllQZ;
    }

    public void setUserEarnsAllQZ(double userEarnsAllQZ) {
        this.userEarnsAllQZ = userEarnsAllQZ;
    }

    /**
     * Returns the stored list unchanged, which is null when the key was absent. The group
     * entities, by contrast, substitute an empty list.
     */
    public List<Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }

    @Override
    public String toString() {
        return "BetResultGiftResponse{" +
                "id='" + id + '\'' +
                ", systemRake='" + systemRake + '\'' +
                ", userEarnsAllQZ='" + userEarnsAllQZ + '\'' +
                ", giftList=" + giftList +
                '}';
    }
}
