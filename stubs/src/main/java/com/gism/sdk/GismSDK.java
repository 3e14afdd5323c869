// Stand-in for the UC Gism attribution SDK (an attribution service, not rebuilt): nothing is sent; the
// device has no OAID service, so the OAID answer is empty.
package com.gism.sdk;

import com.gism.sdk.callback.onOaidGetCallback;

public class GismSDK {
    public static void debug() {
    }

    public static void init(GismConfig config) {
    }

    public static void getOaid(onOaidGetCallback callback) {
        callback.onOaidGet("");
    }

    public static void onLaunchApp() {
    }

    public static void onExitApp() {
    }

    public static void onEvent(GismEventBuilder event) {
    }
}
