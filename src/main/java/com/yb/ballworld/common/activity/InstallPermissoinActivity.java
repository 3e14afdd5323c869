/*
 * Sends the user to the system screen that lets this app install packages, and installs the
 * package at the given path once they come back with the permission granted. Below Android O it
 * finishes at once; otherwise it finishes after the round trip, whatever the outcome.
 */
package com.yb.ballworld.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.yb.ballworld.common.update.UpdateManager;

/**
 * Asks for the permission to install apps (Android O and later), then installs the downloaded
 * package when it was granted.
 */
public class InstallPermissoinActivity extends Activity {
    private static final String KEY_PATH = "path";

    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, InstallPermissoinActivity.class);
        intent.putExtra(KEY_PATH, path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The per-app settings action and canRequestPackageInstalls exist only from O on, so there
        // is nothing to ask for on older systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            finish();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and the permission is queried directly, so pressing back after
        // granting it still installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {
            UpdateManager.getInstance().installApk(getIntent().getStringExtra(KEY_PATH));
        }
        // Finishes whether or not it installed, so a refusal just returns to the previous screen.
        finish();
    }
}
