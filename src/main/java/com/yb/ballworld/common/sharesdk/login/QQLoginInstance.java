/*
 * Sign-in whose only platform-specific part is the package checked by isInstall; the activity and
 * appId are ignored, and every attempt ends as cancelled.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.app.Activity;

/**
 * QQ sign-in (app id from ShareManager.CONFIG).
 */
public class QQLoginInstance extends LoginInstance {
    public QQLoginInstance(Activity activity, String appId) {
        // Nothing to set up: the platform service answers every sign-in as cancelled.
    }

    @Override
    protected String getPackageName() {
        return "com.tencent.mobileqq";
    }
}
