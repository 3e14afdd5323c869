/*
 * Registers itself on the activity's content view when created and, on each layout pass, compares
 * the visible window frame with the root view's height. It reports only changes of state, passing
 * the hidden height on open and 0 on close. destroy removes the registration and drops the
 * listener, so the observer stops referring to this object.
 */
package com.dq17.ballworld.user.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible area and reports when the soft keyboard opens or closes.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardChange(boolean isPopup, int keyboardHeight);
    }

    private final View contentView;
    private KeyboardListener keyboardListener;
    /**
     * Starts false, so a keyboard that is closed at the first layout pass is not reported.
     */
    private boolean showing;

    public static KeyboardChangeListener create(Activity activity) {
        return new KeyboardChangeListener(activity);
    }

    private KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        // Listening starts as soon as create returns, even before a KeyboardListener is set;
        // changes seen before then only update showing.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int screen = contentView.getRootView().getHeight();
        // Pixels below the visible frame: with a 2000px root and a frame ending at 1200, height is
        // 800.
        int height = screen - r.bottom;
        // more than a quarter of the screen hidden counts as an open keyboard
        boolean show = height > screen / 4;
        // Reports only changes: 800 > 500 reports an open once, later passes in the same state
        // stay silent, and the close report carries 0.
        if (show != showing) {
            showing = show;
            if (keyboardListener != null) keyboardListener.onKeyboardChange(show, show ? height : 0);
        }
    }

    public void destroy() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        keyboardListener = null;
    }
}
