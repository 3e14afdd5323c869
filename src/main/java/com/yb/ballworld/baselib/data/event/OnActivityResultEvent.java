/*
 * Bundles the three onActivityResult arguments into one object so they can be passed on as a
 * single value; data may be null, as the platform allows.
 */
package com.yb.ballworld.baselib.data.event;

import android.content.Intent;

/**
 * 主页 onActivityResult 的转发
 */
public class OnActivityResultEvent {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public OnActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
