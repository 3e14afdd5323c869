/*
 * Exposes the IM and push SDK types from the base library's BuildConfig and reads PUSH_ROOM_ID
 * from the application's manifest meta-data.
 */
package com.pelrorex.douqiu.xmsport.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.yb.ballworld.baselib.BuildConfig;

/**
 * IM and push settings of this build: the SDK types the build config names and the chat room that
 * carries the match pushes (manifest meta-data PUSH_ROOM_ID, 0 when absent).
 */
public class AppConfig {

    public static int getIMType() {
        return BuildConfig.IM_TYPE;
    }

    public static int getPushType() {
        return BuildConfig.PUSH_TYPE;
    }

    public static long getPushRoomId(Context context) {
        try {
            Object id = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("PUSH_ROOM_ID");
            // String.valueOf turns a numeric or text value into text to parse; a missing key gives
            // "null", which fails parsing and, like a missing meta-data bundle, ends in 0.
            return Long.parseLong(String.valueOf(id));
        } catch (Exception e) {
            return 0;
        }
    }
}
