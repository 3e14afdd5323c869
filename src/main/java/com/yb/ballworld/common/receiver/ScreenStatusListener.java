package com.yb.ballworld.common.receiver;

/**
 * Screen on/off and unlock.
 */
public interface ScreenStatusListener {

    void onScreenOn();

    void onScreenOff();

    /**
     * The user unlocked the device.
     */
    void userPresent();
}
