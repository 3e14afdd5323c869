/*
 * Sends activation, day-one retention and register events through YouDaoHttpApi. upData sends
 * activation on the first run and retention once on a later day, and tracks both with preference
 * flags whose key strings match the other manager classes. onRegisterEvent is static, so it can be
 * called without an instance, and it sends a register event on every call. createUcBean builds
 * each payload from the action type and the header map.
 */
package com.alveren.updata;

import android.app.Activity;
import android.content.Context;

import com.alveren.updata.bean.YouDaoUpBean;
import com.alveren.updata.http.YouDaoHttpApi;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

/**
 * 对外不暴露的类 --所有注册和激活 的逻辑
 */
class YouDaoApiManager {

    /**
     * These codes become actType in the uploaded bean, and the event kind is set by this value
     * alone.
     */
    public static final String APP_ACTIVE = "android_activate";//有道 激活
    public static final String APP_RETENTION = "android_day1retention";//有道 留存
    public static final String APP_REGISTER = "android_register";//有道 注册

    private static String TAG = "上传数据 回传数据  youdao 有道  ";
    public static final String SP_IS_LAUNCHED_FIRST = "SP_IS_LAUNCHED_FIRST";
    public static final String SP_IS_OPEN_TODAY = "SP_IS_OPEN_TODAY";
    public static final String SP_IS_LAUNCHED_FIRST2 = "SP_IS_LAUNCHED_FIRST2";//用来判断留存

    //尝试上报激活
    protected void upData( Context context, String appKey, Map<String, String> headMap ) {
        // A new HTTP API object is created on each call, and no state is kept in this instance;
        // all persistent state lives in the preference entries.
        YouDaoHttpApi youdaoHttpApi = new YouDaoHttpApi();
        //上传 激活
            if ( isFirstEntry() ) {
                Logan.d(TAG + " 开始上报激活 ");
                // The first run sends activation, then clears the first-run flag and stores the
                // day's date. That date later decides when retention is due.
                youdaoHttpApi.upYouDaoStart( context, appKey,  createUcBean(APP_ACTIVE, headMap, context) );

                AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST, false);

                //保存当前的打开时间
                AndroidSpUtils.put(SP_IS_OPEN_TODAY, DataUtils.dateToString1(new Date()));
            } else {
                Logan.d(TAG + " 已经上报激活  ");//直接上报留存
                String date = DataUtils.dateToString1(new Date());
                String spString = AndroidSpUtils.getString(SP_IS_OPEN_TODAY,"");
                // The stored first-run date differs from today on any later day, so retention is
                // sent on the first such call, whatever the gap is.
                if( !spString.equals(date) ){
                    //现在和今天的日期不一样了
                    boolean sp_is_launched_first2 = AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST2,false);
                    Logan.d(TAG + " 开始上报留存 需要判断 留存有没有上报过  " + sp_is_launched_first2);
                    if( !sp_is_launched_first2 ){
                        Logan.d(TAG + " 开始 上报留存  ");
                        youdaoHttpApi.upYouDaoStart( context,  appKey, createUcBean(APP_RETENTION,headMap, context));
                        // Setting this flag after the send stops every later call from reporting
                        // retention again.
                        AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST2,true);
                    }
                }
        }


    }


    /**
     * 上报注册
     * @param activity
     * @param appKey
     * @param headMap
     */
    protected static void onRegisterEvent(Activity activity, String appKey, Map<String, String> headMap ){
        // A register event is sent on each call, with no flag check, so repeat calls send repeat
        // reports.
        YouDaoHttpApi youdaoHttpApi = new YouDaoHttpApi();
            //上传 注册
            Logan.d(TAG + " 开始上报注册 ");
            youdaoHttpApi.upYouDaoStart(activity,appKey, createUcBean(APP_REGISTER, headMap, activity));
    }





    /**
     * 上报数据的封装
     * @param activity
     * @return
     */
    public static YouDaoUpBean createUcBean(String actType, Map<String, String> headMap,
                                            Context activity) {
        // The Context argument is not used in building the bean. Only headMap, stored by
        // reference, and actType are set.
        YouDaoUpBean upBean = new YouDaoUpBean();

        upBean.headMap = headMap;
        upBean.actType = actType;
        return upBean;
    }
    /**
     * A missing first-run flag reads as true, so a fresh install takes the activation branch.
     */
    protected boolean isFirstEntry() {
        return  AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST, true);
    }

}
