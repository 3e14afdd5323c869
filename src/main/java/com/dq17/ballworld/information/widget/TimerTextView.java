/*
 * Relative-time label: setDefiniteTime stores the moment and asks the listener for its text. While
 * the view is attached, a single posted runnable repeats this every minute. Attaching restarts the
 * cycle and detaching cancels it, so no callback outlives the window.
 */
package com.dq17.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dq17.ballworld.information.ui.detail.OnTimeRefreshHandler;

/**
 * Shows how long ago a moment was ("3分钟前") and refreshes the text every minute while attached.
 */
public class TimerTextView extends AppCompatTextView {
    private long time;
    private OnTimeRefreshListener listener = new OnTimeRefreshHandler();
    private final Runnable tick = this::refresh;

    public interface OnTimeRefreshListener {
        /** label of the moment countTime (millis) */
        String onTimeRefresh(long countTime);
    }

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeRefreshListener(OnTimeRefreshListener listener) {
        this.listener = listener;
    }

    public void setDefiniteTime(long time) {
        this.time = time;
        refresh();
    }

    private void refresh() {
        // Removing any pending tick first keeps at most one queued, however often refresh is
        // called.
        removeCallbacks(tick);
        // A time of zero or less, or a null listener, leaves the current text unchanged and stops
        // the cycle.
        if (time <= 0 || listener == null) return;
        setText(listener.onTimeRefresh(time));
        if (isAttachedToWindow()) postDelayed(tick, 60_000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
