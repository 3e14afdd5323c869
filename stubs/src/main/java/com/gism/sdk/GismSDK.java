// Stand-in for the UC Gism attribution SDK (an attribution service, not rebuilt): nothing is sent; the
// device has no OAID service, so the OAID answer is empty. The events the app reports are kept in SENT
// ("launch", "exit", "event") for tests.
package com.gism.sdk;

import com.gism.sdk.callback.onOaidGetCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GismSDK {
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    public static void debug() {
    }

    /**
     * Ignores the config here; the SDK starts its service with it.
     */
    public static void init(GismConfig config) {
    }

    public static void getOaid(onOaidGetCallback callback) {
        callback.onOaidGet("");
    }

    public static void onLaunchApp() {
        SENT.add("launch");
    }

    public static void onExitApp() {
        SENT.add("exit");
    }

    public static void onEvent(GismEventBuilder event) {
        SENT.add("event");
    }
}
