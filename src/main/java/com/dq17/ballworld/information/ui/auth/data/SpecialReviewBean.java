/*
 * Carries an expert application between the form and its request: every field is a String with a
 * getter and, except id, a setter, so id can only be filled by deserialization or reflection.
 * Being Serializable, the whole bean can go into an Intent or Bundle as one extra.
 */
package com.dq17.ballworld.information.ui.auth.data;

import java.io.Serializable;

/**
 * Expert (special author) application: identity, contact and bank details plus the verification
 * code.
 */
public class SpecialReviewBean implements Serializable {
    private String id;
    private String name;
    private String idCard;
    private String idUrl;
    private String imgUrl;
    private String phoneNum;
    private String code;
    /**
     * No setter checks its input, so format checks of card numbers, phone numbers or id numbers
     * are up to the caller.
     */
    private String bankCard;
    private String bankName;
    /**
     * type is kept as a String, so comparing it with numeric constants needs a conversion.
     */
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdUrl() {
        return idUrl;
    }

    public void setIdUrl(String idUrl) {
        this.idUrl = idUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
