/*
 * A text view that blinks a single mark once per second while it is attached and show(true) has
 * been called. A ticker posted with Handler.postAtTime runs at each whole second of uptime. Each
 * run sets the text for the current second and schedules the next run. Detaching, or show(false),
 * makes the next run return without rescheduling, which ends the loop.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FlickerClock extends androidx.appcompat.widget.AppCompatTextView {
    private Handler mHandler;
    private Runnable mTicker;
    private boolean mTickerStopped = false;
    private boolean flicker = false;
    private boolean isFirst = true;
    private boolean isArrowShow = false;

    public FlickerClock(Context context) {
        super(context);
    }

    public FlickerClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否显示闪烁符号，已附加到窗口时开始闪烁
     */
    public void show(boolean isArrowShow) {
        this.isArrowShow = isArrowShow;
        if (isAttachedToWindow() && this.isArrowShow)
            flicker();
    }

    /**
     * 开始闪烁
     */
    protected void flicker() {
        mHandler = new Handler();
        mTicker = () -> {
            // Returning here stops the loop, because nothing else reposts the ticker. When the
            // mark is disabled, the text is also cleared.
            if (mTickerStopped || !isArrowShow) {
                if (!isArrowShow) this.setText("");
                return;
            }

            // On the first run, the phase is taken from the upcoming second. At uptime 4300 ms,
            // the next second is 5000; 5 is odd, so the mark shows right away.
            if (isFirst) {
                long now = SystemClock.uptimeMillis();
                long next = now + (1000 - now % 1000);
                if(next / 1000 % 2 == 0){
                    flicker = true;
                }else{
                    flicker = false;
                }
                isFirst = false;
            }

            if(flicker) {
                this.setText("");
            }else{
                this.setText("′");
            }
            invalidate();

            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            // Later runs land on second boundaries. At 5000 the next boundary is 6000, which is
            // even, so that run clears the text. Odd seconds show the mark and even seconds show
            // nothing.
            mHandler.postAtTime(mTicker, next);

            if(next / 1000 % 2 == 0){
                flicker = true;
            }else{
                flicker = false;
            }
        };
        mTicker.run();
    }

    @Override
    protected void onAttachedToWindow() {
        // The flag is reset before the ticker restarts; otherwise its first run would stop at
        // once.
        mTickerStopped = false;
        super.onAttachedToWindow();
        flicker();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTickerStopped = true;
    }
}
