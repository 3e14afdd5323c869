// Stand-in for JMessage IM (an IM service, not rebuilt): a query's answer (0 is success).
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int code, String message, T result);
}
