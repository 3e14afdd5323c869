/*
 * Exposes showTitle to the wallet page's JavaScript. init keeps the hosting WalletWebActivity, and
 * every init variant ignores the WebView and the owner and does only that.
 */
package com.dq17.ballworld.user.provider;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.user.ui.account.activity.WalletWebActivity;
import com.yb.ballworld.baselib.web.provider.WalletJsProvider;

/**
 * Bridge of the wallet web page: lets the page set the title of WalletWebActivity.
 */
@Route(path = "/USER/WalletJsInterface")
public class WalletJsInterface implements WalletJsProvider {

    private WalletWebActivity activity;

    @Override
    @JavascriptInterface
    public void showTitle(String data) {
        // JavaScript interface methods are called off the main thread, so the title is set through
        // runOnUiThread. It is skipped when no activity was captured or the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> activity.showTitle(data));
        }
    }

    @Override
    public void init(Context context, WebView webView, LifecycleOwner lifecycleOwner) {
        init(context);
    }

    @Override
    public void init(Context context, WebView webView) {
        init(context);
    }

    @Override
    public void init(Context context) {
        // Any other Context leaves activity unchanged, so showTitle stays a no-op if init never
        // received a WalletWebActivity.
        if (context instanceof WalletWebActivity) activity = (WalletWebActivity) context;
    }

    @Override
    public String getName() {
        return "android_Js";
    }
}
