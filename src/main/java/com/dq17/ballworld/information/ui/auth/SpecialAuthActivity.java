/*
 * Opens the expert authentication route through ARouter and does nothing when no Activity is
 * given; the class is a plain holder of this static launcher, not an Activity itself.
 */
package com.dq17.ballworld.information.ui.auth;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Author (special review) authentication; served by the expert authentication screen
 * (/INFORMATION/MaterialAuthActivity), which submits the SpecialReviewBean.
 */
public class SpecialAuthActivity {
    public static void launch(Activity activity) {
        if (activity == null) return;
        ARouter.getInstance().build("/INFORMATION/MaterialAuthActivity").navigation(activity);
    }
}
