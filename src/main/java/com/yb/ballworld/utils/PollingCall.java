/*
 * The rate is read again on every tick, so an implementation may change it between ticks; the
 * helper treats a rate below 1 as 1.
 */
package com.yb.ballworld.utils;

/**
 * A callback of PollingTimeHelper: called every getRateValue() ticks with the elapsed ticks.
 */
public interface PollingCall {

    int getRateValue();

    void callBack(long time);
}
