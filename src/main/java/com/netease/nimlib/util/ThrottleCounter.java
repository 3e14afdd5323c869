/*
 * Rate-limits an action by requiring both a minimum number of calls and a minimum elapsed time
 * since the last mark. Callers invoke shouldTrigger for each event and call mark after acting,
 * which sets a new baseline.
 */
package com.netease.nimlib.util;

public class ThrottleCounter {

    private final long minIntervalMillis;
    private final int minCount;

    private int count = 0;
    private int lastCount = 0;
    private long lastTime = 0L;

    public ThrottleCounter(long intervalMillis, int calls) {
        minIntervalMillis = (intervalMillis < 0) ? 0L : intervalMillis;
        minCount = (calls < 0) ? 0 : calls;
        reset();
    }

    public void mark() {
        lastCount = count;
        lastTime = System.currentTimeMillis();
    }

    // True once enough calls and enough time have passed since the last mark
    public boolean shouldTrigger() {
        // With calls set to 3, the first two calls after a mark return false and the third checks
        // the interval; lastTime starts at 0, so before any mark the time test passes.
        if (++count - lastCount < minCount)
            return false;
        else
            return System.currentTimeMillis() - lastTime >= minIntervalMillis;
    }

    public void reset() {
        count = 0;
        lastCount = 0;
        lastTime = 0;
    }
}
