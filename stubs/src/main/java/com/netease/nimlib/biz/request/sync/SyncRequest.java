// Replaces SyncRequest of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib handlers: acknowledges message ids to a service and command.
package com.netease.nimlib.biz.request.sync;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;

import java.util.ArrayList;
import java.util.List;

public class SyncRequest extends Request {
    private byte serviceId, commandId;
    private List<Long> ids = new ArrayList<>();
    private int context;

    public void setServiceId(byte serviceId) {
        this.serviceId = serviceId;
    }

    public void setCommandId(byte commandId) {
        this.commandId = commandId;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setContext(int context) {
        this.context = context;
    }

    @Override
    public byte getServiceId() {
        return serviceId;
    }

    @Override
    public byte getCommandId() {
        return commandId;
    }

    @Override
    public Packer packRequest() {
        Packer pack = new Packer().putSize(ids.size());
        for (long id : ids) {
            pack.putLong(id);
        }
        return pack.putSize(context);
    }
}
