/*
 * Holds one response with a name, three balance strings, a nobility object and a list of VipData
 * entries, all mapped by Gson from the annotated keys. Null handling differs by getter:
 * getAnchorName, getBalance and getList replace null with an empty value. getNobility,
 * getTopUpBalance and getUnTopUpBalance can return null.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.live.UserVipInfo;

import java.util.ArrayList;
import java.util.List;

public class VipConfig {
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("balance")
    private String balance;
    @SerializedName("list")
    private List<VipData> list;
    @SerializedName("nobility")
    private UserVipInfo nobility;
    @SerializedName("topUpBalance")
    private String topUpBalance;
    @SerializedName("unTopUpBalance")
    private String unTopUpBalance;

    public UserVipInfo getNobility() {
        return nobility;
    }

    public void setNobility(UserVipInfo nobility) {
        this.nobility = nobility;
    }

    public String getBalance() {
        return defaultV(balance);
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * When list is null, each call returns a fresh empty ArrayList that is never stored, so items
     * added to it are lost. Call setList to attach a list that keeps edits.
     */
    public List<VipData> getList() {
        if (this.list == null)
            return new ArrayList<>();
        return list;
    }

    public void setList(List<VipData> list) {
        this.list = list;
    }

    /**
     * Returned as stored, so it is null when the key was absent. Balances are text and must be
     * parsed before any arithmetic.
     */
    public String getTopUpBalance() {
        return topUpBalance;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    private String defaultV(String value) {
        if (value == null) {
            value = "";
        }
        return value;
    }
}
