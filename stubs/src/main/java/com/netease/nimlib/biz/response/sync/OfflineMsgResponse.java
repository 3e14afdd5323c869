// Replaces OfflineMsgResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of
// the tree's com.netease.nimlib handlers: offline or roaming messages.
package com.netease.nimlib.biz.response.sync;

import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.push.packet.marshal.Property;

import java.util.List;

public class OfflineMsgResponse extends ResponsePacket {
    private final List<Property> messages;

    public OfflineMsgResponse(List<Property> messages) {
        this.messages = messages;
    }

    public List<Property> getMessages() {
        return messages;
    }
}
