// Replaces MsgStatusEnum of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of
// the tree's com.netease.nimlib files.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft(-1), sending(0), success(1), fail(2), read(3), unread(4);

    private final int value;

    MsgStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** An unknown value reads as sending. */
    public static MsgStatusEnum statusOfValue(int value) {
        for (MsgStatusEnum s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return sending;
    }
}
