// Replaces DeleteSessionByTimeResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the
// calls of the tree's com.netease.nimlib handlers: the time up to which a session was cleared.
package com.netease.nimlib.biz.response.message;

import com.netease.nimlib.biz.response.ResponsePacket;

public class DeleteSessionByTimeResponse extends ResponsePacket {
    private final long time;

    public DeleteSessionByTimeResponse(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
