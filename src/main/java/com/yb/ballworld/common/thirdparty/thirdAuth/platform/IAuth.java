/*
 * Contract of one authorisation: auth starts it, parseAuth receives the activity result, and
 * getPlatform names the platform id the instance serves.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth.platform;

import android.content.Intent;

/**
 * Authorisation with one third-party platform.
 */
public interface IAuth {

    void auth();

    /**
     * The activity result of the platform's authorisation page.
     */
    void parseAuth(Intent intent);

    int getPlatform();
}
