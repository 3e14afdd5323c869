// Replaces SyncAckRequest of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's BroadcastHandler: the receipt of one live broadcast, sent with the broadcast ack ids (7, 17) the handler
// uses and the serial id of the packet it answers.
package com.netease.nimlib.biz.request.sync;

import com.netease.nimlib.push.packet.pack.Packer;

import java.util.Collections;

public class SyncAckRequest extends SyncRequest {
    private int serialId;

    public SyncAckRequest() {
        setServiceId((byte) 7);
        setCommandId((byte) 17);
    }

    public void setId(long id) {
        setIds(Collections.singletonList(id));
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    @Override
    public Packer packRequest() {
        return super.packRequest().putSize(serialId);
    }
}
