// Replaces SessionTypeEnum of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of
// the tree's com.netease.nimlib files.
package com.netease.nimlib.sdk.msg.constant;

/**
 * This stub knows only P2P and Team, unlike the SDK's enum, which also has other session types
 * such as chat rooms.
 */
public enum SessionTypeEnum {
    P2P(0), Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** An unknown value reads as P2P. */
    public static SessionTypeEnum typeOfValue(int value) {
        return value == 1 ? Team : P2P;
    }
}
