/*
 * A started, unbound Service that checks whether the app may draw overlay windows each time it
 * receives a start command. The check is also a public static helper that picks one of several
 * mechanisms by API level. isStarted is a static flag raised when the service is created, and
 * other code can read it without binding, since onBind returns null.
 */
package com.dq17.ballworld.score.component.service;

import android.app.AppOpsManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Button;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Describe：悬窗button服务
 */
public class FloatingButtonService extends Service {
    private  Button button;
    private  WindowManager windowManager;
    private  WindowManager.LayoutParams layoutParams;
    public static boolean isStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The check runs on every start command, not just the first, because onStartCommand is
        // called again for each startService.
        checkFloatPermission(this);

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Returns whether the app may show overlay windows: always true below API 19, a reflective
     * AppOpsManager call on 19 to 22, Settings.canDrawOverlays on 23 to 25, and the app-op from 26
     * up. For example, on API 24 only canDrawOverlays decides.
     */
    public static boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= 26) {
                    AppOpsManager appOps =
                            (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    // A missing AppOpsManager service is reported as no permission rather than
                    // failing.
                    if (appOps == null) return false;
                    int result = appOps.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(),
                            context.getPackageName());
                    // MODE_IGNORED counts as granted alongside MODE_ALLOWED, so only the other
                    // modes, such as MODE_ERRORED or MODE_DEFAULT, report no permission.
                    return result == AppOpsManager.MODE_ALLOWED || result == AppOpsManager.MODE_IGNORED;
                } else {
                    return Settings.canDrawOverlays(context);

                }
            } else {
                // AppOpsManager is hidden below API 23, so it is reached through reflection
                try {
                    Class<?> cls = Class.forName("android.content.Context");
                    Field declaredField = cls.getDeclaredField("APP_OPS_SERVICE");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(cls);
                    if (!(obj instanceof String)) {
                        return false;
                    }
                    String str2 = (String) obj;
                    obj = cls.getMethod("getSystemService", String.class).invoke(context, str2);
                    cls = Class.forName("android.app.AppOpsManager");
                    Field declaredField2 = cls.getDeclaredField("MODE_ALLOWED");
                    declaredField2.setAccessible(true);
                    Method checkOp = cls.getMethod("checkOp", int.class, int.class, String.class);
                    int result = (Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(),
                            context.getPackageName());
                    // Compares the checkOp result with MODE_ALLOWED, also read by reflection. Any
                    // reflective failure, such as a missing field or method, is caught below and
                    // reported as false.
                    return result == declaredField2.getInt(cls);
                } catch (Exception e) {
                    return false;
                }
            }
        } else {
            return true;
        }
    }

}
