// Stand-in for ByteDance AppLog (an attribution/analytics service, not rebuilt): nothing is sent.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
    }
}
