/*
 * Uses reflection to go from the Application to its LoadedApk, then to that object's receiver
 * resource and its whitelist, and adds the app's package name there. It runs only when
 * Build.MANUFACTURER matches the checked string. On any other device, or when a field is missing,
 * it returns without changing anything.
 */
package com.yb.ballworld.common.baseapp;

import android.app.Application;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Huawei's system counts every registered broadcast receiver of an app and kills the app past a
 * limit (about 1000), unless the app is on the whitelist kept in its LoadedApk. This puts the app
 * on that whitelist; other devices are left alone.
 */
public class LoadedApkHuaWei {

    public interface TooManyBroadcastCallback {
        void tooManyBroadcast(int registedCount, int totalCount);
    }

    public static void hookHuaWeiVerifier(Application application, TooManyBroadcastCallback callback) {
        // The comparison ignores case, so any capitalisation of the manufacturer string passes.
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER)) return;
        try {
            Field loadedApkField = Application.class.getDeclaredField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(application);
            Field resourceField = loadedApk.getClass().getDeclaredField("mReceiverResource");
            resourceField.setAccessible(true);
            Object resource = resourceField.get(loadedApk);
            Field whiteListField = resource.getClass().getDeclaredField("mWhiteList");
            whiteListField.setAccessible(true);
            Object whiteList = whiteListField.get(resource);
            // The whitelist may be a List, which is changed in place, or a String array, which
            // can't grow and is replaced by a copy one entry longer.
            if (whiteList instanceof List) {
                @SuppressWarnings("unchecked") List<String> list = (List<String>) whiteList;
                // The contains check keeps repeat calls from adding the name twice to a List.
                if (!list.contains(application.getPackageName())) list.add(application.getPackageName());
            } else if (whiteList instanceof String[]) {
                String[] old = (String[]) whiteList;
                String[] grown = new String[old.length + 1];
                System.arraycopy(old, 0, grown, 0, old.length);
                grown[old.length] = application.getPackageName();
                whiteListField.set(resource, grown);
            }
        } catch (Throwable ignored) {
            // Not a Huawei LoadedApk: nothing to do.
        }
    }
}
