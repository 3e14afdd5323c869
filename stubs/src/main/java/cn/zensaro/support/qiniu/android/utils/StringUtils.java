// Replaces cn.zensaro.support.qiniu.android.utils.StringUtils, a renamed copy of the Qiniu SDK's helper
// (not served); a replacement written from the app's calls.
package cn.zensaro.support.qiniu.android.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
