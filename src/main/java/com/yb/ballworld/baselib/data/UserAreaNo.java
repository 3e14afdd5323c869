/*
 * Read-only pair of a name and a code string; with no setters, both stay null in instances built
 * in code.
 */
package com.yb.ballworld.baselib.data;

/**
 * 国家/地区及其电话区号
 */
public class UserAreaNo {
    private String zhName;
    private String stateCode;

    public String getZhName() {
        return zhName;
    }

    public String getStateCode() {
        return stateCode;
    }
}
