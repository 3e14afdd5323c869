/*
 * Login outcome; on success, JMImClient hands back the same account and token it was given.
 */
package com.yb.ballworld.common.im.iminterface;

public interface ILoginCallback {
    void onSuccess(String imUserId, String token);

    void onFail(int code);
}
