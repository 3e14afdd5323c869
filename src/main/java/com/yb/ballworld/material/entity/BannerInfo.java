/*
 * Abstract base for banner entries: each subclass keeps and exposes its own image URL, while this
 * class holds an int resource id mapped from the JSON key defaultResId.
 */
package com.yb.ballworld.material.entity;

import com.google.gson.annotations.SerializedName;

public abstract class BannerInfo {

    @SerializedName("defaultResId")
    protected int defaultResId;

    public abstract String getImgUrl();

    public abstract void setImgUrl(String url);

    public int getDefaultResId() {
        return defaultResId;
    }

    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }
}
