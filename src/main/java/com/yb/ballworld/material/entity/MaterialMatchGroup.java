/*
 * Gson group of MaterialMatch items under one time string, keyed time and matchs. getTime goes
 * through DefaultV.stringV. getMatchs returns a new, unstored empty list when matchs is null, so
 * anything added to it is lost.
 */
package com.yb.ballworld.material.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class MaterialMatchGroup {
    @SerializedName("time")
    private String time;
    @SerializedName("matchs")
    private List<MaterialMatch> matchs;

    public String getTime() {
        return DefaultV.stringV( time);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<MaterialMatch> getMatchs() {
        if(matchs ==null)
            return new ArrayList<>();
        return matchs;
    }

    public void setMatchs(List<MaterialMatch> matchs) {
        this.matchs = matchs;
    }
}
