package com.yb.ballworld.common.callback;

/**
 * Describe: rxjava调用时回调
 */
public interface ApiCallback<T> {
        /**
         * On success.
         * Describe: 成功返回
         */
        void onSuccess(T data);

        /**
         * On failed.
         * Describe: 错误返回
         */
        void onFailed(int errCode, String errMsg);

}
