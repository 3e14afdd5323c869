/*
 * Four sport tab switches for the anchor sort screen, each a direct BaseConfig lookup that returns
 * true unless the config sets its id to "0" or "false".
 */
package com.yb.ballworld.config.anchor;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of the anchor sort tabs (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class AnchorSortConfig {

    /**
     * These ids are separate from the sport switches in AnchorConfig, so hiding a sport there does
     * not hide it here.
     */
    public static boolean isShowBaseball() {
        return BaseConfig.isShowById("anchor_sort_show_baseball");
    }

    public static boolean isShowBasketBall() {
        return BaseConfig.isShowById("anchor_sort_show_basket_ball");
    }

    public static boolean isShowFootBall() {
        return BaseConfig.isShowById("anchor_sort_show_foot_ball");
    }

    public static boolean isShowTennisBall() {
        return BaseConfig.isShowById("anchor_sort_show_tennis_ball");
    }
}
