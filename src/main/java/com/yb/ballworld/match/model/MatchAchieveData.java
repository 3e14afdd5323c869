/*
 * Pairs an achievement type code with an int resource id. The single constructor takes both
 * values, the setters can change them later, and the Gson keys match the field names.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchAchieveData {

    @SerializedName("achieveType")
    private int achieveType;
    @SerializedName("resId")
    private int resId;


    public MatchAchieveData(int achieveType, int resId){
        this.achieveType = achieveType;
        this.resId = resId;
    }

    public int getAchieveType() {
        return achieveType;
    }

    public void setAchieveType(int achieveType) {
        this.achieveType = achieveType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
