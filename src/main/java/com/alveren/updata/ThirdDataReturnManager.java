/*
 * Routes conversion reporting by ad channel: getType maps the channel string and app context to
 * one UpDataType, and every entry point acts on that result. init must run first, so
 * AndroidSpUtils is ready and SDK-backed channels are started. If the static isInit flag is still
 * false, upData calls init itself with logging on. It then hands activation or retention reporting
 * to a per-channel manager. onRegisterEvent sends registration events, and onLaunchApp and
 * onExitApp forward foreground and background changes only for UC_HUICHUAN_SDK.
 */
package com.alveren.updata;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alveren.updata.config.UpDataType;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.alveren.updata.util.ChannelDataUtil;
import com.zalmebex.sncomponent.loglib.Logan;

import java.util.Map;

public class ThirdDataReturnManager {
	private static final String TAG = "ThirdDataReturnManager";
    /**
     * Set by init and read only by upData; being static, it lasts for the process and only stops
     * upData from running init again.
     */
    private static boolean isInit ;

    public static void init(Application application,String channel,boolean openLog){
        // The flag is set before any work, so even when openLog is false and no SDK starts, later
        // upData calls will not call init again.
        isInit =true;
        // AndroidSpUtils is initialized before any channel SDK starts, because the per-channel
        // managers read and write their first-launch and retention flags through it.
        AndroidSpUtils.init(application.getApplicationContext());
        // Each condition calls getType again, so the ChannelDataUtil checks rerun for every
        // branch. At most one branch can match because getType returns a single type. With openLog
        // false, no SDK is started at all.
        if(openLog && isCurType(UpDataType.KUAISHOU, channel, application)){
            KuaiShouManager.init(application.getApplicationContext(), KuaiShouManager.createKuaishouBean(application),channel);
        }
        if(openLog && isCurType(UpDataType.UC_HUICHUAN_SDK, channel, application)){
            UcHuichuanManager.init(application, UcHuichuanManager.createUcBean(application),channel);
        }
        if(openLog && isCurType(UpDataType.TOUTIAO_DOUYIN, channel, application)){
            ToutiaoManager.init(application,ToutiaoManager.createToutiao(application),channel);
        }
        if(openLog && isCurType(UpDataType.RONGYAO_HONOR, channel, application)){
            HonorDataManager.initSDK(application,channel);
        }
    }

    /**
     * 第三方数据回传 上传方法
     * 统一入口，按渠道分发给各自的管理类
     * @param headMap 请求头参数
     */
    public static void upData(Activity activity, String eventId, Map<String, String> headMap,String channel){
        // Lazy fallback: with no earlier init call, init runs here with openLog true, so an
        // SDK-backed channel is started on its first report.
        if(!isInit){
            init(activity.getApplication(),channel,true);
        }
        AndroidSpUtils.getInstance(activity.getApplicationContext());
        // The resolved type alone picks the manager. A channel that no predicate matches yields
        // OTHER and reaches the default branch, which only logs.
        UpDataType curType = getType(activity,channel);
        switch (curType) {
         case OPPO:
             upOppo(activity,eventId,headMap);
        	 break;
         case XIAOMI:
             upXiaomi(activity,eventId,headMap);
        	 break;
         case VIVO:
             upVivo(activity,eventId,headMap);
        	 break;
         case WEIBO:
             upWeibo(activity,eventId,headMap);
        	 break;
         case KUAISHOU:
             upKuaishou(activity,eventId,headMap);
        	 break;
         case KUAISHOU_API:
             upKuaishouApi(activity,eventId,headMap);
        	 break;
         case UC_HUICHUAN:
             upUcHuiChuan(activity,eventId,headMap);
             break;
         case TOUTIAO_DOUYIN://头条，抖音 不需要调用激活，只需要初始化一次就行
        	 Logan.d(TAG + "   头条， 抖音 不需要调用激活，只需要初始化一次就行 ");
             break;
         case YIXIAO_WANGYI://网易亿效
             upYiXiaoWangyi(activity,eventId,headMap);
             break;
         case RONGYAO_HONOR:
             upRongYaoApi(activity,eventId,headMap);
             break;
         case YOUDAO:
             upYouDaoApi(activity,eventId,headMap);
             break;
        // This branch also receives UC_HUICHUAN_SDK, which has no case here; that channel's events
        // go through onLaunchApp, onExitApp and onRegisterEvent instead.
        default:
            Logan.d(TAG + "   不在对接渠道中。。。。。。");
            break;
        }
    }

