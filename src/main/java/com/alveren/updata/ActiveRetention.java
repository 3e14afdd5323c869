/*
 * Decides on each call whether to report activation, retention or nothing, using preferences that
 * every platform manager shares. The chosen conversion type goes out through UpDataPoster under
 * the platform's path. Because the flags are shared, whichever platform calls first uses up
 * activation and retention for all of them.
 */
package com.alveren.updata;

import com.alveren.updata.http.UpDataPoster;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 激活与留存的公共规则（与各平台管理类同一组存储键）：首次进入报激活；之后在与首次不同的某天报一次留存
 */
final class ActiveRetention {
    static final String APP_ACTIVE = "APP_ACTIVE";
    static final String APP_RETENTION = "APP_RETENTION";
    static final String APP_REGISTER = "APP_REGISTER";
    private static final String SP_IS_LAUNCHED_FIRST = "SP_IS_LAUNCHED_FIRST";
    private static final String SP_IS_OPEN_TODAY = "SP_IS_OPEN_TODAY";
    private static final String SP_IS_LAUNCHED_FIRST2 = "SP_IS_LAUNCHED_FIRST2";

    static void upData(String platform, String eventId, Map<String, String> headMap) {
        // Days compare as yyyy-MM-dd strings, so any later day differs from the stored first day.
        String today = DataUtils.dateToString1(new Date());
        // An absent flag reads as true, so the very first call reports activation and stores
        // today's date.
        if (AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST, true)) {
            Logan.d(platform + " 开始上报激活 ");
            send(platform, eventId, APP_ACTIVE, headMap);
            AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST, false);
            AndroidSpUtils.put(SP_IS_OPEN_TODAY, today);
        } else if (!today.equals(AndroidSpUtils.getString(SP_IS_OPEN_TODAY, ""))
                && !AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST2, false)) {
            // Retention needs a day other than the activation day and an unset flag. Once
            // retention is sent, the flag blocks every later report.
            Logan.d(platform + " 开始 上报留存 ");
            send(platform, eventId, APP_RETENTION, headMap);
            AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST2, true);
        }
    }

    static void send(String platform, String eventId, String convType, Map<String, String> headMap) {
        Map<String, String> data = new HashMap<>();
        // The body data holds only convType; eventId travels as the request key.
        data.put("convType", convType);
        UpDataPoster.post(platform, eventId, data, headMap);
    }
}
