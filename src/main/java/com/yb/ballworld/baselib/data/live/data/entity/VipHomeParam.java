/*
 * Holds four text values, an anchor name and id, a chat id and a tab name, with Gson key mappings
 * and Serializable support. Every getter routes through defaultStr, so reads give an empty string
 * in place of null. The setters store null as given.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipHomeParam implements Serializable {
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("tabName")
    private String tabName;

    public String getAnchorName() {
        return defaultStr(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorId() {
        return defaultStr(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getChatId() {
        return defaultStr(chatId);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getTabName() {
        return defaultStr(tabName);
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Reassigns only its own parameter, so the field itself stays null and each get call repeats
     * the substitution.
     */
    private String defaultStr(String value) {
        if (value == null) {
            value = "";
        }
        return value;
    }
}
