/*
 * Sends each connectivity broadcast to the registered listeners as one availability flag, which
 * NetWorkUtils.isNetConnected computes once for each broadcast.
 */
package com.yb.ballworld.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yb.ballworld.common.utils.NetWorkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives connectivity changes and tells its listeners whether the network is available.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write, so a listener can add or remove listeners during the notify loop without
     * breaking the iteration.
     */
    private final List<NetworkLisener> listeners = new CopyOnWriteArrayList<>();

    public interface NetworkLisener {
        void onNetworkChanger(boolean isNetWorkAvailable);
    }

    public void addNetworkLisener(NetworkLisener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified once for each
        // broadcast.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeNetworkLisener(NetworkLisener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = NetWorkUtils.isNetConnected(context);
        for (NetworkLisener l : listeners) l.onNetworkChanger(available);
    }
}
