/*
 * Exposes two methods to page scripts: opening another web page with a given title, and returning
 * the app version code as a string. Only the context is kept; both richer init overloads drop the
 * WebView and owner and end in init(Context), which must run before startWebPage.
 */
package com.yb.ballworld.baselib.web.interact;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;

/**
 * 首页js交互类
 */
public class MainInteract implements BaseJsInterfaceProvider {

    /**
     * Set only by init(Context); used to start the web page.
     */
    private Context mContext;
    /**
     * @description 跳转web页
     */
    @JavascriptInterface
    public void startWebPage(String url, String title) {
        try{
            // Any failure while starting is caught and printed, so the page gets no signal.
            WebActivity.start(mContext,url,title,true,3);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @description app版本号
     * @return 版本号字符串
     */
    @JavascriptInterface
    public String getVersionCode() {
        return String.valueOf(AppUtils.getVersionCode());
    }

    @Override
    public void init(Context context, WebView webView) {
        init(context);
    }

    @Override
    public void init(Context context, WebView webView, LifecycleOwner owner) {
        init(context, webView);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public String getName() {
        return "MatchInteract";
    }
}
