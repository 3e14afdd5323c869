/*
 * Abstract application base that runs a fixed startup sequence: storage, network hook, event bus,
 * foreground tracking, debug tools, per-process initialisation and image loading. The instance is
 * exposed to the rest of the app through the static mApplication and through AppContext.
 * dispatchProcess compares the current process name with the package name. Main-process setup
 * therefore runs only in the default process, while the multi-process hooks run in every process.
 * Foreground and background changes are passed from AppFrontBackHelper to AppContext, the floating
 * window managers, FrontBackManager and an event bus key.
 */
package com.yb.ballworld.common.baseapp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.facebook.stetho.Stetho;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.glide.BFImage;
import com.yb.ballworld.common.glide.strategy.GlideImageStrategy;
import com.yb.ballworld.common.manager.FrontBackManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.utils.HookUtils;

public abstract class BaseApplication extends Application {

    private static BaseApplication mApplication;

    //是否主进程
    protected boolean isMainProcess = false;

    public static BaseApplication getApplication() {
        return mApplication;
    }

    /**
     * oncreate前
     */
    public final void onCreateBefore() {
        // Called first in onCreate, so MMKV is ready before anything else in the startup sequence
        // runs.
        MMKV.initialize(this);
    }
    /**
     * 获取最新的服务器时间
     */
    public long getServerTime() {
        // The server time is used unless it is at least one second behind the device clock. For
        // example, with a device time of 10000 ms, a server time of 8999 is replaced by 10000,
        // while 9500 is returned unchanged.
        long l = ResourceConfigApi.getCurrentServerTime();
        if (l <= System.currentTimeMillis() - 1000) {
            l = System.currentTimeMillis();
        }
        return l;
    }

    @Override
    public void onCreate() {
        onCreateBefore();
        // mApplication is set before AndroidSpUtils and AppContext receive it, so both get a
        // non-null instance.
        mApplication = this;
        super.onCreate();
        AndroidSpUtils.init(mApplication);
        HookUtils.hookNet(getContext());
        AppContext.setAppContext(mApplication);
        configWebViewCacheDirWithAndroidP();
        hookHuaWeiVerifier();
        initLiveEventBus();
        //初始化一系列的前后台帮助类
        initFrontBackHelper();
        initStetho();
        dispatchProcess();
        initImageLoader();
        initNetWork();
    }

    protected void initNetWork() {
    }

    /**
     * Android P 起非默认进程的WebView使用以进程名为后缀的数据目录
     */
    private void configWebViewCacheDirWithAndroidP() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 获取进程名称
                String processName = getCurProcessName(this);
                // The WebView data directory suffix is applied only in non-default processes, and
                // the default process keeps the standard directory. Any failure, including one
                // from the process name lookup, is printed and ignored.
                if (!AppUtils.getPackageName().equals(processName)) {//判断不等于默认进程名称
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理华为设备的广播注册数量限制
     */
    private void hookHuaWeiVerifier() {
        try {
            // The callback ignores the registered and total counts it receives. Any exception from
            // the hook is printed, so startup continues.
            LoadedApkHuaWei.hookHuaWeiVerifier(this, new LoadedApkHuaWei.TooManyBroadcastCallback() {
                @Override
                public void tooManyBroadcast(int registedCount, int totalCount) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLiveEventBus() {
        // Event bus logging follows the non-release build flag, observers stay active regardless
        // of lifecycle state, and autoClear is enabled.
        LiveEventBus.config()
                .setContext(this)
                .enableLogger(!DebugUtils.isReleaseModel())
                .lifecycleObserverAlwaysActive(true)
                .autoClear(true);
    }

    private void initFrontBackHelper() {
        // helper is assigned in its field initializer, which runs before onCreate, so this check
        // passes on a normal start.
        if (helper != null) {
            helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    // The subclass hook runs first, then the shared flags, the managers and the
                    // event bus message, and the suspension window is shown last. onBack follows
                    // the same order and hides the window.
                    BaseApplication.this.onFront();
                    AppContext.setFrontRunning(true);
                    FloatWindowManager.getInstance().setFrontRunning(true);
                    FrontBackManager.getInstance().changeToFront();
                    LiveEventBus.get("key_app_front_or_back").post(new AppFrontBack(true));
                    SuspensionWindow.getInstance().show(BaseApplication.this);
                }

                @Override
                public void onBack() {
                    BaseApplication.this.onBack();
                    AppContext.setFrontRunning(false);
                    FloatWindowManager.getInstance().setFrontRunning(false);
                    FrontBackManager.getInstance().changeToBack();
                    LiveEventBus.get("key_app_front_or_back").post(new AppFrontBack(false));
                    SuspensionWindow.getInstance().hide();
                }
            });
        }
    }

    private void initStetho() {
        if (!DebugUtils.isReleaseModel()) {
            Stetho.initializeWithDefaults(this);
        }
    }

    private void initImageLoader() {//图片加载库
        BFImage.INSTANCE.setStrategy(new GlideImageStrategy()).setDebug(DebugUtils.isDebugModel());
    }

    AppFrontBackHelper helper = new AppFrontBackHelper();

    protected void onFront() {

    }


    protected void onBack() {

    }

    private void dispatchProcess() {
        String currProcess = getCurProcessName(this);
        // A null or empty process name counts as non-main, so only the multi-process hooks run in
        // that case.
        if (!TextUtils.isEmpty(currProcess) && TextUtils.equals(currProcess, getContext().getPackageName())) {
            isMainProcess = true;
            initBaseMainProcess();
            initMainProcess();
            initThreadProcess();
        }
        // These two calls run in every process, including the main one after its main-process
        // setup.
        initBaseMultiProcess();
        initMultiProcess();
    }

    private void initBaseMainProcess() {
        initEnv();
    }

    private void initTestTools() {
    }

    private void initEnv() {
        // Environment settings come from the subclass's abstract getters and are pushed into
        // DebugUtils only in the main process.
        DebugUtils.setEnvLog(isEnvLog());
        DebugUtils.setEnvSwitch(isEnvSwitch());
        DebugUtils.setCurrentEnvModel(getCurrentEnvModel());
    }

    //是否是环境日志
    public abstract boolean isEnvLog();

    //是否是环境开关
    public abstract boolean isEnvSwitch();

    //获得当前环境模式
    public abstract int getCurrentEnvModel();

    /**
     * Cached process name shared by all calls; an empty value means it is not yet resolved.
     */
    private static String curProcessName = "";

    public Context getContext() {
        return this;
    }

    protected String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // Once resolved, the cached name is returned without querying ActivityManager again. When
        // no running process matches this pid, null is returned and the cache stays empty, so the
        // next call queries again.
        if (!TextUtils.isEmpty(curProcessName)) return curProcessName;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess != null) {
                    try {
                        if (appProcess.pid == pid) {
                            curProcessName = appProcess.processName;
                            return curProcessName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public abstract LoaderClassFactory getLoaderClassFactory();

    public abstract void initMainProcess();

    protected void initMultiProcess() {

    }

    protected void initThreadProcess() {
    }

    private void initBaseMultiProcess() {
    }

    @Override
    public void onTerminate() {
        // The hooks and MMKV are released before super.onTerminate, and the front/back helper is
        // unregistered after it.
        HookUtils.resetData();
        //释放mmkv内存
        MMKV.onExit();
        super.onTerminate();
        if (helper != null) {
            helper.unRegister(this);
        }
    }
}
