/*
 * Turns per-call network speed readings from NetSpeedTimer into a periodic average. Every 60th
 * callback, a positive reading is kept as a sample. When five samples are gathered, their integer
 * mean is passed to the SpeedEvent and the samples are cleared. The listener is held weakly, and
 * stop resets both the call count and the samples.
 */
package com.yb.ballworld.common.manager;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.NetSpeedTimer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveNetSpeedManager {

    /**
     * Holds at most five samples, which are cleared once averaged.
     */
    private List<Long> samples = new ArrayList<>();

    /**
     * Number of callbacks since construction or the last stop. Only every 60th one is sampled.
     */
    private long count;

    /**
     * Held weakly, so this manager does not keep the listener alive.
     */
    private WeakReference<SpeedEvent> reference;

    private NetSpeedTimer.NetSpeedCallback callback = new NetSpeedTimer.NetSpeedCallback() {
        @Override
        public void second(long speed) {
            count++;

            Logan.i("0xAuto/Net", "count=" + count + "/speed=" + speed);

            // If the reading on a 60th call is 0 or negative, that slot is skipped. A window can
            // then span more than 300 calls.
            if (count % 60 == 0) {
                if (samples.size() < 5 && speed > 0) {
                    samples.add(speed);
                }

                // Example: samples of 100, 200, 300, 400 and 500 give 1500 / 5 = 300 sent to
                // onMinute.
                if (samples.size() == 5) {
                    long avgSpeed = testSpeed(samples);
                    Logan.i("0xAuto/Net", "avgSpeed=" + avgSpeed);
                    samples.clear();

                    if (reference != null && reference.get() != null) {
                        reference.get().onMinute(avgSpeed);
                    }
                }
            }
        }
    };

    private NetSpeedTimer netSpeedTimer = new NetSpeedTimer();

    public LiveNetSpeedManager() {
        netSpeedTimer.setCallback(callback);
    }

    public void start() {
        netSpeedTimer.startSpeedTimer();
    }

    public void stop() {
        netSpeedTimer.stopSpeedTimer();
        // Resetting here means the next start counts from zero and does not mix in old samples.
        count = 0;
        samples.clear();
    }

    private long testSpeed(List<Long> list) {
        long sum = 0;

        if (list == null || list.isEmpty()) {
            return sum;
        }

        for (long speed : list) {
            sum += speed;
        }
        // Integer division truncates: 10, 10, 10, 10 and 11 sum to 51, which gives 10. An empty or
        // null list gives 0.
        return sum / list.size();
    }

    public void setSpeedEvent(SpeedEvent speedEvent) {
        // Passing null removes the listener. Averages are still computed but not delivered.
        if (speedEvent == null) {
            reference = null;
        } else {
            reference = new WeakReference<>(speedEvent);
        }
    }

    public interface SpeedEvent {
        void onMinute(long avgSpeed);
    }
}
