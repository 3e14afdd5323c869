/*
 * Keeps the menu config in local storage through SpUtil and pushes it into BaseConfig. initFile
 * loads whatever was stored earlier, and saveConfig stores a new JSON string and then applies it,
 * so both paths go through setConfig.
 */
package com.yb.ballworld.config.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.BaseConfig;

import java.util.Map;

/**
 * Loads the menu config (a JSON object of id to switch, stored under KEY_MENU_CONFIG) into
 * BaseConfig.
 */
public class MenuConfigHelper {
    public static final String KEY_MENU_CONFIG = "KEY_MENU_CONFIG";
    private static final MenuConfigHelper INSTANCE = new MenuConfigHelper();
    /**
     * Set once initFile has run, so callers can tell whether BaseConfig has been filled from
     * storage at least once.
     */
    private boolean initFile;

    public static MenuConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean isInitFile() {
        return initFile;
    }

    public void initFile() {
        setConfig(SpUtil.getString(KEY_MENU_CONFIG, ""));
        initFile = true;
    }

    /**
     * Stores a new config and applies it.
     */
    public void saveConfig(String json) {
        // Null is stored as "", so the next initFile reads an empty config, not null.
        SpUtil.put(KEY_MENU_CONFIG, json == null ? "" : json);
        // The raw json is applied even if it does not parse; in that case BaseConfig is emptied
        // and every switch reads as shown.
        setConfig(json);
    }

    private void setConfig(String json) {
        Map<String, String> map = null;
        // Empty or null json skips parsing and leaves map null, which clears BaseConfig.
        if (!TextUtils.isEmpty(json)) {
            try {
                map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                // A parse failure is only logged; map stays null, so setValues empties BaseConfig
                // and every id falls back to shown.
                e.printStackTrace();
            }
        }
        BaseConfig.setValues(map);
    }
}
