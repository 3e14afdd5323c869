/*
 * Measures the soft keyboard on every global layout of the activity's content view, as the gap
 * between the root view's height and the bottom of the visible window frame. A new reading is
 * saved to private SharedPreferences and pushed to the optional panel. getKeyboardHeight reads the
 * same key back, so callers can size a panel before the keyboard has shown.
 */
package com.yb.ballworld.baselib.utils.utils.softkey;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘高度：attach 后在布局变化时按可见区域测出键盘高度，保存并同步给面板
 */
public class KeyboardUtil {

    private static final String SP = "keyboard_util";
    private static final String KEY = "keyboard_height";

    /**
     * 上次测得的键盘高度；从未测到时为 250dp
     */
    public static int getKeyboardHeight(Context context) {
        // The fallback is 250dp converted to pixels, e.g. 750px at density 3. Stored readings are
        // pixels too.
        int def = (int) (250 * context.getResources().getDisplayMetrics().density);
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE).getInt(KEY, def);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, KPSwitchFSPanelLinearLayout panel) {
        View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
            Rect r = new Rect();
            content.getWindowVisibleDisplayFrame(r);
            int screen = content.getRootView().getHeight();
            // Example: root height 2000 and visible bottom 1200 give 800. With a 100px navigation
            // bar and no keyboard the gap is 100, which is below 2000 / 4 = 500, so nothing is
            // stored.
            int keyboard = screen - r.bottom;
            // 高度差超过屏幕的四分之一视为键盘弹出
            if (keyboard > screen / 4 && keyboard != getKeyboardHeight(activity)) {
                // apply writes to disk asynchronously, but the in-memory value changes at once.
                // The next layout pass therefore compares against the new height and does not
                // store or refresh again.
                activity.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().putInt(KEY, keyboard).apply();
                if (panel != null) panel.refreshHeight(keyboard);
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // Nothing here removes the listener. The returned object is what the caller passes to
        // removeOnGlobalLayoutListener when it stops listening.
        return listener;
    }
}
