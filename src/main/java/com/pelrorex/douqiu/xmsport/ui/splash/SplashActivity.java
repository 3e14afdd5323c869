/*
 * Runs the app's launch screen. On first run it shows an agreement dialog; once the agreement has
 * been accepted, it starts third-party SDKs, loads channel configuration through the SplashVM view
 * model and starts a countdown. The view model's LiveData drive the screen: timer ticks update the
 * countdown text, image data shows a configured picture or a muted video, and the channel load
 * result either allows leaving or shows a retry layout. Every exit goes through gotoActivity. It
 * requires channel configuration and opens the guide or main screen, forwarding any push bundle
 * and a tapped ad link.
 */
package com.pelrorex.douqiu.xmsport.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dq17.ballworld.information.ui.home.bean.LaunchImg;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.DQ17Application;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.pelrorex.douqiu.xmsport.service.HandlerTimerService;
import com.pelrorex.douqiu.xmsport.service.IMMessageService;
import com.pelrorex.douqiu.xmsport.service.InitDataManager;
import com.pelrorex.douqiu.xmsport.service.PushMessageService;
import com.pelrorex.douqiu.xmsport.ui.FirstInfoDialog;
import com.pelrorex.douqiu.xmsport.ui.PermissionDialog;
import com.pelrorex.douqiu.xmsport.ui.PermissionUtils;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.pelrorex.douqiu.xmsport.ui.vm.SplashVM;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import java.util.Arrays;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/APP/APP_SPLASH_ACTIVITY")
public class SplashActivity extends BaseActivity {

    private static final int PERMISSION_REQUEST_CODE = 1205;

    private ViewGroup layoutDefaultBg;
    private ViewGroup layoutVideo;
    private ViewGroup layoutTimer;

    private ImageView ivConfigBg;
    private TextView tvTime;
    private DKVideoView dkVideoView;
    /**
     * Obtained in initVM; onDestroy stops its timer and then sets this to null.
     */
    private SplashVM presenter;
    private FrameLayout ff_error_layout;
    private LinearLayout ll_error_layout;
    /**
     * Becomes true only when the user taps the ad area after setJumpClick stored a URL;
     * gotoActivity forwards the URL only when this flag is true and h5Url is non-empty.
     */
    private boolean isStartH5 = false;
    private String h5Url = "";

