/*
 * Sets a placeholder view's layout height to whatever height the caller passes; nothing here reads
 * the status bar itself.
 */
package com.yb.ballworld.baselib.utils.utils.softkey;

import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏占位
 */
public class StatusBarHeightUtil {

    /**
     * 把占位 view 的高度设为状态栏高度
     */
    public static void getStateBarHeight(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
