/*
 * Loads the DINCondensedBold font from the app's assets. Each call builds a new Typeface from the
 * asset file.
 */
package com.yb.ballworld.baselib.helper.span;

import android.graphics.Typeface;

import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * 字体资源文件
 */
public class TextSpanHelper {

    /**
     * 获取新增数字字体
     *
     * @return Typeface
     */
    public static Typeface getNewNumberFontTypeface() {
        return Typeface.createFromAsset(AppUtils.getContext().getAssets(), "font/DINCondensedBold.ttf");
    }
}
