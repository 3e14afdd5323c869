/*
 * Answers whether the personal page, its anchor part and its info part may show. Each has its own
 * menu config id, looked up through BaseConfig independently of the others.
 */
package com.yb.ballworld.config.zone;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of personal pages (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class ZoneConfig {

    public static boolean isShow() {
        return BaseConfig.isShowById("zone_show");
    }

    public static boolean isShowAnchor() {
        return BaseConfig.isShowById("zone_show_anchor");
    }

    public static boolean isShowInfo() {
        return BaseConfig.isShowById("zone_show_info");
    }
}
