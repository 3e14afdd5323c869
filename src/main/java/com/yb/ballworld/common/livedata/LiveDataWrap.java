/*
 * Every call builds a new LiveDataResult, so an earlier result that observers hold is never
 * changed. The set methods go through publish and may carry a tag, while postData and postError
 * always use postValue and carry none.
 */
package com.yb.ballworld.common.livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of {@link LiveDataResult}: setData/setError post a success or a failure to the
 * observers (a {@link LiveDataObserver} splits them into onSuccess/onFailed). On the main thread
 * the value is set at once, from other threads it is posted.
 */
public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    public void setData(T data) {
        // Untagged, so an observer's getTag returns null for this result.
        setData(data, null);
    }

    /**
     * Success with a tag that tells the observer which request it answers.
     */
    public void setData(T data, Object tag) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setData(data);
        result.setTag(tag);
        publish(result);
    }

    /**
     * Success, always posted to the main thread.
     */
    public void postData(T data) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setData(data);
        postValue(result);
    }

    /**
     * Failure, always posted to the main thread.
     */
    public void postError(int errorCode, String errorMsg) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setError(errorCode, errorMsg);
        postValue(result);
    }

    public void setError(int errorCode, String errorMsg) {
        setError(errorCode, errorMsg, null);
    }

    public void setError(int errorCode, String errorMsg, Object tag) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setError(errorCode, errorMsg);
        result.setTag(tag);
        publish(result);
    }

    private void publish(LiveDataResult<T> result) {
        // setValue is allowed only on the main thread, so elsewhere the result is posted and
        // delivered later; as with any postValue, several posts before delivery keep only the
        // last.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(result);
        else postValue(result);
    }

    /**
     * The data of the last result, or null when there is none or it failed.
     */
    public T getData() {
        // Reads the stored value directly, so a result still waiting from postValue is not seen
        // yet.
        LiveDataResult<T> result = getValue();
        return result == null ? null : result.getData();
    }
}
