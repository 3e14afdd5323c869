// Stand-in for ByteDance AppLog (an attribution/analytics service, not rebuilt): nothing is sent; the
// config of the last init is kept in initConfig for tests.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static InitConfig initConfig;

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
        initConfig = config;
    }
}
