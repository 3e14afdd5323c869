/*
 * Holds one Gson-parsed wallet flow record as string fields. Every getter except getId passes its
 * field through DefaultV.stringV before returning it, while every setter stores the raw argument,
 * so a value read back goes through that helper rather than being exactly what was set.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class WalletRecordDetail {
    /**
     * Amount is kept as a string, so any arithmetic needs parsing by the caller.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("flowStatus")
    private String flowStatus;
    @SerializedName("flowType")
    private String flowType;
    @SerializedName("flowTypeImg")
    private String flowTypeImg;
    @SerializedName("flowTypeName")
    private String flowTypeName;
    @SerializedName("id")
    private String id;

    /**
     * Unlike the other getters, returns id without passing it through DefaultV.stringV.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlowTypeName() {
        return DefaultV.stringV(this.flowTypeName);
    }

    public void setFlowTypeName(String flowTypeName) {
        this.flowTypeName = flowTypeName;
    }

    public String getFlowTypeImg() {
        return DefaultV.stringV(this.flowTypeImg);
    }

    public void setFlowTypeImg(String flowTypeImg) {
        this.flowTypeImg = flowTypeImg;
    }

    public String getFlowStatus() {
        return DefaultV.stringV(this.flowStatus);
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getAmount() {
        return DefaultV.stringV(this.amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFlowType() {
        return DefaultV.stringV(this.flowType);
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getCreateTime() {
        return DefaultV.stringV(this.createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
