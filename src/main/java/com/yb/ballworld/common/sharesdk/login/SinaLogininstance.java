/*
 * Sign-in whose only platform-specific part is the package checked by isInstall; the activity and
 * appId are not kept, and every attempt ends as cancelled.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.app.Activity;

/**
 * Weibo sign-in (app id from ShareManager.CONFIG).
 */
public class SinaLogininstance extends LoginInstance {
    public SinaLogininstance(Activity activity, String appId) {
        // Nothing to set up: the platform service answers every sign-in as cancelled.
    }

    @Override
    protected String getPackageName() {
        return "com.sina.weibo";
    }
}
