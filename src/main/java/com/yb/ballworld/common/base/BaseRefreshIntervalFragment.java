/*
 * Reloads data on a repeating delay: after the normal setup, initViewData schedules a task on a
 * LifecycleHandler that calls initData and then schedules itself again.
 */
package com.yb.ballworld.common.base;

public abstract class BaseRefreshIntervalFragment extends BaseRefreshFragment {
    LifecycleHandler lifecycleHandler;
    /**
     * Delay passed to postDelayed. setTime only affects tasks scheduled after the call.
     */
    int time = 300000;

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        initDataInterval();
    }

    private void initDataInterval() {
        if (lifecycleHandler == null) {
            lifecycleHandler = new LifecycleHandler(this);
        }
        lifecycleHandler.postDelayed(() -> {
            initData();
            initDataInterval();
        }, time);
    }

}
