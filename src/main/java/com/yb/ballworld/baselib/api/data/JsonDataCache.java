/*
 * Caches one JSON string per integer type in SpUtil along with its save time, and records in a
 * static in-memory map when each type was last saved or cleared during this process.
 */
package com.yb.ballworld.baselib.api.data;

import android.text.TextUtils;

import com.yb.ballworld.common.utils.SpUtil;

import java.util.HashMap;

/**
 * 缓存数据
 */
public class JsonDataCache {
    private static HashMap<Integer, Long> initMap = new HashMap<>();
    public static void saveData(int type, String json) {
        SpUtil.put("football_index_data_" + type, json);
        long time = System.currentTimeMillis();
        SpUtil.put("football_index_time_" + type, System.currentTimeMillis());
        initMap.put(type, time);
    }

    public static String getData(int type){
        String json = SpUtil.getString("football_index_data_" + type);
        // Cached JSON older than 120,000 ms is cleared and returned as empty; e.g. saved at
        // 1,000,000 and read at 1,130,000 gives 130,000, so it expires.
        long time = System.currentTimeMillis() - getCacheTime(type);
        if ( !TextUtils.isEmpty(json) && time > (2 * 60 * 1000)) {
            clearData(type);
            return "";
        }
        return json;
    }

    public static void clearData(int type) {
        SpUtil.put("football_index_data_" + type, "");
        SpUtil.put("football_index_time_" + type, 0);
        initMap.put(type, 0L);
    }

    public static long getCacheTime(int type) {
        return SpUtil.getLong("football_index_time_" + type, -1);
    }

    public static long getInitTime(int type) {
        Long time = initMap.get(type);
        return null == time ? -1 : time;
    }
}
