/*
 * Declares a minimal WebView script bridge contract: native init and getName, plus one
 * @JavascriptInterface method that page script calls with a string.
 */
package com.yb.ballworld.baselib.web.provider;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yb.ballworld.baselib.web.interact.BaseJsInterfaceProvider;

public interface WalletJsProvider extends BaseJsInterfaceProvider {

    void init(Context context, WebView webView) ;

    String getName();



    @JavascriptInterface
    void showTitle(String data);

}
