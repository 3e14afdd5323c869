/*
 * A single String field with a getter and setter, null until it is set or filled in.
 */
package com.yb.ballworld.common.data.bean;

/**
 * Chat connection token of a device.
 */
public class UserAuth {
    private String rongToken;

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }
}
