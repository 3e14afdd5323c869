/*
 * Forwards reports to ActiveRetention under a fixed platform path. The activity argument is not
 * read, and onRegisterEvent is static, so registration needs no instance.
 */
package com.alveren.updata;

import android.app.Activity;

import java.util.Map;

/**
 * 快手 API 方式的激活/留存与注册回传
 */
class KuaiShouApiManager {

    protected void upData(Activity activity, String eventId, Map<String, String> headMap) {
        ActiveRetention.upData("kuaishou_api", eventId, headMap);
    }

    protected static void onRegisterEvent(Activity activity, String eventId, Map<String, String> headMap) {
        ActiveRetention.send("kuaishou_api", eventId, ActiveRetention.APP_REGISTER, headMap);
    }
}