    public static void onRegisterEvent(Context activity, String channel){
    }

    /**
     * 手动注册事件上传
     */
    public static void onRegisterEvent(Activity activity, String eventId, Map<String, String> headMap,String channel){
        // Unlike upData, this path never checks isInit or calls init. Only the six types below
        // have a case; any other type, including OTHER, falls through the switch, and the event is
        // dropped without a log.
        UpDataType curType = getType(activity,channel);
        switch (curType) {
            case UC_HUICHUAN:
                UcHuichuanApiManager.onRegisterEvent(activity,eventId,headMap);
                break;
            case YIXIAO_WANGYI:
                YiXiaoWangDataManager yiXiaoWangDataManager = new YiXiaoWangDataManager();
                yiXiaoWangDataManager.upDataRegister(activity,eventId,headMap);
                break;
            case KUAISHOU_API:
                KuaiShouApiManager.onRegisterEvent(activity,eventId,headMap);
                break;
            case RONGYAO_HONOR:
                HonorDataManager honorDataManager = new HonorDataManager();
                honorDataManager.onRegisterEvent(activity,eventId,headMap);
                break;
            case YOUDAO:
                YouDaoApiManager youDaoApiManager = new YouDaoApiManager();
                youDaoApiManager.onRegisterEvent(activity,eventId,headMap);
                break;
            // This registration goes through the GISM SDK rather than an HTTP request and uses
            // neither eventId nor headMap.
            case UC_HUICHUAN_SDK:
                /**
                 *  神马汇川的注册
                 */
                UcHuichuanManager.onRegisterEvent(activity);
                break;
        }
    }

    /**
     * 神马汇川 启动
     */
    public static void onLaunchApp(Context activity,String channel){
        // For any channel other than UC_HUICHUAN_SDK this is a no-op, so it can be called
        // unconditionally when the app comes to the foreground.
        if(isCurType(UpDataType.UC_HUICHUAN_SDK,channel, activity)){
            UcHuichuanManager.onLaunchApp(activity);
        }
    }

    /**
     * 神马汇川 退出
     */
    public static void onExitApp(Context activity,String channel){
        if(isCurType(UpDataType.UC_HUICHUAN_SDK,channel, activity)){
            UcHuichuanManager.onExitApp(activity);
        }
    }

    /**
     * The first match wins, so the order of these checks sets precedence when a channel satisfies
     * several predicates. For example, a channel passing both the Kuaishou and Kuaishou-API checks
     * resolves to KUAISHOU. Nothing is cached; every call reruns the checks.
     */
    public static UpDataType getType(Context activity,String channel){
        if(ChannelDataUtil.isXiaomiChannel(activity,channel)){
            return UpDataType.XIAOMI;
        }

        if(ChannelDataUtil.isVivoChannel(activity,channel)){
            return UpDataType.VIVO;
        }

        if(ChannelDataUtil.isOppoChannel(activity,channel)){
            return UpDataType.OPPO;
        }

        if(ChannelDataUtil.isWeiboChannel(activity, channel)){
            return UpDataType.WEIBO;
        }

        if(ChannelDataUtil.isKuaishouChannel(activity,channel)){
        	return UpDataType.KUAISHOU;
        }

        if(ChannelDataUtil.isKuaishouApiChannel(activity,channel)){
        	return UpDataType.KUAISHOU_API;
        }

        if(ChannelDataUtil.isUcHuichuanChannel(activity,channel)){
            return UpDataType.UC_HUICHUAN;
        }

        if(ChannelDataUtil.isUcHuichuanSdkChannel(activity,channel)){
            return UpDataType.UC_HUICHUAN_SDK;
        }

        if(ChannelDataUtil.isToutiaoChannel(activity,channel)){
            return UpDataType.TOUTIAO_DOUYIN;
        }

        if(ChannelDataUtil.isYiXiaoWangYiChannel(activity,channel)){
            return UpDataType.YIXIAO_WANGYI;
        }

        if(ChannelDataUtil.isRongyaoHONORChannel(activity,channel)){
            return UpDataType.RONGYAO_HONOR;
        }

        if(ChannelDataUtil.isYouDaoChannel(activity,channel)){
            return UpDataType.YOUDAO;
        }

		// Fallback when no predicate matches; upData logs it as a channel outside the integration.
		return UpDataType.OTHER;
    }

