// Replaces AttachStatusEnum of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls
// of the tree's com.netease.nimlib files.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail;

    public int getValue() {
        return ordinal();
    }

    /** An unknown value reads as def. */
    public static AttachStatusEnum statusOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : def;
    }
}
