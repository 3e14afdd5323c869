/*
 * Left and right values for a pie chart, held as Strings, plus an optional two-entry colour array.
 * The values are read through DefaultV.string0, and the array is handed out as stored.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class PieInfo {

    @SerializedName(value = "leftValue")
    private String leftValue;

    @SerializedName(value = "rightValue")
    private String rightValue;

    private int[] color; //下标0是左边的,下标1是右边的

    public PieInfo() {
        super();
    }

    /**
     * Leaves color null, so callers of getColor must handle null for objects built here or by
     * Gson.
     */
    public PieInfo(String leftValue, String rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public PieInfo(String leftValue, String rightValue, int[] color) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.color = color;
    }

    public String getLeftValue() {
        return DefaultV.string0(leftValue);
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public String getRightValue() {
        return DefaultV.string0(rightValue);
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's colours.
     */
    public int[] getColor() {
        return color;
    }

    public void setColor(int[] color) {
        this.color = color;
    }

}
