/*
 * A FrameLayout that never steals touches from its children and never consumes a touch itself.
 * Events reach the children as usual, and any a child leaves unhandled fall through to views
 * behind this layout. A TouchEventListener can be stored through setTouchEventListener.
 */
package com.dq17.ballworld.score.ui.match.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PenetrateFrameLayout extends FrameLayout {

    public void setTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    private TouchEventListener touchEventListener=null;

    public PenetrateFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PenetrateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PenetrateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false means the layout never takes over a gesture, so every event keeps going to
     * the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Returning false marks each touch as unhandled here, so the parent can pass it on to views
     * underneath this layout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public interface  TouchEventListener{
        boolean dispatchTouchEvent(MotionEvent ev);
    }
}
