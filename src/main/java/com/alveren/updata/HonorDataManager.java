/*
 * initSDK stores the manifest appId. The two report methods forward activation/retention and
 * registration to the shared rules under this manager's fixed platform path.
 */
package com.alveren.updata;

import android.app.Activity;
import android.app.Application;

import com.alveren.updata.util.MesUtil;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.Map;

/**
 * 荣耀激活/留存与注册回传；initSDK 读取清单中的 honor_appId
 */
class HonorDataManager {
    private static String appId;

    static void initSDK(Application application, String channel) {
        // An empty string when the meta-data key is missing.
        appId = MesUtil.getValueFormMetaData("honor_appId", application);
        Logan.d("HonorDataManager init " + channel + " appId: " + appId);
    }

    protected void upData(Activity activity, String eventId, Map<String, String> headMap) {
        ActiveRetention.upData("honor", eventId, headMap);
    }

    protected void onRegisterEvent(Activity activity, String eventId, Map<String, String> headMap) {
        ActiveRetention.send("honor", eventId, ActiveRetention.APP_REGISTER, headMap);
    }
}
