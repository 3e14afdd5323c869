/*
 * Drives the GISM SDK for the UC_HUICHUAN_SDK channel. init configures it with the app ID and name
 * from manifest meta-data and stores the OAID it reports. onLaunchApp and onExitApp forward
 * foreground and background changes, and onRegisterEvent sends a registration event. onLaunchApp
 * reports only when isNeedUpdata passes; optNeedUpdata then advances the first-launch and
 * retention flags in AndroidSpUtils. onExitApp reports only after this process has sent a launch,
 * tracked by the static hadLaunch flag. The preference keys match those of UcHuichuanApiManager
 * and VivoDataManager, so that state is shared.
 */
package com.alveren.updata;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.UcHuichuanUpBean;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.alveren.updata.util.MathUtil;
import com.alveren.updata.util.MesUtil;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.gism.sdk.callback.onOaidGetCallback;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.Date;

/**
 * 数据回传 之 uc 汇川 SDK
 */
class UcHuichuanManager {
    private static String Tag = "上传数据 回传数据  uc 汇川 神马 GISM-LOGGER  ";

    public static final String SP_IS_LAUNCHED_FIRST = "SP_IS_LAUNCHED_FIRST";
    public static final String SP_IS_OPEN_TODAY = "SP_IS_OPEN_TODAY";
    /**
     * 留存状态码
     */
    public static final String SP_IS_LAUNCHED_FIRST2 = "SP_IS_LAUNCHED_FIRST2";
    /**
     * 判断是否启动调用过的
     */
    private static boolean hadLaunch ;
    /**
     * Preference key for the OAID; it is written from the getOaid callback, not by init itself.
     */
    protected static String TAG_OAID = "UPDATA_TAG_OAID";
    /**
     * 初始化 SDK 并保存 OAID
     */
    public static void init(Application activity, UcHuichuanUpBean bean, String channel){
        // Unlike ToutiaoManager, the channel may be empty here; only appId and appName are
        // required.
        if(bean == null || TextUtils.isEmpty(bean.appName) || TextUtils.isEmpty(bean.appId)){
            Logan.e(Tag," 因为必传字段为空中断请求" + String.valueOf(bean));
        }else {
            Logan.d(Tag, " 初始化 " + bean.toString());
            GismSDK.debug();  //调试模式
            GismConfig config = GismConfig.newBuilder(activity)
                    .appID(bean.appId)
                    .appName(bean.appName)
                    .appChannel(channel)
                    .build();
            GismSDK.init(config);
            GismSDK.getOaid(new onOaidGetCallback() {
                @Override
                public void onOaidGet(String oaid) {
                    // Stores whatever string the callback delivers, overwriting any earlier value
                    // under the same key.
                    AndroidSpUtils.put(TAG_OAID,oaid);
                }
            });

        }
    }

    /**
     * 应用启动调用，app进入前台需要调用该函数，不可省略
     */
    public static void onLaunchApp(Context activity){
        // The meta-data is read only after isNeedUpdata passes, so a skipped launch never touches
        // the manifest values.
        if(isNeedUpdata()){
            UcHuichuanUpBean bean = createUcBean(activity);
            if(bean == null || TextUtils.isEmpty(bean.appName) || TextUtils.isEmpty(bean.appId) ){
                Logan.e(Tag," onLaunchApp 因为必传字段为空中断请求" + bean.toString());
            }else {
                // hadLaunch is set only here and never reset, so onExitApp reports only after at
                // least one launch was sent in this process.
                hadLaunch = true;
                Logan.d(Tag, " onLaunchApp ");
                GismSDK.onLaunchApp();
                // The flags advance only after GismSDK.onLaunchApp is called, so a launch skipped
                // by isNeedUpdata leaves the state for the next attempt.
                optNeedUpdata();
            }
        }else {
            Logan.e(Tag," onLaunchApp 本地控制不上传" );
        }
    }

    /**
     *  应用退出调用，app退到后台需要调用该函数，不可省略
     */
    public static void onExitApp(Context activity){
        if(hadLaunch){
            UcHuichuanUpBean bean = createUcBean(activity);
            if(bean == null || TextUtils.isEmpty(bean.appName) || TextUtils.isEmpty(bean.appId) ){
                Logan.e(Tag," onExitApp 因为必传字段为空中断请求" + bean.toString());
            }else {
                Logan.d(Tag, " onExitApp ");
                GismSDK.onExitApp();
            }
        }else {
            Logan.e(Tag," onExitApp 本地控制不上传");
        }
    }

    /**
     *  用户注册 事件
     */
    public static void onRegisterEvent(Context activity){
        UcHuichuanUpBean bean = createUcBean(activity);
        if(bean == null || TextUtils.isEmpty(bean.appName) || TextUtils.isEmpty(bean.appId) ){
            Logan.e(Tag," onRegisterEvent 因为必传字段为空中断请求" + bean.toString());
        }else {
            Logan.d(Tag, " onRegisterEvent ");
            // The event is always reported as a successful registration of type "短信"; no caller
            // data goes into it.
            GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                    .isRegisterSuccess(true)
                    .registerType("短信")
                    .build());
        }
    }

    public static UcHuichuanUpBean createUcBean(Context activity){
        UcHuichuanUpBean bean = new UcHuichuanUpBean();
        bean.appId       = MesUtil.getValueFormMetaData("uc_huichuan_appId",activity);
        bean.appName     = MesUtil.getValueFormMetaData("uc_huichuan_appname",activity);
        return bean;
    }

    /**
     * Returns true only when MathUtil.randomsSix() is true and either this is the first entry, or
     * the day differs from the stored one and retention is not yet marked. && binds tighter than
     * ||, so the expression reads first || (newDay && !retained). Example: stored date A,
     * retention flag false, today B, randomsSix true gives true; the same inputs on day A give
     * false.
     */
    private static boolean isNeedUpdata() {
        boolean iscSay = MathUtil.randomsSix();
        String dateToday   = DataUtils.dateToString1(new Date());
        String dataOpenToday     = AndroidSpUtils.getString(SP_IS_OPEN_TODAY,"");
        boolean isLaunchedSecond = AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST2,false);
        return iscSay && (isFirstEntry() || !dateToday.equals(dataOpenToday) && !isLaunchedSecond);
    }

    /**
     * 最后进行一次 留存的标记位设置
     */
    private static boolean optNeedUpdata() {
        if(isFirstEntry()){
            // On first entry, the flag is cleared and today's date stored; later calls compare
            // against this date to detect a new day.
            AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST,false);
            AndroidSpUtils.put(SP_IS_OPEN_TODAY,DataUtils.dateToString1(new Date()));
        }else {
            String dateToday   = DataUtils.dateToString1(new Date());
            String dataOpenToday     = AndroidSpUtils.getString(SP_IS_OPEN_TODAY,"");
            Logan.d(Tag + " 已经上报激活  ");
            if(!dateToday.equals(dataOpenToday)){
                boolean isLaunchedSecond = AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST2,false);
                Logan.d(Tag + " 开始上报留存 需要判断 留存有没有上报过  " + isLaunchedSecond);
                if(!isLaunchedSecond){
                    Logan.d(Tag + " 开始 上报留存  ");
                    AndroidSpUtils.put(SP_IS_LAUNCHED_FIRST2,true);
                }
            }
        }
        return true;
    }

    /**
     * 判断用户是否是初次进入
     */
    protected static boolean  isFirstEntry (){
        return AndroidSpUtils.getBoolean(SP_IS_LAUNCHED_FIRST,true);
    }
}
