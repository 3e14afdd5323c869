// Replaces RoamMsgHasMoreOption of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the
// calls of the tree's com.netease.nimlib files: a session whose roaming messages have more, read from its packet
// (0 session type, 1 session id, 7 time, 12 server id, as in the tree's message-key packets).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RoamMsgHasMoreOption {
    private final SessionTypeEnum sessionType;
    private final String sessionId;
    private final long time, serverId;

    /** Throws IllegalArgumentException for a packet without a session id. */
    public RoamMsgHasMoreOption(Property p) {
        sessionId = p.getString(1);
        if (sessionId == null) {
            throw new IllegalArgumentException("no session id");
        }
        sessionType = SessionTypeEnum.typeOfValue(p.getInteger(0));
        time = p.getLong(7);
        serverId = p.getLong(12);
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }

    public long getServerId() {
        return serverId;
    }
}
