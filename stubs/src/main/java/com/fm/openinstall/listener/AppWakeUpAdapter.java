// Stand-in for OpenInstall (an install attribution service, not rebuilt): wake-up data answer.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
