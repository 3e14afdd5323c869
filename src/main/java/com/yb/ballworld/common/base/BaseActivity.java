/*
 * Base activity that runs a fixed creation sequence and cleans it up again in onDestroy. onCreate
 * calls onBeforeCreate, super.onCreate, registers the activity with the activity trackers and a
 * connectivity receiver, then runs getIntentData and onAfterCreate. onAfterCreate applies the
 * theme, starts screen on/off listening and creates view models. It then sets the layout directly
 * or through async inflation, and finally runs initView, bindEvent, observeEvent and initData in
 * that order. The rest supplies shared helpers: click binding, a reusable loading dialog,
 * placeholder page states, orientation and notch queries, marquee text, view model lookup, a fixed
 * font scale and an app restart when the UI mode changes.
 */
package com.yb.ballworld.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.core.view.LayoutInflaterCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.ActivityHelper;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.dialog.LoadingDialog;
import com.yb.ballworld.common.receiver.NetWorkStateReceiver;
import com.yb.ballworld.common.receiver.ScreenStatusController;
import com.yb.ballworld.common.receiver.ScreenStatusListener;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.ScoreManager;

public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, NetWorkStateReceiver.NetworkLisener, ScreenStatusListener {
    /**
     * Static, so shared by every activity; set to true only when isChangingConfigurations sees the
     * application's uiMode differ from the cached value.
     */
    public static boolean isReStart = false;
    static Configuration originalConfig;
    /**
     * -1 means no uiMode has been cached yet; the first isChangingConfigurations call stores the
     * current value.
     */
    static int uiMode = -1;
    protected Context mContext;
    /**
     * Reset to false in onAfterCreate and set to true in onConfigurationChanged, so it shows
     * whether the activity has handled a configuration change since creation.
     */
    protected boolean isConfigChange = false;
    private boolean initScore = true;
    private LoadingDialog loadingDialog;
    private NetWorkStateReceiver netWorkStateReceiver;
    private ScreenStatusController mScreenStatusController = null;
    protected float oldAlpha = 0.0F;

    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(int id) {
        return (E) findViewById(id);
    }

    protected boolean initScore() {
        return initScore;
    }

    public abstract int getLayoutId();

    /**
     * Runs before super.onCreate. Returning true makes onCreate stop right after super.onCreate,
     * skipping the receiver registration, getIntentData and onAfterCreate, so the subclass must
     * set up its own content.
     */
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        if(openMonitor()) setFactory2();
        return false;
    }

    /**
     * Must run before super.onCreate, because AppCompat installs its own factory there and a
     * LayoutInflater accepts only one factory. Each view is still created by the skin delegate;
     * this only times the creation and logs the milliseconds per tag name.
     */
    private void setFactory2() {
        LayoutInflaterCompat.setFactory2(getLayouInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                long before = System.currentTimeMillis();

                AppCompatDelegate delegate = getDelegate();

                View view = delegate.createView(parent, name, context, attrs);
                long after = System.currentTimeMillis();
                Logan.d("BaseActivity", name + ", cost=" + (after - before) + "ms");
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Returning null tells the inflater this factory did not create the view.
                return null;
            }
        });
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // AppCompat view creation and theming go through the skin delegate for this activity,
        // including views built by the timing factory above.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    protected void setWindowAlpha(float bgAlpha) {
        // The attributes are written back with setAttributes because changing the field alone does
        // not update the window; alpha runs from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception escaping creation is logged; in non-release builds it is rethrown so it
        // crashes visibly, while in release it is swallowed and the activity may stay without
        // content.
        try {
            boolean hasContentView = false;
            try {
                hasContentView = onBeforeCreate(savedInstanceState);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onCreate(savedInstanceState);
            if (hasContentView) return;
            try {
                ActivityHelper.add(this);
                com.yb.ballworld.common.baseapp.AppManager.getInstance().addActivity(this);
                // An existing receiver is reused; it is registered for connectivity changes,
                // reports to onNetworkChanger, and is unregistered in onDestroy.
                if (netWorkStateReceiver == null) {
                    netWorkStateReceiver = new NetWorkStateReceiver();
                }
                netWorkStateReceiver.addNetworkLisener(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(netWorkStateReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs before onAfterCreate so subclasses can read intent extras before themes, view
            // models and views are set up.
            getIntentData();
            onAfterCreate(savedInstanceState);
        } catch (Exception e) {
            Logan.e(e.toString());
            if (!DebugUtils.isReleaseModel())
                throw e;
        }
    }

    protected void onAfterCreate(Bundle savedInstanceState) {
        mContext = BaseActivity.this;
        isConfigChange = false;
        DisplayUtil.setFontScale(this);
        doBeforeSetcontentView();
        initVM();
        // With async loading, the layout is inflated off the main thread with no parent, and
        // initViewData waits until asyncInflateFinished. Views are therefore not available right
        // after onCreate, and doBeforeAsyncLoad can show something in the meantime.
        if (openAsyncLoadLayout()) {
            doBeforeAsyncLoad();
            new AsyncLayoutInflatePlus(this).inflate(getLayoutId(), null, this::asyncInflateFinished);
        } else {
            setContentView(getLayoutId());
            doAfterSetcontentView();
            initViewData();
        }
    }

    private void asyncInflateFinished(View view, int resid, ViewGroup parent) {
        setContentView(view);
        doAfterSetcontentView();
        initViewData();
    }

    @Override
    public Resources getResources() {
        // Each call forces fontScale back to 1 on the returned Resources, so the system font size
        // setting does not enlarge text. For example, a user scale of 1.3 is reset to 1 and the
        // configuration is reapplied.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1) {
                configuration.fontScale = 1;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    protected boolean openAsyncLoadLayout() {
        return false;
    }

    protected void doBeforeAsyncLoad() {
    }

    protected void doAfterSetcontentView() {
    }

    protected void getIntentData() {

    }

    /**
     * The fixed order means listeners bound in bindEvent and observers set in observeEvent already
     * exist when initData starts loading.
     */
    public void initViewData() {
        initView();
        bindEvent();
        observeEvent();
        initData();
    }

    protected void doBeforeSetcontentView() {
        // The theme is applied before any content view is set, so inflation uses it. The screen
        // status listener started here is stopped in onDestroy.
        initTheme();
        try {
            mScreenStatusController =
                    new ScreenStatusController(this);
            mScreenStatusController.setScreenStatusListener(this);
            mScreenStatusController.startListen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initTheme() {
    }

    protected LayoutInflater getLayouInflater() {
        return LayoutInflater.from(this);
    }

    protected abstract void initView();

    protected void observeEvent() {
    }

    protected abstract void bindEvent();

    protected abstract void initData();

    protected void initVM() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isConfigChange = true;
    }

    public void showToastMsgShort(String pMsg) {
        ToastUtils.showToast(pMsg);
    }

    public void showToastMsgLong(String pMsg) {
        ToastUtils.showLong(pMsg);
    }

    protected Context getContext() {
        return this;
    }

    protected void openActivity(Class<?> pClass) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        startActivity(intent);
    }

    protected void openActivityByIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // All cleanup steps share one try block, so an exception in one skips the steps after it.
        super.onDestroy();
        try {
            if (mScreenStatusController != null)
                mScreenStatusController.stopListen();
            if (netWorkStateReceiver != null) {
                netWorkStateReceiver.removeNetworkLisener(this);
                unregisterReceiver(netWorkStateReceiver);
            }
            ActivityHelper.remove(this);
            com.yb.ballworld.common.baseapp.AppManager.getInstance().removeActivity(this);
            // Dismisses any placeholder loading state; this is a no-op unless getPlaceholderView
            // is overridden.
            hidePageLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkChanger(boolean isNetWorkAvailable) {
    }

    @Override
    public boolean isChangingConfigurations() {
        // The static cache compares uiMode across all activities. For example, it caches the value
        // on the first call, and when a later call sees a different value (such as after a
        // night-mode switch) it caches the new one, relaunches the launch intent with CLEAR_TOP
        // and returns false.
        if (uiMode == -1) {
            uiMode = getApplicationContext().getResources().getConfiguration().uiMode;
        } else if (uiMode != getApplicationContext().getResources().getConfiguration().uiMode) {
            isReStart = true;
            uiMode = getApplicationContext().getResources().getConfiguration().uiMode;
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return false;
        }
        return super.isChangingConfigurations();
    }

    @Override
    public void onClick(View view) {
        // Views registered through bindClick or C send their clicks here, and subclasses handle
        // them in processClick.
        processClick(view);
    }

    protected void processClick(View view) {
    }

    protected void bindClick(View view) {
        view.setOnClickListener(BaseActivity.this);
    }

    protected void bindClick(int id) {
        View view = F(id);
        view.setOnClickListener(BaseActivity.this);
    }

    /**
     * The return type is inferred from the assignment target; the lookup searches the activity's
     * content view.
     */
    protected <E extends View> E F(int id) {
        return super.findViewById(id);
    }

    protected <E extends View> E F(View view, int id) {
        return view.findViewById(id);
    }

    protected <E extends View> void C(E view) {
        view.setOnClickListener(BaseActivity.this);
    }

    protected void showDialogLoading(String str, int drawableId) {
        // One dialog is created lazily and reused across calls, with its background turned off;
        // text and icon are replaced on each show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.showBackground(false);
        }
        loadingDialog.setContentText(str).setIconResId(drawableId).showDialog(getSupportFragmentManager());
    }

    public void showDialogLoading() {
        // Shows the dialog with empty text and icon id 0.
        showDialogLoading("", 0);
    }

    public void showDialogLoading(String str) {
        showDialogLoading(str, 0);
    }

    public void hideDialogLoading() {
        if (loadingDialog != null) {
            // Allowing state loss lets this run after onSaveInstanceState without throwing.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showErrorTip(String msg) {
        showToastMsgShort(msg);
    }

    /**
     * 显示页面加载数据
     */
    public void showPageLoading() {
        // Every placeholder helper does nothing unless a subclass returns a view from
        // getPlaceholderView.
        if (getPlaceholderView() != null)
            getPlaceholderView().showLoading();
    }

    /**
     * 隐藏页面加载数据
     */
    public void hidePageLoading() {
        if (getPlaceholderView() != null)
            getPlaceholderView().hideLoading();
    }

    public void showPageEmpty(String msg) {
        if (getPlaceholderView() != null)
            getPlaceholderView().showEmpty(msg);
    }

    public void showPageEmpty() {
        showPageEmpty("暂无数据");
    }

    public void showPageError(String msg) {
        if (getPlaceholderView() != null)
            getPlaceholderView().showError(msg);
    }

    public void setPageErrorRetryListener(View.OnClickListener l) {
        if (getPlaceholderView() == null)
            return;
        getPlaceholderView().setPageErrorRetryListener(l);
    }

    public PlaceholderView getPlaceholderView() {
        return null;
    }

    public void setVisibility(View view, boolean bol) {
        if (view != null) {
            // True maps to VISIBLE and false to GONE, so a hidden view takes no layout space; null
            // views are ignored.
            view.setVisibility(bol ? View.VISIBLE : View.GONE);
        }
    }

    public void setVisibility(View view, int vis) {
        if (view != null) {
            view.setVisibility(vis);
        }
    }

    public void setText(TextView tv, int txt) {
        if (tv != null) {
            tv.setText(txt);
        }
    }

    public void setText(TextView tv, String txt) {
        if (tv != null) {
            tv.setText(txt);
        }
    }

    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on ACTION_DOWN, and only when SoftInputUtils reports that the touch should hide the
        // keyboard, is the outside-touch listener invoked. The event is still dispatched
        // afterwards.
        if (isTouchHideSoftInput() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInputUtils.isHideSoftInput(ev)) {
                SoftInputUtils.invokeOnTouchOutsideListener(BaseActivity.this);
            }
        }
        try {
            // An exception from normal dispatch is swallowed and reported as not consumed.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    boolean isPort() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    boolean isLand() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isFullScreen() {
        // Full screen means "not portrait", so landscape and an undefined orientation both count.
        return !isPortScreen();
    }

    boolean isPortScreen() {
        return isPort();
    }

    public void setFullScreen(boolean isFullScreen) {
        // Forces a fixed orientation, landscape for full screen, rather than following the sensor.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getStatusHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    public boolean hasNotchHeight() {
        return ImmersionBar.hasNotchScreen(this);
    }

    /**
     * 获取刘海高度
     */
    public int getNotchHeight() {
        return ImmersionBar.getNotchHeight(this);
    }

    public void setTextMarquee(TextView tv) {
        if (tv == null) return;
        // -1 repeats the marquee indefinitely.
        tv.setMarqueeRepeatLimit(-1);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    public void openMarquee(TextView tv, String content) {
        if (tv == null || TextUtils.isEmpty(content))
            return;
        float width = tv.getPaint().measureText(content);
        // Marquee is enabled only when the text is wider than 90dp converted to pixels. At a
        // density of 3 (about 270px), 200px of text stays static and 300px scrolls.
        if (DensityUtil.dip2px(tv.getContext(), 90) > width) return;
        setTextMarquee(tv);
    }

    public <T extends ViewModel> T getViewModel(Class<T> tClass) {
        // A new provider is built on each call, but instances live in this activity's
        // ViewModelStore, so the same class returns the same instance for the activity's lifetime.
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        ViewModelProvider provider = new ViewModelProvider(this, factory);
        return provider.get(tClass);
    }

    @Override
    public void onScreenOn() {

    }

    @Override
    public void onScreenOff() {

    }

    @Override
    public void userPresent() {

    }

    protected void initScoreManager() {
        // Runs on every onResume; it skips when there is no score helper or when initScore()
        // returns false.
        if (ScoreManager.getScoreHelper() == null) return;
        if (!initScore()) return;
        ScoreManager.getScoreHelper().switchActivity(BaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initScoreManager();
    }

    /**
     * Returning true enables the per-view timing factory in onBeforeCreate.
     */
    private boolean openMonitor(){return false;}
}
