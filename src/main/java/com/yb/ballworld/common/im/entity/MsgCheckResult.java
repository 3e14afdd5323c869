/*
 * Result of checking a chat text before it is sent, read only through getters.
 */
package com.yb.ballworld.common.im.entity;

/**
 * Answer of the chat message check: whether the text may be sent, the filtered text with its
 * sign and push time (verified by receivers), the sender, and desc when refused.
 */
public class MsgCheckResult {
    /**
     * False means the text was refused; desc then gives the reason, and content is not meant to be
     * sent.
     */
    private boolean success;
    private String desc;
    private String content;
    private String userId;
    private String nickname;
    private String sign;
    private String pushTime;
    /**
     * Kept as a String rather than a boolean, so callers compare the text themselves.
     */
    private String isLink;

    public boolean isSuccess() {
        return success;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getIsLink() {
        return isLink;
    }
}
