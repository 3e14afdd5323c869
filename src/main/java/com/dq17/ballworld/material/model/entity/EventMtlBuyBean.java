/*
 * Holds three strings with plain getters and setters: product id, user id and price. All three
 * start null.
 */
package com.dq17.ballworld.material.model.entity;

/**
 * Posted on "KEY_MATERIAL_BUY_SUCCESS" after a material was bought.
 */
public class EventMtlBuyBean {
    private String proId;
    private String userId;
    private String price;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
