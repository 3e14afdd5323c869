/*
 * Supplies id strings for menu switches that callers pass to BaseConfig themselves, instead of
 * going through a wrapper method.
 */
package com.yb.ballworld.config;

/**
 * Ids of menu config switches that are looked up by id.
 */
public class ConfigId {

    /**
     * "有料" (paid tips) in the me tab.
     */
    public static String getYouLiao() {
        return "mine_you_liao";
    }

    /**
     * Index (odds) columns of the basketball score list.
     */
    public static String getZhiShuBasketball() {
        return "match_basketball_zhi_shu";
    }
}
