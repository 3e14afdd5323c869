/*
 * Returns an anonymous IAuth bound to the given platform id and listener. Both auth and parseAuth
 * call onCancel with that id, and getPlatform returns it. The activity is not kept, and a null
 * listener turns both calls into no-ops.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;

import com.yb.ballworld.common.thirdparty.thirdAuth.AuthListener;

/**
 * Authorisation of a platform. The platforms' sign-in services are not available, so every
 * authorisation ends as cancelled by the user.
 */
public class AuthFactory {

    public static IAuth create(Activity activity, int platform, AuthListener listener) {
        return new IAuth() {
            @Override
            public void auth() {
                if (listener != null) listener.onCancel(platform);
            }

            @Override
            public void parseAuth(Intent intent) {
                if (listener != null) listener.onCancel(platform);
            }

            @Override
            public int getPlatform() {
                return platform;
            }
        };
    }
}
