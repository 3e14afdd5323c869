package com.yb.ballworld.common.callback;

/**
 * The type Action 1.
 * Describe: 接口回调
 */
public  interface Action1<T> {
    /**
     * Call.
     *
     * @param k the k
     */
    void call(T k);
}
