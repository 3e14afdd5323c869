/*
 * Holds the data for one comparison bar. It carries a center label with left and right values and
 * percentages, an optional selected center text and number, and flags for showing values, the
 * center selection and the arrow. It also holds start and end colors for each side. Gson can fill
 * every field from the matching key, while the constructors set only the labels and optionally
 * showValue. Everything else goes through setters.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class HistoryPercent {
    @SerializedName("center")
    private String center;
    @SerializedName("left")
    private String left;
    @SerializedName("right")
    private String right;
    @SerializedName("leftPercent")
    private String leftPercent;
    /**
     * Percentages are strings, stored and returned exactly as supplied, with no parsing or
     * validation here.
     */
    @SerializedName("rightPercent")
    private String rightPercent;
    @SerializedName("centerSelectStr")
    private String centerSelectStr;
    /**
     * centerSelectNum is a string, so any number format is kept as given.
     */
    @SerializedName("centerSelectNum")
    private String centerSelectNum;
    /**
     * The three boolean flags default to false when the JSON omits them and no setter or
     * constructor sets them.
     */
    @SerializedName("showValue")
    private boolean showValue;
    @SerializedName("showCenterSelect")
    private boolean showCenterSelect;
    @SerializedName("hideArrow")
    private boolean hideArrow;
    /**
     * The four color fields are plain ints and default to 0 when neither JSON nor a setter
     * supplies them.
     */
    @SerializedName("leftStartColor")
    private int leftStartColor;
    @SerializedName("leftEndColor")
    private int leftEndColor;
    @SerializedName("rightStartColor")
    private int rightStartColor;
    @SerializedName("rightEndColor")
    private int rightEndColor;

    public boolean isHideArrow() {
        return hideArrow;
    }

    public void setHideArrow(boolean hideArrow) {
        this.hideArrow = hideArrow;
    }

    public int getLeftStartColor() {
        return leftStartColor;
    }

    public void setLeftStartColor(int leftStartColor) {
        this.leftStartColor = leftStartColor;
    }

    public int getLeftEndColor() {
        return leftEndColor;
    }

    public void setLeftEndColor(int leftEndColor) {
        this.leftEndColor = leftEndColor;
    }

    public int getRightStartColor() {
        return rightStartColor;
    }

    public void setRightStartColor(int rightStartColor) {
        this.rightStartColor = rightStartColor;
    }

    public int getRightEndColor() {
        return rightEndColor;
    }

    public void setRightEndColor(int rightEndColor) {
        this.rightEndColor = rightEndColor;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    /**
     * When Gson uses this no-arg constructor, fields absent from the JSON stay null, false or 0.
     */
    public HistoryPercent(){

    }

    /**
     * Sets only the three labels; the percentages stay null and every flag stays false until a
     * setter changes them.
     */
    public HistoryPercent(String center, String left,String right){
        this.center = center;
        this.left = left;
        this.right = right;
    }

    /**
     * Same as the three-label form but also sets showValue; the other flags, texts and colors keep
     * their defaults.
     */
    public HistoryPercent(String center, String left,String right, boolean showValue){
        this.center = center;
        this.left = left;
        this.right = right;
        this.showValue = showValue;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getLeftPercent() {
        return leftPercent;
    }

    public void setLeftPercent(String leftPercent) {
        this.leftPercent = leftPercent;
    }

    public String getRightPercent() {
        return rightPercent;
    }

    public void setRightPercent(String rightPercent) {
        this.rightPercent = rightPercent;
    }

    public String getCenterSelectStr() {
        return centerSelectStr;
    }

    public void setCenterSelectStr(String centerSelectStr) {
        this.centerSelectStr = centerSelectStr;
    }

    public String getCenterSelectNum() {
        return centerSelectNum;
    }

    public void setCenterSelectNum(String centerSelectNum) {
        this.centerSelectNum = centerSelectNum;
    }

    public boolean isShowCenterSelect() {
        return showCenterSelect;
    }

    public void setShowCenterSelect(boolean showCenterSelect) {
        this.showCenterSelect = showCenterSelect;
    }
}
