/*
 * Holder of four text lines, desc0 to desc3.
 */
package com.yb.ballworld.match.model;

/**
 * Four summary lines of one team.
 */
public class MatchDesc {
    private String desc0, desc1, desc2, desc3;

    public String getDesc0() {
        return desc0;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getDesc3() {
        return desc3;
    }
}
