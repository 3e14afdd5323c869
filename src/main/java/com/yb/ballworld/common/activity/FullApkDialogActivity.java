/*
 * Offers the channel build's full version in a dialog whose confirm button opens the download
 * address in a browser. The activity only hosts the dialog and finishes when the dialog is
 * dismissed.
 */
package com.yb.ballworld.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.config.api.ChannelApkManager;

/**
 * Offers the full app of this channel build: "download" opens its address in the browser.
 */
public class FullApkDialogActivity extends Activity {

    public static void startActivity(Activity activity) {
        // A null activity is ignored instead of throwing.
        if (activity != null) activity.startActivity(new Intent(activity, FullApkDialogActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = ChannelApkManager.getInstance().getFullApkUrl();
        // With no full-package address known there is nothing to offer, so it closes without
        // showing anything.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // The address is read once above, and the button opens that captured value.
        new AlertDialog.Builder(this)
                .setMessage("下载完整版，体验全部功能")
                .setPositiveButton("立即下载", (d, w) -> AppUtils.startBrowser(url))
                .setNegativeButton("取消", null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
