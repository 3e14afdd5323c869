/*
 * Wraps a Notification list that stays null until filled from outside.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.List;

public class NotificationEntity {
    private List<Notification> list;

    public List<Notification> getList() {
        return list;
    }
}
