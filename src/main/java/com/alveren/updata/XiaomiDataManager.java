/*
 * Sends Xiaomi activation and retention reports through XiaomiUpHttpApi, each at most once, using
 * the same preference-flag scheme as the other managers in this package. On the first run, upData
 * sends two activation reports and stores that day's date. On a later day it sends one retention
 * report. createXiaomiBeanByType fills in the app and customer ids and chooses the signing and
 * encryption keys for each conversion type.
 */
package com.alveren.updata;

import android.content.Context;

import com.alveren.updata.bean.XiaomiUpBean;
import com.alveren.updata.http.XiaomiUpHttpApi;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.alveren.updata.util.MesUtil;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

/**
 * 对外不暴露的类 --激活和留存 的逻辑
 */
class XiaomiDataManager {

    /**
     * The three type codes also select the key pair in createXiaomiBeanByType. A first run sends
     * both APP_ACTIVE and APP_ACTIVE_NEW.
     */
    public static final String APP_ACTIVE = "APP_ACTIVE";//小米 激活
    public static final String APP_ACTIVE_NEW = "APP_ACTIVE_NEW";//小米 激活 new
    public static final String APP_RETENTION = "APP_RETENTION";//小米 留存

    public static final String SP_IS_LAUNCHED_FIRST = "SP_IS_LAUNCHED_FIRST";
    public static final String SP_IS_OPEN_TODAY = "SP_IS_OPEN_TODAY";
    public static final String SP_IS_LAUNCHED_FIRST2 = "SP_IS_LAUNCHED_FIRST2";//用来判断留存

    private static final String TAG = "XiaomiDataManager vivo";

    protected void upData( Context context, String appKey, Map<String, String> headMap ) {
        XiaomiUpHttpApi mioUpHttpApi = new XiaomiUpHttpApi();
            //上传 激活
            if ( isFirstEntry() ) {
                Logan.d(TAG + " 开始上报激活 ");
                // The two activation reports are sent back to back, each with its own type's keys.
                // The first-run flag is written only after both calls, and their results are not
                // checked.
                mioUpHttpApi.upXiaoMiStart(context,appKey ,  createXiaomiBeanByType(context ,APP_ACTIVE, headMap));
                mioUpHttpApi.upXiaoMiStart(context,appKey , createXiaomiBeanByType(context, APP_ACTIVE_NEW, headMap));
                AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST,false);
                //保存当前的时间
                AndroidSpUtils.put(SP_IS_OPEN_TODAY, DataUtils.dateToString1(new Date()));
            } else {
                Logan.d(TAG + " 已经上报激活  ");//直接上报留存

                String date = DataUtils.dateToString1(new Date());
                String spString = AndroidSpUtils.getString(SP_IS_OPEN_TODAY,"");

                // This branch runs on any day other than the stored first-run date, not only the
                // next day. SP_IS_LAUNCHED_FIRST2 then limits retention to a single report.
                if ( !spString.equals(date) ) {
                    boolean sp_is_launched_first2 = AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST2,false);
                    Logan.d(TAG + " 开始上报留存 需要判断 留存有没有上报过  " + sp_is_launched_first2);
                    if( !sp_is_launched_first2 ){
                        Logan.d(TAG + " 开始 上报留存  ");
                        mioUpHttpApi.upXiaoMiStart(context,appKey ,  createXiaomiBeanByType(context, APP_RETENTION, headMap));
                        AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST2,true);
                    }
                }
        }
    }


    /**
     * appId and customerId are the same for every type. Only signKey and encryptKey depend on ty,
     * and every value is read by key through MesUtil.
     */
    protected  XiaomiUpBean createXiaomiBeanByType(Context context, String ty, Map<String, String> headMap ) {
        XiaomiUpBean bean = null;
        bean = new XiaomiUpBean();
        bean.convType = ty ;
        bean.appId = MesUtil.getValueFormMetaData("xiaomi_appId", context);
        bean.customerId = MesUtil.getValueFormMetaData("xiaomi_customerId", context);
        // A ty other than the three constants leaves both keys unassigned here, and a null ty
        // would throw NullPointerException in the string switch.
        switch (ty) {
            case APP_ACTIVE:
                bean.signKey = MesUtil.getValueFormMetaData("xiaomi_active_signkey", context);
                bean.encryptKey = MesUtil.getValueFormMetaData("xiaomi_active_encryptKey", context);
                break;
            case APP_ACTIVE_NEW:
                bean.signKey = MesUtil.getValueFormMetaData("xiaomi_active_new_signkey", context);
                bean.encryptKey = MesUtil.getValueFormMetaData("xiaomi_active_new_encryptkey", context);
                break;
            case APP_RETENTION:
                bean.signKey = MesUtil.getValueFormMetaData("xiaomi_retention_signkey", context);
                bean.encryptKey = MesUtil.getValueFormMetaData("xiaomi_retention_encryptkey", context);
                break;
        }
        bean.headMap = headMap;
        return bean;

    }

    /**
     * A missing flag reads as true, so a fresh install takes the activation branch.
     */
    protected boolean isFirstEntry() {
        return  AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST, true);
    }

}
