/*
 * Holds a user's wallet balance, two exchange pools and the price fields of one purchase, all
 * received as strings. Most getters go through DefaultV.stringV, but the two pool getters return
 * raw fields and getBalance converts to a number.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;

public class MaterialDetailWallet {


    private String balance;
    private String userId;

    private String topUpBalance; //金额兑换池
    private String unTopUpBalance; //U币兑换池

    private String actualPrice;
    private String integral;
    private String price;
    private String payType;

    /**
     * Returns the field itself, without DefaultV.stringV, so it is null when the value was never
     * set; getUnTopUpBalance behaves the same way.
     */
    public String getTopUpBalance() {
        return topUpBalance;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    public String getActualPrice() {
        return DefaultV.stringV(actualPrice);
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getIntegral() {
        return DefaultV.stringV(integral);
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPrice() {
        return DefaultV.stringV(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getBalance() {
        return StringParser.toDouble(balance) / 100d;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPayType() {
        return DefaultV.stringV(payType);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
