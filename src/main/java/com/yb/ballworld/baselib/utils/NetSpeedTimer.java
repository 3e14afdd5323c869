/*
 * Measures how many bytes per second this app receives by sampling TrafficStats once a second on
 * the main looper. startSpeedTimer takes the baseline sample, and each tick compares with the
 * previous sample, reports the result, then reschedules itself until stopSpeedTimer clears
 * running.
 */
package com.yb.ballworld.baselib.utils;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * 每秒计算一次本应用的下行速度（字节/秒），在主线程回调
 */
public class NetSpeedTimer {

    public interface NetSpeedCallback {
        void second(long speed);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NetSpeedCallback callback;
    private long lastBytes;
    private long lastTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long bytes = rxBytes();
            long now = System.currentTimeMillis();
            // The byte difference is scaled by the real elapsed time, e.g. 60000 bytes over 1200
            // ms give 50000. Equal timestamps give 0 instead of dividing by zero.
            long speed = now > lastTime ? (bytes - lastBytes) * 1000 / (now - lastTime) : 0;
            lastBytes = bytes;
            lastTime = now;
            // A counter that went down would give a negative speed, so it is reported as 0.
            if (callback != null) callback.second(Math.max(0, speed));
            if (running) handler.postDelayed(this, 1000);
        }
    };

    private static long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        // An unsupported counter reads as 0, so every reported speed stays 0.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public void setCallback(NetSpeedCallback callback) {
        this.callback = callback;
    }

    public void startSpeedTimer() {
        // Ignoring a second start keeps a single tick chain posted.
        if (running) return;
        running = true;
        lastBytes = rxBytes();
        lastTime = System.currentTimeMillis();
        handler.postDelayed(tick, 1000);
    }

    public void stopSpeedTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
