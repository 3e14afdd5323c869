/*
 * Gson-mapped bar data that holds two parallel sets of values, "win" and "response", and exposes
 * one set through the BarInfo getters. The inherited type field picks the set: 1 selects response,
 * any other value selects win. The rate and count getters replace null or empty strings with "0",
 * and the count getters also append "场". The name getters pass through DefaultV.stringV.
 */
package com.yb.ballworld.material.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialPlayBar extends BarInfo {

    @SerializedName("winRate")
    private String winRate;
    @SerializedName("responseRate")
    private String responseRate;

    public String getResponseRate() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank rate is shown as "0".
        return TextUtils.isEmpty(responseRate) ? "0" : responseRate;
    }

    public void setResponseRate(String responseRate) {
        this.responseRate = responseRate;
    }

    public String getWinRate() {
        return TextUtils.isEmpty(winRate) ? "0" : winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    @SerializedName("winPercent")
    private float winPercent;

    public float getWinPercent() {
        return winPercent;
    }

    public void setWinPercent(float winPercent) {
        this.winPercent = winPercent;
    }

    public float getResponsePercent() {
        return responsePercent;
    }

    public void setResponsePercent(float responsePercent) {
        this.responsePercent = responsePercent;
    }

    @SerializedName("responsePercent")
    private float responsePercent;

    @SerializedName("winName")
    private String winName;

    public String getWinName() {
        return DefaultV.stringV(winName);
    }

    public void setWinName(String winName) {
        this.winName = winName;
    }

    public String getResponseName() {
        return DefaultV.stringV(responseName);
    }

    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }

    @SerializedName("responseName")
    private String responseName;

    @SerializedName("winCount")
    private String winCount;

    public String getWinCount() {
        // For example, winCount "12" gives "12场", and null or "" gives "0场".
        return (TextUtils.isEmpty(winCount) ? "0" : winCount) + "场";
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getResponseCount() {
        return (TextUtils.isEmpty(responseCount) ? "0" : responseCount) + "场";
    }

    public void setResponseCount(String responseCount) {
        this.responseCount = responseCount;
    }

    @SerializedName("responseCount")
    private String responseCount;

    // type 1 shows the response values, anything else the win values
    @Override
    public String getContent() {
        if (type == 1) {
            return getResponseCount();
        }
        return getWinCount();
    }

    @Override
    public String getName() {
        // Uses the same type test as getContent, so the name, content, rate and percent always
        // come from the same set.
        if (type == 1) {
            return getResponseName();
        }
        return getWinName();
    }

    @Override
    public String getPercentName() {
        if (type == 1) {
            return getResponseRate();
        }
        return getWinRate();
    }


    @Override
    public float getPercent() {
        // For example, type 1 with responsePercent 0.4 returns 0.4, and type 0 returns winPercent.
        if (type == 1) {
            return getResponsePercent();
        }
        return getWinPercent();
    }


}
