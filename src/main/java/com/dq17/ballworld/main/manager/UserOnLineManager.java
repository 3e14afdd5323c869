/*
 * Counts viewing time with a Handler on the constructing thread's looper. A runnable ticks once a
 * second down from UPDATE_TIME and reports UPDATE_TIME to the listener each time a 30-second block
 * completes. onCloseVideo reports the seconds of the unfinished block and clears the handler.
 * onPause stops the ticks, and onResume restarts them from the remaining count.
 */
package com.dq17.ballworld.main.manager;

import android.os.Handler;

public class UserOnLineManager {

    public static final int UPDATE_TIME = 30;

    private onUpDateListener upDateListener;
    private Handler timeHandler;
    private int mUpDateTime;

    private boolean isPause = false;


    public void onStartVideo() {
        mUpDateTime = UPDATE_TIME;
        if (timeHandler != null) {
            timeHandler.post(upDateRunnable);
        }
    }

    public void onCloseVideo() {
        if (upDateListener != null) {
            // With 12 seconds left in the block, 30 - 12 = 18 seconds are reported.
            upDateListener.upDate(UPDATE_TIME - mUpDateTime);
        }
        mUpDateTime = 0;
        clear();
    }

    public void clear() {
        if (timeHandler != null) {
            timeHandler.removeCallbacks(upDateRunnable);
            timeHandler = null;
        }
    }

    /**
     * 设置回调
     */
    public void setOnUpdateListener(onUpDateListener listener) {
        upDateListener = listener;
    }

    /**
     * Example: start sets 30, and each run posts the next tick and then decrements. After 30 runs
     * the count is 0, so the 31st run resets it to 30 and reports 30.
     */
    private final Runnable upDateRunnable = new Runnable() {
        public void run() {
            //倒计时结束时重新计时，并回调一次更新
            if (mUpDateTime <= 0) {
                mUpDateTime = UPDATE_TIME;
                if (upDateListener != null)
                    upDateListener.upDate(UPDATE_TIME);
            }
            if (!isPause)
                timeHandler.postDelayed(this, 1000);//一秒钟执行一次
            mUpDateTime = mUpDateTime - 1;
        }
    };


    public void onPause() {
        isPause = true;
        if (timeHandler != null)
            timeHandler.removeCallbacks(upDateRunnable);
    }

    public void onResume() {
        if (timeHandler != null) {
            if (isPause) {
                isPause = false;
                timeHandler.removeCallbacks(upDateRunnable);
                timeHandler.post(upDateRunnable);
            }
        }

    }

    public interface onUpDateListener {
        void upDate(int time);
    }


    public UserOnLineManager() {
        timeHandler = new Handler();

    }


}
