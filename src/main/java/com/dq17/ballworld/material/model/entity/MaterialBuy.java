/*
 * Holds one purchase record: a displayed and an actual price, audit fields for creation and last
 * change, a nickname and user id, a pay type, a prophecy id and a type. Every value is a String,
 * and each getter returns DefaultV.stringV of its field rather than the raw field, while setters
 * store exactly what they receive.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialBuy {

    /**
     * 价格金币
     */
    private String price;

    /**
     * 真实价格
     */
    private String actualPrice;
    /**
     * Audit dates are kept as text with no parsing here, so a caller must parse them before
     * ordering or comparing.
     */
    private String createdBy;
    private String createdDate;
    private String id;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String nickName;
    /**
     * payType and type are separate String codes with their own accessors, and nothing here checks
     * or converts either value.
     */
    private String payType;
    private String prophecyId;
    private String type;
    private String userId;

    /**
     * Every getter applies the same DefaultV.stringV step, so changing that helper changes the
     * result of all twelve getters at once.
     */
    public String getActualPrice() {
        return DefaultV.stringV(actualPrice);
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getCreatedBy() {
        return DefaultV.stringV(createdBy);
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return DefaultV.stringV(createdDate);
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastModifiedBy() {
        return DefaultV.stringV(lastModifiedBy);
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return DefaultV.stringV(lastModifiedDate);
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getNickName() {
        return DefaultV.stringV(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * price and actualPrice are independent strings, and nothing here derives one from the other
     * or checks that they agree.
     */
    public String getPrice() {
        return DefaultV.stringV(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProphecyId() {
        return DefaultV.stringV(prophecyId);
    }

    public void setProphecyId(String prophecyId) {
        this.prophecyId = prophecyId;
    }

    public String getType() {
        return DefaultV.stringV(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPayType() {
        return DefaultV.stringV(payType);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
