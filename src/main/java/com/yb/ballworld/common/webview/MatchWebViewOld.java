/*
 * Wraps a WebView in a black FrameLayout, together with a placeholder that shows loading, content
 * or an error with retry, a back button and an optional video controller overlay. A
 * device-orientation sensor listener drives full screen. A landscape reading moves the inner
 * container into the activity's content root, sets the window's full-screen flag and requests
 * landscape; a portrait reading or the back button reverses this and moves the container back. The
 * sensor runs only while the view is visible and auto-rotation is on, and it stops when the view
 * is detached. currentOrientation and isFullScreen record which transition has already happened,
 * so repeated readings do nothing. loadUrl shows the view and loads a page, while preloadUrl loads
 * a page without changing visibility.
 */
package com.yb.ballworld.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.utils.WebUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderSmallView;
import com.yb.ballworld.common.statusbar.StatusBarUtil;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 页面描述：播放视频用的webview(作废)
 */
public class MatchWebViewOld extends FrameLayout {

    private WebView webView;
    private ImageView ivWebBack;
    protected FrameLayout mContainer;
    /**
     * Called by the back button handler after the view has left full screen and hidden itself; the
     * handler exists only after setBackListener.
     */
    protected Function0<Unit> listener;
    protected Function0<Unit> listener2;
    /**
     * Set when the WebView reports a load error and cleared when each page starts, so
     * onPageFinished can leave the error view in place.
     */
    boolean isError = false;

    public MatchWebViewOld(@NonNull Context context) {
        this(context, null);
    }

