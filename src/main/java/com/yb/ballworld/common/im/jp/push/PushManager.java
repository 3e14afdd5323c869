/*
 * Static wrapper over JPushInterface for push setup, alias and tag management, and reading the
 * registration id, all using the application context from AppUtils. Single-string tag overloads
 * wrap the tag in a one-element set before delegating. postJPRegistrationID sends the registration
 * id, the device id and the logged-in user id (if any) to the server through one shared ImHttpApi.
 * A failed upload is reported to Bugly with device details built by getDeviceIdInfo.
 */
package com.yb.ballworld.common.im.jp.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.zalmebex.sncomponent.loglib.Logan;
import com.tencent.bugly.crashreport.CrashReport;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.exception.UploadPushIDException;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

/**
 * 功能描述:
 * <p>
 * 推送相关接口处理
 */

public class PushManager {
    private static final String TAG = "PushManager";
    /**
     * One instance is shared by every call to postJPRegistrationID.
     */
    private static ImHttpApi imHttpApi = new ImHttpApi();

    /**
     * Debug logging is turned off before JPush starts.
     */
    public static void init(Context context){
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
    }

    /**
     * The sequence is passed unchanged to JPush, which reports the result asynchronously along
     * with it; nothing is returned here.
     */
    public static void setAlias(int sequence, String alias){
        JPushInterface.setAlias(getContext(), sequence, alias);
    }

    public static void getAlias(int sequence){
        JPushInterface.getAlias(getContext(), sequence);
    }

    public static void deleteAlias(int sequence){
        JPushInterface.deleteAlias(getContext(), sequence);
    }

    public static void setTags(int sequence, Set<String> tags){
        JPushInterface.setTags(getContext(), sequence, tags);
    }

    /**
     * Example: setTags(3, "vip") becomes setTags(3, {"vip"}), which replaces the tags rather than
     * adding to them.
     */
    public static void setTags(int sequence, String tag){
        setTags(sequence, setOf(tag));
    }

    public static void addTags(int sequence, String tags){
        addTags(sequence, setOf(tags));
    }

    public static void addTags(int sequence, Set<String> tags){
        JPushInterface.addTags(getContext(), sequence, tags);
    }

    public static void deleteTags(int sequence, Set<String> tags){
        JPushInterface.deleteTags(getContext(), sequence, tags);
    }

    public static void deleteTags(int sequence, String tags){
        deleteTags(sequence, setOf(tags));
    }

    public static void cleanTags(int sequence){
        JPushInterface.cleanTags(getContext(), sequence);
    }

    public static void getAllTags(int sequence){
        JPushInterface.getAllTags(getContext(), sequence);
    }

    /**
     * This may be empty until JPush has completed registration.
     */
    public static String getRegistrationID(){
        return JPushInterface.getRegistrationID(getContext());
    }

    /**
     * Returns an immutable one-element set.
     */
    private static Set<String> setOf(String str){
        return Collections.singleton(str);
    }

    private static Context getContext(){
        return AppUtils.getContext();
    }

    /**
     * 功能描述:
     * <p>
     * 上报极光注册ID到服务端
     */
    public static void postJPRegistrationID(){
        // Without a registration id there is nothing to upload, so the method returns without
        // calling the server.
        String registrationID = getRegistrationID();
        //未获取注册id时不上传
        if(TextUtils.isEmpty(registrationID)) {
            return;
        }
        Logan.d(TAG,"registrationId: "+registrationID);
        String deviceId = AppUtils.getDeviceId32();

        // The user id is left as "" when no one is logged in or the uid is not positive; for
        // example, uid 123 is sent as "123".
        UserInfo userInfo= LoginManager.getUserInfo();
        String gameUserId = "";
        if(null != userInfo && userInfo.getUid() > 0) {
            gameUserId = userInfo.getUid()+"";
        }
        // The result callback only logs on success. On failure it also posts a non-fatal exception
        // with the error code, message and device info.
        imHttpApi.postJPRegistrationID(registrationID, deviceId, gameUserId, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String result) {
                Logan.d(TAG, "onUISuccess: "+result);
            }

            @Override
            public void onUIFailed(int errCode, String errMsg) {
                Logan.d(TAG, "onUIFailed: "+errCode + ", " + errMsg);
                CrashReport.postCatchedException(new UploadPushIDException("极光推送，上报RegistrationID到服务端，失败===》》"
                        +" {errCode="+errCode+", errMsg="+errMsg+"}, deviceInfo="+getDeviceIdInfo()));
            }
        });
    }

    public static String getDeviceIdInfo() {

        // Any failure while filling the object is printed, and whatever keys were already added
        // are still returned.
        JSONObject deviceInfoObj = new JSONObject();
        try{
            deviceInfoObj.put(BaseCommonConstant.Device_Manufacturer, Build.MANUFACTURER);
            deviceInfoObj.put(BaseCommonConstant.Device_Brand, Build.BRAND);
            deviceInfoObj.put(BaseCommonConstant.Device_Type, Build.MODEL);
            // The SDK level is stored as a string, not as a number.
            deviceInfoObj.put(BaseCommonConstant.Device_SDK_Version, Build.VERSION.SDK_INT+"");
            deviceInfoObj.put(BaseCommonConstant.Device_System_Version, Build.VERSION.RELEASE);
            deviceInfoObj.put(BaseCommonConstant.Device_Package_Name, AppUtils.getPackageName());
            deviceInfoObj.put(BaseCommonConstant.Device_Package_Version_Name, AppUtils.getVersionName()+"");//这里是String
            deviceInfoObj.put(BaseCommonConstant.Device_Id, AppUtils.getDeviceId32());
        }catch (Exception e){
            e.printStackTrace();
        }
        return deviceInfoObj.toString();
    }
}
