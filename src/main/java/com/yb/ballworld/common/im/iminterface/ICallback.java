/*
 * Outcome of a join or leave request; onFail carries the failing code, which is -1 when no client
 * is set up.
 */
package com.yb.ballworld.common.im.iminterface;

public interface ICallback {
    void onSuccess();

    void onFail(int code);
}
