// Replaces PacketPriority of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib handlers.
package com.netease.nimlib.biz.priority;

public enum PacketPriority {
    HIGH, DEFAULT
}
