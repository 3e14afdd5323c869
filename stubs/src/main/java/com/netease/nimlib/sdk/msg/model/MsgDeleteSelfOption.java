// Replaces MsgDeleteSelfOption of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the
// calls of the tree's com.netease.nimlib files: a message deleted on one side only, read from its packet (tags as
// in the tree's message-key packets: 0 session type, 1 session id, 2 sender, 7 message time, 11 client id, 12
// server id; 100 the time of the deletion, where the tree's quick-comment request puts its operation time).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MsgDeleteSelfOption {
    private final Property p;

    public MsgDeleteSelfOption(Property p) {
        this.p = p == null ? new Property() : p;
    }

    /** Null when the packet names no session type. */
    public SessionTypeEnum getType() {
        return p.getString(0) == null ? null : SessionTypeEnum.typeOfValue(p.getInteger(0));
    }

    public String getSessionId() {
        return p.getString(1);
    }

    public String getFrom() {
        return p.getString(2);
    }

    public long getDeleteMsgCreateTime() {
        return p.getLong(7);
    }

    public String getDeleteMsgClientId() {
        return p.getString(11);
    }

    public String getDeleteMsgServerId() {
        return p.getString(12);
    }

    public long getTime() {
        return p.getLong(100);
    }
}
