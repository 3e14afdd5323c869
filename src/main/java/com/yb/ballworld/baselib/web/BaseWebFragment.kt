/*
 * An abstract fragment that shows web content in a WebView supplied by subclasses, configured from
 * extras in the fragment arguments. onCreate calls init before super.onCreate, so mIntent (a
 * lateinit read by isShowToolBar and isCanBack) is built before any base-class callback can use
 * it. initContentView then sets up the WebView's clients and settings, and initData loads mWebUrl
 * only after a connectivity and non-empty-URL check. The WebViewClient callbacks share the
 * isFinished, isError and isSuccess flags to decide when to show an error page. Subclasses
 * customise behaviour through open hooks such as shouldOverrideUrlLoading, addWebJsInteract and
 * onShowFileChooser.
 */
package com.yb.ballworld.baselib.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yb.ballworld.baselib.R
import com.yb.ballworld.baselib.base.fragment.BaseNavJavaFragment
import com.yb.ballworld.baselib.utils.ViewUtils
import com.yb.ballworld.baselib.utils.WebUtils
import com.yb.ballworld.common.utils.NetWorkUtils
import com.yb.ballworld.common.utils.StringUtils

abstract class BaseWebFragment : BaseNavJavaFragment() {

    private var mWebTitle: String? = null
    private var mWebUrl: String? = null
    private var mWindowManager: WindowManager? = null
    private var fullScreenView: View? = null
    /**
     * Set to false in onPageStarted and to true at the end of onPageFinished, so it tells
     * onReceivedError whether the current load has completed.
     */
    private var isFinished: Boolean = false
    /**
     * Set by onReceivedError and cleared at the end of every onPageFinished, so it only describes
     * the load that just finished.
     */
    private var isError: Boolean = false
    /**
     * Latches true once a load finishes with no error. onReceivedError clears it only while the
     * load is unfinished or has not yet succeeded.
     */
    private var isSuccess: Boolean = false
    /**
     * Built from the fragment arguments in init. initWebView also writes a load timestamp into it
     * before handing it to addWebJsInteract.
     */
    private lateinit var mIntent: Intent
    private var webViewRightText: String = ""
    var typeJsList: IntArray? = null  //H5调用原生的页面类型列表
    var typeJs = -1 //H5调用原生的页面类型
    override fun onCreate(savedInstanceState: Bundle?) {
        init()
        super.onCreate(savedInstanceState)
    }

    private fun init() {
        mWindowManager = activity?.windowManager
        // Masks the debuggable bit out of the application flags. With no activity the flags fall
        // back to 0, so debugging stays off.
        val debuggable = ((activity?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && debuggable) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        mIntent = getIntent(arguments)
        mWebUrl = mIntent.getStringExtra("KEY_WEB_URL")
        mWebTitle = mIntent.getStringExtra("KEY_WEB_TITLE")
        // The default "" is kept when the extra is absent or null.
        if (mIntent.hasExtra("KEY_WEB_RIGHT_TEXT")){
            mIntent.getStringExtra("KEY_WEB_RIGHT_TEXT")?.let {
                webViewRightText = it
            }
        }
        typeJsList = mIntent.getIntArrayExtra("KEY_WEB_JS_TYPE")
        // The same key is read both as an int array and as an int. Whichever type was stored, the
        // other read returns null or -1.
        typeJs = mIntent.getIntExtra("KEY_WEB_JS_TYPE", -1)
    }

    override fun getRightText(): String {
        return webViewRightText
    }


    override fun isShowToolBar(): Boolean {
        // The toolbar is shown unless the caller explicitly passes false.
        return mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true)
    }

    override fun initContentView() {
        // The bar is visible only while the subclass keeps isProgressBarLoading true.
        // onProgressChanged later hides it at 100.
        ViewUtils.setVisible(getProgressBar(), isProgressBarLoading())
        // Every refresh, load-more, over-scroll and nested-scroll feature is switched off, so the
        // layout does not react to the WebView's drag gestures.
        getSmartRefreshLayout()?.setEnablePureScrollMode(false)
        getSmartRefreshLayout()?.setEnableOverScrollDrag(false)
        getSmartRefreshLayout()?.setEnableRefresh(false)
        getSmartRefreshLayout()?.setEnableNestedScroll(false)
        getSmartRefreshLayout()?.setEnableLoadMore(false)
        initWebView()
    }

