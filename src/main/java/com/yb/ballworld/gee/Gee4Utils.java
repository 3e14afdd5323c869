/*
 * Shows a modal confirmation dialog and reports the choice to a GeeListener: confirm calls
 * onSuccess, and cancel calls onFailed with code -1. startVerify shows the dialog and destroy
 * removes it.
 */
package com.yb.ballworld.gee;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;

/**
 * The human check before a verification code is sent. The captcha service is not available, so
 * the check is a confirmation the user must tap; closing it fails the check.
 */
public class Gee4Utils {
    private final Activity activity;
    private final GeeListener listener;
    private AlertDialog dialog;

    public interface GeeListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public Gee4Utils(Activity activity, GeeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startVerify() {
        // An absent or finishing activity cannot host a dialog, so the call is dropped and no
        // callback fires.
        if (activity == null || activity.isFinishing()) return;
        // A repeat call while the dialog is up is ignored, so one check never yields two
        // callbacks.
        if (dialog != null && dialog.isShowing()) return;
        // The dialog is not cancelable: back and outside touches do nothing, so only a button
        // closes it and each showing ends in exactly one callback.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("安全验证")
                .setMessage("请点击完成验证")
                .setPositiveButton("完成验证", (d, w) -> {
                    if (listener != null) listener.onSuccess();
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.onFailed(-1, "验证已取消");
                })
                .setCancelable(false)
                .show();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        // Dismissing keeps the dialog from outliving its activity; clearing the field lets a later
        // startVerify build a fresh one.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
