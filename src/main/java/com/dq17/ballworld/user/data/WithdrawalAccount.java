/*
 * Holds one withdrawal account record parsed by Gson: account, bank details, identity fields,
 * status and owning user id, all as strings. Each of the eight getters passes its field through
 * DefaultV.stringV, while each setter stores its argument unchanged, so read-back values go
 * through that helper while the stored field keeps what was set. No field has an initial value, so
 * unset fields stay null inside the object.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class WithdrawalAccount {
    @SerializedName("account")
    private String account;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("bankType")
    private String bankType;
    @SerializedName("id")
    private String id;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("name")
    private String name;
    /**
     * Status is kept as a raw string; this class gives its values no meaning.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("userId")
    private String userId;

    public String getAccount() {
        return DefaultV.stringV(this.account);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBankName() {
        return DefaultV.stringV(this.bankName);
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankType() {
        return DefaultV.stringV(this.bankType);
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getId() {
        return DefaultV.stringV(this.id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return DefaultV.stringV(this.idCard);
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return DefaultV.stringV(this.name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return DefaultV.stringV(this.status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return DefaultV.stringV(this.userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
