/*
 * Callbacks of one sign-in attempt; only onFailure is abstract, so a listener that ignores success
 * and cancel can be written as a lambda.
 */
package com.yb.ballworld.common.sharesdk.login;

/**
 * Result of a third-party sign-in.
 */
public interface LoginListener {

    void onFailure(int code, String msg);

    /**
     * The platform's answer (token or auth code) on success.
     */
    default void onSuccess(String result) {
    }

    default void onCancel() {
    }
}