    override fun initData() {
        // loadUrl may refuse to load and show an error page instead, but the title is still set
        // from the extras.
        loadUrl(mWebUrl)
        setPageTitle(mWebTitle)
        if (mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true)) {
        } else {
            // When the toolbar is hidden, the statusView is sized to the status bar height and
            // made visible.
            setStatusBarHeight(requireView().findViewById(R.id.statusView), true)
            setVisible(requireView().findViewById(R.id.statusView))
        }
    }

    override fun getWebUrl(): String? {
        return mWebUrl
    }

    /**
     * Hides the status and navigation bars on the custom fullscreen view. Only on exactly API 19
     * is IMMERSIVE_STICKY added as well.
     */
    private fun fullScreen(view: View) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            view.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE)

        }
    }


    @SuppressLint("AddJavascriptInterface", "perform")
    private fun initWebView() {
        // If the subclass returns no WebView, nothing is configured.
        getWebView()?.apply {
            isLongClickable = true
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // The subclass hook runs before isFinished is reset.
                    this@BaseWebFragment.onPageStarted(view, url, favicon)
                    isFinished = false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // The document title replaces the toolbar title only when no KEY_WEB_TITLE was
                    // passed.
                    if (!TextUtils.isEmpty(view?.title) && TextUtils.isEmpty(mWebTitle) && !mWebTitle.equals(
                            "key_dynaic_web_title"
                        )
                    ) {
                        setPageTitle(view?.title)
                    }
                    // For example, if an error arrives during a load, isSuccess keeps its previous
                    // value. isError is then cleared, ready for the next load.
                    if (!isError) {
                        isSuccess = true
                    }

                    isError = false
                    isFinished = true
                    this@BaseWebFragment.onPageFinished(view, url)
                }

                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val url = request?.url?.toString()
                        // tel:, sms: and mailto: links go to the system through ACTION_VIEW and
                        // are always consumed, even when no app handles them and
                        // ActivityNotFoundException is swallowed. All other URLs go to the
                        // fragment's hook, whose default of false lets the WebView load them
                        // itself.
                        if (url?.startsWith("tel:") == true || url?.startsWith(
                                "sms:"
                            ) == true || url?.startsWith("mailto:") == true
                        ) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(url)
                                activity?.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                            true
                        } else {
                            val url = request?.url?.toString()
                            this@BaseWebFragment.shouldOverrideUrlLoading(view, url)
                        }

                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // This request-based overload also fires for failed subresources. The error
                    // page appears only when the page has not finished or has never succeeded, and
                    // the device is offline. While online, no error page is shown here.
                    isError = true
                    if (!isFinished || !isSuccess) {
                        isSuccess = false
                        if (!NetWorkUtils.isNetConnected()) {
                            showPageError(getString(R.string.app_loading_error))
                        }
                    }
                }
            }

            // Below LOLLIPOP the default chrome client stays, so there is no fullscreen video,
            // progress updates or title handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webChromeClient = object : WebChromeClient() {
                    override fun onShowCustomView(
                        view: View?,
                        callback: CustomViewCallback?
                    ) {
                        super.onShowCustomView(view, callback)
                        // The custom view is added as an application window above the activity. It
                        // is kept in fullScreenView so that onHideCustomView or onBackClick can
                        // remove it again.
                        mWindowManager?.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION))
                        view?.let { fullScreen(it) }
                        fullScreenView = view
                        // On devices with a navigation bar, bottom padding of that bar's height
                        // keeps content out from under it.
                        if (ImmersionBar.hasNavigationBar(getPageActivity())) {
                            val navigationBarHeight = ImmersionBar.getNavigationBarHeight(
                                getPageActivity()
                            )
                            fullScreenView?.setPadding(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, -1, navigationBarHeight
                            )
                        }
                    }

                    override fun onHideCustomView() {
                        mWindowManager?.removeViewImmediate(fullScreenView)
                        fullScreenView = null
                    }

                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        if (isProgressBarLoading()) {
                            getProgressBar()?.progress = newProgress
                            // Once hidden here, the bar reappears only through onReload.
                            if (newProgress >= 100) {
                                ViewUtils.setGone(getProgressBar())
                            }
                        }
                    }

                    override fun onShowFileChooser(
                        webView: WebView,
                        filePathCallback: ValueCallback<Array<Uri>>,
                        fileChooserParams: FileChooserParams
                    ): Boolean {
                        // Returning true tells the WebView the app will answer filePathCallback,
                        // so a subclass override must invoke it, passing null to cancel.
                        this@BaseWebFragment.onShowFileChooser(webView, filePathCallback)
                        return true
                    }

                    override fun onPermissionRequest(request: PermissionRequest) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // All requested resources are granted only when the origin's scheme
                            // and host match mWebUrl's. Otherwise the request is denied.
                            if (isPageOrigin(request.origin)) {
                                request.grant(request.resources)
                            } else {
                                request.deny()
                            }
                        }
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)
                        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(mWebTitle)) {
                            setPageTitle(title)
                            // Below M the overridden onReceivedError is never called, so titles
                            // containing 404, 500 or Error are treated as a failed page. This
                            // check only runs when no title was passed in.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                if (title?.contains("404") == true || title?.contains("500") == true || title?.contains(
                                        "Error"
                                    ) == true
                                ) {
                                    showPageError("")
                                    return
                                }
                            }
                        }
                    }

                }
            }


            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // The back key is consumed only on key-down when history exists, the current
                    // entry differs from the first, and KEY_WEB_BACK allows it. In every other
                    // case, including key-up, false lets the activity handle back.
                    if (keyCode == KeyEvent.KEYCODE_BACK && this.canGoBack() && !isOriginalUrl() && isCanBack()) {
                        this.goBack()
                        true
                    } else {
                        false
                    }


                } else false
            }

            settings.run {
                javaScriptEnabled = true
                // The interface named searchBoxJavaBridge_ is removed before addWebJsInteract adds
                // the subclass's bridges.
                this@apply.removeJavascriptInterface("searchBoxJavaBridge_")
                // The timestamp is stored in the same Intent that addWebJsInteract receives, so
                // subclasses can read it there.
                mIntent.putExtra(
                    "KEY_WEB_LOAD_URL_TIME",
                    System.currentTimeMillis()
                )
                addWebJsInteract(mIntent, this@apply)
                allowContentAccess = true
                loadsImagesAutomatically = true
                useWideViewPort = true
                // Pages lay out using their viewport width but are not zoomed out to fit the
                // screen on load.
                loadWithOverviewMode = false
                databaseEnabled = true
                domStorageEnabled = true
                setSupportZoom(true)
                setSupportMultipleWindows(true)
                WebUtils.addAgent(this)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets some HTTP subresources load on HTTPS pages.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // CookieManager is a process-wide singleton, so this enables cookies for every WebView
            // in the app.
            val cookieManager: CookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
        }
    }

    open fun loadUrl(url: String?) {
        // checkEnableLoad validates mWebUrl rather than the url argument. A subclass loading
        // another address therefore still needs mWebUrl non-empty and a network connection.
        if (checkEnableLoad() && !StringUtils.isEmpty(url)) {
            getWebView()?.loadUrl(url!!)
        }
    }

    protected open fun isCleanCache(): Boolean {
        return false
    }


    protected open fun onReload() {
        if (checkEnableLoad()) {
            // The bar is shown again because onProgressChanged hid it at 100 on the previous load.
            if (isProgressBarLoading()) {
                setVisible(getProgressBar())
            }
            getWebView()?.reload()
        }
    }

    override fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.onResume()
        }
        getWebView().apply {
            // resumeTimers and pauseTimers act on all WebViews in the process. They resume after
            // super.onResume and pause before super.onPause.
            this?.resumeTimers()
        }
    }

    override fun onPause() {
        getWebView()?.apply {
            this?.pauseTimers()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.onPause()
        }
    }

    override fun onBackClick() {
        // The window added in onShowCustomView is removed before finishing, so it does not outlive
        // the activity.
        if (fullScreenView != null) {
            mWindowManager?.removeViewImmediate(fullScreenView)
            fullScreenView = null
        }
        getPageActivity().finish()
    }
    fun back(){
        // Posting to the UI thread lets this be called from threads such as JavaScript bridge
        // callbacks. It mirrors the back-key rule, finishing the activity whenever the WebView
        // cannot step back.
        getPageActivity().runOnUiThread {
            val webView = getWebView()
            if (webView != null && webView.canGoBack() && !isOriginalUrl() && isCanBack()) {
                webView.goBack()
            } else {
                getPageActivity().finish()
            }
        }
    }

    protected open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The full-page loading state is shown only when the subclass opts out of the progress
        // bar.
        if (!isProgressBarLoading()) {
            showPageLoading()
        }
    }

    protected open fun onPageFinished(view: WebView?, url: String?) {
        // Switches to a hardware layer and hides the loading state once every page finishes.
        getWebView()?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        hidePageLoading()
    }

    protected open fun getWebTitle(): String? {
        return mWebTitle
    }

    @SuppressLint("AddJavascriptInterface")
    protected open fun addWebJsInteract(intent: Intent, webView: WebView) {

    }

    protected open fun setWebUrl(url: String) {
        mWebUrl = url
    }

    /**
     * The default false lets the WebView load the link itself.
     */
    protected open fun shouldOverrideUrlLoading(view: WebView?, url: String?) = false

    protected open fun onShowFileChooser(
        filePathCallback: ValueCallback<Uri>,
    ) {
    }

    protected open fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>) {}
    protected open fun isProgressBarLoading() = true
    protected open fun isUseSonic() = false
    protected open fun isCanBack() = mIntent.getBooleanExtra("KEY_WEB_BACK", true)
    protected open fun isOriginalUrl(): Boolean {
        // Compares the first history entry's URL with the current one. For example, after A → B →
        // back to A this returns true, so back leaves the page. With no WebView or no history,
        // both values are null and the result is also true.
        val startIndex: String? = getWebView()?.copyBackForwardList()?.getItemAtIndex(0)?.url
        val currentIndex: String? =
            getWebView()?.copyBackForwardList()?.currentItem?.url
        return startIndex.equals(currentIndex)
    }

    /**
     * All three views are nullable, and callers skip their work when a view is null.
     */
    abstract fun getWebView(): WebView?
    abstract fun getProgressBar(): ProgressBar?
    abstract fun getSmartRefreshLayout(): SmartRefreshLayout?

    override fun onDetach() {
        // The WebView is detached from its parent, stopped, has JavaScript disabled and its
        // children removed before super.onDetach.
        val webView: WebView? = getWebView()
        val parent: ViewParent? = webView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(webView)
        }
        webView?.stopLoading()
        val webSettings: WebSettings? = webView?.settings
        webSettings?.javaScriptEnabled = false
        webView?.removeAllViews()
        super.onDetach()
    }

    private fun isPageOrigin(origin: Uri?): Boolean {
        val pageUri = mWebUrl?.let { Uri.parse(it) } ?: return false
        if (origin == null || TextUtils.isEmpty(origin.host) || TextUtils.isEmpty(pageUri.host)) {
            return false
        }
        return origin.scheme.equals(pageUri.scheme, true) && origin.host.equals(pageUri.host, true)
    }

    private fun getIntent(extras: Bundle?): Intent {
        // The arguments are copied into a fresh Intent so the typed extra getters can be used.
        // Null arguments give an empty Intent, so every read returns its default.
        val intent = Intent()
        if (extras != null) {
            intent.putExtras(extras)
        }
        return intent
    }

    protected fun checkEnableLoad(): Boolean {
        // The network is checked first, then mWebUrl. The first failure shows its matching error
        // page and returns false, so a URL is loaded only when both checks pass.
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(getString(R.string.app_network_disconnection))
            return false
        }

        if (TextUtils.isEmpty(mWebUrl)) {
            showPageError(getString(R.string.app_web_empty))
            return false
        }
        return true
    }
}
