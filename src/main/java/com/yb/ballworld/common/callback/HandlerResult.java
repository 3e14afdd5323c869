package com.yb.ballworld.common.callback;

/**
 * Package-private, so only types in this package can implement or use it.
 */
interface HandlerResult<T>  {
    /**
     * On success.
     * Describe: 数据返回处理
     */
    void handlerSuccess(T data);

    /**
     * On failed.
     * Describe: 数据错误返回
     */
    void handlerFailed(int errCode, String errMsg);
}
