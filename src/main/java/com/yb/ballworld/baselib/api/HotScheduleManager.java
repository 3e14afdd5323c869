/*
 * Keeps the user's selected hot schedules in an in-memory list backed by SpUtil as JSON, and
 * separately stores a full list on a background thread. getSelectCacheList fills the memory list
 * from storage on first use, and getSelectCacheIds builds on it.
 */
package com.yb.ballworld.baselib.api;

import android.text.TextUtils;

import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.threadpool.SingleThreadPool;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HotScheduleManager {
    /**
     * Shared in-memory copy. getSelectCacheList returns this same instance, so callers see any
     * later changes made by saveSelectCache.
     */
    private static List<MatchLib> dataListCache = new ArrayList<>();

    /**
     * Null or empty input is ignored; otherwise the JSON write runs on SingleThreadPool, so it
     * finishes after this method returns.
     */
    public static synchronized void saveAllHotSchedule(List<MatchLib> dataList) {
        if (dataList == null || dataList.isEmpty()) return;
        SingleThreadPool.getInstance().execute(() -> {
            try {
                SpUtil.put("SCORE_HOT_SCHEDULE_SELECT_ALL", JsonUtil.toJsonStr(dataList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Replaces the memory list and writes the JSON on the calling thread; a null or empty list
     * leaves the previous selection in place.
     */
    public static synchronized void saveSelectCache(List<MatchLib> dataList) {
        if (dataList == null || dataList.isEmpty()) return;
        List<MatchLib> list = new CopyOnWriteArrayList<>(dataList);
        dataListCache.clear();
        dataListCache.addAll(list);
        try {
            SpUtil.put("SCORE_HOT_SCHEDULE_SELECT", JsonUtil.toJsonStr(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<MatchLib> getSelectCacheList() {
        if (dataListCache != null && dataListCache.size() > 0) return dataListCache;
        if (dataListCache == null) dataListCache = new ArrayList<>();
        String cacheStr = SpUtil.getString("SCORE_HOT_SCHEDULE_SELECT");
        System.out.println("cacheStr--get:" + cacheStr);
        // When nothing is stored, the empty list is returned, and the next call reads storage
        // again.
        if (TextUtils.isEmpty(cacheStr)) return dataListCache;
        try {
            dataListCache.addAll(JsonUtil.jsonToList(cacheStr, MatchLib.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataListCache;
    }

    public static List<String> getSelectCacheIds() {
        List<MatchLib> list = getSelectCacheList();
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (MatchLib item : list) {
                // Tournament ids are returned as strings, in the cached order.
                ids.add(String.valueOf(item.getTournamentId()));
            }
        }
        return ids;
    }

}
