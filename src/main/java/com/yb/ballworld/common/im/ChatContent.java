/*
 * Plain data carrier with public fields and no logic. Only type is numeric; every other value,
 * including pushTime, isLink and the levels, is kept as text.
 */
package com.yb.ballworld.common.im;

/**
 * The JSON text of a chat-room message (type 0 聊天, 1 进入, 10 座驾进入 ...), as senders write it
 * and IMMessageReceive reads it back into a ChatMsgBody.
 */
public class ChatContent {
    /**
     * Message kind code; nothing in this class checks the value.
     */
    public int type;
    public String content;
    public String userId;
    public String nickname;
    public String headUrl;
    public String identity;
    public String contentColor;
    public String nobleLevel;
    public String wealthLevel;
    public String wealthImgUrl;
    public String leftUrl;
    public String centerUrl;
    public String rightUrl;
    public String colorBarrageBotColor;
    public String colorBarrageLogoUrl;
    public String mountUrl;
    public String mountName;
    public String sign;
    public String pushTime;
    public String isLink;
    public String linkUserId;
    public String linkNickName;
}
