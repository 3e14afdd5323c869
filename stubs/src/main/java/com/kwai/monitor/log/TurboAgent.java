// Stand-in for the Kuaishou Turbo attribution SDK (an attribution service, not rebuilt): nothing is sent.
package com.kwai.monitor.log;

public class TurboAgent {
    public static void init(TurboConfig config) {
    }

    public static void onAppActive() {
    }

    public static void onNextDayStay() {
    }
}
