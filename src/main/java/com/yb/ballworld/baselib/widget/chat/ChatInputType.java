/*
 * Integer codes 0 to 4 that tell chat input modes apart: plain text, coloured text, horn, barrage
 * and private chat with another user.
 */
package com.yb.ballworld.baselib.widget.chat;

public class ChatInputType {
    /**
     * 普通直播间文字聊天
     */
    public static final int INPUT_TYPE_TEXT = 0;
    /**
     * 聊天文字改变颜色
     */
    public static final int INPUT_TYPE_COLOR = 1;
    /**
     * 聊天发送喇叭
     */
    public static final int INPUT_TYPE_HORN = 2;
    /**
     * 聊天发送弹幕
     */
    public static final int INPUT_TYPE_BARRAGE = 3;
    /**
     * 与其他用户私聊
     */
    public static final int Input_Type_Talk_With_Other_User = 4;
}
