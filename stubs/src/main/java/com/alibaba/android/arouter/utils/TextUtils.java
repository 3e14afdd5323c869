// Stand-in for TextUtils of ARouter (com.alibaba.android.arouter), written from the app's calls.
package com.alibaba.android.arouter.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
