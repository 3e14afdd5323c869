/*
 * One visibility switch per news sub-tab, each a direct BaseConfig lookup on its own fixed id. No
 * switch depends on another, so every sub-tab reads as shown when the config omits its id. Hiding
 * the tab through IndexConfig does not change these results, so a caller that combines them checks
 * both.
 */
package com.yb.ballworld.config.index;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of the news tabs (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class IndexInfoConfig {

    /**
     * Results are read fresh on each call, so a config saved later through MenuConfigHelper
     * changes the answer at the next check.
     */
    public static boolean isShowCollection() {
        return BaseConfig.isShowById("index_info_show_collection");
    }

    public static boolean isShowDj() {
        return BaseConfig.isShowById("index_info_show_dj");
    }

    public static boolean isShowFj() {
        return BaseConfig.isShowById("index_info_show_fj");
    }

    public static boolean isShowGj() {
        return BaseConfig.isShowById("index_info_show_gj");
    }

    public static boolean isShowHot() {
        return BaseConfig.isShowById("index_info_show_hot");
    }

    public static boolean isShowJx() {
        return BaseConfig.isShowById("index_info_show_jx");
    }

    public static boolean isShowLq() {
        return BaseConfig.isShowById("index_info_show_lq");
    }

    /**
     * Like every switch here, this returns false only when its id holds "0" or "false" in any
     * case.
     */
    public static boolean isShowVideo() {
        return BaseConfig.isShowById("index_info_show_video");
    }

    public static boolean isShowXj() {
        return BaseConfig.isShowById("index_info_show_xj");
    }

    public static boolean isShowYc() {
        return BaseConfig.isShowById("index_info_show_yc");
    }

    public static boolean isShowYj() {
        return BaseConfig.isShowById("index_info_show_yj");
    }

    public static boolean isShowYl() {
        return BaseConfig.isShowById("index_info_show_yl");
    }

    public static boolean isShowZc() {
        return BaseConfig.isShowById("index_info_show_zc");
    }
}
