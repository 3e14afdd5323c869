/*
 * Wraps one unread count that reads 0 unless filled from outside.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class NotificationCount {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
