/*
 * A single Runnable re-posts itself on the main looper, so callbacks run on the main thread one
 * after another. ticks keeps counting across stop and start. A call fires on ticks that are
 * multiples of its rate: with startTime(5) and a rate of 3 it runs at ticks 3, 6 and 9, that is,
 * every 15 seconds.
 */
package com.yb.ballworld.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One app-wide timer on the main thread: after startTime(seconds) it ticks every that many
 * seconds and calls each PollingCall whose rate divides the tick count.
 */
public class PollingTimeHelper {
    public static final PollingTimeHelper INSTANCE = new PollingTimeHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PollingCall> calls = new CopyOnWriteArrayList<>();
    private long ticks;
    private long periodMs = 1000;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ticks++;
            for (PollingCall call : calls) {
                int rate = Math.max(1, call.getRateValue());
                if (ticks % rate == 0) call.callBack(ticks);
            }
            handler.postDelayed(this, periodMs);
        }
    };

    public void startTime(int seconds) {
        // Updated even while running; the new period takes effect from the next re-post, since run
        // reads periodMs when it schedules. 0 or a negative value becomes one second.
        periodMs = Math.max(1, seconds) * 1000L;
        if (running) return;
        running = true;
        handler.postDelayed(tick, periodMs);
    }

    public void stopTime() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void addCallBack(PollingCall call) {
        // The copy-on-write list lets a callback add or remove calls while a tick is iterating,
        // and the contains check refuses duplicates.
        if (call != null && !calls.contains(call)) calls.add(call);
    }

    public void removeCallBack(PollingCall call) {
        calls.remove(call);
    }
}
