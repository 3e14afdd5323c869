/*
 * Extends the app's count-down timer with a chainable duration setter and boolean views of its
 * status, each comparing getStatus() with one STATUS_ constant of the parent.
 */
package com.yb.ballworld.common.impl;

/**
 * The app's count-down timer (utils.CustomCountDownTimer) with state queries.
 */
public class CustomCountDownTimer extends com.yb.ballworld.utils.CustomCountDownTimer {

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Returns this, so the duration can be set and the timer used in one chained expression.
     */
    public CustomCountDownTimer setMillsInFuture(long mills) {
        setMills(mills);
        return this;
    }

    public boolean isStarted() {
        return getStatus() == STATUS_STARTED;
    }

    /**
     * Counting down now (started, not cancelled or finished).
     */
    public boolean isTicking() {
        return getStatus() == STATUS_STARTED;
    }

    public boolean isCanceled() {
        return getStatus() == STATUS_CANCEL;
    }

    public boolean isFinished() {
        return getStatus() == STATUS_FINISH;
    }
}
