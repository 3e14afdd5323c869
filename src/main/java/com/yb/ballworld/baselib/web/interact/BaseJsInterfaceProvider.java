/*
 * Defines the objects that expose native functions to page JavaScript, as ARouter providers so
 * they can be looked up by route path. The type constants pick which provider a web page
 * registers. init binds a provider to its context and WebView, and getName gives the global name
 * the script uses.
 */
package com.yb.ballworld.baselib.web.interact;

import android.content.Context;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @desc : 用于 WebView 的 JS 交互的通用抽象接口类
 */

public interface BaseJsInterfaceProvider extends IProvider {

    /**
     * Callers compare these codes with ==, so each code must keep a distinct value.
     */
    int JS_TYPE_NEWS = 203;// 资讯 中的web接口
    int JS_TYPE_ALL = 201;// 全局的的web接口
    int JS_TYPE_USER = 206;// 资金相关
    int JS_TYPE_LIVE = 204; //直播
    int JS_TYPE_LIVE1 = 207;
    int JS_TYPE_MATCH = 202;// 赛事相关
    int JS_TYPE_MATERIAL = 205; // 素材相关


    /**
     * 初始化 JS 交互
     *
     * @param context  上下文，最好是 ApplicationContext 、ActivityContext
     * @param webView  WebView
     * @param lifecycleOwner 生命周期持有者
     */
    void init(Context context, WebView webView , LifecycleOwner lifecycleOwner);

    /**
     * Takes no lifecycle owner; the routed providers are initialised with this form.
     */
    void init(Context context, WebView webView);

    /**
     * 获取 JsInterface 的名字
     *
     * @return 名字
     */
    String getName();

}
