/*
 * Infers the soft keyboard from the window's visible frame on each layout of the root view. The
 * tallest frame seen is the keyboard-free baseline, and the shortfall from it is the keyboard
 * height. Listeners hear only changes; the constructor hooks layout and lifecycle, and ON_DESTROY
 * undoes both.
 */
package com.yb.ballworld.base;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the visible height of a root view to tell when the soft keyboard opens or closes and
 * how tall it is; stops when the lifecycle is destroyed.
 */
public class SoftKeyBoardListener implements LifecycleObserver, ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final List<OnKeyBoardChangeListener> listeners = new ArrayList<>();
    /**
     * This value only grows, so the first frame and any taller one become the baseline.
     */
    private int maxVisibleHeight;
    private int keyBoardHeight;

    public interface OnKeyBoardChangeListener {
        void onKeyBoardChange(boolean isKeyBoardShowing, int softKeyBoardHeight);
    }

    private SoftKeyBoardListener(Lifecycle lifecycle, View rootView) {
        this.rootView = rootView;
        if (rootView != null) rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (lifecycle != null) lifecycle.addObserver(this);
    }

    /**
     * Builds a new listener on each call.
     */
    public static SoftKeyBoardListener getInstance(Lifecycle lifecycle, View rootView) {
        return new SoftKeyBoardListener(lifecycle, rootView);
    }

    public SoftKeyBoardListener addKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visible = r.height();
        if (visible > maxVisibleHeight) maxVisibleHeight = visible;
        int height = maxVisibleHeight - visible;
        // Differences below 1/5 of the screen are system bars, not a keyboard.
        if (height < maxVisibleHeight / 5) height = 0;
        // The first layout only sets the baseline and reports nothing, since 0 equals the initial
        // height.
        if (height == keyBoardHeight) return;
        keyBoardHeight = height;
        for (OnKeyBoardChangeListener l : listeners) l.onKeyBoardChange(height > 0, height);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (rootView != null) rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listeners.clear();
    }
}
