/*
 * Holds one wallet-flow record as Gson reads it from JSON: record and user ids, the int change and
 * the resulting balance as a String, a related id, the creation time, plus a split-return
 * coefficient, amount and flag. errCode and errMsg are not annotated and are bound by field name.
 * errCode begins at Integer.MIN_VALUE, so an unset code differs from 0. The three split-return
 * fields have no accessors here, and toString leaves them out, printing the rest under the label
 * "GiftPoint".
 */
package com.yb.ballworld.baselib.data.live;

import com.google.gson.annotations.SerializedName;

public class GiftPointMatch {

    @SerializedName("id")
    private String id; //流水id

    @SerializedName("userId")
    private String userId;//用户ID

    @SerializedName("changeAmount")
    private int changeAmount;//变化金额（人民币）

    @SerializedName("businessId")
    private int businessId;//业务类型，参考业务类型参数

    @SerializedName("actionId")
    private int actionId;//行为类型，参考用户钱包行为参数

    @SerializedName("leftAmount")
    private String leftAmount;//变化后余额（人民币）

    @SerializedName("relatedId")
    private String relatedId;//我的礼物大厅id

    @SerializedName("createTime")
    private String createTime;//创建时间

    /**
     * Boxed Double, so it stays null when the key is absent or null rather than defaulting to 0.0.
     * Unboxing it without a null check would throw NullPointerException, and the same holds for
     * returnPrize.
     */
    @SerializedName("returnOdds")
    private Double returnOdds;//瓜分回报系数

    @SerializedName("returnPrize")
    private Double returnPrize;//瓜分回报金额

    /**
     * Primitive int, so a missing key leaves it 0, the same as the value meaning "not a split
     * return".
     */
    @SerializedName("isReturnPrize")
    private int isReturnPrize;//1:瓜分返还, 0:不是

    /**
     * A check for 0 cannot tell an unset code from a code of 0, so compare against
     * Integer.MIN_VALUE instead.
     */
    private int errCode = Integer.MIN_VALUE;

    private String errMsg;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChangeAmount(int changeAmount) {
        this.changeAmount = changeAmount;
    }

    public int getChangeAmount() {
        return changeAmount;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getActionId() {
        return actionId;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }

    public String getLeftAmount() {
        return leftAmount;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Uses the same "GiftPoint" label as GiftPointLive and omits returnOdds, returnPrize and
     * isReturnPrize, so log lines from the two classes look alike and show no split-return data.
     */
    @Override
    public String toString() {
        return "GiftPoint{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", changeAmount=" + changeAmount +
                ", businessId=" + businessId +
                ", actionId=" + actionId +
                ", leftAmount='" + leftAmount + '\'' +
                ", relatedId='" + relatedId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
