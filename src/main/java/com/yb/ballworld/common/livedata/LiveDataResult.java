/*
 * Success is one flag that setData and setError switch, so whichever of them ran last decides the
 * branch an observer takes. A result from the no-argument constructor is unsuccessful, with null
 * data, code 0 and a null message.
 */
package com.yb.ballworld.common.livedata;

/**
 * One result posted through a {@link LiveDataWrap}: the data on success, or an error code and
 * message on failure. An optional tag carries request context back to the observer.
 */
public class LiveDataResult<T> {
    private T data;
    /**
     * False by default; only setData, setError and setSuccessed change it.
     */
    private boolean isSuccessed;
    private int errorCode;
    private String errorMsg;
    private Object tag;

    public LiveDataResult() {
    }

    /**
     * Goes through setData, so a result built with data, even null data, counts as successful.
     */
    public LiveDataResult(T data) {
        setData(data);
    }

    public T getData() {
        return data;
    }

    /**
     * Setting data marks the result as successful.
     */
    public void setData(T data) {
        this.data = data;
        this.isSuccessed = true;
    }

    public boolean isSuccessed() {
        return isSuccessed;
    }

    /**
     * Flips the flag alone, so a result can end up successful with error fields set, or failed
     * with its data kept.
     */
    public void setSuccessed(boolean successed) {
        isSuccessed = successed;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Setting an error marks the result as failed.
     */
    public void setError(int errorCode, String errorMsg) {
        // Data is left as it was; only the flag tells observers the result failed.
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.isSuccessed = false;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Observer of a LiveData holding LiveDataResult&lt;T&gt;, for lambdas.
     */
    public interface Observer<T> extends androidx.lifecycle.Observer<LiveDataResult<T>> {
    }
}
