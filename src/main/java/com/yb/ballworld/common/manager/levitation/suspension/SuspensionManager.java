/*
 * Process-wide store of SuspensionData keyed by id and persisted through SpUtil as one JSON list
 * under "SUSPENSION_DATA". Each save or remove rewrites the whole list and posts true on
 * "key_suspension_window_data", which SuspensionWindow observes to rebuild its bubble. initData
 * reloads the map from storage.
 */
package com.yb.ballworld.common.manager.levitation.suspension;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuspensionManager {

    /**
     * Eagerly created singleton; the constructor is private.
     */
    private static SuspensionManager manager = new SuspensionManager();
    private Map<String, SuspensionData> mapData = new HashMap<>();

    private SuspensionManager() {

    }

    public static SuspensionManager getInstance() {
        return manager;
    }


    /**
     * Returns the live map, not a copy; SuspensionWindow iterates it directly.
     */
    public Map<String, SuspensionData> getMapData() {
        return mapData;
    }

    /**
     * An entry with an existing id replaces the earlier one; the stored list follows HashMap
     * iteration order, not insertion order.
     */
    public void save(SuspensionData suspensionData) {
        this.mapData.put(suspensionData.id, suspensionData);
        List<SuspensionData> list = new ArrayList<SuspensionData>();
        for (Map.Entry<String, SuspensionData> i : this.mapData.entrySet()) {
            list.add(i.getValue());
        }
        SpUtil.put("SUSPENSION_DATA", JsonUtil.toJsonStr(list));
        LiveEventBus.get("key_suspension_window_data", Boolean.class).post(true);
    }


    public void remove(String id) {
        this.mapData.remove(id);
        List<SuspensionData> list = new ArrayList<SuspensionData>();
        for (Map.Entry<String, SuspensionData> i : this.mapData.entrySet()) {
            list.add(i.getValue());
        }
        SpUtil.put("SUSPENSION_DATA", JsonUtil.toJsonStr(list));
        LiveEventBus.get("key_suspension_window_data", Boolean.class).post(true);
    }


    /**
     * Clears first so a reload replaces the contents; an empty stored string leaves the map empty,
     * and duplicate ids in the stored list keep the last one.
     */
    public void initData() {
        this.mapData.clear();
        String str = SpUtil.getString("SUSPENSION_DATA");
        if (!TextUtils.isEmpty(str)) {
            List<SuspensionData> list = JsonUtil.jsonToList(str, SuspensionData.class);
            if (this.mapData != null && list != null) {
                for (SuspensionData suspensionData : list) {
                    this.mapData.put(suspensionData.id, suspensionData);
                }
            }

        }
    }

    public int getSuspensionCount() {

        return this.mapData.size();
    }

    public boolean containsKey(String key) {

        return this.mapData.containsKey(key);
    }
}
