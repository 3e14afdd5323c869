/*
 * ImageView that clears its selected state whenever a LogoutEvent is posted on the
 * "KEY_LogoutEvent" channel of LiveEventBus. It also enlarges its own touch area through a
 * TouchDelegate on its parent. The observer is registered in onAttachedToWindow and removed in
 * onDetachedFromWindow, so it only reacts while attached.
 */
package com.yb.ballworld.material.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.entity.LogoutEvent;

public class AttentionView extends ImageView {
    
    private static final String TAG = "AttentionView";
    
    /**
     * Kept in a field so that onDetachedFromWindow can remove the exact instance that was
     * registered.
     */
    private Observer<LogoutEvent> loginOrLogoutEventBusObserver = o -> setSelected(false);

    public AttentionView(Context context) {
        super(context);
    }

    public AttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever is not tied to a lifecycle, so the bus keeps this observer until the
        // matching removeObserver runs on detach.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(loginOrLogoutEventBusObserver);
        ViewGroup parent =(ViewGroup) getParent();
        // enlarge the touch area by half the view size on every side
        parent.post(() -> {
            Rect rect = new Rect();
            getHitRect(rect);
            rect.top -= getMeasuredHeight() / 2;
            rect.bottom += getMeasuredHeight() / 2;
            rect.left -= getMeasuredWidth() / 2;
            rect.right += getMeasuredWidth() / 2;
            // A parent holds only one TouchDelegate, so this replaces any delegate already set on
            // it.
            parent.setTouchDelegate(new TouchDelegate(rect, AttentionView.this));
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(loginOrLogoutEventBusObserver);
    }
}
