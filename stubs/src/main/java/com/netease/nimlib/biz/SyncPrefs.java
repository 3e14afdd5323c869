// Replaces SyncPrefs of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib handlers: the sync marks, kept in memory for the process.
package com.netease.nimlib.biz;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SyncPrefs {
    private static final Map<String, Object> values = new ConcurrentHashMap<>();

    public static long getBroadcastMsgId() {
        Object id = values.get("broadcast_id");
        return id == null ? 0 : (Long) id;
    }

    public static void saveBroadcastMsgId(long id) {
        values.put("broadcast_id", id);
    }

    public static String getBroadcastMsgIds() {
        return (String) values.get("broadcast_ids");
    }

    public static void saveBroadcastMsgIds(String ids) {
        values.put("broadcast_ids", ids);
    }

    public static void saveDeleteMsgSelfTime(long time) {
        values.put("delete_self_time", time);
    }

    public static void saveStickTopSessionSyncTime(long time) {
        values.put("stick_top_time", time);
    }
}
