/*
 * Reports one activation and one retention conversion for the VIVO channel through VivoHttpApi.
 * Each payload is built from the package name, fixed fields and manifest meta-data. upData picks
 * the event from first-launch and retention flags in AndroidSpUtils. It uses the same keys as
 * UcHuichuanApiManager, so both managers read and advance one shared state.
 */
package com.alveren.updata;

import android.content.Context;

import com.alveren.updata.bean.VivoUpBean;
import com.alveren.updata.http.VivoHttpApi;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.alveren.updata.util.MesUtil;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 数据回传 之 vivo
 */
class VivoDataManager {
    private static final String TAG = "VivoDataManager vivo";
    /**
     * 激活
     */
    public static final String APP_ACTIVE = "ACTIVATION";
    public static final String APP_RETENTION = "RETENTION_1";

    public static final String SP_IS_LAUNCHED_FIRST = "SP_IS_LAUNCHED_FIRST";
    public static final String SP_IS_OPEN_TODAY = "SP_IS_OPEN_TODAY";

    /**
     * 留存状态码
     */
    public static final String SP_IS_LAUNCHED_FIRST2 = "SP_IS_LAUNCHED_FIRST2";

    protected void upData(Context activity, String eventId, Map<String, String> headMap){
        /**
         * 激活：首次进入时上报一次
         * 留存：首次打开之后的另一天进入时上报一次
         */
        VivoHttpApi vivoHttpApi = new VivoHttpApi();

        // Example: on the very first call, the flag defaults to true, so ACTIVATION is sent, the
        // flag is cleared and date D stored. On a call dated after D, with the retention flag
        // still false, RETENTION_1 is sent and flagged. Every call after that sends nothing.
        if(isFirstEntry()){
            Logan.d(TAG + " 开始上报激活 ");
            vivoHttpApi.upVivoStart(activity,eventId,createVivoBeanByType(activity,APP_ACTIVE,headMap));
            AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST,false);
            AndroidSpUtils.put(SP_IS_OPEN_TODAY,DataUtils.dateToString1(new Date()));
        }else {
            String dataToday = DataUtils.dateToString1(new Date());
            String dataOpenToday = AndroidSpUtils.getString(SP_IS_OPEN_TODAY,"");
            Logan.d(TAG + " 已经上报激活  ");
            if(!dataToday.equals(dataOpenToday)){
                boolean isLaunchedSecond = AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST2,false);
                Logan.d(TAG + " 开始上报留存 需要判断 留存有没有上报过  " + isLaunchedSecond);
                if(!isLaunchedSecond){
                    Logan.d(TAG + " 开始 上报留存  ");
                    vivoHttpApi.upVivoStart(activity,eventId,createVivoBeanByType(activity,APP_RETENTION,headMap));
                    AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST2,true);
                }
            }
        }
    }

    /**
     * Builds a payload with a single dataList entry. cvTime is the current epoch time in
     * milliseconds, as a string, so each bean is stamped when built. srcId, advertiserId and
     * clientId come from manifest meta-data keys.
     */
    protected VivoUpBean createVivoBeanByType(Context activity, String cvType, Map<String, String> headMap){
        VivoUpBean bean = new VivoUpBean();
        bean.setPkgName(activity.getPackageName());
        bean.setSrcType("APP");
        bean.setSrcId(MesUtil.getValueFormMetaData("vivo_srcid",activity));
        bean.setAdvertiserId(MesUtil.getValueFormMetaData("vivo_advertiserid",activity));
        bean.setClientId(MesUtil.getValueFormMetaData("vivo_clientid",activity));
        List<VivoUpBean.DataItem> dataList = new ArrayList<>();
        VivoUpBean.DataItem cvItem = new VivoUpBean.DataItem();
        cvItem.setCvType(cvType);
        cvItem.setCvTime(String.valueOf(System.currentTimeMillis()));
        // The user ID type is fixed to "oaid_md5" for both activation and retention.
        cvItem.setUserIdType("oaid_md5");

        dataList.add(cvItem);
        bean.setDataList(dataList);
        bean.setHeadMap(headMap);
        return bean;
    }

    /**
     * 判断用户是否是初次进入
     */
    protected boolean  isFirstEntry (){
        // Defaults to true, so with no stored flag the next upData call sends an activation.
        return AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST,true);
    }
}
