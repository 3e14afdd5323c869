/*
 * init keeps a config only if it has a non-empty appId. upData does nothing until then; afterwards
 * it reports activation or retention with appId as the event key and no headers.
 */
package com.alveren.updata;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.util.MesUtil;
import com.zalmebex.sncomponent.loglib.Logan;

/**
 * 快手 SDK 方式的回传：init 记下应用配置，upData 报激活/留存
 */
class KuaiShouManager {
    private static final String TAG = "上传数据 回传数据 kuaishou 快手 ";
    private static KuaishouBean config;

    /**
     * 快手应用配置，取自清单 meta-data
     */
    static class KuaishouBean {
        String appId;
        String appName;
    }

    static KuaishouBean createKuaishouBean(Application application) {
        KuaishouBean bean = new KuaishouBean();
        bean.appId = MesUtil.getValueFormMetaData("kuaishou_appId", application);
        bean.appName = MesUtil.getValueFormMetaData("kuaishou_appName", application);
        return bean;
    }

    static void init(Context context, KuaishouBean bean, String channel) {
        // A null bean or an empty appId stops init with an error log. Any earlier config stays in
        // place.
        if (bean == null || TextUtils.isEmpty(bean.appId)) {
            Logan.e(TAG, " 因为必传字段为空中断初始化 " + channel);
            return;
        }
        config = bean;
    }

    protected void upData(Context context) {
        if (config == null) return;
        ActiveRetention.upData("kuaishou", config.appId, null);
    }
}
