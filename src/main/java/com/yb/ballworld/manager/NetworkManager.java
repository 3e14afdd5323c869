/*
 * Shares one connectivity broadcast receiver among any number of listeners. The receiver is
 * registered on the application context when the first listener arrives and unregistered when the
 * last one leaves. Each broadcast rechecks connectivity and calls every listener with the result.
 */
package com.yb.ballworld.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.NetWorkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners whether the network is connected each time the connectivity changes; the
 * system's first (sticky) report arrives right after the first listener registers.
 */
public class NetworkManager {
    private static final NetworkManager instance = new NetworkManager();
    /**
     * Copy-on-write, so the receiver can iterate while listeners are added or removed on other
     * threads.
     */
    private final List<OnNetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver receiver;

    public static NetworkManager getInstance() {
        return instance;
    }

    public synchronized void registerListener(OnNetworkChangeListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per change.
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        // Listeners added after the receiver exists get no initial report; they hear only the next
        // change.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Connectivity is read fresh from the context rather than from the intent, and
                    // every listener gets the same answer.
                    boolean connected = NetWorkUtils.isNetConnected(context);
                    for (OnNetworkChangeListener l : listeners) l.onNetworkChange(connected);
                }
            };
            AppUtils.getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void unRegisterListener(OnNetworkChangeListener listener) {
        listeners.remove(listener);
        // Removing an unknown listener is harmless. The receiver goes only when the list is empty,
        // and nulling it lets the next registration create a new one.
        if (listeners.isEmpty() && receiver != null) {
            AppUtils.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public interface OnNetworkChangeListener {
        void onNetworkChange(boolean isConnect);
    }
}
