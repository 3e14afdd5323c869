/*
 * Every show path ends in replace on the main thread: calls from other threads are posted to a
 * main-looper Handler, and calls already on it run at once. replace cancels the toast kept in
 * current before showing the new one, so only the latest message stays up. Plain toasts use
 * Toast.makeText with the application context, while showToastCurrent inflates a custom layout and
 * fills the first TextView found depth-first.
 */
package com.ralnoria.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * Toast 提示，任意线程可调；新提示替换还在显示的旧提示
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Only touched on the main thread, since replace always runs there.
     */
    private static Toast current;

    public static void showToast(CharSequence msg) {
        show(AppUtils.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showToast(AppUtils.getString(resId));
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence msg, int duration) {
        show(context, msg, duration);
    }

    public static void showLong(CharSequence msg) {
        show(AppUtils.getContext(), msg, Toast.LENGTH_LONG);
    }

    /**
     * 用自定义布局 layoutId 显示，文字放进布局里的第一个 TextView
     */
    public static void showToastCurrent(Context context, CharSequence msg, int layoutId, int duration) {
        if (context == null) return;
        runOnMain(() -> {
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            TextView tv = findText(view);
            if (tv != null) tv.setText(msg);
            // The toast gets the application context so it does not hold the caller's Activity,
            // while the layout was inflated with the caller's context so its theme applies.
            Toast toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setDuration(duration);
            replace(toast);
        });
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first: a nested TextView in an earlier child wins over a later sibling.
                TextView tv = findText(group.getChildAt(i));
                if (tv != null) return tv;
            }
        }
        return null;
    }

    private static void show(Context context, CharSequence msg, int duration) {
        // A null context or empty text shows nothing and leaves the current toast up.
        if (context == null || TextUtils.isEmpty(msg)) return;
        runOnMain(() -> replace(Toast.makeText(context.getApplicationContext(), msg, duration)));
    }

    private static void replace(Toast toast) {
        if (current != null) current.cancel();
        current = toast;
        toast.show();
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