    /**
     * The instance runs preInitData before init and initData inside init; the SDK setup in
     * initThirdSDK uses the class's static methods instead.
     */
    private InitDataManager mInitDataManager = new InitDataManager();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_new;
    }

    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(SplashVM.class);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // When the launcher delivers its MAIN/LAUNCHER intent while the app's task already exists,
        // this screen is not the task root, so it finishes instead of showing again over the
        // running screens.
        if (!isTaskRoot() && checkTaskStarted()) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void doAfterSetcontentView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // Below API 26 the orientation is locked to portrait in code; from API 28 the window also
        // draws into short-edge display cutouts; API 26 and 27 get neither change.
        if (Build.VERSION.SDK_INT < 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    //检查任务栈是否在当前activity
    private boolean checkTaskStarted() {
        try {
            Intent intent = getIntent();
            if (intent != null && !isTaskRoot()) {
                // The result is true only when the intent has both the launcher category and the
                // main action; an exception is logged and counts as false, so the splash keeps
                // running.
                boolean isMainAction = intent.hasCategory(BaseCommonConstant.Android_Intent_Launch)
                        && TextUtils.equals(BaseCommonConstant.Android_Intent_Action_Main, intent.getAction());
                return isMainAction;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    @Override
    protected void initView() {
        layoutDefaultBg = findViewById(R.id.layout_default_bg);
        layoutVideo = findViewById(R.id.layout_video);
        layoutTimer = findViewById(R.id.layout_timer);
        ivConfigBg = findViewById(R.id.iv_config_bg);
        tvTime = findViewById(R.id.tv_time);
        ff_error_layout = findViewById(R.id.ff_error_layout);
        ll_error_layout = findViewById(R.id.ll_error_layout);
        //倒计时布局下移状态栏高度
        int statusBarHeight = getStatusHeight();
        // The cast requires layoutTimer to sit in a FrameLayout; any other parent type would throw
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutTimer.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        layoutTimer.setLayoutParams(layoutParams);


    }

    @Override
    protected void bindEvent() {

        // Tapping the countdown skips it, but gotoActivity still does nothing beyond a toast while
        // channel configuration is missing.
        layoutTimer.setOnClickListener(new View.OnClickListener() {
            private long lastTime;

            @Override
            public void onClick(View v) {
                gotoActivity();

            }
        });

        presenter.timerData.observe(this, result -> {
            long data = result.getData();
            tvTime.setText(data + "");
            // Once the view model reports the countdown finished, the screen tries to leave on the
            // same tick that wrote the last value.
            if (presenter.isFinishTimer()) {
                gotoActivity();
            }
        });

        presenter.imageData.observe(this, result -> {
            LaunchImg data = result.getData();
            if (data != null) {
                //说明是图片
                if (data.getFileType() == 1) {
                    if (data.getBitmap() != null) {
                        ivConfigBg.setImageBitmap(data.getBitmap());
                        setJumpClick(layoutVideo, data);
                    }
                }

                //视频文件
                else if (data.getFileType() == 2) {

                    String filePath = data.getLocalPath();
                    if (!TextUtils.isEmpty(filePath)) {
                        startPlayer(filePath);
                        setJumpClick(layoutVideo, data);
                    }
                }

            }

        });
        // The retry reloads the channel configuration; its result arrives through channelLoadData
        // in observeEvent, which hides this loading dialog again.
        ll_error_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新显示加载框
                showDialogLoading(getResources().getString(R.string.application_is_init_ing));
                presenter.loadChannelConfig();
            }
        });
    }

    @Override
    protected void initData() {
        // The stored agreement flag gates all SDK and startup work; without it only the agreement
        // dialog runs.
        if (AndroidSpUtils.getBoolean("KEY_AGREEMENT_STATE", false)) {
            // Third-party SDKs are skipped here when AndroidSpUtils reports they were already
            // started.
            if (!AndroidSpUtils.checkInitThirdsdkInit()) {
                initThirdSDK();
            }
            // The config request starts before init, so init's config checks and the countdown run
            // while the request is still in flight.
            presenter.loadChannelConfig();
            mInitDataManager.preInitData();
            init();
        }else {
            initFirst();
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        presenter.channelLoadData.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                hideDialogLoading();
                if (data) {
                    // If the load succeeds after the countdown has ended, navigation happens here,
                    // because the timer's earlier gotoActivity call returned early without
                    // configuration.
                    if (presenter.isTimerStart() && presenter.isFinishTimer()) {
                        //如果倒数还是结束的话直接进入
                        gotoActivity();
                    }
                } else {
                    // A false result shows the error layout, whose inner ll_error_layout starts a
                    // retry when tapped.
                    ff_error_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
                ff_error_layout.setVisibility(View.VISIBLE);

            }
        });

    }

    //开始初始化操作
    private void init() {

        GreenAnchorFillerUtil.INSTANCE.httpGreenLiveQuery();//绿色主播开启情况查询
        // A detected Wi-Fi proxy ends startup with a toast and finish before any service or the
        // countdown is started.
        if (presenter.isWifiProxy(getApplication())) {
            ToastUtils.showToast(getString(R.string.please_close_vpn));
            finish();
            return;
        }
        DebugUtils.isSuspectDevice = presenter.isSuspectDevice(getApplication());
        // Every startup call shares one try, so an exception in one skips the ones after it, while
        // the countdown below still starts.
        try {
            initARouter();
            PushMessageService.startService(SplashActivity.this, PushMessageService.class);
            IMMessageService.startService(SplashActivity.this, IMMessageService.class);
            mInitDataManager.initData();
            HandlerTimerService.getInstance(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.startTimer();

        // A hidden-image channel goes straight on. With an image config, the countdown shows and
        // the image loads. With neither image nor channel config, the countdown shows while the
        // config loads. With channel config only, it leaves at once.
        if (isNeedStartImage()) {
            if (presenter.hasImageConfig()) {
                layoutTimer.setVisibility(View.VISIBLE);
                presenter.loadImage();
            } else {
                if (!presenter.hasChannelConfig()) {
                    layoutTimer.setVisibility(View.VISIBLE);
                } else {
                    gotoActivity();
                }
            }
        } else {
            gotoActivity();
        }

    }

    /**
     * The channel list is comma-separated and matched exactly. For the list "a,b", channel "b"
     * gives false. For "a, b" the item " b" does not match "b", so the result is true. Any
     * exception, such as a null list, also gives true.
     */
    private boolean isNeedStartImage() {
        try {
            String[] channels = AppUtils.getHideStartImageChannel().split(",");
            if (Arrays.asList(channels).contains(AppUtils.getQtxChannel())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return true;
    }

    /**
     * Computes exactly the same result as isNeedStartImage, using the same list, match and
     * exception handling.
     */
    private boolean isHideStartImage() {

        try {
            String[] channels = AppUtils.getHideStartImageChannel().split(",");
            if (Arrays.asList(channels).contains(AppUtils.getQtxChannel())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Cancel closes the screen without starting anything. Sure stores the agreement and runs the
     * same sequence as the accepted branch of initData, but calls initThirdSDK without checking
     * whether it already ran.
     */
    private void initFirst() {
        try {
            FirstInfoDialog dialog = new FirstInfoDialog(SplashActivity.this, "");
            dialog.setSureOrCancelListener(new FirstInfoDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
                    initThirdSDK();
                    presenter.loadChannelConfig();
                    mInitDataManager.preInitData();
                    init();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The init key is set first, then each SDK is started in order; the push and IM calls cast the
     * application, so it must extend BaseApplication.
     */
    private void initThirdSDK() {
        InitDataManager.setInitThirdsdkKey(true);
        InitDataManager.initDomainProvider(getApplication());
        InitDataManager.initHttpDns(getApplication());
        InitDataManager.initPush((BaseApplication) getApplication());
        InitDataManager.initIM((BaseApplication) getApplication());
        InitDataManager.initOpenInstall(getApplication());
        InitDataManager.initBugly(getApplication());
        InitDataManager.initGDT(getApplication());
        InitDataManager.initUmeng(getApplication());
        InitDataManager.initTingYun(getApplication());
        InitDataManager.initShareSDK(getApplication());
        InitDataManager.initSvga(getApplication());
        InitDataManager.initDataReturn(getApplication());//初始化数据返回
    }


    /**
     * True only when READ_PHONE_STATE is already granted.
     */
    private boolean checkPermissions() {
        return (EasyPermissions.hasPermissions(SplashActivity.this, Manifest.permission.READ_PHONE_STATE));
    }

    /**
     * Both buttons clear SplashHttpApi's need-permission flag. Cancel also clears the
     * PermissionUtils flag and goes on with init. Sure requests the permission, and init then runs
     * from onRequestPermissionsResult.
     */
    private void showPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(this);
        dialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                PermissionUtils.setShowPerimission1(false);
                SplashHttpApi.setNeedPermissionDialog(false);
                init();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                SplashHttpApi.setNeedPermissionDialog(false);
                applyPermissions();
            }
        });
        dialog.show();
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void applyPermissions() {
        // EasyPermissions calls this method again after a grant because of the annotation, and
        // this early return stops a second request.
        if (checkPermissions()) {
            return;
        }
        EasyPermissions.requestPermissions(this, "这个应用程序需要申请以下权限",
                PERMISSION_REQUEST_CODE, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // init runs for this request code whether the permission was granted or denied.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            init();
        }
    }

    /**
     * Channels that hide the launch image count as already guided, so they never see the guide;
     * other channels use the flag that gotoActivity stores after opening it.
     */
    private boolean hasGuideCheck() {
        if (!isNeedStartImage()) {
            return true;
        }
        return SpUtil.getBoolean("SP_APP_GUIDE");
    }

    private void gotoActivity() {

        // With no channel configuration the call only shows a toast; leaving is retried later by
        // the timer, the skip tap or a successful channel load.
        if (!presenter.hasChannelConfig()) {
            ToastUtils.showToast(getResources().getString(R.string.application_is_init_ing));
            return;
        }
        hideDialogLoading();
        presenter.updateChannelConfig();
        //新手引导页显示
        if (!hasGuideCheck() && presenter.enableShowGuide()) {
            startActivity(new Intent(this, GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            SpUtil.put("SP_APP_GUIDE", true);
        } else {
            Intent intent = new Intent(getBaseContext(), MainNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A push payload received by the splash is passed on so the main screen can handle it.
            if (getIntent() != null) {
                Bundle bundle = getIntent().getBundleExtra(BaseCommonConstant.Android_Push_Extra_Bundle);
                if (bundle != null) {
                    intent.putExtra(BaseCommonConstant.Android_Push_Extra_Bundle, bundle);
                }
            }
            if (!TextUtils.isEmpty(h5Url)) {
                if (isStartH5) {
                    intent.putExtra("KEY_START_H5", isStartH5);
                    intent.putExtra("KEY_H5_URL", h5Url);
                }
            }
            startActivity(intent);

        }
        // Both branches finish the splash, so Back does not return to it.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Stopping the timer ends the ticks that would otherwise call gotoActivity after
            // destroy; the video player is released as well.
            presenter.stopTimer();
            presenter = null;
        }
        if (dkVideoView != null) {
            dkVideoView.release();
        }
    }

    private void initARouter() {
        // A set SP_APP_APPLICATION flag is only cleared, with no router call. Otherwise an
        // exception from getInstance is treated as the router not being initialized, and it is
        // initialized with the application. Both router paths record SP_APP_AROUTER_INIT.
        if (SpUtil.getBoolean("SP_APP_APPLICATION")) {
            SpUtil.put("SP_APP_APPLICATION", false);
        } else {
            try {
                ARouter.getInstance();
                SpUtil.put("SP_APP_AROUTER_INIT", true);
            } catch (Exception e) {
                ARouter.init(DQ17Application.getApplication());
                SpUtil.put("SP_APP_AROUTER_INIT", true);
                e.printStackTrace();
            }

        }
    }


    private void startPlayer(String filePath) {
        try {
            // The player uses the application context, is muted right after start, and replaces
            // any views already in the video area on a black background; exceptions are logged and
            // leave that area unchanged.
            dkVideoView = new DKVideoView(getApplication());
            dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
            dkVideoView.setUrl(filePath);
            dkVideoView.start();
            dkVideoView.setMute(true);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutVideo.removeAllViews();
            layoutVideo.addView(dkVideoView, layoutParams);
            layoutVideo.setBackgroundColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setJumpClick(View view, LaunchImg launchImg) {
        if (view != null) {
            if (launchImg != null) {
                // Only jump type 2 with a non-empty URL installs a listener. The URL is stored
                // immediately, but the flag is set only on a tap, and the listener replaces any
                // earlier click listener on the view.
                if (launchImg.getJumpType() == 2 &&
                        !TextUtils.isEmpty(launchImg.getJumpUrl())) {
                    h5Url = launchImg.getJumpUrl();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isStartH5 = true;
                        }
                    });
                }
            }
        }
    }
}
