/*
 * Carries a balance-change record that Gson decodes from the keys in each @SerializedName. Most
 * getters return the raw field, which may be null; only getLeftAmount passes its value through
 * StringUtils.getBlanceV1.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.StringUtils;

public class WithdrawalData {
    @SerializedName("changeAmount")
    private String changeAmount;

    @SerializedName("id")
    private String id;

    @SerializedName("leftAmount")
    private String leftAmount;

    @SerializedName("type")
    private String type;

    @SerializedName("userId")
    private String userId;

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This is the only getter here that transforms its value. The stored leftAmount stays raw, so
     * the JSON Gson writes and what getLeftAmount returns can differ for the same object.
     */
    public String getLeftAmount() {
        return StringUtils.getBlanceV1(leftAmount);
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
