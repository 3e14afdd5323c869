/*
 * Base for long-running services. On Android O and later, onCreate creates a minimum-importance
 * channel named by getServerName, posts a notification on it and calls startForeground before
 * initService, so subclass setup runs after the service is in the foreground. onStartCommand
 * returns START_STICKY, so the system recreates the service after killing it. onDestroy removes
 * the foreground notification.
 */
package com.yb.ballworld.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * A long-running app service: from Android O it runs in the foreground with a quiet notification
 * on its own channel; initService() sets it up once it is created.
 */
public abstract class BaseService extends Service {

    public static void startService(Context context, Class<? extends Service> cls) {
        Intent intent = new Intent(context, cls);
        try {
            // From Android O, startForegroundService obliges the service to call startForeground,
            // which onCreate does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent);
            else context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void initService();

    public abstract String getChannelId();

    public abstract String getServerName();

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(getChannelId(), getServerName(), NotificationManager.IMPORTANCE_MIN));
            Notification n = new NotificationCompat.Builder(this, getChannelId())
                    .setContentTitle(getServerName())
                    .setSmallIcon(getApplicationInfo().icon)
                    .build();
            // The notification id comes from the channel id's hash, and the mask keeps it in
            // 0..65535, so each channel id always maps to the same id.
            startForeground(getChannelId().hashCode() & 0xffff, n);
        }
        initService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) stopForeground(true);
        super.onDestroy();
    }
}
