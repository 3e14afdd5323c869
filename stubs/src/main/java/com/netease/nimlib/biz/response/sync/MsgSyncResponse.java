// Replaces MsgSyncResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib handlers: the broadcast messages missed while offline.
package com.netease.nimlib.biz.response.sync;

import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.push.packet.marshal.Property;

import java.util.List;

public class MsgSyncResponse extends ResponsePacket {
    private final List<Property> messages;

    public MsgSyncResponse(List<Property> messages) {
        this.messages = messages;
    }

    public List<Property> getMessages() {
        return messages;
    }
}
