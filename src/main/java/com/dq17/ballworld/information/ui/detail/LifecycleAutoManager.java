/*
 * Registers lifecycle owners with one shared DetailActivityManager observer, so every joined
 * screen reports to the same instance.
 */
package com.dq17.ballworld.information.ui.detail;

import androidx.lifecycle.LifecycleOwner;

/**
 * Joins a detail screen to the lifecycle-driven detail page tracking (DetailActivityManager).
 */
public class LifecycleAutoManager {
    private static final DetailActivityManager MANAGER = new DetailActivityManager();

    public static void join(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(MANAGER);
    }
}
