/*
 * Hosts a web page in a WebView under a navigation toolbar, with a menu for copying, reloading,
 * opening or sharing the current URL. newInstance stores the URL, title, back flags and sport type
 * in the arguments. initView binds the views that the getters hand to the base class.
 * addWebJsInteract registers the JavaScript bridges chosen by type codes. A page's file request
 * stores its callback, opens an image picker, and onActivityResult answers and clears that
 * callback. shouldOverrideUrlLoading sends payment-scheme and .apk links to outside apps and keeps
 * http links in the same WebView.
 */
package com.yb.ballworld.baselib.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StatusBarUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.web.interact.BaseJsInterfaceProvider;
import com.yb.ballworld.baselib.web.interact.CommonJsInterface;
import com.yb.ballworld.baselib.web.interact.MainInteract;
import com.yb.ballworld.baselib.web.provider.AnchorApplyJsProvider;
import com.yb.ballworld.baselib.web.provider.RegisterActivitiesJsProvider;
import com.yb.ballworld.baselib.web.provider.WalletJsProvider;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;

/***
 * 带顶部Nav的WebFragment
 */
public class WebNavFragment2 extends BaseWebFragment2 {

    /**
     * Request code for the image picker; onActivityResult ignores results that carry any other
     * code.
     */
    private final int FILE_CHOOSER_RESULT_CODE = 1001;
    /**
     * Pending single-URI callback from the older chooser path; it is set just before the picker
     * opens and cleared after one delivery, so the page gets exactly one answer.
     */
    private ValueCallback<Uri> uploadMessage = null;
    /**
     * Pending multi-URI callback; onActivityResult checks it first, so it takes priority if both
     * callbacks are set.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL = null;
    private ProgressBar baseWebProgressBar;
    private WebView baseWebView;
    private SmartRefreshLayout smartRefreshLayout;

    private PlaceholderView placeholder_web;
    private View statusbar_new;

    @Override
    protected int getContentResID() {
        return R.layout.base_fragment_web;
    }

    /**
     * Back navigation and swipe-back are always switched on; the type can be read back through
     * getSportType.
     */
    public static WebNavFragment2 newInstance(String path, String title, int type) {
        WebNavFragment2 fragment = new WebNavFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_WEB_URL", path);
        bundle.putString("KEY_WEB_TITLE", title);
        bundle.putBoolean("KEY_WEB_BACK", true);
        bundle.putBoolean("KEY_WEB_SWIPE_BACK", true);    // 默认开启滑动返回
        bundle.putInt("SPORT_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getSportType() {
        // Returns 0 when there are no arguments or the key is absent.
        return getArguments() != null ? getArguments().getInt("SPORT_TYPE", 0) : 0;
    }

    @Override
    public WebView getWebView() {
        return baseWebView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return this.baseWebProgressBar;
    }

    @Override
    protected int getMenuResID() {
        return R.menu.menu_web;
    }

    /**
     * Each action works on getWebUrl(); the id is still passed to super, and super's return value
     * is what this method returns.
     */
    @Override
    public boolean onMenuItemSelected(int itemId) {
        if (itemId == R.id.web_copy) {// 复制
            // Copying happens only while the fragment is attached and the WebView is bound;
            // otherwise the failure toast is shown.
            if (getContext() != null && getWebView() != null) {
                ViewUtils.INSTANCE.copyText(getWebUrl());
                ToastUtils.showToast(getString(R.string.app_copy_success));
            } else {
                ToastUtils.showToast(getString(R.string.app_copy_failed));
            }
        } else if (itemId == R.id.web_refresh) {// 重新加载
            onReload();
        } else if (itemId == R.id.web_open_in_browser) {// 浏览器中打开
            AppUtils.startBrowser(getWebUrl());
        } else if (itemId == R.id.web_share) {// 分享
            AppUtils.shareText(getWebUrl());
        }
        return super.onMenuItemSelected(itemId);
    }

    @Override
    public void addWebJsInteract(Intent intent, WebView webView) {
        // A non-empty typeJsList takes precedence over the single typeJs, and -1 means no bridge.
        // An exception from any type is only printed, and it stops the remaining types in the list
        // from registering.
        try {
            if (typeJsList != null && typeJsList.length > 0) {
                for (int i : typeJsList) {
                    addJavascriptType(i, webView, intent);
                }
            } else if (typeJs != -1) {
                addJavascriptType(typeJs, webView, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a type code to a bridge object and registers it under its getName(), which becomes the
     * global object name the page's script calls. CommonJsInterface also receives this fragment.
     * The routed providers are looked up by ARouter path and cast. Codes with no matching branch,
     * or with an empty one, register nothing.
     */
    void addJavascriptType(int i, WebView webView, Intent intent) {
        if (i == BaseJsInterfaceProvider.JS_TYPE_ALL) {
            CommonJsInterface provider = new CommonJsInterface();
            provider.init(mContext, webView, this);
            webView.addJavascriptInterface(provider, provider.getName());
        } else if (i == BaseJsInterfaceProvider.JS_TYPE_LIVE) {
            // navigation() returns the object registered for the path; if it is not this type, the
            // cast throws and addWebJsInteract catches it.
            AnchorApplyJsProvider provider = (AnchorApplyJsProvider) ARouter.getInstance().build("/LIVE/AnchorApplyJsInterface").navigation();
            provider.init(mContext, webView);
            webView.addJavascriptInterface(provider, provider.getName());
        } else if (i == BaseJsInterfaceProvider.JS_TYPE_LIVE1) {
            RegisterActivitiesJsProvider provider = (RegisterActivitiesJsProvider) ARouter.getInstance().build("/LIVE/RegisterActivitiesJsInterface").navigation();
            provider.init(mContext, webView);
            webView.addJavascriptInterface(provider, provider.getName());
        } else if (i == BaseJsInterfaceProvider.JS_TYPE_MATCH) {

        } else if (i == BaseJsInterfaceProvider.JS_TYPE_MATERIAL) {
            MainInteract provider = new MainInteract();
            provider.init(mContext, webView);
            webView.addJavascriptInterface(provider, provider.getName());
        } else if (i == BaseJsInterfaceProvider.JS_TYPE_NEWS) {

        } else if (i == BaseJsInterfaceProvider.JS_TYPE_USER) {
            WalletJsProvider provider = (WalletJsProvider) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
            provider.init(mContext, webView);
            webView.addJavascriptInterface(provider, provider.getName());
        }
    }

    // 显示文件选择对话框
    private void openImageChooserActivity() {
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, and the
        // image type filter narrows it to images.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");//表示我们要选择所有的图片
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback, there is no page waiting for an answer.
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            // result is null when the picker was cancelled or returned no intent; null is still
            // delivered so the pending request is answered.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                //5.0以上系统
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                //4.4及以下系统
                uploadMessage.onReceiveValue(result);
                // Clearing the callback stops a later result from calling one that has already
                // been used.
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // results stays null on cancel or a missing intent, so the page receives null.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result arrives as ClipData; for example, three picked images give
                // an array of three URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any clip list with one URI, so when both are
                // present only that single URI is delivered.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // The callback is answered once, even with null, and then dropped.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself, and true means this method handled
        // it; a null view or an empty URL is left to the WebView.
        if (view == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // The payment scheme is handed to an outside app through ACTION_VIEW. If no app can take
        // it, the exception is printed and the URL is still consumed, so the WebView never tries
        // to load it.
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true; //表示不在在当前webView中处理该链接
        }

        // Links ending in .apk open as a browsable VIEW intent, so an outside app handles the
        // download instead of the WebView.
        if (url.endsWith(".apk")) { // 若url的路径以.apk结尾，打开下载apk页面
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            return true; // 表示取消在webview对apk的下载处理
        }

        // http links load in the same view through loadUrl; any other scheme falls through to
        // false.
        if (url.startsWith("http") || url.startsWith("https")) {
            //对于http、https协议的链接，使用WebView加载
            view.loadUrl(url);
            return true;
        }
        return false;
    }

    @Override
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        //5.0及以上
        uploadMessageAboveL = filePathCallback;
        openImageChooserActivity();
    }

    @Override
    protected void onShowFileChooser(ValueCallback<Uri> uploadFile) {
        //4.4及以下
        uploadMessage = uploadFile;
        openImageChooserActivity();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Retrying from the error placeholder hides the loading state and reruns initData to load
        // the page again.
        placeholder_web.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePageLoading();
                initData();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // These assignments back getWebView, getProgressBar and getSmartRefreshLayout, which
        // return null until initView has run.
        baseWebProgressBar = (ProgressBar) findView(R.id.baseWebProgressBar);
        baseWebView = (WebView) findView(R.id.baseWebView);
        placeholder_web = (PlaceholderView) findView(R.id.placeholder_web);
        statusbar_new = findView(R.id.statusbar_new);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);

        // Only when both the toolbar and the status area are shown is the status view made
        // transparent and the status bar foreground set with the flag true.
        if (statusbar_new != null && isShowToolBar() && isShowStatus()) {
            statusbar_new.setBackgroundColor(Color.TRANSPARENT);
            StatusBarUtils.INSTANCE.setStatusBarForegroundColor(getPageActivity(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same styling is applied again on every resume, not only when the view is created.
        if (statusbar_new != null && isShowToolBar() && isShowStatus()) {
            statusbar_new.setBackgroundColor(Color.TRANSPARENT);
            StatusBarUtils.INSTANCE.setStatusBarForegroundColor(getPageActivity(), true);
        }
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }
}
