/*
 * Lifecycle hooks that a live-room activity manager receives from its host.
 */
package com.dq17.ballworld.main.manager;

public interface ILiveActivitiesManager {
    void onShow();
    void onDestroy();
    void onScreenStateChanged(boolean isScreenOff);
    void onLoginStateChanged(boolean isLogin);
}
