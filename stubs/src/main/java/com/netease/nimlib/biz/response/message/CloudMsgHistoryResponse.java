// Replaces CloudMsgHistoryResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the
// calls of the tree's com.netease.nimlib handlers: the messages of a cloud history query.
package com.netease.nimlib.biz.response.message;

import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.push.packet.marshal.Property;

import java.util.List;

public class CloudMsgHistoryResponse extends ResponsePacket {
    private final List<Property> messages;

    public CloudMsgHistoryResponse(List<Property> messages) {
        this.messages = messages;
    }

    public List<Property> getMessages() {
        return messages;
    }
}
