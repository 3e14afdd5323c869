/*
 * Writes the app's own Android ID into a static field of the Umeng device config class by
 * reflection, so code reading that field sees the value from AppUtils.
 */
package com.yb.ballworld.utils;

import android.content.Context;
import android.util.Log;

import com.yb.ballworld.baselib.utils.AppUtils;

import java.lang.reflect.Field;

public class HookGetAndroidID {
    public static void hookAndroidId(Context context) {
        try {

            Class<?> aClass = Class.forName("com.umeng.commonsdk.statistics.common.DeviceConfig");
            Field androidId = aClass.getDeclaredField("sAndroidID");
            androidId.setAccessible(true);
            androidId.set(null, AppUtils.getAndroidId());
        } catch (Exception | Error e) {
            e.printStackTrace();
            Log.e("HookGetAndroidID", e.toString());

        }
        Log.e("HookGetAndroidID", "settingsSystem hook success");

    }
}
