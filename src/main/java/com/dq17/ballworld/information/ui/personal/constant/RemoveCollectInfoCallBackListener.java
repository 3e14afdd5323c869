/*
 * Reports whether removing a collected item succeeded, passing the implementer either the response
 * or an error message.
 */
package com.dq17.ballworld.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

public interface RemoveCollectInfoCallBackListener {
    /**
     * 删除收藏资讯成功
     */
    void onRemoveCollectSuccess(Response response);

    /**
     * 删除收藏资讯失败
     */
    void onRemoveCollectFail(String errorMsg);
}