    /**
     * Enum constants are singletons, so == compares types exactly; because it calls getType, each
     * use repeats the checks up to the first match.
     */
    public static boolean isCurType(UpDataType type,String channel,Context activity){
        return type == getType(activity,channel);
    }

    /**
     * 小米的上传
     * @param headMap
     */
    private static void upXiaomi(Context activity,String eventId, Map<String, String> headMap) {
        XiaomiDataManager xiaomiDataManager = new XiaomiDataManager();
        xiaomiDataManager.upData(activity,eventId,headMap);
    }

    /**
     * vivo
     * @param headMap
     */
    private static void upVivo(Context activity,String eventId, Map<String, String> headMap) {
        VivoDataManager dataManager = new VivoDataManager();
        dataManager.upData(activity,eventId,headMap);
    }

    /**
     * OPPO
     * @param headMap
     */
    private static void upOppo(Context activity,String eventId, Map<String, String> headMap) {
        OppoDataManager dataManager = new OppoDataManager();
        dataManager.upData(activity,eventId,headMap);
    }

    /**
     * 微博
     * @param headMap
     */
    private static void upWeibo(Context activity,String eventId, Map<String, String> headMap) {
        WeiboDataManager weiboDataManager = new WeiboDataManager();
        weiboDataManager.upData(activity,eventId,headMap);
    }

    private static void upKuaishou(Context activity,String eventId, Map<String, String> headMap) {
    	KuaiShouManager kuaiShouManager = new KuaiShouManager();
    	// Only the activity is passed on; eventId and headMap are ignored for this channel.
    	kuaiShouManager.upData(activity);
    }

    private static void upYiXiaoWangyi(Activity activity,String eventId, Map<String, String> headMap){
        YiXiaoWangDataManager yiXiaoWangDataManager = new YiXiaoWangDataManager();
        yiXiaoWangDataManager.upData(activity,eventId,headMap);
    }

    /**
     * uc 汇川 神马
     * @param headMap
     */
    private static void upUcHuiChuan(Context activity,String eventId, Map<String, String> headMap){
        // upData here is an instance method, so an object is created, whereas the registration
        // call above uses the static UcHuichuanApiManager.onRegisterEvent.
        UcHuichuanApiManager ucHuichuanApiManager = new UcHuichuanApiManager();
        ucHuichuanApiManager.upData(activity,eventId,headMap);
    }

    /**
     * 快手api
     * @param headMap
     */
    private static void upKuaishouApi(Activity activity,String eventId, Map<String, String> headMap) {
    	KuaiShouApiManager kuaiShouApiManager = new KuaiShouApiManager();
    	kuaiShouApiManager.upData(activity,eventId,headMap);
    }

    /**
     * 荣耀 上传
     * @param headMap
     */
    private static void upRongYaoApi(Activity activity,String eventId, Map<String, String> headMap){
        HonorDataManager honorDataManager = new HonorDataManager();
        honorDataManager.upData(activity,eventId,headMap);
    }

    /**
     * 有道 上传
     * @param headMap
     */
    private static void upYouDaoApi(Activity activity,String eventId, Map<String, String> headMap){
        YouDaoApiManager youDaoApiManager = new YouDaoApiManager();
        youDaoApiManager.upData(activity,eventId,headMap);
    }
}
