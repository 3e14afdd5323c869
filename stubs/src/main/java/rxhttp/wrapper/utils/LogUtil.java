/*
 * Replacement of RxHttp's rxhttp.wrapper.utils.LogUtil (the library is not served): logs under
 * the tag "RxHttp" while RxHttp.setDebug(true) is on.
 */
package rxhttp.wrapper.utils;

import android.util.Log;

public class LogUtil {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void log(String msg) {
        if (debug) Log.d("RxHttp", msg);
    }
}
