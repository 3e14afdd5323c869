/*
 * Lets a screen watch an AppBarLayout for whole-state changes instead of raw offsets. It holds at
 * most one such listener at a time, replacing the old one when a new one is set. The nested
 * listener reduces each offset to one of three states and calls onStateChanged only when that
 * state differs from the last one it saw.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout with one replaceable offset listener.
 */
public class AppBarLayoutWrapper extends AppBarLayout {
    private AppBarStateChangeListener listener;

    /**
     * Offset listener that also reports EXPANDED (offset 0), COLLAPSED (scrolled the full range)
     * or IDLE (in between) to onStateChanged, once per change of state. Subclasses overriding
     * onOffsetChanged call super.
     */
    public abstract static class AppBarStateChangeListener implements OnOffsetChangedListener {
        public enum State {
            EXPANDED, COLLAPSED, IDLE
        }

        /**
         * Starts as IDLE, so a first offset of 0 reports EXPANDED, but a bar first seen partly
         * scrolled reports nothing until it leaves that state.
         */
        private State currentState = State.IDLE;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            State state;
            if (verticalOffset == 0) {
                state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                state = State.COLLAPSED;
            } else {
                state = State.IDLE;
            }
            // The state is stored per listener instance, so one instance shared by two bars mixes
            // their states.
            if (state != currentState) {
                currentState = state;
                onStateChanged(appBarLayout, state);
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    public AppBarLayoutWrapper(Context context) {
        this(context, null);
    }

    public AppBarLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppBarStateChangeListener(AppBarStateChangeListener listener) {
        // Removing the previous listener first keeps only one attached; passing null simply
        // detaches it.
        if (this.listener != null) removeOnOffsetChangedListener(this.listener);
        this.listener = listener;
        if (listener != null) addOnOffsetChangedListener(listener);
    }
}
