/*
 * Wraps a WebView in a loading and error overlay styled per sport type, and can move its whole UI
 * into the activity's content view for landscape full screen. loadUrl or preloadUrl resets the
 * load flags, restyles the overlay and installs a fresh MyWebViewClient, whose callbacks switch
 * the loading, error and click layers and set isFinished. setEnableOrientation creates a sensor
 * listener that maps tilt angles to three orientation handlers. Those handlers share
 * currentOrientation and isFullScreen, reparent mContainer and toggle the window's
 * FLAG_FULLSCREEN, then notify the ScreenOrientationChangeListener. setVisibility turns the sensor
 * listener on or off.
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.WebUtils;
import com.yb.ballworld.common.statusbar.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;

public class MatchWebView extends FrameLayout {
    private static HashMap<String, Boolean> loadResult = new HashMap<>();
    private LottieAnimationView lottieAnimationView;
    private WebView webView;
    private RelativeLayout loadingLayout;
    private LinearLayout errorLayout;
    private View clickView;
    private ImageView reloadIcon;
    private ImageView ivWebBack;
    private TextView errorText;
    private TextView tvSignalName;
    private OnSwitchListener mOnSwitchListener;
    private ImageView loadingBgIv;
    protected FrameLayout mContainer;
    protected BaseVideoController mAnimationController;
    /**
     * Set only by main-frame load errors; onPageFinished reads it to leave the error overlay in
     * place instead of revealing the page.
     */
    private boolean isError = false;
    /**
     * Becomes true only when a page finishes with no main-frame error, and is reset by each
     * loadUrl and preloadUrl call, so callers can poll whether a preloaded page is ready.
     */
    private boolean isFinished = false;
    private MyOrientationEventListener orientationEventListener;
    private ScreenOrientationChangeListener orientationChangeListener;
    /**
     * These three values, plus the initial 0 in currentOrientation, are the only states the
     * orientation handlers store and compare against.
     */
    public static int PORTRAIT = 1;
    public static int LANDSCAPE = 2;
    public static int REVERSE_LANDSCAPE = 3;
    private View.OnClickListener backListener;
    /**
     * Gates all three orientation handlers and decides whether setVisibility(VISIBLE) enables the
     * sensor listener.
     */
    boolean autoRotate = true;
    /**
     * Starts at 0, matching none of the constants, so the first portrait reading runs the full
     * portrait path, including exitFullScreen, even though full screen was never entered.
     */
    private int currentOrientation = 0;
    private boolean isFullScreen = false;

    public MatchWebView(@NonNull Context context) {
        super(context);
        init();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every child is built inside mContainer rather than on this view, so entering and leaving
     * full screen can move the whole UI by reparenting that one container.
     */
    private void init() {
        mContainer = new FrameLayout(getContext());
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mContainer, params);
        // With a non-null root the inflated layout is attached to mContainer and the root is
        // returned, so the findViewById calls below search the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.match_webview_layout, mContainer);
        ivWebBack = view.findViewById(R.id.ivWebBack);
        reloadIcon = view.findViewById(R.id.reloadIcon);
        errorText = view.findViewById(R.id.errorText);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        errorLayout = view.findViewById(R.id.errorLayout);
        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        loadingBgIv = view.findViewById(R.id.loadingBgIv);
        clickView = view.findViewById(R.id.clickView);
        webView = view.findViewById(R.id.webView);
        tvSignalName = view.findViewById(R.id.tvSignalName);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        WebUtils.addAgent(webView.getSettings());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // setWebContentsDebuggingEnabled is static, so it is looked up reflectively and
                // invoked with a null receiver. Debugging follows the app's FLAG_DEBUGGABLE bit,
                // and any reflection failure is only printed so init still completes.
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
                if (method != null) {
                    method.setAccessible(true);
                    boolean debuggable = (getContext().getApplicationInfo().flags
                            & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    method.invoke(null, debuggable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true for ACTION_MOVE consumes drag events before the WebView sees them, so the
        // page cannot be dragged or scrolled by touch; down, up and other actions still reach it.
        webView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            return action == MotionEvent.ACTION_MOVE;
        });
    }

    /**
     * Differs from preloadUrl only in making this view visible, which through the setVisibility
     * override also enables the orientation listener when autoRotate is on.
     */
    public void loadUrl(String url, int sportType, boolean is45) {
        this.isFinished = false;
        isError = false;
        this.setVisibility(VISIBLE);
        setBgStyle(sportType, is45);
        // A new client is installed on every load, and its callbacks act directly on this view's
        // fields.
        MyWebViewClient myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);
        webView.loadUrl(url);
    }

    public void preloadUrl(String url, int sportType, boolean is45) {
        this.isFinished = false;
        isError = false;
        setBgStyle(sportType, is45);
        MyWebViewClient myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);
        webView.loadUrl(url);
    }

    /**
     * Puts the overlay back into its loading state before each load. clickView is made INVISIBLE,
     * keeping its layout space but taking no taps until onPageFinished shows it. Each sportType
     * value picks its own background colour, Lottie asset, loading image and reload icon. Any
     * value other than 1, 2, 3 or 5 falls through to the dianjing assets.
     */
    private void setBgStyle(int sportType, boolean is45) {
        errorLayout.setVisibility(GONE);
        reloadIcon.setVisibility(View.GONE);
        clickView.setVisibility(INVISIBLE);
        lottieAnimationView.setVisibility(View.VISIBLE);
        if (sportType == 1) {
            loadingLayout.setBackgroundColor(Color.parseColor("#459b20"));
            lottieAnimationView.setAnimation("anim/football.json");
            // is45 matters only for sportType 1 and 2; every other branch always uses the _90
            // background.
            if (is45) {
                loadingBgIv.setImageResource(R.drawable.football_loading_bg_45);
            } else {
                loadingBgIv.setImageResource(R.drawable.football_loading_bg_90);
            }
            reloadIcon.setImageResource(R.drawable.football_reload_icon);
        } else if (sportType == 2) {
            loadingLayout.setBackgroundColor(Color.parseColor("#0a1f3c"));
            lottieAnimationView.setAnimation("anim/basketball.json");
            if (is45) {
                loadingBgIv.setImageResource(R.drawable.basketball_loading_bg_45);
            } else {
                loadingBgIv.setImageResource(R.drawable.basketball_loading_bg_90);
            }
            reloadIcon.setImageResource(R.drawable.baseketball_reload_icon);
        } else if (sportType == 5) {
            loadingLayout.setBackgroundColor(Color.parseColor("#376899"));
            lottieAnimationView.setAnimation("anim/tennisball.json");
            loadingBgIv.setImageResource(R.drawable.tennisball_loading_bg_90);
            reloadIcon.setImageResource(R.drawable.football_reload_icon);
        } else if (sportType == 3) {
            loadingLayout.setBackgroundColor(Color.parseColor("#8f9132"));
            lottieAnimationView.setAnimation("anim/baseball.json");
            loadingBgIv.setImageResource(R.drawable.baseball_loading_bg_90);
            reloadIcon.setImageResource(R.drawable.baseball_reload_icon);
        } else {
            loadingLayout.setBackgroundColor(Color.parseColor("#111827"));
            lottieAnimationView.setAnimation("anim/dianjing.json");
            loadingBgIv.setImageResource(R.drawable.dianjing_loading_bg_90);
            reloadIcon.setImageResource(R.drawable.baseketball_reload_icon);
        }
        // Playback starts after the asset is set, so the newly chosen animation is the one that
        // plays.
        lottieAnimationView.playAnimation();
    }

    /**
     * Stays false while loading and after a failed load, so a true result means the last page
     * finished cleanly.
     */
    public boolean isFinished() {
        return isFinished;
    }

    /**
     * Toggles only loadingLayout; the Lottie view, error layer and WebView enabled state keep
     * whatever the client callbacks last set.
     */
    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(GONE);
    }

    public ImageView getIvWebBack() {
        return ivWebBack;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Clearing the flag here lets a reload or redirect after a failure hide the overlay
            // again when it finishes. The WebView stays disabled until onPageFinished succeeds.
            isError = false;
            loadingLayout.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(GONE);
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After a main-frame error the whole block is skipped, so loadingLayout stays up and
            // clickView stays invisible.
            if (!isError) {
                loadingLayout.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                webView.setEnabled(true);
                clickView.setVisibility(View.VISIBLE);
                isFinished = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // 拦截自定义 scheme，不在 WebView 中打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, any URL starting with "ugkaoshi" is consumed by returning
                // true, so the WebView does not navigate to it. Other URLs go to the default
                // handling, which in WebViewClient calls the String overload below.
                if (request != null && request.getUrl() != null && request.getUrl().toString().startsWith("ugkaoshi")) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links are loaded into this same WebView and marked handled; any other
            // scheme goes back to the default behaviour.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This is set only for main-frame errors, which blocks onPageFinished from hiding
            // the loading layer. It is cleared only by the next onPageStarted or load call.
            if (request != null && !request.isForMainFrame()) {
                return;
            }
            isError = true;
            // Only the Lottie view is hidden, so loadingLayout stays visible behind the error
            // layer with the "tap to reload" text and the reload icon.
            if (errorLayout != null) {
                errorText.setText("点击重新加载");
                reloadIcon.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                lottieAnimationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The listener is attached to errorText, not reloadIcon. The wrapper only shows the Lottie
     * view again, so the supplied listener has to start the new load, for example through loadUrl,
     * which also resets the error state.
     */
    public void setPageErrorRetryListener(OnClickListener onClickListener) {
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * clickView becomes visible only after a clean onPageFinished, so this listener can fire only
     * once a page has loaded.
     */
    public void setClickViewListener(OnClickListener onClickListener) {
        clickView.setOnClickListener(onClickListener);
    }

    public void showBackView() {
        if (ivWebBack != null) {
            ivWebBack.setVisibility(VISIBLE);
        }
    }

    public void hideBackView() {
        if (ivWebBack != null) {
            ivWebBack.setVisibility(GONE);
        }
    }

    /**
     * In full screen the back icon returns to portrait through onOrientationPortrait and its
     * guards, so nothing happens when autoRotate is off or the state is already PORTRAIT.
     * Otherwise it hides this view and forwards the tap to the stored listener.
     */
    public void setBackListener(OnClickListener onClickListener) {
        backListener = onClickListener;
        if (ivWebBack != null) {

            ivWebBack.setOnClickListener(v -> {
                if (isFullScreen) {
                    Activity activity = null;
                    if (getContext() instanceof Activity) {
                        activity = (Activity) getContext();
                    }
                    if (activity != null) {
                        onOrientationPortrait(activity);
                    }
                } else {
                    // Hiding first also disables the orientation listener through the
                    // setVisibility override, before the caller's callback runs.
                    setVisibility(GONE);
                    if (backListener != null) {
                        backListener.onClick(ivWebBack);
                    }
                }
            });
        }
    }

    /**
     * Keeps the sensor listener active only while this view is visible and autoRotate is on; every
     * other visibility disables it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (autoRotate) {
                if (orientationEventListener != null) {
                    orientationEventListener.enable();
                }
            } else {
                if (orientationEventListener != null) {
                    orientationEventListener.disable();
                }
            }
        } else {
            if (orientationEventListener != null) {
                orientationEventListener.disable();
            }
        }
    }

    /**
     * The controller lives inside mContainer, so it follows the container into and out of full
     * screen. Passing null only removes the previous controller.
     */
    public void setVideoController(@Nullable BaseVideoController mediaController) {
        this.mContainer.removeView(mAnimationController);
        mAnimationController = mediaController;
        if (mAnimationController != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mContainer.addView(mAnimationController, params);
        }
    }

    private boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * mContainer is removed from the content view before being added back here, because a view can
     * have only one parent and addView rejects a child that still has one. The back icon's layout
     * params are cast to RelativeLayout.LayoutParams, so its parent in the layout must be a
     * RelativeLayout.
     */
    private void exitFullScreen() {
        isFullScreen = false;
        clearFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            ViewGroup contentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
            contentView.removeView(mContainer);
            this.removeView(mContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(mContainer, params);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            ivWebBack.setLayoutParams(layoutParams);
        }
    }

    /**
     * isFullScreen and the window flag are set even when activity is null; the container moves
     * only when an activity is given. Placed in the content view at MATCH_PARENT, it covers the
     * activity's own content. The back icon's left margin is set to the status bar height and is
     * reset to 0 on exit.
     */
    private void enterFullScreen(Activity activity) {
        isFullScreen = true;
        setFullScreen(getContext());
        if (activity != null) {
            this.removeView(mContainer);
            ViewGroup contentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
            contentView.removeView(mContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            contentView.addView(mContainer, params);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            layoutParams.setMargins(StatusBarUtil.getStatusHeight(activity), 0, 0, 0);
            ivWebBack.setLayoutParams(layoutParams);
        }
    }


    /**
     * If the state is LANDSCAPE or REVERSE_LANDSCAPE but full screen was already left, only
     * PORTRAIT is recorded: no orientation request and no callback. Otherwise it requests
     * portrait, leaves full screen and notifies with false.
     */
    protected void onOrientationPortrait(Activity activity) {
        if (activity == null) return;
        if (!autoRotate) return;
        if (currentOrientation == PORTRAIT) {
            return;
        }
        if ((currentOrientation == LANDSCAPE
                || currentOrientation == REVERSE_LANDSCAPE)
                && !isFullScreen()
        ) {
            currentOrientation = PORTRAIT;
            return;
        }
        currentOrientation = PORTRAIT;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //退出全屏
        exitFullScreen();
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    protected void onOrientationLandscape(final Activity activity) {
        if (activity == null) return;
        if (!autoRotate) return;
        if (currentOrientation == LANDSCAPE) {
            return;
        }
        // While full screen with the state still PORTRAIT, a landscape reading only updates the
        // state. Example: the state is REVERSE_LANDSCAPE in full screen and the sensor reads 270;
        // the guards pass, enterFullScreen is skipped, landscape is requested and listeners get
        // true.
        if (currentOrientation == PORTRAIT && isFullScreen()) {
            currentOrientation = LANDSCAPE;
            return;
        }
        currentOrientation = LANDSCAPE;
        //进入全屏
        if (!isFullScreen()) {
            enterFullScreen(activity);
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    protected void onOrientationReverseLandscape(final Activity activity) {
        if (activity == null) return;
        if (!autoRotate) return;
        if (currentOrientation == REVERSE_LANDSCAPE) {
            return;
        }
        // This mirrors the landscape guard: while full screen in portrait, the state is updated
        // without re-entering full screen. Like the other two handlers, this one notifies
        // orientationChangeListener after a real change.
        if (currentOrientation == PORTRAIT && isFullScreen()) {
            currentOrientation = REVERSE_LANDSCAPE;
            return;
        }
        // Only reached from the initial 0 state, from LANDSCAPE, or from PORTRAIT outside full
        // screen.
        currentOrientation = REVERSE_LANDSCAPE;
        if (!isFullScreen()) {
            enterFullScreen(activity);
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    /**
     * 手动获取{@link AppCompatActivity}对象(有可能是从{@link ContextThemeWrapper}中获取)
     *
     * @param context {@link Context}
     * @return {@link AppCompatActivity}
     */
    AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) return null;
        // Only the androidx ContextThemeWrapper is unwrapped, recursively; a context wrapped in
        // any other type yields null, and then setFullScreen and clearFullScreen change nothing.
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 设置全屏
     *
     * @param context {@link Context}
     */
    public void setFullScreen(Context context) {
        // The mask equals the flag, so only FLAG_FULLSCREEN changes and the window's other flags
        // stay as they were.
        AppCompatActivity act = getAppCompActivity(context);
        if (act != null && act instanceof AppCompatActivity) {
            (act).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 清除全屏
     *
     * @param context {@link Context}
     */
    public void clearFullScreen(Context context) {
        AppCompatActivity act = getAppCompActivity(context);
        if (act != null && act instanceof AppCompatActivity) {
            (act).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Holds the context weakly; once it is cleared, get returns null, no Activity is found, and
     * every handler returns at its null check.
     */
    private class MyOrientationEventListener extends OrientationEventListener {
        private WeakReference<Context> myContextRef;

        public MyOrientationEventListener(Context context) {
            super(context);
            myContextRef = new WeakReference<>(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (myContextRef == null) return;
            Context mContext = myContextRef.get();
            Activity activity = null;
            if (mContext instanceof Activity) {
                activity = ((Activity) mContext);
            }

            // Only these bands act. For example, 345 runs the portrait handler, 270 the landscape
            // handler and 80 the reverse handler. Readings such as 30, 300 or the -1 reported when
            // the device lies flat change nothing, so the last state holds through the gaps.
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
     * 设置屏幕是否自动旋转
     *
     * @param enable 屏幕是否自动旋转
     */
    public void setEnableOrientation(boolean enable, Activity activity) {
        // The old listener is disabled and dropped first, so at most one listener exists. A null
        // activity leaves none, which setVisibility cannot re-enable, but autoRotate is still
        // updated.
        autoRotate = enable;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        if (activity == null) return;
        orientationEventListener = new MyOrientationEventListener(activity);
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /**
     * 停止全屏
     *
     * @param activity {@link Activity}
     */
    public void stopFullScreen(Activity activity) {
        // Delegates to onOrientationPortrait, so its guards apply: with autoRotate off it does
        // nothing, even in full screen.
        if (isFullScreen()) {
            if (activity != null) {
                onOrientationPortrait(activity);
            }
        }
    }

    /**
     * 设置屏幕旋转监听
     *
     * @param listener 屏幕旋转监听
     */
    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    /**
     * 屏幕旋转监听
     */
    public interface ScreenOrientationChangeListener {
        /**
         * Receives false after the portrait handler runs and true after either landscape handler.
         */
        void onChange(boolean isFullScreen);
    }

    /**
     * 是否显示信号名称布局
     *
     * @param show
     */
    public void showSignalNameView(boolean show) {
        // Shows or hides only the signal name view; its click handler is set separately through
        // setOnSwitchListener.
        if (tvSignalName != null) {
            tvSignalName.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置信号名称
     *
     * @param title 信号名称标题
     */
    public void setSignalName(String title) {
        if (tvSignalName != null) {
            tvSignalName.setText(title);
        }
    }


    /**
     * 信号名称点击回调监听
     */
    public interface OnSwitchListener {
        void onSwitch(TextView signalView);
    }

    /**
     * 设置信号名称点击回调监听
     */
    public void setOnSwitchListener(OnSwitchListener listener) {
        // The click handler reads the field when tapped, so a later call replaces the callback.
        // The TextView itself is passed so the caller can update its text after switching.
        this.mOnSwitchListener = listener;
        if (tvSignalName != null) {
            tvSignalName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSwitchListener != null) {
                        mOnSwitchListener.onSwitch(tvSignalName);
                    }
                }
            });
        }
    }
}
