/*
 * Holds one mission group as mapped by Gson. It carries progress as step out of stepSum, the
 * MissionItemBean rows in useList, the group name and id, a reward amount and three type ids.
 * Every getter returns its field unchanged: the ints read 0 when absent, and the strings and the
 * list read null.
 */
package com.yb.ballworld.mission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionAdapterUseDataBean {
    @SerializedName("step")
    private int step;//当前步数
    @SerializedName("stepSum")
    private int stepSum;//总步数
    @SerializedName("useList")
    private List<MissionItemBean> useList;//数据表
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("groupId")
    private String groupId;
    /**
     * Declared String although the sample value is a number; Gson's String adapter reads a JSON
     * number such as 4000 as the text "4000".
     */
    @SerializedName("rewardAmount")
    private String rewardAmount;//"rewardAmount":4000;
    @SerializedName("businessTypeId")
    private String businessTypeId;
    @SerializedName("rewardTypeId")
    private String rewardTypeId;
    @SerializedName("taskTypeId")
    private String taskTypeId;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStepSum() {
        return stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public List<MissionItemBean> getUseList() {
        return useList;
    }

    public void setUseList(List<MissionItemBean> useList) {
        this.useList = useList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public void setRewardTypeId(String rewardTypeId) {
        this.rewardTypeId = rewardTypeId;
    }

    /**
     * Setter and getter for taskTypeId are declared in reverse order; both just store and return
     * the field.
     */
    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }
}
