/*
 * Carries one points-flow record as Gson reads it from JSON: ids, the amount changed, the balance
 * left after the change, and a giftType telling whether the gift was priced in points. errCode and
 * errMsg have no annotation, so Gson binds them by field name. errCode starts at
 * Integer.MIN_VALUE, so a record that never received a code can be told apart from one whose code
 * is 0. toString prints every field under the label "GiftPoint".
 */
package com.yb.ballworld.baselib.data.live;

import com.google.gson.annotations.SerializedName;

public class GiftPointLive {

    /**
     * giftType 积分流水类型: 0非积分价礼物 1积分价礼物
     * null:不会有
     */
    @SerializedName("giftType")
    private int giftType =1 ;       //默认积分

    @SerializedName("id")
    private String id;

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    @SerializedName("userId")
    private String userId;

    @SerializedName("changeAmount")
    private int changeAmount;

    @SerializedName("businessId")
    private int businessId;

    @SerializedName("actionId")
    private int actionId;

    /**
     * leftAmount is kept as a String while changeAmount is an int, so it must be parsed before any
     * arithmetic with changeAmount.
     */
    @SerializedName("leftAmount")
    private String leftAmount;

    @SerializedName("relatedId")
    private String relatedId;

    @SerializedName("createTime")
    private String createTime;

    /**
     * Compare against Integer.MIN_VALUE, not 0, to learn whether a code was ever set, since a
     * check for 0 cannot tell an unset code from a code of 0.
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
                ", giftType=" + giftType +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
