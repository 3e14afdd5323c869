package com.yb.ballworld.common.callback;

/**
 * The interface Action 2.
 * Describe: 接口回调
 */
public  interface Action2<T, K> {
    /**
     * Call.
     *
     * @param t the t
     * @param k the k
     */
    void call(T t, K k);
}
