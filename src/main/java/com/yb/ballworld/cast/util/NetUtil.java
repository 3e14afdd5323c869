/*
 * Reports the device's network state from the ConnectivityManager's active network. Both checks go
 * through active, which gives null for a null context or a missing service, so they answer false
 * instead of throwing.
 */
package com.yb.ballworld.cast.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前是否连着 WiFi（投屏需与电视在同一局域网）
     */
    public static boolean isWIFIAvailable(Context context) {
        NetworkInfo info = active(context);
        // Only the active network counts: with Wi-Fi joined but mobile data active, the type is
        // not WIFI and this is false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
