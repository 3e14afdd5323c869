// Replaces MsgThreadOption of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of
// the tree's com.netease.nimlib files: the thread a message replies to.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MsgThreadOption implements Serializable {
    private final String threadMsgFromAccount, threadMsgToAccount, threadMsgIdClient;
    private final long threadMsgTime, threadMsgIdServer;

    public MsgThreadOption(String fromAccount, String toAccount, long time, long serverId, String clientId) {
        threadMsgFromAccount = fromAccount;
        threadMsgToAccount = toAccount;
        threadMsgTime = time;
        threadMsgIdServer = serverId;
        threadMsgIdClient = clientId;
    }

    public String getThreadMsgFromAccount() {
        return threadMsgFromAccount;
    }

    public String getThreadMsgToAccount() {
        return threadMsgToAccount;
    }

    public long getThreadMsgTime() {
        return threadMsgTime;
    }

    public long getThreadMsgIdServer() {
        return threadMsgIdServer;
    }

    public String getThreadMsgIdClient() {
        return threadMsgIdClient;
    }
}
