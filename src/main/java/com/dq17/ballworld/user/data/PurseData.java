/*
 * Gson-mapped wallet record whose fields are all kept as strings and stored unchanged by the
 * setters. Every getter passes its field through a helper on the way out: balance goes through
 * StringUtils.getBlanceV1 and every other field through DefaultV.stringV, so callers see the
 * helper's result rather than the stored value.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.utils.StringUtils;

public class PurseData {

    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("balance")
    private String balance;
    @SerializedName("settled")
    private String settled;
    @SerializedName("toBeSettled")
    private String toBeSettled;
    @SerializedName("walletBalance")
    private String walletBalance;
    @SerializedName("password")
    private String password;
    @SerializedName("withdrawThreshold")
    private String withdrawThreshold;

    /**
     * The only getter that uses getBlanceV1; walletBalance, settled and toBeSettled use
     * DefaultV.stringV instead, so balance is not handled the same way as the other amounts.
     */
    public String getBalance() {
        return StringUtils.getBlanceV1(balance);
    }

    /**
     * Stores the raw string; the helper runs only on read, so what is set here is not always what
     * the getter returns.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return DefaultV.stringV(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSettled() {
        return DefaultV.stringV(settled);
    }

    public void setSettled(String settled) {
        this.settled = settled;
    }

    public String getToBeSettled() {
        return DefaultV.stringV(toBeSettled);
    }

    public void setToBeSettled(String toBeSettled) {
        this.toBeSettled = toBeSettled;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWalletBalance() {
       return DefaultV.stringV(walletBalance);
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getWithdrawThreshold() {
      return DefaultV.stringV(withdrawThreshold);
    }

    public void setWithdrawThreshold(String withdrawThreshold) {
        this.withdrawThreshold = withdrawThreshold;
    }
}
