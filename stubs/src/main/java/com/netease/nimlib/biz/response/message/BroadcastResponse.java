// Replaces BroadcastResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of
// the tree's com.netease.nimlib handlers: a live broadcast message.
package com.netease.nimlib.biz.response.message;

import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.push.packet.marshal.Property;

public class BroadcastResponse extends ResponsePacket {
    private final Property property;

    public BroadcastResponse(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }
}
