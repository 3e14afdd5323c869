/*
 * Fallback sign-in that needs no app, so isInstall is always true, and toLogin reports failure
 * code 213 instead of the base class's cancel.
 */
package com.yb.ballworld.common.sharesdk.login;

/**
 * Used for an unknown platform: signing in fails at once.
 */
public class DefaultLoginInstance extends LoginInstance {

    @Override
    protected String getPackageName() {
        return null;
    }

    @Override
    public void toLogin() {
        if (listener != null) listener.onFailure(213, "不支持的登录方式");
    }
}