    public MatchWebViewOld(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchWebViewOld(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Created first because setVisibility, onDetachedFromWindow and setEnableOrientation all
        // use this listener without a null check.
        orientationEventListener = new MyOrientationEventListener(getContext());
        setBackgroundColor(Color.BLACK);
        // All visible content lives in this container, so full screen can move it as one unit
        // between this view and the activity's content root.
        mContainer = new FrameLayout(getContext());
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mContainer, params);

        // The layout is inflated into mContainer rather than into this view, so the WebView, back
        // button and placeholder move with the container.
        LayoutInflater.from(getContext()).inflate(R.layout.match_webview_layout_old, mContainer);
        webView = findViewById(R.id.webView);
        ivWebBack = findViewById(R.id.ivWebBack);
        PlaceholderSmallView placeholderSmall = findViewById(R.id.placeholderSmall);
        placeholderSmall.setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.text_black));
        // Retry reloads the current page; onPageStarted then clears isError and switches the
        // placeholder back to loading.
        placeholderSmall.setPageErrorRetryListener(v ->
                        webView.reload()
        );
        WebSettings webSettings = null;
        // Each new instance starts with its cache cleared (including disk files, because of the
        // true argument) and an empty back history.
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        String dir = getContext().getApplicationContext().getCacheDir().getAbsolutePath()
                + "/webcache";
        webSettings.setDatabasePath(dir);
        webView.setDrawingCacheEnabled(true);
        WebUtils.addAgent(webSettings);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        // This client keeps the placeholder in step with the page: loading on start, content on
        // finish, error text on failure.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isError = false;
                placeholderSmall.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also arrives after a failed load, so without this check the error
                // view would be swapped for the blank page.
                if (!isError) {
                    placeholderSmall.showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isError = true;
                placeholderSmall.showError("直播加载失败");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Requests whose URL text starts with "ugkaoshi" are swallowed, because returning
                // true stops the WebView from loading them. All other requests go to the default
                // method, which forwards the URL string to the overload below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && request.getUrl() != null && request.getUrl().toString().startsWith("ugkaoshi")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https URLs are loaded again in this same WebView, and true tells the
                // WebView the navigation was handled; other schemes get default handling.
                if ((url.startsWith("http://") || url.startsWith("https://"))) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }
        });
        // JavaScript and DOM storage are both on, since scripted pages in this view may rely on
        // them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all mixed content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // The static method is found by reflection and invoked with a null receiver.
                // Remote content debugging is turned on only when the app info has FLAG_DEBUGGABLE
                // set; otherwise false is passed. Any reflection failure is printed and ignored.
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
                boolean debuggable = (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(null, debuggable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returning true for ACTION_MOVE consumes drags before the WebView handles them, so the
        // page cannot be scrolled or panned by dragging. DOWN and UP events still reach it, so
        // taps keep working.
        webView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
    }


    /**
     * The click handler is installed only here, and only if the back button was found. The order
     * matters: leave full screen first, then hide the view (which also stops the sensor), then
     * call the listener.
     */
    public void setBackListener(Function0<Unit> listener) {
        this.listener = listener;
        if (ivWebBack != null) {
            ivWebBack.setOnClickListener(v -> {
                // onOrientationPortrait leaves full screen even with auto-rotate off, because
                // isFullScreen is true here.
                if (isFullScreen) {
                    Activity activity = null;
                    if (getContext() instanceof Activity) {
                        activity = (Activity) getContext();
                    }
                    if (activity != null) {
                        onOrientationPortrait(activity);
                    }
                }
                setVisibility(View.GONE);
                if (this.listener != null) {
                    this.listener.invoke();
                }
            });
        }
    }

    /**
     * Showing the view through the overridden setVisibility also starts the sensor when
     * auto-rotate is on.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    /**
     * Loads the page while the view keeps its current visibility, so a hidden view stays hidden
     * and its sensor stays off.
     */
    public void preloadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    private void renterFullScreen() {
        webView.reload();
    }

    /**
     * The sensor follows visibility: it is enabled only for VISIBLE with autoRotate true, and both
     * INVISIBLE and GONE disable it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (autoRotate) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
        } else {
            orientationEventListener.disable();

        }
    }

    /**
     * The sensor is also stopped when the view leaves its window, so a closed screen is not kept
     * registered.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        orientationEventListener.disable();
    }

    /**
     * The overlay currently shown above the page; it is null until setVideoController is called.
     */
    protected BaseVideoController mAnimationController;

    /**
     * Replaces any previous overlay, and passing null only removes it. Because the overlay is
     * added after the inflated layout, it is drawn above the page and moves with the container in
     * full screen.
     */
    public void setVideoController(BaseVideoController mediaController) {
        mContainer.removeView(mAnimationController);
        mAnimationController = mediaController;
        if (mAnimationController != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.addView(mAnimationController, params);
        }
    }

    private MyOrientationEventListener orientationEventListener;
    boolean autoRotate = true;
    /**
     * 0 means no orientation has been handled yet; otherwise it holds PORTRAIT, LANDSCAPE or
     * REVERSE_LANDSCAPE.
     */
    private int currentOrientation = 0;
    public static int PORTRAIT = 1;
    public static int LANDSCAPE = 2;
    public static int REVERSE_LANDSCAPE = 3;
    /**
     * True from enterFullScreen until exitFullScreen; it decides whether a rotation must also move
     * the container.
     */
    private boolean isFullScreen = false;

    private boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * The flags are cleared even when the context is not an Activity, but the container is moved
     * only when getContext() is an Activity itself. The container is removed from both possible
     * parents and then added back to this view, so it ends up here whichever parent held it.
     */
    private void exitFullScreen() {
        isFullScreen = false;
        clearFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            decor.removeView(mContainer);
            removeView(mContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mContainer, params);
            // The cast requires the back button's parent in the inflated layout to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams ivWebBackLayoutParams = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            ivWebBackLayoutParams.setMargins(0, 0, 0, 0);
            ivWebBack.setLayoutParams(ivWebBackLayoutParams);
        }
    }

    /**
     * The container is moved under android.R.id.content with MATCH_PARENT, so it covers the whole
     * activity content. The back button gets a left margin equal to the status bar height.
     */
    private void enterFullScreen() {
        isFullScreen = true;
        setFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            // The container is removed from both parents before being added, because a view that
            // still has a parent cannot be added elsewhere.
            removeView(mContainer);
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            decor.removeView(mContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            decor.addView(mContainer, params);
            RelativeLayout.LayoutParams ivWebBackLayoutParams = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            ivWebBackLayoutParams.setMargins(StatusBarUtil.getStatusHeight(activity), 0, 0, 0);
            ivWebBack.setLayoutParams(ivWebBackLayoutParams);
        }
    }

    protected void onOrientationPortrait(Activity activity) {
        if (activity == null) {
            return;
        }
        // Full screen is left even with auto-rotate off, so the back button and stopFullScreen
        // can always restore the page.
        if (autoRotate || isFullScreen()) {
            // Example: at LANDSCAPE and not full screen, a portrait reading only records PORTRAIT.
            // When full screen, or on the very first reading while the value is still 0, it
            // requests portrait, exits full screen and notifies the listener with false.
            if (currentOrientation == PORTRAIT) return;
            if ((currentOrientation == LANDSCAPE || currentOrientation == REVERSE_LANDSCAPE) && !isFullScreen())
                currentOrientation = PORTRAIT;
            else {
                currentOrientation = PORTRAIT;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                exitFullScreen();
                if (orientationChangeListener != null) {
                    orientationChangeListener.onChange(isFullScreen());
                }
            }
        }
    }

    protected void onOrientationLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        // With auto-rotate off, landscape readings change nothing, even in full screen.
        if (autoRotate) {
            if (currentOrientation == LANDSCAPE)
                return;
            // A full-screen view recorded as PORTRAIT only records LANDSCAPE. From 0 or
            // REVERSE_LANDSCAPE it enters full screen if needed, requests landscape and notifies
            // the listener with true.
            if (currentOrientation == PORTRAIT && isFullScreen())
                currentOrientation = LANDSCAPE;
            else {
                currentOrientation = LANDSCAPE;
                if (!isFullScreen()) enterFullScreen();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (orientationChangeListener != null) {
                    orientationChangeListener.onChange(isFullScreen());
                }
            }
        }
    }

    protected void onOrientationReverseLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        // This mirrors the landscape handler but requests reverse landscape; moving from LANDSCAPE
        // while already full screen only changes the requested orientation.
        if (autoRotate) {
            if (currentOrientation == REVERSE_LANDSCAPE)
                return;
            if (currentOrientation == PORTRAIT && isFullScreen())
                currentOrientation = REVERSE_LANDSCAPE;
            else {
                currentOrientation = REVERSE_LANDSCAPE;
                if (!isFullScreen()) enterFullScreen();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                if (orientationChangeListener != null) {
                    orientationChangeListener.onChange(isFullScreen());
                }
            }
        }
    }

    /**
     * Keeps the construction context so each reading can pass it to the handlers as an Activity;
     * when the context is not an Activity the handlers receive null and return at once.
     */
    private class MyOrientationEventListener extends OrientationEventListener {
        private Context myContext;

        public MyOrientationEventListener(Context context) {
            super(context);
            myContext = context;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            Activity activity = null;
            if (myContext instanceof Activity) {
                activity = (Activity) myContext;
            }
            // Examples: 345 goes to portrait, 275 to landscape and 80 to reverse landscape.
            // Readings such as 10, 180, 300 or -1 match no range and are ignored, which gives dead
            // zones between the modes; 0 to 59 is not treated as portrait.
            if (orientation >= 330) {
                onOrientationPortrait(activity);
            } else if (orientation >= 250 && orientation <= 290) {
                onOrientationLandscape(activity);
            } else if (orientation >= 60 && orientation <= 100) {
                onOrientationReverseLandscape(activity);
            }

        }
    }

    /**
     * Unwraps nested appcompat ContextThemeWrapper instances by recursion until an
     * AppCompatActivity is reached. For example, a wrapper around an AppCompatActivity returns
     * that activity, while any other context type returns null.
     */
    AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 设置全屏
     *
     * @param activity activity
     */
    public void setFullScreen(Context activity) {

        // The window flag is set only when an AppCompatActivity can be found; otherwise this does
        // nothing.
        AppCompatActivity mAppCompatActivity = getAppCompActivity(activity);

        if (mAppCompatActivity != null && mAppCompatActivity instanceof AppCompatActivity) {
            //设置全屏
            mAppCompatActivity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
    }

    public void clearFullScreen(Context activity) {
        AppCompatActivity mAppCompatActivity = getAppCompActivity(activity);

        if (mAppCompatActivity != null && mAppCompatActivity instanceof AppCompatActivity) {
            mAppCompatActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The sensor is started or stopped at once, even while the view is hidden; only setVisibility
     * checks visibility.
     */
    public void setEnableOrientation(boolean enable) {
        autoRotate = enable;
        if (autoRotate)
            orientationEventListener.enable();
        else
            orientationEventListener.disable();
    }

    /**
     * Does nothing unless the view is full screen and its context is an Activity. It reuses the
     * portrait path, which works even with auto-rotate off.
     */
    public void stopFullScreen() {
        if (isFullScreen()) {
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            }
            if (activity != null) {
                onOrientationPortrait(activity);
            }
        }
    }

    /**
     * Called after each rotation that changes mode, with the full-screen state that results.
     */
    private ScreenOrientationChangeListener orientationChangeListener;

    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    public interface ScreenOrientationChangeListener {
        void onChange(boolean isFullScreen);
    }
}
