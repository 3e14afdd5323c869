/*
 * Bean with two counts, num and maxNum, both kept as text.
 */
package com.yb.ballworld.baselib.api.data;

public class AttentionResultBean {
    private String num;
    private String maxNum;

    public String getNum() {
        return num;
    }

    public String getMaxNum() {
        return maxNum;
    }
}
