/*
 * Reads the one visibility switch of the me tab from the shared menu config through BaseConfig.
 */
package com.yb.ballworld.config.mine;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of the me tab (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class MineConfig {

    public static boolean isShow() {
        return BaseConfig.isShowById("mine_show");
    }
}
