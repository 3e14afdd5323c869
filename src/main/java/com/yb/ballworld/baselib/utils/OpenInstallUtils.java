/*
 * Looks up and caches the install channel reported by the OpenInstall SDK through a single shared
 * instance. init starts the SDK, but only when RoundUtils.randomsSix() returns true.
 * getChannelId(listener) queries the SDK only while no channel is cached and READ_PHONE_STATE is
 * granted, stores the result in channelId, and hands it to the listener. The no-argument
 * getChannelId starts that same lookup and returns whatever is cached at that moment.
 */
package com.yb.ballworld.baselib.utils;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.utils.RoundUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class OpenInstallUtils {

    private String channelId = "";

    private String channelCode;

    private static OpenInstallUtils utils;

    private AppWakeUpAdapter wakeUpAdapter;

    /**
     * Created on the first call and reused afterwards, so channelId stays cached across callers.
     */
    public static OpenInstallUtils getI() {
        if (utils == null) {
            utils = new OpenInstallUtils();
        }
        return utils;
    }

    public void init(Context context) {
        if (RoundUtils.randomsSix()) {
            OpenInstall.init(context);
        }
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public void clearWake() {
        if (wakeUpAdapter != null) {
            wakeUpAdapter = null;
        }
    }

    public void reportRegister() {
        OpenInstall.reportRegister();
    }


    public String getChannelId() {
        // The lookup answers through a callback, so this call returns the value cached before the
        // answer arrives.
        if (TextUtils.isEmpty(channelId)) {
            getChannelId(null);
        }
        return DefaultV.stringV(channelId);
    }

    /**
     * Three paths: a cached channel goes straight to the listener; with no cache but the
     * permission granted, the SDK is asked and the listener waits for onInstall; without the
     * permission, the listener gets the current empty value at once.
     */
    public void getChannelId(ChannelListener listener) {
        if (TextUtils.isEmpty(channelId)) {
            if (EasyPermissions.hasPermissions(AppContext.getAppContext(), Manifest.permission.READ_PHONE_STATE))
                OpenInstall.getInstall(new AppInstallAdapter() {
                    @Override
                    public void onInstall(AppData appData) {
                        // A null appData leaves channelId as it was, so the listener still gets
                        // the earlier value.
                        if (appData != null) {
                            channelId = DefaultV.stringV(appData.getChannel());
                        }
                        Log.i("OpenInstall", "channelId=" + channelId);
                        if (listener != null) {
                            listener.onResult(DefaultV.stringV(channelId));
                        }
                    }
                });
            else if (listener != null) {
                listener.onResult(DefaultV.stringV(channelId));
            }
        } else {
            if (listener != null) {
                listener.onResult(DefaultV.stringV(channelId));
            }
        }
    }

    /**
     * Receives the channel once the lookup in getChannelId finishes, or at once when no lookup is
     * needed.
     */
    public interface ChannelListener {
        void onResult(String channel);
    }

}
