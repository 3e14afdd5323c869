/*
 * Shows and updates a single progress notification for the package download, using
 * Notification.Builder on API 26 and above and NotificationCompat below. UpdateManager creates it
 * and then drives it through cancel, updateProgress and setTitle, each of which rebuilds and
 * reposts the same notification id. Tapping it opens UpdateActivity with the package UpdateManager
 * was downloading when the notification was built.
 */
package com.yb.ballworld.common.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.base.utils.NotificationUtils;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.activity.UpdateActivity;

public class UpdateNotification {
    /**
     * Request code for the tap PendingIntent.
     */
    public static final int NATIFICATION_REQUESTCODE=123456;

    /**
     * Every call posts or cancels this one id, so each update replaces the previous notification.
     */
    private int natification_id = 100;
    private NotificationUtils notificationUtils = new NotificationUtils(AppUtils.getApplication());

    private Notification.Builder builder;
    private NotificationCompat.Builder compatBuilder;

    /**
     * Exactly one of builder and compatBuilder is created, chosen by API level, and every method
     * below takes the same branch. Both start at 0 of 100.
     */
    public UpdateNotification() {
        notificationUtils.setOnlyAlertOnce(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = notificationUtils.getChannelNotification(BaseCommonConstant.Downloading, "0/100", R.mipmap.ic_launcher_5);
            builder.setProgress(100, 0, false);
            builder.setContentIntent(getMainActivityIntent(AppUtils.getApplication(),NATIFICATION_REQUESTCODE));
        } else {
            compatBuilder = notificationUtils.getNotificationCompat(BaseCommonConstant.Downloading, "0/100", R.mipmap.ic_launcher_5);
            compatBuilder.setProgress(100, 0, false);
            compatBuilder.setContentIntent(getMainActivityIntent(AppUtils.getApplication(),NATIFICATION_REQUESTCODE));
        }
    }

    /**
     * The current time is used as the action so each intent differs and this PendingIntent is not
     * matched to an earlier one; FLAG_ONE_SHOT lets it fire once. The package is read from
     * UpdateManager here, at build time.
     */
    private PendingIntent getMainActivityIntent(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isForceUpdate", UpdateManager.getInstance().getDownloadingPkgInfo());
        intent.putExtra("pkgInfo", UpdateManager.getInstance().getDownloadingPkgInfo());
        intent.putExtra("from",UpdateManager.FROM_HOME);
        intent.setComponent(new ComponentName(context, UpdateActivity.class));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        return pendingIntent;
    }

    /**
     * Shows progress out of 100 on the bar and as text (for example, 42 shows 42/100) and reposts;
     * errors are only logged.
     */
    public void updateProgress(int progress) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setProgress(100, progress, false);
                builder.setContentText(progress + "/100");
                notificationUtils.getManager().notify(natification_id, builder.build());
            } else {
                compatBuilder.setProgress(100, progress, false);
                compatBuilder.setContentText(progress + "/100");
                notificationUtils.getManager().notify(natification_id, compatBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null title becomes empty. The title is reposted together with the progress already held in
     * the builder.
     */
    public void setTitle(String title) {
        try {
            if (title == null)
                title = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setContentTitle(title);
                notificationUtils.getManager().notify(natification_id, builder.build());
            } else {
                compatBuilder.setContentTitle(title);
                notificationUtils.getManager().notify(natification_id, compatBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the posted notification but keeps the builder state, so a later updateProgress or
     * setTitle shows it again.
     */
    public void cancel() {
        try {
            notificationUtils.getManager().cancel(natification_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
