// Stands in for EventTracker of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a stand-in:
// the SDK reports its events to Alibaba's server; here they are only logged.
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.util.LogUtil;

public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventId, Bundle data) {
        LogUtil.d("event " + eventId + " " + data);
    }

    public void trackException(Throwable t) {
        LogUtil.e(t);
    }

    public void reportException(Throwable t) {
        LogUtil.e(t);
    }

    public void reportError(Throwable t) {
        LogUtil.e(t);
    }
}
