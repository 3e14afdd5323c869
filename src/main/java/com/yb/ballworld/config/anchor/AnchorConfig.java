/*
 * Thin static wrappers over BaseConfig.isShowById for the live tab and its sport sub-tabs. Each
 * method reads its own id on every call, so a newly saved config takes effect at the next check.
 */
package com.yb.ballworld.config.anchor;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of the live tab (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class AnchorConfig {

    /**
     * Switch for the whole live tab; the sport and section switches below do not consult it, so a
     * caller that wants both checks both.
     */
    public static boolean isShow() {
        return BaseConfig.isShowById("anchor_show");
    }

    public static boolean isShowActivities() {
        return BaseConfig.isShowById("anchor_show_activities");
    }

    public static boolean isShowBaseBall() {
        return BaseConfig.isShowById("anchor_show_base_ball");
    }

    /**
     * The id string must equal the stored config key exactly, spelling included, or the lookup
     * misses and reads as shown.
     */
    public static boolean isShowBaseketBall() {
        return BaseConfig.isShowById("anchor_show_baseket_ball");
    }

    public static boolean isShowEsport() {
        return BaseConfig.isShowById("anchor_show_esport");
    }

    public static boolean isShowFootBall() {
        return BaseConfig.isShowById("anchor_show_foot_ball");
    }

    public static boolean isShowOther() {
        return BaseConfig.isShowById("anchor_show_other");
    }

    /**
     * A missing id reads as shown, so the recommend tab appears unless the config sets this id to
     * "0" or "false".
     */
    public static boolean isShowRecommend() {
        return BaseConfig.isShowById("anchor_show_recommend");
    }

    public static boolean isShowTennisBall() {
        return BaseConfig.isShowById("anchor_show_tennis_ball");
    }
}
