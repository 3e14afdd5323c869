/*
 * Adds a fixed marker to a WebView's user agent string.
 */
package com.yb.ballworld.baselib.utils;

import android.webkit.WebSettings;

/**
 * webview 工具类
 */
public class WebUtils{

    //DQAndroidBrowser
    private static final String ANDROID_AGENT =  "DQAndroidBrowser";;


    /**
     * The contains check keeps the marker from being appended twice when this runs again on the
     * same settings.
     */
    public static void addAgent(WebSettings settings){
        if(settings != null) {
            String agent = settings.getUserAgentString();
            if (agent != null && !agent.contains(ANDROID_AGENT)) {
                settings.setUserAgentString(agent + "; " + ANDROID_AGENT);
            }
        }
    }

}
