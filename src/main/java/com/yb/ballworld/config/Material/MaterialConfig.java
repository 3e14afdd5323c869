/*
 * Single visibility switch for the material tab, read from BaseConfig under its id, so a config
 * that omits the id leaves the tab shown.
 */
package com.yb.ballworld.config.Material;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of the material tab (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class MaterialConfig {

    public static boolean isShow() {
        return BaseConfig.isShowById("material_show");
    }
}
