/*
 * Wraps the IAuth that AuthFactory.create builds for the given activity, platform and listener,
 * and forwards auth, parseAuth and getPlatform to it.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth;

import android.app.Activity;
import android.content.Intent;

import com.yb.ballworld.common.thirdparty.thirdAuth.platform.AuthFactory;
import com.yb.ballworld.common.thirdparty.thirdAuth.platform.IAuth;

public class AuthProvider implements IAuth {

    private IAuth auth;

    private AuthProvider() {

    }

    public AuthProvider(Activity activity, int platform, AuthListener listener) {
        auth= AuthFactory.create(activity,platform,listener);
    }

    @Override
    public void auth() {
        if(auth!=null){
            auth.auth();
        }
    }

    @Override
    public void parseAuth(Intent intent) {
        if(auth!=null){
            auth.parseAuth(intent);
        }
    }

    @Override
    public int getPlatform() {
        if(auth!=null){
            return auth.getPlatform();
        }
        // When the factory returned null, auth and parseAuth do nothing and the platform reads as
        // -1.
        return -1;
    }


}
