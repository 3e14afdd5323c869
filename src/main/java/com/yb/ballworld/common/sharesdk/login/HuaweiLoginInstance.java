/*
 * Sign-in whose only platform-specific part is the package checked by isInstall; the activity is
 * ignored, and toLogin and setLoginData keep the base cancel answer.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.app.Activity;

/**
 * Huawei account sign-in (needs the HMS core app).
 */
public class HuaweiLoginInstance extends LoginInstance {
    public HuaweiLoginInstance(Activity activity) {
        // Nothing to set up: the platform service answers every sign-in as cancelled.
    }

    @Override
    protected String getPackageName() {
        return "com.huawei.hwid";
    }
}
