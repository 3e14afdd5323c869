/*
 * Hosts an UpdateProgressDialog for one package, taken from the intent or, failing that, from the
 * download in progress. Confirming records an install, downloads through UpdateManager with
 * progress shown in the dialog, then installs; cancelling records a cancel and closes. In forced
 * mode back does nothing and the dialog stays after installing. Subclasses change the mode by
 * overriding isForced.
 */
package com.yb.ballworld.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.update.PkgInfo;
import com.yb.ballworld.common.update.UpdateManager;
import com.yb.ballworld.common.widget.dialog.UpdateProgressDialog;

import rxhttp.wrapper.entity.Progress;

/**
 * The update prompt over the current screen: the new version with "update" (downloads with
 * progress, then installs) and, unless the update is forced, "later".
 */
public class UpdateActivity extends Activity {
    public static final String KEY_PKG_INFO = "pkgInfo";
    public static final String KEY_FORCE = "isForceUpdate";
    public static final String KEY_FROM = "from";
    /**
     * Set once in onCreate; after the early finish check it is never null.
     */
    protected PkgInfo pkgInfo;
    protected boolean force;
    private UpdateProgressDialog dialog;

    public static void startActivity(Context context, PkgInfo info, boolean isForceUpdate, int from) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(KEY_PKG_INFO, info);
        intent.putExtra(KEY_FORCE, isForceUpdate);
        intent.putExtra(KEY_FROM, from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pkgInfo = (PkgInfo) getIntent().getSerializableExtra(KEY_PKG_INFO);
        // Opened without the extra, it falls back to the package UpdateManager is downloading.
        if (pkgInfo == null) pkgInfo = UpdateManager.getInstance().getDownloadingPkgInfo();
        force = isForced();
        // Neither source gave a package, so there is nothing to offer.
        if (pkgInfo == null) {
            finish();
            return;
        }
        dialog = new UpdateProgressDialog(this, pkgInfo, force);
        dialog.setSureOrCancelListener(new UpdateProgressDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                UpdateManager.getInstance().recordCancelCount(pkgInfo);
                dialog.dismiss();
                finish();
            }

            @Override
            public void sure() {
                download();
            }
        });
        dialog.show();
        // Called after show, once the dialog's views exist. The buttons are hidden while a
        // download already runs, so this prompt can't start a second one.
        dialog.setLayoutButtonViisble(!UpdateManager.getInstance().isDownloading());
    }

    /**
     * Subclasses override this to fix the mode whatever the intent holds; a missing extra means
     * not forced.
     */
    protected boolean isForced() {
        return getIntent().getBooleanExtra(KEY_FORCE, false);
    }

    private void download() {
        // Hidden before starting so repeated taps can't launch parallel downloads.
        dialog.setLayoutButtonViisble(false);
        UpdateManager.getInstance().recordInstallCount(pkgInfo);
        UpdateManager.getInstance().downloadApk(pkgInfo, new LifecycleDownloadCallback<String>(null) {
            @Override
            public void progress(Progress progress) {
                dialog.updateProgress(progress.getProgress());
            }

            @Override
            public void onSuccess(String path) {
                UpdateManager.getInstance().installApk(path);
                // A forced update keeps the prompt and brings the buttons back, so the user can
                // only install again.
                if (!force) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.setLayoutButtonViisble(true);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // The buttons come back so the user can retry.
                ToastUtils.showToast(errMsg);
                dialog.setLayoutButtonViisble(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A forced prompt ignores back, so it can only be left by updating.
        if (!force) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing so its window doesn't outlive the activity.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onDestroy();
    }
}
