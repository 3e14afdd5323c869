// Replaces BroadcastMessage of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls
// of the tree's com.netease.nimlib files.
package com.netease.nimlib.sdk.msg.model;

public class BroadcastMessage {
    private long id, time;
    private String fromAccount, content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
