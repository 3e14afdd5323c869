/*
 * Declares another WebView script bridge contract with the same shape: init and getName for native
 * callers, and @JavascriptInterface methods for page script, most of them taking a single string
 * argument.
 */
package com.yb.ballworld.baselib.web.provider;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yb.ballworld.baselib.web.interact.BaseJsInterfaceProvider;

public interface RegisterActivitiesJsProvider extends BaseJsInterfaceProvider {

    void init(Context context, WebView webView) ;

    String getName();


    @JavascriptInterface
    void saveImageBase64(String data);

    @JavascriptInterface
    String toGetAppToken();

    /**
     * A number passed from script arrives here converted to int.
     */
    @JavascriptInterface
    void toCanWebGoBack(int isCanWebGoBack);

    @JavascriptInterface
    void toShareString(String data);


    @JavascriptInterface
    void toLiveDetailsActivityOnLive(String data);

    @JavascriptInterface
    void toLiveDetailsActivityOnChat(String data);
}
