// Stand-in for OpenInstall (an install attribution service, not rebuilt): without its server an
// install has no channel data, so getInstall answers an empty channel unless a test set other data.
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static AppData sInstall;

    /** Test only: the install data the next getInstall calls answer (null: none). */
    public static void setInstallForTest(AppData data) {
        sInstall = data;
    }

    public static void init(Context context) {
    }

    /**
     * Does nothing here, unlike the SDK, which reports the registration to its server.
     */
    public static void reportRegister() {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        adapter.onInstall(sInstall != null ? sInstall : new AppData(""));
    }
}
