/*
 * Holds one static toast so showing a new filter message first cancels the one on screen.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The one toast that names the current match filter; a new one replaces the shown one.
 */
public class MatchFilterToast {
    public static Toast toast;

    public static void show(Context context, String text) {
        if (context == null) return;
        cancle();
        // The application context keeps the static toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void cancle() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
