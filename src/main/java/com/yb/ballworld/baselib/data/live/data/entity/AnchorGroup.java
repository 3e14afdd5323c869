/*
 * Holds one anchor menu group parsed by Gson: id, image, name, level, parent id, status, dates and
 * sort key, all kept as Strings. Every getter goes through the private defaultValue, so callers
 * get "" instead of null, while setters store values as given.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class AnchorGroup {
    @SerializedName("liveGroupId")
    private String liveGroupId;//分组id
    @SerializedName("liveHeadImage")
    private String liveHeadImage;//主播分组头像
    @SerializedName("liveGroupName")
    private String liveGroupName;//主播分组名称
    @SerializedName("groupLevel")
    private String groupLevel;//分组级别
    /**
     * Per its comment, "0" marks a top-level group. An absent parentLevelId reads as "" through
     * its getter, not "0", so a check against "0" treats a missing parent as not top-level.
     */
    @SerializedName("parentLevelId")
    private String parentLevelId;//上级id 0=表示一级分组
    @SerializedName("createDate")
    private String createDate;//创建时间
    /**
     * Status is text ("0" or "1" per the comment). An absent value reads as "", which matches
     * neither code.
     */
    @SerializedName("groupStatus")
    private String groupStatus;//分组状态 0=加载中 1=加载完成
    @SerializedName("modifyDate")
    private String modifyDate;
    /**
     * The sort key is kept as text, so comparing the strings directly orders "10" before "2".
     * Numeric ordering needs parsing, with "" handled for absent keys.
     */
    @SerializedName("liveGroupSort")
    private String liveGroupSort;

    public String getLiveGroupId() {
        return defaultValue(liveGroupId);
    }

    public void setLiveGroupId(String liveGroupId) {
        this.liveGroupId = liveGroupId;
    }

    public String getLiveHeadImage() {
        return defaultValue(liveHeadImage);
    }

    public void setLiveHeadImage(String liveHeadImage) {
        this.liveHeadImage = liveHeadImage;
    }

    public String getLiveGroupName() {
        return defaultValue(liveGroupName);
    }

    public void setLiveGroupName(String liveGroupName) {
        this.liveGroupName = liveGroupName;
    }

    public String getGroupLevel() {
        return defaultValue(groupLevel);
    }

    public void setGroupLevel(String groupLevel) {
        this.groupLevel = groupLevel;
    }

    public String getParentLevelId() {
        return defaultValue(parentLevelId);
    }

    public void setParentLevelId(String parentLevelId) {
        this.parentLevelId = parentLevelId;
    }

    public String getCreateDate() {
        return defaultValue(createDate);
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGroupStatus() {
        return defaultValue(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getModifyDate() {
        return defaultValue(modifyDate);
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getLiveGroupSort() {
        return defaultValue(liveGroupSort);
    }

    public void setLiveGroupSort(String liveGroupSort) {
        this.liveGroupSort = liveGroupSort;
    }

    /**
     * Replaces only null with "" and returns every other value, including blank strings,
     * unchanged.
     */
    private String defaultValue(String d) {
        if (d == null) return "";
        return d;
    }
}
