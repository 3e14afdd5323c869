/*
 * Gson-mapped data for one bar: content text and name, an int color, a float percent with its
 * label, and a type. String getters pass the field through DefaultV.stringV. contentBGColor has no
 * @SerializedName, so Gson maps it under its own field name.
 */
package com.yb.ballworld.material.entity;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class BarInfo {

    @SerializedName("content")
    private String content;
    @SerializedName("name")
    private String name;
    @SerializedName("contentColor")
    private int contentColor;
    @SerializedName("percent")
    private float percent;
    @SerializedName("percentName")
    private String percentName;

    private Point contentBGColor;

    @SerializedName("type")
    protected int type;

    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public String getContent() {

        return DefaultV.stringV(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /***
     * 这个值可能为空
     */
    public Point getContentBGColor() {
        // When unset, a new Point(0,0) is built on every call and not stored, so changes made to
        // it are lost; a Point that was set is returned as the same object.
        if(contentBGColor==null)
            return new Point(0,0);
        return contentBGColor;
    }

    public void setContentBGColor(Point contentBGColor) {
        this.contentBGColor = contentBGColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPercentName() {
        return DefaultV.stringV( percentName);
    }

    public void setPercentName(String percentName) {
        this.percentName = percentName;
    }
}
