/*
 * Observes LiveData of LiveDataResult and routes each non-null result to onSuccess with its data
 * or to onFailed with its code and message.
 */
package com.yb.ballworld.common.livedata;

import androidx.lifecycle.Observer;

/**
 * Splits each posted {@link LiveDataResult} into onSuccess(data) or onFailed(code, msg).
 */
public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {
    private Object tag;

    @Override
    public void onChanged(LiveDataResult<T> result) {
        // A null value is dropped, so neither callback runs and the previous tag is kept.
        if (result == null) return;
        // Stored before dispatch, so getTag() called inside onSuccess or onFailed returns this
        // result's tag.
        tag = result.getTag();
        if (result.isSuccessed()) {
            onSuccess(result.getData());
        } else {
            onFailed(result.getErrorCode(), result.getErrorMsg());
        }
    }

    /**
     * The tag of the result being delivered (see LiveDataWrap.setData(data, tag)).
     */
    public Object getTag() {
        return tag;
    }

    public abstract void onSuccess(T data);

    /**
     * Failures are ignored unless overridden.
     */
    public void onFailed(int code, String errorMsg) {
    }
}
