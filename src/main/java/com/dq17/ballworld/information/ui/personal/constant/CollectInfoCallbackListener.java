/*
 * Reports a collect request's outcome: the response on success, a message on failure.
 */
package com.dq17.ballworld.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

public interface CollectInfoCallbackListener {
    void onCollectSuccess(Response response);

    void onCollectFail(String msg);
}
