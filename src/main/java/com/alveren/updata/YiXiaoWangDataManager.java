/*
 * Sends activation, retention and register reports through YiXiaoWangYiHttpApi. upData uses
 * preference flags to send activation on the first run and retention once on a later day.
 * upDataRegister sends a register report whenever it is called. Every payload carries only the
 * conversion type and the caller's header map.
 */
package com.alveren.updata;

import android.content.Context;

import com.alveren.updata.bean.YiXiaoBean;
import com.alveren.updata.http.YiXiaoWangYiHttpApi;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

/**
 * 对外不暴露的类 --所有注册和激活 的逻辑
 */
class YiXiaoWangDataManager {

    /**
     * These strings become convType and are the only thing that distinguishes the three report
     * kinds.
     */
    public static final String APP_ACTIVE = "actived";//易效 激活
    public static final String APP_RETENTION = "retained";//易效 留存
    public static final String APP_REGISTER = "register";//易效 注册

    public static final String SP_IS_LAUNCHED_FIRST = "SP_IS_LAUNCHED_FIRST";
    public static final String SP_IS_OPEN_TODAY = "SP_IS_OPEN_TODAY";
    public static final String SP_IS_LAUNCHED_FIRST2 = "SP_IS_LAUNCHED_FIRST2";//用来判断留存

    private static final String TAG = "yixiao wangyi DataManager ";

    /**
     * Example: the first call on day D sends "actived" and stores D. Calls on D do nothing more.
     * The first call on a different day sends "retained" and sets SP_IS_LAUNCHED_FIRST2, so no
     * further retention is sent.
     */
    protected void upData(Context context, String appKey, Map<String, String> headMap) {
        YiXiaoWangYiHttpApi yixiao = new YiXiaoWangYiHttpApi();
        //上传 激活
            if (isFirstEntry()) {
                Logan.d(TAG + " 开始上报激活 ");
                yixiao.upYiXiaoStart(context, appKey, createYiXiaoBeanByType(context,APP_ACTIVE, headMap));

                // This is cleared right after the upload call, so even if the upload fails, later
                // calls go to the retention branch instead of retrying activation.
                AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST,false);

                //保存当前的时间
                AndroidSpUtils.put(SP_IS_OPEN_TODAY, DataUtils.dateToString1(new Date()));
            }  else {
                String date = DataUtils.dateToString1(new Date());
                String spString = AndroidSpUtils.getString(SP_IS_OPEN_TODAY,"");
                Logan.d(TAG + " 已经上报激活  ");//直接上报留存
                if( !spString.equals(date) ){
                    boolean isLaunchedFirst2 = AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST2,false);
                    Logan.d(TAG + " 开始上报留存 需要判断 留存有没有上报过  " + isLaunchedFirst2);
                    if( !isLaunchedFirst2 ){
                        Logan.d(TAG + " 开始 上报留存  ");
                        yixiao.upYiXiaoStart(context, appKey, createYiXiaoBeanByType(context, APP_RETENTION, headMap));
                        AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST2,true);
                    }
                }
        }
    }

    /**
     * No flag guards this method, so every call sends another register report; any once-only rule
     * is up to the caller.
     */
    protected void upDataRegister( Context context, String appKey, Map<String, String> headMap  ) {
        YiXiaoWangYiHttpApi yixiao = new YiXiaoWangYiHttpApi();
        //上传 注册
        yixiao.upYiXiaoStart( context, appKey,  createYiXiaoBeanByType(context, APP_REGISTER, headMap) );
    }


    /**
     * Unlike the Xiaomi and Weibo builders, this one reads no metadata, and headMap is stored by
     * reference.
     */
    private YiXiaoBean createYiXiaoBeanByType(Context context, String ty, Map<String, String> headMap ) {
        YiXiaoBean bean = null;
        bean = new YiXiaoBean();
        bean.convType = ty ;
        bean.headMap = headMap;
        return bean;
    }

    /**
     * A missing flag defaults to true, which marks a fresh install as the first entry.
     */
    protected boolean isFirstEntry() {
        return  AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST, true);
    }
}
