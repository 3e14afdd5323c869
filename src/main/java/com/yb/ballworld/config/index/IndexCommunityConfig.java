/*
 * Three community tab switches, each a BaseConfig lookup by fixed id; a missing id reads as shown,
 * and the values "0" or "false" hide the tab.
 */
package com.yb.ballworld.config.index;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of the community tab (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class IndexCommunityConfig {

    /**
     * Read on every call, so a newly saved config changes the result without restarting.
     */
    public static boolean isShowCircleJc() {
        return BaseConfig.isShowById("index_community_show_circle_jc");
    }

    public static boolean isShowFollow() {
        return BaseConfig.isShowById("index_community_show_follow");
    }

    public static boolean isShowHot() {
        return BaseConfig.isShowById("index_community_show_hot");
    }
}
