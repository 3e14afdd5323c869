/*
 * Sort keys for the anchor home page sections; a smaller value puts the section earlier.
 */
package com.yb.ballworld.baselib.utils.utils;

/**
 * 主播首页各分组的排列顺序（小者在前）
 */
public class AnchorConstant {
    public static final int LEVEL_BANNER = 1;
    public static final int LEVEL_SPECAIL = 2;
    public static final int LEVEL_HOT_MATCH = 3;
    public static final int LEVEL_HOT_ANCHOR = 4;
}
