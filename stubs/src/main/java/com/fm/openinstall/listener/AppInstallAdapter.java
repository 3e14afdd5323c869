// Stand-in for OpenInstall (an install attribution service, not rebuilt): install data answer.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
