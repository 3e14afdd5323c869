/*
 * Counts started activities across the whole application. A rise from zero to one fires onFront, a
 * fall back to zero fires onBack, and the other lifecycle callbacks are ignored. register must run
 * before any activity starts, or the count misses it. unRegister stops the callbacks and drops the
 * listener but keeps the count.
 */
package com.yb.ballworld.common.baseapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (its first activity starts) or goes to the back (its
 * last started activity stops), by counting started activities.
 */
public class AppFrontBackHelper {
    private OnAppStatusListener listener;
    /**
     * Counts activities started but not yet stopped. When A opens B, B starts before A stops, so
     * the count goes 1, 2, 1 and no back event fires.
     */
    private int started;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0 && listener != null) listener.onFront();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The started > 0 guard keeps the count from going negative when a stop arrives for an
            // activity that started before register.
            if (started > 0 && --started == 0 && listener != null) listener.onBack();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        listener = null;
    }
}
