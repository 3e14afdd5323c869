/*
 * Score tab and per-sport switches, each a plain BaseConfig lookup. The per-sport switches do not
 * depend on isShow, so a caller that wants both checks both.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of the score tab (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class MatchConfig {

    public static boolean isShow() {
        return BaseConfig.isShowById("match_show");
    }

    public static boolean isShowBaseball() {
        return BaseConfig.isShowById("match_show_baseball");
    }

    public static boolean isShowBasketball() {
        return BaseConfig.isShowById("match_show_basketball");
    }

    public static boolean isShowEsport() {
        return BaseConfig.isShowById("match_show_esport");
    }

    public static boolean isShowFootball() {
        return BaseConfig.isShowById("match_show_football");
    }

    /**
     * Odds column switch for the score list; like every other id, it reads as shown when the
     * config omits it.
     */
    public static boolean isShowListOdd() {
        return BaseConfig.isShowById("match_show_list_odd");
    }

    public static boolean isShowTennisball() {
        return BaseConfig.isShowById("match_show_tennisball");
    }
}
