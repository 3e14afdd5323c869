/*
 * Switches for the news tab as a whole and for its info page; they use separate ids, so hiding one
 * does not hide the other.
 */
package com.yb.ballworld.config.index;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of the news tab (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class IndexConfig {

    public static boolean isShow() {
        return BaseConfig.isShowById("index_show");
    }

    public static boolean isShowInfo() {
        return BaseConfig.isShowById("index_show_info");
    }
}
