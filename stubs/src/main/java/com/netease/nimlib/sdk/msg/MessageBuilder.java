// Replaces MessageBuilder of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of
// the tree's com.netease.nimlib files.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.SdkConfig;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.UUID;

public class MessageBuilder {
    /** A message without content, sent by the signed-in account, under a new client id. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessageImpl message = new IMMessageImpl();
        message.setUuid(UUID.randomUUID().toString().replace("-", ""));
        message.setSessionId(sessionId);
        message.setSessionType(sessionType);
        message.setTime(time);
        message.setFromAccount(SdkConfig.getAccount());
        message.setDirect(MsgDirectionEnum.Out);
        return message;
    }
}
