/*
 * Delivers results to subclasses on the Android main thread. onSuccess and onFailed may be called
 * from any thread, and each posts a Runnable to a main-looper Handler that then calls onUISuccess
 * or onUIFailed.
 */
package com.yb.ballworld.common.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Describe:  rxhttp调用时的回调，可以保证在主线程回调
 */
public abstract class OnUICallback<T> implements ApiCallback<T> {
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whichever thread
     * built the instance.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onSuccess(T data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUISuccess(data);
            }
        });
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                //错误码200或100200时按成功处理，返回null
                if (errCode == 200 || errCode == 100200) {
                    // Goes back through onSuccess, so onUISuccess(null) runs one posted turn
                    // later, not inside this Runnable.
                    OnUICallback.this.onSuccess(null);
                } else {
                    onUIFailed(errCode,errMsg);
                }
            }
        });
    }

    /**
     * On success.
     * Describe: 请求成功
     */
    public abstract  void onUISuccess(T data);

    /**
     * On failed.
     * Describe: 请求失败
     */
    public abstract  void onUIFailed(int errCode, String errMsg);
}
