/*
 * Base of the platform sign-ins: a caller sets a LoginListener, may check isInstall, calls toLogin
 * and passes the activity result to setLoginData, then calls clear. Subclasses only supply the
 * package name. Both toLogin and setLoginData answer with onCancel, and every callback is skipped
 * while no listener is set.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Sign-in with one platform. The platforms' sign-in services are not available, so a started
 * sign-in is answered as cancelled (see the platform stand-ins).
 */
public abstract class LoginInstance {
    protected LoginListener listener;

    /**
     * Package of the platform's app, null when no app is needed.
     */
    protected abstract String getPackageName();

    public boolean isInstall(Context context) {
        String pkg = getPackageName();
        // A null package means no app is needed, so it counts as installed.
        if (pkg == null) return true;
        try {
            // Only the exception matters: getPackageInfo throws NameNotFoundException when the
            // package is absent, and its result is not used.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setLoginTypeListener(LoginListener listener) {
        this.listener = listener;
    }

    public void toLogin() {
        if (listener != null) listener.onCancel();
    }

    /**
     * The activity result of the platform's sign-in page; nothing arrives from the unavailable
     * services, so it ends as cancelled.
     */
    public void setLoginData(int requestCode, int resultCode, Intent data) {
        if (listener != null) listener.onCancel();
    }

    public void clear() {
        // After clear, later toLogin or setLoginData calls reach no listener.
        listener = null;
    }
}
