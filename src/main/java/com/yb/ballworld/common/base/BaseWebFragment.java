/*
 * Fragment that shows one web page in a WebView inside a refresh layout, with a progress bar and a
 * placeholder for loading, error and empty states. onCreate reads the URL, title and JavaScript
 * bridge types from the arguments. initView finds the views and configures the WebView, and
 * initData shows the loading state and calls loadUrl. loadUrl and onReload go through
 * checkEnableLoad first. WebViewClient and WebChromeClient callbacks update the shared isLoading,
 * isSuccess and isError flags, the progress bar and the placeholder, and forward to protected
 * hooks that subclasses can override. onDetach takes the WebView out of its parent and stops it.
 */
package com.yb.ballworld.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.utils.WebUtils;
import com.yb.ballworld.baselib.web.interact.CommonJsInterface;
import com.yb.ballworld.baselib.web.interact.MainInteract;
import com.yb.ballworld.baselib.web.provider.AnchorApplyJsProvider;
import com.yb.ballworld.baselib.web.provider.RegisterActivitiesJsProvider;
import com.yb.ballworld.baselib.web.provider.WalletJsProvider;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.NetWorkUtils;

import java.util.Map;

public class BaseWebFragment extends BaseRefreshFragment {
    private Intent mIntent;
    protected WebView baseWebView;
    private ProgressBar baseWebProgressBar;
    private String mWebUrl;
    private String mWebTitle;
    protected PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * True only after a page finishes with no error reported since the previous finish. An error
     * clears it.
     */
    private boolean isSuccess = false;
    /**
     * Set by onReceivedError and read and then reset in onPageFinished, so it covers exactly one
     * load.
     */
    private boolean isError = false;

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_scroll_web;
    }

    /**
     * init runs before super.onCreate, so the URL, title and bridge type fields are already filled
     * when the base class's creation steps run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init();
        super.onCreate(savedInstanceState);

    }

    /**
     * True from onPageStarted until onPageFinished or onReceivedError.
     */
    private boolean isLoading = false;

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Debugging of WebView contents is turned on only above KITKAT and only when the app's own
        // manifest is debuggable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && getContext() != null
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            //如果当前SDK版本 > 19 且为可调试构建 打开调试模式
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mIntent = getIntent(getArguments());
        mWebUrl = mIntent.getStringExtra("KEY_WEB_URL");
        mWebTitle = mIntent.getStringExtra("KEY_WEB_TITLE");
        // The same key is read both as an int array and as a single int. Whichever type was
        // stored, the other read gives null or -1, and addJavascriptInterface picks whichever one
        // is set. These assignments replace the field initializers, which already ran when the
        // fragment was constructed.
        typeJsList = mIntent.getIntArrayExtra("KEY_WEB_JS_TYPE");
        typeJs = mIntent.getIntExtra("KEY_WEB_JS_TYPE", -1);
        setPageTitle(mWebTitle);
    }

    /**
     * Wraps the argument Bundle in an Intent so the typed getters with defaults can be used. With
     * no arguments every string is null, so checkEnableLoad then reports an empty URL.
     */
    private Intent getIntent(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public boolean checkEnableLoad() {
        if (!NetWorkUtils.isNetConnected(getContext())) {
            showPageError(getString(R.string.app_network_disconnection));
            return false;
        }
        if (TextUtils.isEmpty(mWebUrl)) {
            showPageError(getString(R.string.app_web_empty));
            return false;
        }
        if (!mWebUrl.startsWith("http")) {
            showPageEmpty(getString(R.string.app_web_error));
            return false;
        }
        return true;
    }

    protected void setPageTitle(String title) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder_web);
        baseWebView = findView(R.id.baseWebView);
        baseWebProgressBar = findView(R.id.baseWebProgressBar);
        // Pull-to-refresh and load-more are both turned off, so the refresh layout only wraps the
        // page.
        initRefreshView();
        enableRefresh(false);
        enableLoadMore(false);
        if (isProgressBarLoading()) {
            setVisible(getProgressBar());
        } else {
            setGone(getProgressBar());
        }
        // Tapping retry on the error placeholder reruns initData, which reloads whatever mWebUrl
        // currently holds.
        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        }
        initWebView();
    }

    /**
     * The WebView is made visible again because error handling elsewhere may have hidden it behind
     * the placeholder.
     */
    @Override
    protected void initData() {
        showPageLoading();
        if (getWebView() != null) {
            getWebView().setVisibility(View.VISIBLE);
        }
        loadUrl(mWebUrl);
    }

    /**
     * 弹出文件选择框 Android5.0及以上
     */
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {

    }

    /**
     * 弹出文件选择框
     */
    protected void onShowFileChooser(ValueCallback<Uri> filePathCallback) {

    }

    /**
     * 是否需要显示进度条Url
     */
    protected boolean isProgressBarLoading() {
        return true;
    }

    /**
     * Hook shared by both WebViewClient overloads. The default false lets the WebView load every
     * link itself.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    private void initWebView() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.setLongClickable(true);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.setVerticalScrollBarEnabled(false);
            // The client keeps the shared load flags in step with the page and forwards start and
            // finish to the protected hooks.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    isLoading = true;
                    super.onPageStarted(view, url, favicon);
                    BaseWebFragment.this.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    isLoading = false;
                    try {
                        // Loading is hidden on both branches, and only a load with no error in
                        // between becomes isSuccess.
                        if (!isError) {
                            isSuccess = true;
                            hidePageLoading();
                        } else {
                            hidePageLoading();
                        }
                        // Reset before the hook runs so the next load starts without the old
                        // error.
                        isError = false;
                        BaseWebFragment.this.onPageFinished(view, url);
                        // If the network dropped during the load, the error page replaces the
                        // content and the page title is left unchanged. isActive guards against
                        // showing it on a fragment that is no longer active.
                        if (!NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                            if (isActive()) {
                                showPageError(getString(R.string.app_network_disconnection));
                            }
                            return;
                        }
                        // A title passed in the arguments always wins. The page's own title is
                        // used only when none was given.
                        if (!TextUtils.isEmpty(view.getTitle()) && TextUtils.isEmpty(mWebTitle)) {
                            setPageTitle(view.getTitle());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return BaseWebFragment.this.shouldOverrideUrlLoading(view, request.getUrl().toString());
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return BaseWebFragment.this.shouldOverrideUrlLoading(view, url);
                }

                // Any failed request reported here marks the current load as failed, so the
                // following onPageFinished does not set isSuccess.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    isError = true;
                    isSuccess = false;
                    isLoading = false;
                    hidePageLoading();
                }
            });
            // The chrome client, back-key handling, JavaScript, settings, bridge objects and
            // cookies are all set up only at LOLLIPOP and above. Below that the WebView keeps just
            // the client set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebChromeClient wvcc = new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (isProgressBarLoading()) {
                            BaseWebFragment.this.getProgressBar().setProgress(newProgress);
                            // At 100 the bar is hidden for good. It comes back only through
                            // initView or onReload.
                            if (newProgress >= 100) {
                                ViewUtils.INSTANCE.setGone(BaseWebFragment.this.getProgressBar());
                            }
                        }
                    }

                    // Returning true tells the WebView the subclass hook owns filePathCallback and
                    // will answer it.
                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        BaseWebFragment.this.onShowFileChooser(webView, filePathCallback);
                        return true;
                    }

                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 检查SDK版本
                            // Grants every requested resource only when the requesting origin has
                            // the same scheme, host and port as mWebUrl. Any other origin goes to
                            // the default handling.
                            if (isWebUrlOrigin(request.getOrigin())) {
                                request.grant(request.getResources());
                            } else {
                                super.onPermissionRequest(request);
                            }
                        }

                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        if (!TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty(mWebTitle)) {
                                setPageTitle(title);
                                // Below M the error is detected only from the title. For example
                                // "404 Not Found" shows the error page with an empty message, but
                                // only when no title came from the arguments.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                                        showPageError("");
                                    }
                                }
                            }
                        }
                    }
                };
                webView.setWebChromeClient(wvcc);
                // Back is consumed only on key down, and only when there is history and the
                // current page is not the first one. Otherwise false lets the host handle back.
                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                            if (webView.canGoBack() && !isOriginalUrl()) {
                                webView.goBack();// 返回前一个页面
                                return true;
                            }
                        }
                        return false;
                    }
                });
                WebSettings settings = webView.getSettings();
                // 启用 JavaScript
                settings.setJavaScriptEnabled(true);

                mIntent.putExtra("KEY_WEB_LOAD_URL_TIME", System.currentTimeMillis());
                // Bridge objects are added after JavaScript is enabled and before any page loads,
                // so the first page can already call them.
                addJavascriptInterface(webView);
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                settings.setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
                settings.setLoadsImagesAutomatically(true);
                settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
                settings.setLoadWithOverviewMode(false);// 和setUseWideViewPort(true)一起解决网页自适应问题
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setSupportZoom(true);
                settings.setSupportMultipleWindows(true);
                WebUtils.addAgent(settings);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 兼容模式，仅允许部分http被动内容
                }
                CookieManager.getInstance().setAcceptCookie(true);
            }
        }
    }

    private boolean isWebUrlOrigin(Uri origin) {
        if (origin == null || TextUtils.isEmpty(mWebUrl)) {
            return false;
        }
        Uri page = Uri.parse(mWebUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    /**
     * A non-empty array takes priority over the single type. The try wraps the whole loop, so an
     * exception from one type stops the types after it.
     */
    @SuppressLint("NewApi")
    private void addJavascriptInterface(WebView webView) {
        try {
            if (typeJsList != null && typeJsList.length > 0) {
                for (int type : typeJsList) {
                    addJavascriptType(type, webView);
                }
            } else if (typeJs != -1) {
                addJavascriptType(typeJs, webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Filled again by init, where the array may become null. addJavascriptInterface checks for
     * that.
     */
    private int[] typeJsList = new int[0];
    private int typeJs = -1;

    /**
     * Each bridge is registered under the name its own getName returns. Types 204, 206 and 207
     * come from ARouter paths and are skipped when navigation returns null. Any other number adds
     * nothing.
     */
    private void addJavascriptType(int type, WebView webView) {
        if (type == 201) {
            CommonJsInterface cji = new CommonJsInterface();
            cji.init(mContext, webView, BaseWebFragment.this);
            webView.addJavascriptInterface(cji, cji.getName());
        } else if (type == 205) {
            MainInteract interact = new MainInteract();
            interact.init(mContext, webView);
            webView.addJavascriptInterface(interact, interact.getName());
        } else if (type == 204) {
            AnchorApplyJsProvider jsProvider = (AnchorApplyJsProvider) ARouter.getInstance().build("/LIVE/AnchorApplyJsInterface").navigation();
            if (jsProvider != null) {
                jsProvider.init(mContext, webView);
                webView.addJavascriptInterface(jsProvider, jsProvider.getName());
            }
        } else if (type == 206) {
            WalletJsProvider jsProvider = (WalletJsProvider) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
            if (jsProvider != null) {
                jsProvider.init(mContext, webView);
                webView.addJavascriptInterface(jsProvider, jsProvider.getName());
            }
        } else if (type == 207) {
            RegisterActivitiesJsProvider jsProvider = (RegisterActivitiesJsProvider) ARouter.getInstance().build("/LIVE/RegisterActivitiesJsInterface").navigation();
            if (jsProvider != null) {
                jsProvider.init(mContext, webView);
                webView.addJavascriptInterface(jsProvider, jsProvider.getName());
            }
        }
    }

    /**
     * 加载url
     */
    public void loadUrl(String url) {
        // The URL is stored even when the checks fail, so a later retry through initData tries the
        // same address.
        mWebUrl = url;
        if (checkEnableLoad()) {
            getWebView().loadUrl(mWebUrl);
        }
    }

    protected ProgressBar getProgressBar() {
        return baseWebProgressBar;
    }

    /**
     * Unlike loadUrl this reloads the page already in the WebView. When the checks fail the
     * progress bar is hidden so it does not stay on screen under the error page.
     */
    protected void onReload() {
        if (checkEnableLoad()) {
            if (isProgressBarLoading()) {
                setVisible(getProgressBar());
            } else {
                setGone(getProgressBar());
            }

            getWebView().reload();
        } else {
            setGone(getProgressBar());
        }
    }

    public WebView getWebView() {
        return baseWebView;
    }

    /**
     * Removing the WebView from its parent, stopping it and turning off JavaScript before
     * super.onDetach means no page script keeps running once the fragment is detached.
     */
    @Override
    public void onDetach() {
        WebView w = getWebView();
        if (w != null) {
            ViewParent parent = w.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(w);
            }
            w.stopLoading();
            w.getSettings().setJavaScriptEnabled(false);
            w.removeAllViews();
        }
        super.onDetach();
    }

    /**
     * When the progress bar is not used, the placeholder's full loading state stands in for it.
     */
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!isProgressBarLoading()) {
            showPageLoading();
        }
    }

    protected void onPageFinished(WebView webView, String url) {
        // Expects getWebView to be non-null, which holds once initView has run.
        getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        hidePageLoading();
    }

    protected String getWebTitle() {
        return mWebTitle;
    }


    protected String getWebUrl() {
        return mWebUrl;
    }

    /**
     * Defaults to true when the arguments hold no KEY_WEB_BACK value.
     */
    protected boolean isCanBack() {
        return mIntent.getBooleanExtra("KEY_WEB_BACK", true);
    }

    /**
     * Compares the first history entry with the current one by URL, so with history [A, B, A] the
     * page counts as the original and back is not consumed, even though there is history.
     */
    protected boolean isOriginalUrl() {
        // 拿到当前返回栈
        WebBackForwardList forwardList = getWebView().copyBackForwardList();
        // 比较首个页面与当前页面的url
        return TextUtils.equals(forwardList.getItemAtIndex(0).getUrl(), forwardList.getCurrentItem().getUrl());
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    protected Map<String, String> getHeaderMap() {
        return null;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isSuccess() {
        return isSuccess;
    }


}
