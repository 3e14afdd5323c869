// Replaces DeleteMsgByTimeResponse of the NetEase IM SDK (com.netease.nimlib); a replacement written from the
// calls of the tree's com.netease.nimlib handlers: the time up to which messages were deleted.
package com.netease.nimlib.biz.response.message;

import com.netease.nimlib.biz.response.ResponsePacket;

public class DeleteMsgByTimeResponse extends ResponsePacket {
    private final long time;

    public DeleteMsgByTimeResponse(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
