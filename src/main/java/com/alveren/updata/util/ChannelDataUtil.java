/*
 * Each check lower-cases the channel and compares it with a fixed platform name through is. The
 * Context argument is never read. Because the _api and _sdk variants are excluded from the plain
 * names, an API or SDK channel matches only its own check.
 */
package com.alveren.updata.util;

import android.content.Context;

/**
 * 按渠道名判断回传的平台：渠道名（忽略大小写）为平台名，或以 "平台名_" 开头（如 xiaomi_01）
 */
public class ChannelDataUtil {

    private static boolean is(String channel, String name) {
        if (channel == null) return false;
        String c = channel.toLowerCase();
        // && binds tighter than ||, so an exact match always wins. For a name n, a channel N_01
        // matches, but n_api and n_sdk_2 do not. A null channel matches nothing.
        return c.equals(name) || c.startsWith(name + "_") && !c.startsWith(name + "_api") && !c.startsWith(name + "_sdk");
    }

    public static boolean isXiaomiChannel(Context context, String channel) {
        return is(channel, "xiaomi");
    }

    public static boolean isVivoChannel(Context context, String channel) {
        return is(channel, "vivo");
    }

    public static boolean isOppoChannel(Context context, String channel) {
        return is(channel, "oppo");
    }

    public static boolean isWeiboChannel(Context context, String channel) {
        return is(channel, "weibo");
    }

    public static boolean isKuaishouChannel(Context context, String channel) {
        return is(channel, "kuaishou");
    }

    public static boolean isKuaishouApiChannel(Context context, String channel) {
        // The full name with _api is passed, so the exclusions look for _api_api and _api_sdk. A
        // channel ending in _api_01 therefore matches here and not the plain check.
        return is(channel, "kuaishou_api");
    }

    public static boolean isUcHuichuanChannel(Context context, String channel) {
        return is(channel, "uc");
    }

    public static boolean isUcHuichuanSdkChannel(Context context, String channel) {
        // Like the _api check, a channel ending in _sdk_01 matches only here, because the plain
        // check excludes the _sdk prefix.
        return is(channel, "uc_sdk");
    }

    public static boolean isToutiaoChannel(Context context, String channel) {
        return is(channel, "toutiao");
    }

    public static boolean isYiXiaoWangYiChannel(Context context, String channel) {
        return is(channel, "yixiao");
    }

    public static boolean isRongyaoHONORChannel(Context context, String channel) {
        return is(channel, "honor");
    }

    public static boolean isYouDaoChannel(Context context, String channel) {
        return is(channel, "youdao");
    }
}
