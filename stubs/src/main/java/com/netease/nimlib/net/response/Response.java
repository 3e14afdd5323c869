// Replaces Response of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the tree's
// com.netease.nimlib requests: the answer a request task gets.
package com.netease.nimlib.net.response;

import com.netease.nimlib.biz.response.ResponsePacket;

public class Response {
    private final ResponsePacket packet;

    public Response(ResponsePacket packet) {
        this.packet = packet;
    }

    public ResponsePacket getPacket() {
        return packet;
    }
}
