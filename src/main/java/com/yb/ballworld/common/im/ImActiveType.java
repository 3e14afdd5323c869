/*
 * Holds two IM type strings behind getters only; nothing in this class assigns them, so they stay
 * null unless filled from outside.
 */
package com.yb.ballworld.common.im;

/**
 * Room-switch push: the IM now active and the one of the gray-release rooms.
 */
public class ImActiveType {
    private String activeType;
    private String grayActiveType;

    public String getActiveType() {
        return activeType;
    }

    public String getGrayActiveType() {
        return grayActiveType;
    }
}
