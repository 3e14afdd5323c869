/*
 * A status answer filled from JSON by field name; getRetCode() is a String, so compare it with
 * equals.
 */
package com.dq17.ballworld.user.data;

/**
 * Answer of closing or paying an order; retCode "SUCCESS" when it went through.
 */
public class OrderCloseEntity {
    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
