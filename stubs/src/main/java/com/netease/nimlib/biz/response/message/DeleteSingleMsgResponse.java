// Replaces DeleteSingleMsgResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the
// calls of the tree's com.netease.nimlib handlers: one message deleted on another device.
package com.netease.nimlib.biz.response.message;

import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.push.packet.marshal.Property;

public class DeleteSingleMsgResponse extends ResponsePacket {
    private final Property property;

    public DeleteSingleMsgResponse(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }
}
