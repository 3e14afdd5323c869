/*
 * Request body carrying a single advertisement code, set once in the constructor.
 */
package com.yb.ballworld.common.data.bean;

public class AdvCodeReq {
    public String advCode;
    public AdvCodeReq(String advCode) {
        this.advCode = advCode;
    }
}
