/*
 * Describes a list response of withdrawal records. The outer class binds ResponseListBean's type
 * parameter to WithdrawalItemBean, so any base-class field declared with that parameter
 * deserializes as these items. Each item mirrors the JSON keys in its @SerializedName annotations.
 * All of an item's getters pass the field through DefaultV.stringV, while Gson itself reads and
 * writes the raw fields.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * Declaring a concrete subclass keeps WithdrawalItemBean in the class's generic superclass, where
 * Gson can recover the element type by reflection without a TypeToken.
 */
public class WithdrawalListBean extends ResponseListBean<WithdrawalListBean.WithdrawalItemBean> {
 /**
  * This is a non-static inner class, so every instance is tied to an enclosing WithdrawalListBean.
  * Creating one from other code needs an outer instance, as in outer.new WithdrawalItemBean().
  */
 public class WithdrawalItemBean {

        @SerializedName("account")
        private String account;

        /**
         * Amounts are kept as strings exactly as received; this class does no arithmetic or
         * formatting on them.
         */
        @SerializedName("actualAmount")
        private String actualAmount;

        @SerializedName("amount")
        private String amount;

        @SerializedName("anchorId")
        private String anchorId;

        @SerializedName("approvalBy")
        private String approvalBy;

        @SerializedName("approvalTime")
        private String approvalTime;

        @SerializedName("bankName")
        private String bankName;

        @SerializedName("bankType")
        private String bankType;

        @SerializedName("createTime")
        private String createTime;

        @SerializedName("memo")
        private String memo;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("name")
        private String name;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("orderId")
        private String orderId;

        /**
         * status is a plain string whose values are not checked in this class, so callers must do
         * any comparison themselves.
         */
        @SerializedName("status")
        private String status;

        @SerializedName("userId")
        private String userId;

     /**
      * Every getter in this item has this shape: the raw field is never returned directly and
      * always goes through DefaultV.stringV, while the setter stores the argument unchanged.
      */
     public String getAccount() {
         return DefaultV.stringV(account);
     }

     public void setAccount(String account) {
         this.account = account;
     }

     public String getActualAmount() {
         return DefaultV.stringV(actualAmount);
     }

     public void setActualAmount(String actualAmount) {
         this.actualAmount = actualAmount;
     }

     public String getAmount() {
         return DefaultV.stringV(amount);
     }

     public void setAmount(String amount) {
         this.amount = amount;
     }

     public String getAnchorId() {
         return DefaultV.stringV(anchorId);
     }

     public void setAnchorId(String anchorId) {
         this.anchorId = anchorId;
     }

     public String getApprovalBy() {
         return DefaultV.stringV(approvalBy);
     }

     public void setApprovalBy(String approvalBy) {
         this.approvalBy = approvalBy;
     }

     public String getApprovalTime() {
         return DefaultV.stringV(approvalTime);
     }

     public void setApprovalTime(String approvalTime) {
         this.approvalTime = approvalTime;
     }

     public String getBankName() {
         return DefaultV.stringV(bankName);
     }

     public void setBankName(String bankName) {
         this.bankName = bankName;
     }

     public String getBankType() {
         return DefaultV.stringV(bankType);
     }

     public void setBankType(String bankType) {
         this.bankType = bankType;
     }

     public String getCreateTime() {
         return DefaultV.stringV(createTime);
     }

     public void setCreateTime(String createTime) {
         this.createTime = createTime;
     }

     public String getMemo() {
         return DefaultV.stringV(memo);
     }

     public void setMemo(String memo) {
         this.memo = memo;
     }

     public String getMobile() {
         return DefaultV.stringV(mobile);
     }

     public void setMobile(String mobile) {
         this.mobile = mobile;
     }

     public String getName() {
         return DefaultV.stringV(name);
     }

     public void setName(String name) {
         this.name = name;
     }

     public String getNickname() {
         return DefaultV.stringV(nickname);
     }

     public void setNickname(String nickname) {
         this.nickname = nickname;
     }

     public String getOrderId() {
         return DefaultV.stringV(orderId);
     }

     public void setOrderId(String orderId) {
         this.orderId = orderId;
     }

     public String getStatus() {
         return DefaultV.stringV(status);
     }

     public void setStatus(String status) {
         this.status = status;
     }

     public String getUserId() {
         return DefaultV.stringV(userId);
     }

     public void setUserId(String userId) {
         this.userId = userId;
     }
 }


}
