// Replaces TaskConfig of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib requests: how a request task is sent.
package com.netease.nimlib.net.task;

import com.netease.nimlib.biz.priority.PacketPriority;

public class TaskConfig {
    public PacketPriority priority = PacketPriority.DEFAULT;
}
