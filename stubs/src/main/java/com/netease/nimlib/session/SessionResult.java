// Replaces SessionResult of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib files: a session touched by a sync, with its messages.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class SessionResult {
    private final RecentContact recentContact;
    private final List<IMMessageImpl> messages;

    public SessionResult(RecentContact recentContact, List<IMMessageImpl> messages) {
        this.recentContact = recentContact;
        this.messages = messages;
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public List<IMMessageImpl> getMessages() {
        return messages;
    }
}
