/*
 * Builds, once at class load, a read-only list of 41 chat message type codes (0–24 and 100–115);
 * toArray hands every caller that same list, which rejects changes.
 */
package com.yb.ballworld.baselib.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天室处理的消息类型：聊天、礼物、进场等 0–24，活动与红包等 100–115
 */
public class MsgType {

    private static final List<Integer> TYPES;

    static {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i <= 24; i++) list.add(i);
        for (int i = 100; i <= 115; i++) list.add(i);
        TYPES = Collections.unmodifiableList(list);
    }

    public static List<Integer> toArray() {
        return TYPES;
    }
}
