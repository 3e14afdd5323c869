/*
 * Runs one third-party login at a time through a shared instance. toLogin stores the listener and
 * platform, then starts ThirdLoginActivity using the platform value as the request code. action
 * later builds the matching LoginInstance from that stored platform, checks the app is installed
 * and starts the login. handleResult and setLoginData pass results back: the first keeps the
 * result Intent, the second forwards the raw activity result to the current LoginInstance. clear
 * drops the static instance, so the next getI call starts fresh.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.sharesdk.login.DefaultLoginInstance;
import com.yb.ballworld.common.sharesdk.login.HuaweiLoginInstance;
import com.yb.ballworld.common.sharesdk.login.LoginInstance;
import com.yb.ballworld.common.sharesdk.login.LoginListener;
import com.yb.ballworld.common.sharesdk.login.QQLoginInstance;
import com.yb.ballworld.common.sharesdk.login.SinaLogininstance;
import com.yb.ballworld.common.sharesdk.login.WechatLoginInstance;

/**
 * 登录工具类
 */
public class LoginUtil {

    private int mPlatform;
    private LoginListener listener;
    private LoginInstance loginInstance;
    /**
     * Lazily created in getI and reset to null by clear.
     */
    private static LoginUtil loginUtil;
    private Intent resultIntent = null;

    /**
     * Keeps data for getResultIntent only when a listener is set, the resultCode is not -1 and a
     * login instance exists. Otherwise it reports code 213 with the permission-failure message,
     * when there is a listener to receive it.
     */
    public void handleResult(Intent data, int resultCode) {
        if (listener == null) {
            return;
        }
        if (resultCode == -1) {
            listener.onFailure(213, BaseCommonConstant.Permission_Fail);
            return;
        }
        if (loginInstance == null) {
            listener.onFailure(213, BaseCommonConstant.Permission_Fail);
            return;
        }
        resultIntent = data;
    }

    /**
     * Depends on toLogin having run first: it reads the listener and mPlatform stored there.
     * Without a listener it closes the activity and does nothing else.
     */
    public void action(Activity activity) {
        if (listener == null) {
            activity.finish();
            return;
        }
        loginInstance = getLoginInstance(mPlatform, activity);
        // Example: mPlatform is LOGIN_WECHAT and the client is missing, so the listener gets 213
        // with the WeChat message and the activity finishes. An unmatched platform keeps the
        // generic Chinese message.
        if (!loginInstance.isInstall(activity)) {
            String msg = "检查是否安装App";
            if (mPlatform == ThirdPlatform.LOGIN_QQ) {
                msg = BaseCommonConstant.QQ_No_Install;
            } else if (mPlatform == ThirdPlatform.LOGIN_WECHAT) {
                msg = BaseCommonConstant.Wechat_No_Install;
            } else if (mPlatform == ThirdPlatform.LOGIN_SINA) {
                msg = BaseCommonConstant.Sina_No_Install;
            } else if (mPlatform == ThirdPlatform.LOGIN_HUAWEI) {
                msg = BaseCommonConstant.HuaWei_No_Install;
            }
            listener.onFailure(213, msg);
            activity.finish();
            return;
        }
        loginInstance.setLoginTypeListener(listener);
        loginInstance.toLogin();
    }

    /**
     * Platforms other than the four known ones get a DefaultLoginInstance. The QQ, Weibo and
     * WeChat instances take their app ids from ShareManager.CONFIG.
     */
    private LoginInstance getLoginInstance(int platform, Activity context) {
        switch (platform) {
            case ThirdPlatform.LOGIN_QQ:
                return new QQLoginInstance(context, ShareManager.CONFIG.getQqId());
            case ThirdPlatform.LOGIN_SINA:
                return new SinaLogininstance(context, ShareManager.CONFIG.getWeiboId());
            case ThirdPlatform.LOGIN_WECHAT:
                return new WechatLoginInstance(context, ShareManager.CONFIG.getWxId());
            case ThirdPlatform.LOGIN_HUAWEI:
                return new HuaweiLoginInstance(context);
            default:
                return new DefaultLoginInstance();
        }
    }

    /**
     * Creation is synchronized on the class so two threads cannot each build an instance. The
     * returned reference is read after the lock is released.
     */
    public static LoginUtil getI() {
        synchronized (LoginUtil.class) {
            if (loginUtil == null) {
                loginUtil = new LoginUtil();
            }
        }
        return loginUtil;
    }

    public void toLogin(Activity activity, int platform, LoginListener listener) {
        this.listener = listener;
        this.mPlatform = platform;
        // The platform constant doubles as the request code, so the matching onActivityResult
        // receives it back as requestCode.
        activity.startActivityForResult(ThirdLoginActivity.newInstance(activity, platform), platform);
    }

    /**
     * Only the static reference is nulled. A caller still holding this object keeps its listener
     * and platform, while getI will return a new, empty instance.
     */
    public void clear() {
        if (loginInstance != null)
            loginInstance.clear();
        if (loginUtil != null)
            loginUtil = null;
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    /**
     * Ignored when action has not yet created a login instance.
     */
    public void setLoginData(int requestCode, int resultCode, Intent data) {
        if (loginInstance != null) {
            loginInstance.setLoginData(requestCode, resultCode, data);
        }
    }

    public int getmPlatform() {
        return mPlatform;
    }
}
