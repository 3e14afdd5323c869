/*
 * Login outcome callback; every method gets the platform int, and only success carries an
 * AuthInfo.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth;

public interface AuthListener {
    void onSuccess(int PLATFORMTYPE, AuthInfo authInfo);

    void onFail(int PLATFORMTYPE, int code, String message);

    void onCancel(int PLATFORMTYPE);
}
