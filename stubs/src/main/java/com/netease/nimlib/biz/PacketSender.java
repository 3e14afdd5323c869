// Stands in for PacketSender of the NetEase IM SDK (com.netease.nimlib), the link to NetEase's IM server; a stand-
// in: there is no server, so each request is packed and kept in order (getSent) instead of sent.
package com.netease.nimlib.biz;

import com.netease.nimlib.biz.priority.PacketPriority;
import com.netease.nimlib.net.request.Request;

import java.util.ArrayList;
import java.util.List;

public class PacketSender {
    private static final PacketSender INSTANCE = new PacketSender();
    private final List<Request> sent = new ArrayList<>();

    public static PacketSender getInstance() {
        return INSTANCE;
    }

    public synchronized void send(Request request, PacketPriority priority) {
        request.packRequest();
        sent.add(request);
    }

    public synchronized List<Request> getSent() {
        return new ArrayList<>(sent);
    }
}
