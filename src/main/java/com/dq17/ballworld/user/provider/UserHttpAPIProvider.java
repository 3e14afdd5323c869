/*
 * Exposes LoginHelper's logout and UserHttpApi's H5 follow calls behind IUserProvider, looked up
 * through the ARouter path. Callers set a LifecycleOwner first, since loginOut ties its callback
 * to whatever owner is stored at that moment.
 */
package com.dq17.ballworld.user.provider;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.user.ui.login.LoginHelper;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.routerApi.IUserProvider;

/**
 * User actions for other modules and web pages: log out, follow and unfollow a user.
 */
@Route(path = "/USER/info_http_api_provider")
public class UserHttpAPIProvider extends LoginHelper implements IUserProvider {
    private LifecycleOwner owner;

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Logs out on the server and, without waiting for it, locally. */
    @Override
    public void loginOut() {
        // Server success and failure are both ignored; the result has no effect on the local
        // logout.
        logout(new LifecycleCallback<String>(owner) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
        // Runs right after the request is sent, so the local login is cleared even when the server
        // call later fails.
        appLoginOutSuccess();
    }

    @Override
    public void follow(String userId, LifecycleCallback<String> callback) {
        userHttpApi.follow4H5(userId, callback);
    }

    @Override
    public void unFollow(String userId, LifecycleCallback<String> callback) {
        userHttpApi.unFollow4H5(userId, callback);
    }
}
