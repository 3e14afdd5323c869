/*
 * Sends a Weibo activation report once, on the first run, and a retention report once, on a later
 * day, each through WeiboUpHttpApi. upData chooses the event from three preference entries read
 * and written with AndroidSpUtils. createWeiboBeanByType builds each payload, and isFirstEntry
 * reads the first-run flag. The preference key strings are the same as in the other manager
 * classes of this package.
 */
package com.alveren.updata;

import android.content.Context;

import com.alveren.updata.bean.WeiboUpBean;
import com.alveren.updata.http.WeiboUpHttpApi;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.alveren.updata.util.MesUtil;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

/**
 * 对外不暴露的类 --激活和留存 的逻辑
 */
class WeiboDataManager {

    /**
     * Conversion type codes put into convType; the activation and retention payloads differ only
     * in this value.
     */
    public static final String APP_ACTIVE = "1";//微博 激活
    public static final String APP_RETENTION = "7";//微博 留存

    private static final String TAG = "WeiboDataManager vivo";
    public static final String SP_IS_LAUNCHED_FIRST = "SP_IS_LAUNCHED_FIRST";
    public static final String SP_IS_OPEN_TODAY = "SP_IS_OPEN_TODAY";
    public static final String SP_IS_LAUNCHED_FIRST2 = "SP_IS_LAUNCHED_FIRST2";//用来判断留存


    /**
     * Trace: the first call on day D finds no first-run flag, sends activation and stores D.
     * Another call on D matches the stored date and sends nothing. A call on any later day sends
     * retention once and sets the retention flag.
     */
    protected void upData( Context context, String appKey, Map<String, String> headMap ) {
        WeiboUpHttpApi weiboUpHttpApi = new WeiboUpHttpApi();
            //上传 激活
            if ( isFirstEntry() ) {
                Logan.d(TAG + " 开始上报激活 ");
                weiboUpHttpApi.upWeiboStart(context, appKey, createWeiboBeanByType(context,APP_ACTIVE, headMap));
                // The flag is cleared without checking the upload result, so activation is
                // attempted only once.
                AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST,false);
                //保存当前的时间
                AndroidSpUtils.put(SP_IS_OPEN_TODAY, DataUtils.dateToString1(new Date()));
            } else {
                Logan.d(TAG + " 已经上报激活  ");//直接上报留存
                String date = DataUtils.dateToString1(new Date());
                String spString = AndroidSpUtils.getString(SP_IS_OPEN_TODAY,"");
                if ( !spString.equals(date) ) {
                    boolean sp_is_launched_first2 = AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST2,false);
                    Logan.d(TAG + " 开始上报留存 需要判断 留存有没有上报过  " + sp_is_launched_first2);
                    if( !sp_is_launched_first2 ){
                        Logan.d(TAG + " 开始 上报留存  ");
                        weiboUpHttpApi.upWeiboStart(context, appKey, createWeiboBeanByType(context, APP_RETENTION, headMap));
                        AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST2,true);
                    }
                }
            }
    }


    protected WeiboUpBean createWeiboBeanByType(Context context, String ty, Map<String, String> headMap ) {
        WeiboUpBean bean = null;
        bean = new WeiboUpBean();
        bean.convType = ty ;
        // The company value is looked up through MesUtil under weibo_company; headMap is attached
        // by reference.
        bean.company = MesUtil.getValueFormMetaData("weibo_company", context);
         bean.headMap = headMap;
        return bean;
    }

    /**
     * A missing flag defaults to true, so a fresh install counts as the first entry.
     */
    protected boolean isFirstEntry() {
        return  AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST, true);
    }
}
