/*
 * Holds the menu config as one process-wide map from id to string, which setValues replaces as a
 * whole. Readers ask either for a switch or for a raw value, and every access holds the class
 * lock.
 */
package com.yb.ballworld.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The menu config: switches (and a few values) by id, filled by MenuConfigHelper from the stored
 * config. An id the config does not name is shown; "0" or "false" hides it.
 */
public class BaseConfig {
    private static final Map<String, String> VALUES = new HashMap<>();

    public static synchronized void setValues(Map<String, String> values) {
        // Clearing first means ids missing from the new config go back to shown, and a null map
        // empties everything.
        VALUES.clear();
        if (values != null) VALUES.putAll(values);
    }

    public static synchronized boolean isShowById(String id) {
        String v = VALUES.get(id);
        // For example, a missing id or "1" gives true, while "0", "false" or "FALSE" give false.
        return v == null || !("0".equals(v) || "false".equalsIgnoreCase(v));
    }

    public static synchronized String getValue(String id) {
        String v = VALUES.get(id);
        // Null and empty both come back as "", so callers never get null.
        return TextUtils.isEmpty(v) ? "" : v;
    }
}
