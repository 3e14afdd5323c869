/*
 * Serializable holder for two counts, myCusTitleNum and moreCompNum, each mapped by Gson from a
 * key of the same name; an int field left unfilled stays 0.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CusTitleEventBean implements Serializable {

    @SerializedName("myCusTitleNum")
    private int myCusTitleNum;
    @SerializedName("moreCompNum")
    private int moreCompNum;

    public int getMyCusTitleNum() {
        return myCusTitleNum;
    }

    public void setMyCusTitleNum(int myCusTitleNum) {
        this.myCusTitleNum = myCusTitleNum;
    }

    public int getMoreCompNum() {
        return moreCompNum;
    }

    public void setMoreCompNum(int moreCompNum) {
        this.moreCompNum = moreCompNum;
    }
}
