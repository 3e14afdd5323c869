/*
 * Starts the AppLog SDK for the TOUTIAO_DOUYIN channel, with the app ID read from the manifest
 * meta-data key "toutiao_appId". After init, ThirdDataReturnManager sends no further events for
 * this channel.
 */
package com.alveren.updata;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.alveren.updata.bean.ToutiaoUpBean;
import com.alveren.updata.util.MesUtil;
import com.zalmebex.sncomponent.loglib.Logan;

/**
 * 头条
 */
class ToutiaoManager {
    private static String Tag = "上传数据 回传数据  toutiao 头条 ";

    public static void init(Context application,ToutiaoUpBean bean,String channel){
        // Both appId and channel are required; if either is empty or the bean is null, only an
        // error is logged and AppLog is never initialized.
        if(bean == null || TextUtils.isEmpty(bean.appId) || TextUtils.isEmpty(channel)){
            Logan.e(Tag," 因为必传字段为空中断请求" + channel + "  appId: " + (bean == null ? null : bean.appId));
        }else {
            Logan.d(Tag, " 初始化 " + bean.appId);
            InitConfig config = new InitConfig(bean.appId, channel);
            config.setUriConfig(0);
            config.setEnablePlay(true);

            config.setImeiEnable(false);  //禁用imei
            config.setAutoTrackEnabled(true);//开启自动采集
            config.setLogEnable(true);
            // Set on AppLog statically, before AppLog.init receives the config.
            AppLog.setEncryptAndCompress(true);//数据加密
            AppLog.init(application, config);
        }

    }

    public static ToutiaoUpBean createToutiao(Context activity){
        ToutiaoUpBean bean = new ToutiaoUpBean();
        bean.appId       = MesUtil.getValueFormMetaData("toutiao_appId",activity);
        return bean;
    }
}
