/*
 * Fixed display texts used by the player controls: the Attention pair, the DanMu toggles and the
 * quality labels. The class holds no logic.
 */
package com.dueeeke.videocontroller.constant;

/**
 * 播放器控件的提示文字
 */
public class PlayerConstant {
    public static final String Attention = "关注";
    public static final String Had_Attention = "已关注";
    public static final String Had_Open_DanMu = "已开启全部弹幕";
    public static final String Had_Close_DanMu = "已关闭弹幕";
    public static final String Had_Open_Simple_DanMu = "已开启精简弹幕";
    public static final String Auto = "自动";
    public static final String Suit_Quality = "最适合的画质";
}
