/*
 * Holds one live activity entry as Gson maps it from JSON, in ten string fields such as name,
 * images, target type, sort key and link addresses. Every getter passes its raw field through
 * DefaultV.stringV, so that helper decides what a missing value becomes. Setters store values
 * unchanged.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class LiveActivities {

    /**
     * A String constant, so compare it to a field with equals rather than ==, because parsed
     * strings are separate objects.
     */
    public static final String TOP = "0";
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("showAppImg")
    private String showAppImg;
    @SerializedName("appEntranceImg")
    private String appEntranceImg;
    @SerializedName("targetType")
    private String targetType;
    /**
     * Kept as text, so sorting on it directly is lexical: "10" comes before "9" unless the value
     * is parsed to a number first.
     */
    @SerializedName("sorted")
    private String sorted;
    @SerializedName("browserType")
    private String browserType;
    @SerializedName("link")
    private String link;
    @SerializedName("h5Addr")
    private String h5Addr;

    /**
     * Returns whatever DefaultV.stringV gives for activityType. The null handling lives in that
     * helper and is shared by all ten getters.
     */
    public String getActivityType() {
        return DefaultV.stringV(activityType);
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getAppEntranceImg() {
        return DefaultV.stringV(appEntranceImg);
    }

    public void setAppEntranceImg(String appEntranceImg) {
        this.appEntranceImg = appEntranceImg;
    }

    public String getH5Addr() {
        return DefaultV.stringV(h5Addr);
    }

    public void setH5Addr(String h5Addr) {
        this.h5Addr = h5Addr;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowAppImg() {
        return DefaultV.stringV(showAppImg);
    }

    public void setShowAppImg(String showAppImg) {
        this.showAppImg = showAppImg;
    }

    public String getTargetType() {
        return DefaultV.stringV(targetType);
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getSorted() {
        return DefaultV.stringV(sorted);
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public String getBrowserType() {
        return DefaultV.stringV(browserType);
    }

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    public String getLink() {
        return DefaultV.stringV(link);
    }

    public void setLink(String link) {
        this.link = link;
    }
}
