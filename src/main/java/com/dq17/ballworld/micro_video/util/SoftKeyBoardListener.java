/*
 * Adapts the shared base SoftKeyBoardListener to a show/hide callback interface. The constructor
 * binds it to the activity's decor view and, when the activity is a LifecycleOwner, to its
 * lifecycle; otherwise it passes null.
 */
package com.dq17.ballworld.micro_video.util;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Reports the soft keyboard of an activity opening and closing, with its height.
 */
public class SoftKeyBoardListener {
    private final com.yb.ballworld.base.SoftKeyBoardListener listener;

    public SoftKeyBoardListener(Activity activity) {
        listener = com.yb.ballworld.base.SoftKeyBoardListener.getInstance(activity instanceof LifecycleOwner
                ? ((LifecycleOwner) activity).getLifecycle() : null, activity.getWindow().getDecorView());
    }

    public void setListener(OnSoftKeyBoardChangeListener l) {
        // The showing flag from the base listener decides which callback receives the height.
        listener.addKeyBoardChangeListener((showing, height) -> {
            if (showing) l.keyBoardShow(height);
            else l.keyBoardHide(height);
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
