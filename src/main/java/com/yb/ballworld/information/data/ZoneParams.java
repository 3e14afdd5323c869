/*
 * Serializable parameters for a user's or anchor's zone page: the user id, the position within the
 * parent screen, and the parent's hash code used to tell replies apart. Each setter returns this
 * so calls can be chained, for example new ZoneParams().setUserId(id).setIndex(2). getUserId
 * returns the raw field, which may be null, and does not go through defaultValue.
 */
package com.yb.ballworld.information.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZoneParams implements Serializable {
    /**
     * 主播或用户的id
     */
    @SerializedName("userId")
    protected String userId;


    /**
     * 不显示,主要用来 标识在父 activity里的第几个
     */
    @SerializedName("index")
    protected int index;

    /**
     * 活动的 hashcode, 用来区分请求太快了无数个请求回来区分属于哪个
     */
    @SerializedName("parentHashCode")
    protected int parentHashCode;

    public ZoneParams() {
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns this so further setters can be called on the same object.
     */
    public ZoneParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public ZoneParams setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getParentHashCode() {
        return parentHashCode;
    }

    public ZoneParams setParentHashCode(int parentHashCode) {
        this.parentHashCode = parentHashCode;
        return this;
    }

    /**
     * Maps null to an empty string; it is protected so subclasses can use it in their getters.
     */
    protected String defaultValue(String v) {
        return v == null ? "" : v;
    }
}
