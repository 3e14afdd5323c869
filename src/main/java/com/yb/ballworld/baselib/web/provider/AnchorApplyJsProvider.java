/*
 * Declares the contract for an object that connects one WebView page's script to native code. Only
 * the methods marked @JavascriptInterface form the script-facing surface. init and getName carry
 * no mark and serve native callers, and init hands over the Context and WebView that an
 * implementation works with.
 */
package com.yb.ballworld.baselib.web.provider;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yb.ballworld.baselib.web.interact.BaseJsInterfaceProvider;

public interface AnchorApplyJsProvider extends BaseJsInterfaceProvider  {

    void init(Context context, WebView webView);

    String getName();

    /**
     * The returned String reaches the calling script as a JavaScript string value.
     */
    @JavascriptInterface
    String getAnchorApplySaveParams();

    @JavascriptInterface
    void setPageTitle(String ptTitle);

    @JavascriptInterface
    void showToastMsgShort(String msg);

    @JavascriptInterface
    void showToastMsgLong(String msg);

    @JavascriptInterface
    void forward(String path);

    @JavascriptInterface
    void forward(String path, String jsonObject);

    @JavascriptInterface
    void setOnBackPressed(String callBack);

    @JavascriptInterface
    void back();

    @JavascriptInterface
    void runCamera(String fileName);

    @JavascriptInterface
    void runAlbum(String fileName);

    @JavascriptInterface
    void showDialogLoading();

    @JavascriptInterface
    void hideDialogLoading();

    @JavascriptInterface
    void showPageLoading();

    @JavascriptInterface
    void hidePageLoading();

    @JavascriptInterface
    void login();

}
