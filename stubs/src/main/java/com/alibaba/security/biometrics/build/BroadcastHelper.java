// Replaces BroadcastHelper of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files: delivers result intents to receivers registered in
// this process.
package com.alibaba.security.biometrics.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedHashMap;
import java.util.Map;

public class BroadcastHelper {
    private static BroadcastHelper instance;
    private final Context context;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private BroadcastHelper(Context context) {
        this.context = context;
    }

    public static synchronized BroadcastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastHelper(context);
        }
        return instance;
    }

    public synchronized void register(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void unregister(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Passes the intent to every receiver whose filter has its action; false when there is none. */
    public boolean handle(Intent intent) {
        Map<BroadcastReceiver, IntentFilter> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(receivers);
        }
        boolean handled = false;
        for (Map.Entry<BroadcastReceiver, IntentFilter> e : copy.entrySet()) {
            if (intent.getAction() != null && e.getValue().hasAction(intent.getAction())) {
                e.getKey().onReceive(context, intent);
                handled = true;
            }
        }
        return handled;
    }
}
