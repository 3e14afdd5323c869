/*
 * Singleton foreground flag whose listeners are told of every change; changeToBack also stamps the
 * time that getBackDuration measures from.
 */
package com.yb.ballworld.common.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in front, since when it was in the back, and who wants to know when it
 * changes.
 */
public class FrontBackManager {
    private static final FrontBackManager INSTANCE = new FrontBackManager();
    /**
     * Copy-on-write lets a listener unregister itself during a notification without breaking the
     * loop.
     */
    private final List<OnFrontBackListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as front before any change is reported.
     */
    private boolean front = true;
    private long backTime;

    public static FrontBackManager getInstance() {
        return INSTANCE;
    }

    public interface OnFrontBackListener {
        void onFront();

        void onBack();
    }

    public void registerListener(OnFrontBackListener listener) {
        // Null and duplicates are ignored, so each listener hears each event once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(OnFrontBackListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    /**
     * Listeners are called even if the app was already front, and backTime is not reset, so
     * getBackDuration still counts from the last move to the back.
     */
    public void changeToFront() {
        front = true;
        for (OnFrontBackListener l : listeners) l.onFront();
    }

    public void changeToBack() {
        front = false;
        backTime = System.currentTimeMillis();
        for (OnFrontBackListener l : listeners) l.onBack();
    }

    public boolean isFront() {
        return front;
    }

    /**
     * How long the app was (or is) in the back, in ms; 0 if it never went.
     */
    public long getBackDuration() {
        return backTime == 0 ? 0 : System.currentTimeMillis() - backTime;
    }
}
