/*
 * Holds the withdrawal-account fields that Gson maps to and from the JSON keys named in each
 * @SerializedName. Setters store values as given, including null. Every getter returns its field
 * through DefaultV.stringV, so callers read the wrapped value rather than the raw field.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class WithdrawalAccountReqBody {

    @SerializedName("account")
    private String account;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("bankType")
    private String bankType;

    @SerializedName("code")
    private String code;

    @SerializedName("id")
    private String id;

    @SerializedName("idCard")
    private String idCard;

    @SerializedName("name")
    private String name;

    /**
     * Each getter repeats this pattern. Gson reads and writes the fields directly, not through
     * these accessors, so serialized JSON carries the raw values rather than what the getters
     * return.
     */
    public String getAccount() {
        return DefaultV.stringV(account);
    }

    public void setAccount(String account) {
        this.account = account;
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

    public String getCode() {
        return DefaultV.stringV( code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return DefaultV.stringV(idCard);
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }
}
