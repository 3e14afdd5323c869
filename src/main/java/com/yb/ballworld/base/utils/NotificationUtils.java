/*
 * Wraps a context to build auto-cancelling notifications with a title, text, small icon and the
 * onlyAlertOnce flag. getChannelNotification, for Android O and later, first registers the
 * low-importance channel; getNotificationCompat builds on the same channel id without creating it.
 */
package com.yb.ballworld.base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

/**
 * Builds notifications on one app channel (Android O and later) or without a channel.
 */
public class NotificationUtils extends ContextWrapper {
    public static final String CHANNEL_ID = "channel_app_update";
    public static final String CHANNEL_NAME = "应用更新";
    private NotificationManager manager;
    /**
     * Read when a builder is made, so set it before calling either getter.
     */
    private boolean onlyAlertOnce;

    public NotificationUtils(Context base) {
        super(base);
    }

    public void setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
    }

    public NotificationManager getManager() {
        // Fetched once and cached on first use.
        if (manager == null) manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return manager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content, int icon) {
        // Low importance makes the channel silent; registering an existing id again does not add a
        // second channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        getManager().createNotificationChannel(channel);
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(true);
    }

    public NotificationCompat.Builder getNotificationCompat(String title, String content, int icon) {
        // On Android O and later this channel must already exist, which only
        // getChannelNotification ensures here.
        return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(true);
    }
}
