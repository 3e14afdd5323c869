/*
 * Both methods multiply by density and add 0.5 before truncating, so positive values round to the
 * nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
package com.yb.ballworld.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px with the system display metrics.
 */
public class DpUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads density from the given context's resources instead of the system ones.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
