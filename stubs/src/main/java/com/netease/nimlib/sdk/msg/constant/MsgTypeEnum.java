// Replaces MsgTypeEnum of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of the
// tree's com.netease.nimlib files.
package com.netease.nimlib.sdk.msg.constant;

/**
 * This stub has fewer message types than the SDK's enum.
 */
public enum MsgTypeEnum {
    text(0), image(1), audio(2), video(3), location(4), notification(5), file(6), tip(10), custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
