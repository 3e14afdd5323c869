/*
 * Opens the system screen where the user can switch this app's notifications on or off.
 */
package com.yb.ballworld.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 打开本应用的系统通知设置页（旧系统为应用详情页）
 */
public class NotificationSwitchUtil {

    public static void toSettings(Context context) {
        Intent intent;
        // From Android 8.0 the per-app notification page exists and takes the package as an extra.
        // Before that, the app details page is opened through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If no settings screen handles the intent, ActivityNotFoundException is thrown; it is
            // printed and nothing opens.
            e.printStackTrace();
        }
    }
}
