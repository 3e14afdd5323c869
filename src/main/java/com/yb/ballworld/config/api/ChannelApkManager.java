/*
 * Lazily created singleton that stores the channel switch when init runs and posts it over
 * LiveEventBus so listeners can react. The download address is not stored; it is read from
 * BaseConfig on every call. init reads BaseConfig at that moment, so if the menu config has not
 * been loaded yet, the switch reads empty and stays off. The main class passed to init is only
 * held for later callers.
 */
package com.yb.ballworld.config.api;

import android.app.Activity;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.config.BaseConfig;

/**
 * Channel builds may offer the full app: the menu config switch "channel_full_apk" ("1" on) and
 * the download address "channel_full_apk_url" decide whether the live tab shows the full-app
 * icon. init reads them once the main screen starts and posts a SwitchOpenEvent.
 */
public class ChannelApkManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile ChannelApkManager instance;
    /**
     * False until init runs, and it changes only when init runs again.
     */
    private boolean switchOpen;
    private Class<?> mainClass;

    public static ChannelApkManager getInstance() {
        if (instance == null) {
            synchronized (ChannelApkManager.class) {
                if (instance == null) instance = new ChannelApkManager();
            }
        }
        return instance;
    }

    public void init(Activity activity, Class<?> mainClass) {
        this.mainClass = mainClass;
        // Only the exact string "1" turns the switch on; "true", "01" or a missing id leave it
        // off.
        switchOpen = "1".equals(BaseConfig.getValue("channel_full_apk"));
        // The event is posted on every call to init, including a repeat call with an unchanged
        // value.
        LiveEventBus.get("KEY_SwitchOpenEvent", SwitchOpenEvent.class).post(new SwitchOpenEvent(switchOpen));
    }

    public boolean isSwitchOpenShow() {
        return switchOpen;
    }

    public boolean showFullApkIcon() {
        // Needs both the stored switch and a non-empty address; the switch is not read again here,
        // so a config change after init only affects the address part.
        return switchOpen && !TextUtils.isEmpty(getFullApkUrl());
    }

    public String getFullApkUrl() {
        return BaseConfig.getValue("channel_full_apk_url");
    }

    public Class<?> getMainClass() {
        return mainClass;
    }
}
