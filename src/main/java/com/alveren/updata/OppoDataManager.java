/*
 * Forwards activation/retention to the shared rules under a fixed platform path; the context
 * argument is not read.
 */
package com.alveren.updata;

import android.content.Context;

import java.util.Map;

/**
 * OPPO 激活/留存回传
 */
class OppoDataManager {

    protected void upData(Context context, String eventId, Map<String, String> headMap) {
        ActiveRetention.upData("oppo", eventId, headMap);
    }
}
