/*
 * logout only issues the appLoginOut1 request with the caller's callback. appLoginOutSuccess does
 * the local clean-up and can run on its own. Subclasses reach the same UserHttpApi through the
 * protected field.
 */
package com.dq17.ballworld.user.ui.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;

/**
 * Logs the user out: tells the server (logout), then clears the local login (appLoginOutSuccess)
 * as the settings screen does.
 */
@Route(path = "/USER/LoginHelper")
public class LoginHelper implements IProvider {
    protected final UserHttpApi userHttpApi = new UserHttpApi();

    @Override
    public void init(Context context) {
    }

    public void logout(LifecycleCallback<String> callback) {
        userHttpApi.appLoginOut1(callback);
    }

    /** Drops the user's followed matches and stored login, then posts KEY_LogoutEvent. */
    public void appLoginOutSuccess() {
        // A uid of 0 skips clearing followed matches. The uid is read before LoginManager.logout
        // runs and is turned into a String by concatenation.
        if (LoginManager.getUid() != 0) {
            FollowedRepository.clearFollowed4UserAll("" + LoginManager.getUid());
        }
        LoginManager.logout();
        // KEY_H5_ACTIVITIES_RESULT receives true before the logout event is posted.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }
}
