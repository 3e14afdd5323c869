/*
 * Counts down once per second from a starting count on a java.util.Timer thread and reports each
 * value to one listener until the count reaches zero. start resets the count, reports it at once
 * on the caller's thread, cancels any earlier timer and then schedules a new one. stop and reset
 * both restore the starting count.
 */
package com.alibaba.security.biometrics.build;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {

    Timer timer = null;
    private int initialCount = 30;
    int remainingCount = initialCount;
    int initialDelay = 1 * 1000;
    int period = 1 * 1000;

    TickListener listener;

    public interface TickListener {
        void onTick(int count);
    }

    public CountdownTimer(int count) {
        this.initialCount = count;
        this.remainingCount = count;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public boolean isFinished() {
        return remainingCount == 0;
    }

    public void reset() {
        this.remainingCount = this.initialCount;
    }

    public void start() {
        // reset
        remainingCount = initialCount;
        if (listener != null) {
            listener.onTick(remainingCount);
        }

        stop();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The count is clamped at zero and the timer cancels itself, so the last tick is 0
                // and isFinished turns true; a count of 3 gives ticks 3, 2, 1, 0.
                remainingCount--;
                if (remainingCount <= 0) {
                    remainingCount = 0;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }

                if (listener != null) {
                    // This call runs on the timer thread, not the thread that called start.
                    listener.onTick(remainingCount);
                }
            }
        }, initialDelay, period);
    }

    public void stop() {
        // reset
        remainingCount = initialCount;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
