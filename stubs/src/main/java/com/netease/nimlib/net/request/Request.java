// Replaces Request of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the tree's
// com.netease.nimlib requests: a packet for one service and command.
package com.netease.nimlib.net.request;

import com.netease.nimlib.push.packet.pack.Packer;

public abstract class Request {
    public abstract byte getServiceId();

    public abstract byte getCommandId();

    public abstract Packer packRequest();
}
