/*
 * Bridges a registration web page's JavaScript to RegisterInfoWebActivity. Each annotated method
 * forwards to that activity only when it is bound and not finishing, and otherwise does nothing.
 * init(Context) must receive that activity, or every call becomes a no-op. getName() reports
 * "android_Js" as the bridge's name.
 */
package com.dq17.ballworld.main.manager;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.dq17.ballworld.main.ui.activity.RegisterInfoWebActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.web.provider.RegisterActivitiesJsProvider;
import com.yb.ballworld.common.manager.LoginManager;

@Route(path = "/LIVE/RegisterActivitiesJsInterface")
public class RegisterActivitiesJsInterface implements RegisterActivitiesJsProvider {

    private WebView webView;
    private RegisterInfoWebActivity activity;


    /**
     * 去进入某个赛事--直播中
     */
    @Override
    @JavascriptInterface
    public void toLiveDetailsActivityOnLive(String matchId) {
        // A finishing or unbound activity drops the request silently; the same guard is used by
        // each forwarding method.
        if (activity != null && !activity.isFinishing()) {
            activity.toLiveDetailsActivityOnLive(matchId);
        }
    }

    /**
     * 去进入某个赛事--聊天
     */
    @Override
    @JavascriptInterface
    public void toLiveDetailsActivityOnChat(String matchId) {
        if (activity != null && !activity.isFinishing()) {
            activity.toLiveDetailsActivityOnChat(matchId);
        }
    }

    /**
     * 去分享文本内容
     */
    @Override
    @JavascriptInterface
    public void toShareString(String shareStringData) {
        if (activity != null && !activity.isFinishing()) {
            activity.toShareString(shareStringData);
        }
    }

    /**
     * 获取账号Token
     */
    @Override
    @JavascriptInterface
    public String toGetAppToken() {
        // Returns the LoginManager token, falls back to the stored user's token when that is
        // empty, and returns an empty string if neither exists or a call throws.
        String tokenJson = "";
        try {
            tokenJson = LoginManager.getToken();
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && TextUtils.isEmpty(tokenJson)) {
                tokenJson = userInfo.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenJson;
    }

    /**
     * H5返回是否可以退出当前页面
     *
     * @param res 0 可以退出
     */
    @Override
    @JavascriptInterface
    public void toCanWebGoBack(int res) {
        // Only 0 closes the page; any other value leaves it open. Before finishing, true is posted
        // on KEY_H5_ACTIVITIES_RESULT so observers learn the page result.
        if (res == 0) {
            if (activity != null && !activity.isFinishing()) {
                //通知H5活动页面结果
                LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class)
                        .post(true);
                //直接关闭当前页面
                activity.finish();
            }
        }
    }


    /**
     * 将图片保存到本地
     */
    @Override
    @JavascriptInterface
    public void saveImageBase64(String imageBase64) {
        // Empty payloads are ignored before the activity is even checked.
        if (!TextUtils.isEmpty(imageBase64)) {
            if (activity != null && !activity.isFinishing()) {
                activity.saveImageBase64(imageBase64);
            }
        }
    }


    @Override
    public void init(Context context, WebView webView) {
        init(context);
        this.webView = webView;
    }

    @Override
    public void init(Context context, WebView webView, LifecycleOwner viewLifecycleOwner) {
        // The lifecycle owner is not used, so this overload behaves like init(context, webView).
        init(context, webView);
    }

    @Override
    public void init(Context context) {
        try {
            // A context that is not a RegisterInfoWebActivity fails the cast; the exception is
            // printed and activity keeps its previous value, which is null on first use.
            activity = (RegisterInfoWebActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "android_Js";
    }


}
