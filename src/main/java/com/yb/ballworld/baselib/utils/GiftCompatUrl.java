/*
 * Chooses which gift picture URL to show. The URL used for playing prefers an animation that isn't
 * SVGA, the list icon prefers the static image, and getImageUrl falls back to getGifUrl.
 */
package com.yb.ballworld.baselib.utils;

import android.text.TextUtils;

/**
 * 礼物图地址的兼容：礼物可能只有动画地址（gif/svga）或只有静态图地址
 */
public class GiftCompatUrl {

    private static boolean isSvga(String url) {
        // Only the part before the first "?" is tested, and case is ignored, so "gift.SVGA?v=2"
        // counts as SVGA. A null URL is never SVGA.
        return url != null && url.toLowerCase().split("\\?")[0].endsWith(".svga");
    }

    /**
     * 播放用：有可直接显示的动画（非 svga）时用动画地址，否则用静态图
     */
    public static String getGifUrl(String animationUrl, String imgUrl) {
        return !TextUtils.isEmpty(animationUrl) && !isSvga(animationUrl) ? animationUrl : DefaultV.stringV(imgUrl);
    }

    /**
     * 列表图标用：优先静态图，没有时用可显示的动画地址
     */
    public static String getImageUrl(String animationUrl, String imgUrl) {
        return !TextUtils.isEmpty(imgUrl) ? imgUrl : getGifUrl(animationUrl, imgUrl);
    }
}
