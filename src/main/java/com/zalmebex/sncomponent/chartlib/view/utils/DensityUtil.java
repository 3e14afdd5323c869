/*
 * Converts dp to pixels by screen density, adding 0.5 before truncation; e.g. 10dp at density 2.75
 * gives 28.
 */
package com.zalmebex.sncomponent.chartlib.view.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
