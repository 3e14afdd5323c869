package com.yb.ballworld.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Countdown driven by a Handler on the thread that builds it. The remaining time is rounded to
 * whole seconds before each tick, so onTick receives multiples of 1000 ms.
 */
public class CustomCountDownTimer {
    /**
     * Total countdown duration in millis.
     */
    private long mMillisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private long mCountdownInterval;

    /**
     * Absolute deadline on the elapsedRealtime clock, set by start(). Deep sleep is counted, and
     * wall-clock changes do not move it.
     */
    private long mStopTimeInFuture;

    /**
     * Current timer status.
     */
    private int status = STATUS_INIT;

    /**
     * 未开始
     */
    public static final int STATUS_INIT = 0;
    /**
     * 计时已取消
     */
    public static final int STATUS_CANCEL = 1;
    /**
     * 计时已开始
     */
    public static final int STATUS_STARTED = 2;
    /**
     * 计时已完成
     */
    public static final int STATUS_FINISH = 4;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public CustomCountDownTimer() {
    }

    /**
     * 倒计时总时间
     *
     * @param mills
     */
    public CustomCountDownTimer setMills(long mills) {
        // Changes are ignored while running, because the running countdown already fixed its
        // deadline from the old value.
        if (status == STATUS_STARTED) return this;
        mMillisInFuture = mills;
        return this;
    }

    /**
     * 倒计时回调间隔
     *
     * @param interval
     */
    public CustomCountDownTimer setInterval(long interval) {
        if (status == STATUS_STARTED) return this;
        mCountdownInterval = interval;
        return this;
    }

    /**
     * Start the countdown.
     */
    public synchronized final CustomCountDownTimer start() {
        // A zero or negative duration finishes at once and leaves status untouched, so it stays
        // INIT or whatever it was before.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first message is sent without delay, so the first onTick normally comes right away
        // with the full rounded duration.
        mHandler.removeMessages(MSG);
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        status = STATUS_STARTED;
        return this;
    }


    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Only messages already queued are removed. The handler also checks for CANCEL before it
        // schedules the next tick.
        mHandler.removeMessages(MSG);
        status = STATUS_CANCEL;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    protected void onTick(long millisUntilFinished) {
    }

    /**
     * Callback fired when the time is up.
     */
    protected void onFinish() {
    }

    /**
     * Holds the timer through a WeakReference. A timer that is no longer referenced stops ticking
     * instead of being kept alive by queued messages.
     */
    private final CountDownHandler mHandler = new CountDownHandler(new WeakReference<>(this));

    private static final int MSG = 1;

    private static class CountDownHandler extends Handler {

        WeakReference<CustomCountDownTimer> reference;

        private CountDownHandler(WeakReference<CustomCountDownTimer> weakReference) {
            this.reference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (this) {
                // The timer was collected, so nothing is rescheduled and the chain of messages
                // ends here.
                if (reference.get() == null) {
                    return;
                }

                try {
                    // Rounds the raw remainder half-up to whole seconds and converts back to
                    // milliseconds. For example, 2499 ms gives 2000 and 2500 ms gives 3000. A
                    // value in the lower half of the last second becomes 0 and finishes early.
                    long millisLeft = Long.parseLong(mul(divUp(reference.get().mStopTimeInFuture - SystemClock.elapsedRealtime(), 1000, 0), "1000"));

                    if (millisLeft <= 0) {
                        reference.get().onFinish();
                        // Status is set after onFinish. A status read inside onFinish still shows
                        // STARTED.
                        reference.get().status = CustomCountDownTimer.STATUS_FINISH;
                    } else if (millisLeft < reference.get().mCountdownInterval) {
                        // no tick, just delay until done
                        sendMessageDelayed(obtainMessage(MSG), millisLeft);
                    } else {
                        // The time is taken before onTick, so a slow callback shortens the next
                        // delay instead of pushing back later ticks.
                        long lastTickStart = SystemClock.elapsedRealtime();
                        reference.get().onTick(millisLeft);
                        long delay = lastTickStart + reference.get().mCountdownInterval - SystemClock.elapsedRealtime();

                        // take into account user's onTick taking time to execute
                        while (delay < 0) delay += reference.get().mCountdownInterval;

                        //判断是否已经cancel
                        if (reference.get().status != STATUS_CANCEL) {
                            // Re-posting is skipped only for CANCEL. A timer restarted with
                            // start() posts its own first message.
                            sendMessageDelayed(obtainMessage(MSG), delay);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 乘法运算
     */
    private static String mul(Object v1, Object v2) {
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            return b1.multiply(b2).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "0";
    }

    /**
     * 除法运算，保留精度，采用四舍五入的方式
     */
    private static String divUp(Object v1, Object v2, int scale) {
        // Only the scale is checked here. Other failures, such as division by zero, are caught and
        // return "0".
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "0";
    }
}
