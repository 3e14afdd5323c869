/*
 * Connectivity checks on the active network only. The no-argument forms use the context from
 * AppContext, and both checks go through activeInfo, which turns a null context, a missing service
 * or any exception into "not connected".
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yb.ballworld.common.baseapp.AppContext;

/**
 * Network state of the device, read from the ConnectivityManager.
 */
public class NetWorkUtils {

    public static boolean isNetConnected() {
        return isNetConnected(AppContext.getAppContext());
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(AppContext.getAppContext());
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // Only the active network is looked at, so Wi-Fi reports true only when it is both
        // connected and the active type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) return null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
