// Replaces DeleteMsgSelfListResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the
// calls of the tree's com.netease.nimlib handlers: the messages deleted on other devices.
package com.netease.nimlib.biz.response.message;

import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.push.packet.marshal.Property;

import java.util.List;

public class DeleteMsgSelfListResponse extends ResponsePacket {
    private final List<Property> properties;

    public DeleteMsgSelfListResponse(List<Property> properties) {
        this.properties = properties;
    }

    public List<Property> getProperties() {
        return properties;
    }
}
