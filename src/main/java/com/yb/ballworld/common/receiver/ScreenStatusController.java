/*
 * Wraps one dynamically registered receiver for the screen on, screen off and user-present
 * broadcasts, and maps each action to a ScreenStatusListener call. The listening flag makes
 * startListen register at most once and lets stopListen unregister only after a registration. The
 * listener can be swapped at any time, and while it is null, events are dropped.
 */
package com.yb.ballworld.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers for the screen on/off and unlock broadcasts and forwards them to its listener.
 */
public class ScreenStatusController {
    private final Context context;
    private ScreenStatusListener listener;
    private boolean listening;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (listener == null || intent == null) return;
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) listener.onScreenOn();
            else if (Intent.ACTION_SCREEN_OFF.equals(action)) listener.onScreenOff();
            else if (Intent.ACTION_USER_PRESENT.equals(action)) listener.userPresent();
        }
    };

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // Does nothing when already registered or when there is no context.
        if (listening || context == null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        listening = true;
    }

    public void stopListen() {
        if (!listening) return;
        // Cleared before unregistering, so a failed unregister still leaves the controller free to
        // start listening again.
        listening = false;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
