/*
 * Wraps a PacketRequest in a request task that marks its packet before running and does nothing
 * with the reply.
 */
package com.netease.nimlib.net.request.message;

import com.netease.nimlib.net.response.Response;
import com.netease.nimlib.net.task.RequestTask;
import com.netease.nimlib.net.task.TaskConfig;
import com.netease.nimlib.push.packet.property.Property;

public class ReadFlagRequest extends RequestTask {

    private Property packet;

    public ReadFlagRequest(final PacketRequest request, TaskConfig pri) {
        super(request, pri);
        this.packet = request.getPacket();
    }

    @Override
    public boolean execute() {
        // Tag 13 is set to 1 on the very Property held by the PacketRequest, and this happens
        // before super.execute runs.
        this.packet.put(13, 1);
        return super.execute();
    }

    @Override
    public void onResponse(Response response) {
    }
}
