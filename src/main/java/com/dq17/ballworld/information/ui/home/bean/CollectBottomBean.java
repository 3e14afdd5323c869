/*
 * Mutable holder of a single collected flag, false until setCollect is called.
 */
package com.dq17.ballworld.information.ui.home.bean;

/**
 * Collect state shown by the detail bottom bar.
 */
public class CollectBottomBean {
    private boolean collect;

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
