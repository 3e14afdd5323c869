/*
 * Two no-argument callbacks, success or failure, that pass no result data.
 */
package com.dq17.ballworld.information.ui.home.listener;

/**
 * Result of a like request.
 */
public interface PraiseResultListener {
    void onSuccess();

    void onFail();
}
