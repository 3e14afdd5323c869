/*
 * Reports a praise request's outcome: the response, or an error message.
 */
package com.dq17.ballworld.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

public interface PraiseCallbackListener {
    void onPraiseSuccess(Response response);

    void onPraiseFail(String errorMsg);
}
