package com.yb.ballworld.common.manager.levitation;

import android.content.Context;

/**
 * Floating window checks of the match screens; the window itself is the app's one
 * FloatWindowManager window.
 */
public class FloatWindowManagerMatch {
    private static final FloatWindowManagerMatch INSTANCE = new FloatWindowManagerMatch();

    public static FloatWindowManagerMatch getInstance() {
        return INSTANCE;
    }

    public boolean isFloatWindowAvailable(Context context) {
        return FloatWindowManager.getInstance().isFloatWindowAvailable(context);
    }
}
