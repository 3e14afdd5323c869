/*
 * Reports UC Huichuan conversions through UcShenMaHttpApi. upData sends an activation on the first
 * recorded entry and one retention event on the first call on a later day, tracked by flags in
 * AndroidSpUtils. onRegisterEvent sends a registration on every call. The preference keys are the
 * same strings used by UcHuichuanManager and VivoDataManager, so all three read and advance one
 * shared set of first-launch and retention flags.
 */
package com.alveren.updata;

import android.app.Activity;
import android.content.Context;

import com.alveren.updata.bean.UcHuichuanUpBean;
import com.alveren.updata.http.UcShenMaHttpApi;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

/**
 * 数据回传 之 uc 汇川 API
 */
class UcHuichuanApiManager {
    private static String TAG = "上传数据 回传数据  uc 汇川 神马 GISM-LOGGER  ";
    /**
     * 激活
     */
    public static final String APP_ACTIVE = "1";
    /**
     * 留存
     */
    public static final String APP_RETENTION = "1001";
    /**
     * 注册
     */
    public static final String APP_REGISTER = "27";

    public static final String SP_IS_LAUNCHED_FIRST = "SP_IS_LAUNCHED_FIRST";
    public static final String SP_IS_OPEN_TODAY = "SP_IS_OPEN_TODAY";

    /**
     * 留存状态码
     */
    public static final String SP_IS_LAUNCHED_FIRST2 = "SP_IS_LAUNCHED_FIRST2";

    protected void upData(Context activity, String eventId, Map<String, String> headMap) {
        /**
         * 激活：首次进入时上报一次
         * 留存：首次打开之后的另一天进入时上报一次
         */
        UcShenMaHttpApi ucShenMaHttpApi = new UcShenMaHttpApi();

        // Worked case: activation on day A stores A in SP_IS_OPEN_TODAY. Another call on day A
        // sends nothing. The first call on day B sends APP_RETENTION and sets
        // SP_IS_LAUNCHED_FIRST2, and no later call sends anything.
        if (isFirstEntry()) {
            Logan.d(TAG + " 开始上报激活 ");
            ucShenMaHttpApi.upUcShenMaStart(activity, eventId, createUcBean(APP_ACTIVE, headMap));
            AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST, false);
            AndroidSpUtils.put(SP_IS_OPEN_TODAY, DataUtils.dateToString1(new Date()));
        } else {
            Logan.d(TAG + " 已经上报激活  ");
            String dateToday = DataUtils.dateToString1(new Date());
            String dataOpenToday = AndroidSpUtils.getString(SP_IS_OPEN_TODAY, "");
            // SP_IS_OPEN_TODAY is written only at activation, so any date other than the
            // activation date counts as a new day, not only the next calendar day.
            if (!dateToday.equals(dataOpenToday)) {
                boolean isLaunchedSecond = AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST2, false);
                Logan.d(TAG + " 开始上报留存 需要判断 留存有没有上报过  " + isLaunchedSecond);
                if (!isLaunchedSecond) {
                    Logan.d(TAG + " 开始 上报留存  ");
                    ucShenMaHttpApi.upUcShenMaStart(activity, eventId, createUcBean(APP_RETENTION, headMap));
                    AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST2, true);
                }
            }
        }
    }

    /**
     * 用户注册 事件
     */
    protected static void onRegisterEvent(Activity activity, String eventId, Map<String, String> headMap) {
        UcShenMaHttpApi ucShenMaHttpApi = new UcShenMaHttpApi();
        Logan.d(TAG + " 开始上报注册 ");
        ucShenMaHttpApi.upUcShenMaStart(activity, eventId, createUcBean(APP_REGISTER, headMap));
    }

    /**
     * The bean holds only the action type and the caller's headMap; the same map object is stored,
     * not a copy.
     */
    public static UcHuichuanUpBean createUcBean(String actType, Map<String, String> headMap) {
        UcHuichuanUpBean bean = new UcHuichuanUpBean();
        bean.headMap = headMap;
        bean.actType = actType;
        return bean;
    }

    /**
     * 判断用户是否是初次进入
     */
    protected boolean  isFirstEntry (){
        // Defaults to true, so with no stored flag, such as on a fresh install, the user counts as
        // entering for the first time.
        return AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST,true);
    }

}
