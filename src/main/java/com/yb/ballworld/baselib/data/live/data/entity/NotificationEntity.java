package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.List;

public class NotificationEntity {
    private List list;

    public List getList() {
        return list;
    }
}
