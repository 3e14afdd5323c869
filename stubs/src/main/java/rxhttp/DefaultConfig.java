/*
 * Replacement of the customised RxHttp 1.x's rxhttp.DefaultConfig (the library is not served):
 * holds the listener that hears every business code of the app's response envelope other than
 * the success code, before the request fails with that code.
 */
package rxhttp;

public class DefaultConfig {

    public interface ResponseCodeListener {
        void onResult(int code, String errorMsg);
    }

    static volatile ResponseCodeListener listener;

    public static void onResponseCode(int code, String errorMsg) {
        ResponseCodeListener l = listener;
        if (l != null) l.onResult(code, errorMsg);
    }
}
