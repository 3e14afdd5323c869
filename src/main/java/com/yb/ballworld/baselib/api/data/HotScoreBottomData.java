/*
 * Bean with a type and two value-and-rate pairs, value1 with rate1 and value2 with rate2, all text
 * and returned as stored.
 */
package com.yb.ballworld.baselib.api.data;

public class HotScoreBottomData {
    private String value2;
    private String type;
    private String value1;
    private String rate2;
    private String rate1;

    public String getValue2() {
        return value2;
    }

    public String getType() {
        return type;
    }

    public String getValue1() {
        return value1;
    }

    public String getRate2() {
        return rate2;
    }

    public String getRate1() {
        return rate1;
    }
}
