/*
 * No-op implementation: each of the four hooks has an empty body, so calls through the interface
 * do nothing.
 */
package com.dq17.ballworld.main.manager;

public class LiveActivitiesManagerImp implements ILiveActivitiesManager {
    @Override
    public void onShow() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onScreenStateChanged(boolean isDestroy) {

    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {

    }
}
