/*
 * Reads the per-uid receive counter through TrafficStats and maps its UNSUPPORTED marker to 0, so
 * callers never see that marker.
 */
package com.yb.ballworld.utils;

import android.content.Context;
import android.net.TrafficStats;

/**
 * Network traffic of this app.
 */
public class TraficcUtil {

    /**
     * Bytes received by this app's uid since boot, 0 when the device does not count them.
     */
    public static long getUidRxBytes(Context context) {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
