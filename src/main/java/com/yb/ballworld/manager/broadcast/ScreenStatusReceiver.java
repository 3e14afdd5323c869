/*
 * Forwards the system screen-state broadcasts to the ScreenManager singleton. Each action maps to
 * one post call. Any other action, or an intent with no action, is ignored.
 */
package com.yb.ballworld.manager.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yb.ballworld.manager.ScreenManager;

/**
 * Passes the screen on / off / user present broadcasts to ScreenManager's listeners.
 */
public class ScreenStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is the receiver of equals, so a null action matches no branch and nothing
        // is posted.
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            ScreenManager.getInstance().postScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            ScreenManager.getInstance().postScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            ScreenManager.getInstance().postUserPresent();
        }
    }
}
