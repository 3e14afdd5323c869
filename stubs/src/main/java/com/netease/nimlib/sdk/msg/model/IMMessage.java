// Replaces IMMessage of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of the
// tree's com.netease.nimlib files.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * This stub declares only a few of the SDK interface's methods.
 */
public interface IMMessage {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getContent();

    long getTime();

    long getQuickCommentUpdateTime();
}
