/*
 * Reads the single visibility switch for the other-sports entry from the shared menu config
 * through BaseConfig.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of other sports (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class MatchOtherConfig {

    public static boolean isShow() {
        return BaseConfig.isShowById("match_other_show");
    }
}
