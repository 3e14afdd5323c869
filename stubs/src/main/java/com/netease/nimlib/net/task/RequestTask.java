// Replaces RequestTask of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib requests: sends its request through PacketSender (a stand-in, see there).
package com.netease.nimlib.net.task;

import com.netease.nimlib.biz.PacketSender;
import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.net.response.Response;

public abstract class RequestTask {
    protected final Request request;
    protected final TaskConfig config;

    public RequestTask(Request request, TaskConfig config) {
        this.request = request;
        this.config = config == null ? new TaskConfig() : config;
    }

    public boolean execute() {
        PacketSender.getInstance().send(request, config.priority);
        return true;
    }

    public abstract void onResponse(Response response);
}
