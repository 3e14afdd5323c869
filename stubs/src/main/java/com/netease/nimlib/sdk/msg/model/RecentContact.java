// Replaces RecentContact of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of
// the tree's com.netease.nimlib files: a session's last message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * In the SDK, RecentContact is an interface; this stub is a plain class built from a contact id
 * and a session type.
 */
public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String recentMessageId, fromAccount, content;
    private long time;
    private int unreadCount;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Takes over the given message as the last one; null clears it. */
    public void setRecentMessage(IMMessage message) {
        recentMessageId = message == null ? null : message.getUuid();
        fromAccount = message == null ? null : message.getFromAccount();
        content = message == null ? null : message.getContent();
        time = message == null ? 0 : message.getTime();
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
