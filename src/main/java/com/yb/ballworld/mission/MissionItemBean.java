/*
 * Gson-mapped record for one mission task as it arrives from the server, with every field held as
 * a string. MissionVM groups these records by groupType and reads completed, reward type and
 * reward amount to build the per-group rows the adapter shows.
 */
package com.yb.ballworld.mission;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class MissionItemBean {
    @SerializedName("businessTypeId")
    private String businessTypeId;
    /**
     * MissionVM treats the string "1" as completed and any other value as not completed.
     */
    @SerializedName("completed")
    private String completed;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("disable")
    private String disable;
    @SerializedName("groupName")
    private String groupName;
    /**
     * The key MissionVM groups tasks by; tasks that share this value are merged into one row.
     */
    @SerializedName("groupType")
    private String groupType;
    @SerializedName("id")
    private String id;
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * Kept as a string; the adapter divides it by 100 for reward types "1" and "3" and shows it as
     * is otherwise.
     */
    @SerializedName("rewardAmount")
    private String rewardAmount;
    /**
     * Compared as "1" or "3" by the adapter and parsed to an int for the unit label.
     */
    @SerializedName("rewardTypeId")
    private String rewardTypeId;
    @SerializedName("taskDesc")
    private String taskDesc;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("taskName")
    private String taskName;
    @SerializedName("taskTypeId")
    private String taskTypeId;
    @SerializedName("updateDate")
    private String updateDate;

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDisable() {
        return disable;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    /**
     * Goes through DefaultV.stringV rather than returning the raw field, unlike most getters here,
     * so the row title is built from that result.
     */
    public String getGroupName() {
        return DefaultV.stringV(groupName);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Also goes through DefaultV.stringV; MissionVM uses this result as the map key, so it decides
     * which tasks end up merged into one group.
     */
    public String getGroupType() {
        return DefaultV.stringV(groupType);
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public void setRewardTypeId(String rewardTypeId) {
        this.rewardTypeId = rewardTypeId;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
