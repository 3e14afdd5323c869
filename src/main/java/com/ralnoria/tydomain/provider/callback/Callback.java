/*
 * Single-method callback; requestDomains calls it on the main thread with null.
 */
package com.ralnoria.tydomain.provider.callback;

/**
 * 域名操作完成的回调
 */
public interface Callback<T> {
    void onCallback(T t);
}
