/*
 * Serializable Gson model for one selectable tab or odds cell. It holds flags for showing the
 * title, the checked state and hiding the background, plus title, content and odds strings. Every
 * getter returns its field unchanged, so the strings can be null.
 */
package com.yb.ballworld.material.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecTabBean implements Serializable {


    @SerializedName("isShowTitle")
    private boolean isShowTitle;
    /**
     * 选中
     */
    @SerializedName("isCheck")
    private boolean isCheck;
    /**
     * 标题
     */
    @SerializedName("contentTitle")
    private String contentTitle;
    /**
     * 赔率
     */
    @SerializedName("content")
    private String content;

    /**
     * The JSON key and the field share the capitalised spelling NotShowBg, and the boolean getter
     * and setter map to it.
     */
    @SerializedName("NotShowBg")
    private boolean NotShowBg;

    /**
     * Held as a String here, while the similar numeric odds in OddsBean are floats.
     */
    @SerializedName("oValueNum")
    private String oValueNum;
    @SerializedName("oValue")
    private String oValue;

    public boolean isNotShowBg() {
        return NotShowBg;
    }

    public void setNotShowBg(boolean notShowBg) {
        NotShowBg = notShowBg;
    }

    /**
     * The accessor names keep the field's lowercase leading "o", for example getoValueNum.
     */
    public String getoValueNum() {
        return oValueNum;
    }

    public void setoValueNum(String oValueNum) {
        this.oValueNum = oValueNum;
    }

    public String getoValue() {
        return oValue;
    }

    public void setoValue(String oValue) {
        this.oValue = oValue;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
