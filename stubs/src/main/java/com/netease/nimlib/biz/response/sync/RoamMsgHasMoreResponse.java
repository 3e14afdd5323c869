// Replaces RoamMsgHasMoreResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls
// of the tree's com.netease.nimlib handlers: the sessions whose roaming messages have more.
package com.netease.nimlib.biz.response.sync;

import com.netease.nimlib.biz.response.ResponsePacket;
import com.netease.nimlib.push.packet.marshal.Property;

import java.util.List;

public class RoamMsgHasMoreResponse extends ResponsePacket {
    private final List<Property> properties;

    public RoamMsgHasMoreResponse(List<Property> properties) {
        this.properties = properties;
    }

    public List<Property> getProperties() {
        return properties;
    }
}
