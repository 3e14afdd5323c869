/*
 * Shared base for the app's main screens. It clears the session and sends the user to login when a
 * forced-logout event arrives, and prompts for the phone-state permission, on some calls also
 * opening the overlay-permission settings screen. It reports the install channel and keeps a timer
 * service running. The timer is started from onResume, onNewIntent and on network reconnection,
 * each time only if it is not already live. A push payload in a new intent is handed to the push
 * jump helper, and back must be pressed twice within two seconds to leave.
 */
package com.pelrorex.douqiu.xmsport.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.httpapi.MainHttpApi;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.pelrorex.douqiu.xmsport.service.HandlerTimerService;
import com.pelrorex.douqiu.xmsport.ui.PermissionDialog;
import com.pelrorex.douqiu.xmsport.ui.PermissionUtils;
import com.pelrorex.douqiu.xmsport.utils.HuaweiAppmarketUtil;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.dialog.CommonTipDialog;
import com.yb.ballworld.common.im.jp.push.JPushJumpUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.thirdparty.gism.GismUtil;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.NavigationUtils;

import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseMainActivity extends BaseActivity {
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast, because the elapsed time is then far above 2000 ms.
     */
    private long exitTime = 0;
    /**
     * Created in the constructor, so it exists before any lifecycle callback of the activity runs.
     */
    protected Handler mainHandler;
    /**
     * Refreshed in onResume, at most once per second.
     */
    private long lastTime;

    private static final int INDEX_REFERRER = 0;
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_START_DOWNLOAD_TIME = 2;
    private static final int INDEX_TRACKID = 4;
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";


    public BaseMainActivity() {
        mainHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initVM() {
        super.initVM();
    }

    @Override
    protected void bindEvent() {
        // The observer is tied to this activity's lifecycle. Every event clears the local user and
        // logs out, but the toast, the jump to login and the follow-up SUB event run only once.
        // The send-logout flag guards them and is set first, so repeated events do not open
        // several login screens.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                LoginManager.setUserInfo(null);
                LoginManager.logout();
                if (!LoginManager.isSendLogoutEvent()) {
                    LoginManager.setSendLogoutEvent(true);
                    showToastMsgShort(msg);
                    NavigationUtils.toLogin(BaseMainActivity.this);
                    // Passes the logout on to other listeners with an empty payload.
                    LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB",String.class).post("");
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    private boolean hasPermissions() {
        // True only when all four permissions are held.
        return EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    private boolean hasDevicePermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Counts the checkDialog calls that reach the overlay step. It goes 0→1→2→3→4 and resets on
     * the fifth such call, so the overlay settings screen opens on every fifth qualifying call.
     */
    protected int count = 0;

    /**
     * EasyPermissions calls this again once request code 1204 is fully granted. The first guard
     * then returns at once. The guards run in order: permission already held, tip flag 2 off, then
     * tip flag 1 off.
     */
    @AfterPermissionGranted(1204)
    protected void checkDialog() {
        if (hasDevicePermissions()) {
            return;
        }
        if (!PermissionUtils.showPerimission2()) {
            return;
        }
        CommonTipDialog commonTipDialog = new CommonTipDialog(this, "当前应用需要收集你的设备信息，保障网络安全、运营安全");
        // Agreeing requests READ_PHONE_STATE under code 1204. Refusing turns tip flag 2 off, so
        // later calls return at the second guard.
        commonTipDialog.setTitle("")
                .setNegativeButton("拒绝").setPositiveButton("同意")
                .setListener(new CommonTipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            EasyPermissions.requestPermissions(BaseMainActivity.this, "这个应用程序需要申请以下权限", 1204, Manifest.permission.READ_PHONE_STATE);
                        } else {
                            PermissionUtils.setShowPerimission2(false);
                        }
                    }
                });
        if (!PermissionUtils.showPerimission1()) {
            return;
        }
        // The dialog does not block, so the switch and overlay steps below run in the same call
        // while it is on screen.
        showPermissionDialog();

        // A false cached switch stops here before the counter changes, so count only advances
        // while the switch is on.
        boolean permissionSwitch = SplashHttpApi.getPermissionSwitchCache();
        if (!permissionSwitch) return;

        if (count > 3) {
            //6.0 以上要开启不能覆盖提示页面的开关
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String sdkVersion = Build.VERSION.SDK;
                boolean checkFloatPermission =
                        SuspensionWindow.checkFloatPermission(BaseMainActivity.this);
                // The settings screen opens only when both the helper check and
                // Settings.canDrawOverlays report no overlay permission.
                if (!checkFloatPermission)
                    if (Integer.parseInt(sdkVersion) >= 23 && !Settings.canDrawOverlays(this)) {
                        //没有弹窗 权限
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // Opens the system overlay permission page; its result comes back under
                        // request code 2005.
                        startActivityForResult(intent, 2005);
                    }
            }
            count = 0;
        } else {
            count++;
        }
    }

    /**
     * Cancelling leaves tip flag 1 on, so the dialog appears again on the next check. Confirming
     * turns the flag off and requests READ_PHONE_STATE under the same code 1204 that checkDialog
     * listens for.
     */
    private void showPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(this);
        dialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                PermissionUtils.setShowPerimission1(true);
            }

            @Override
            public void sure() {
                dialog.dismiss();
                PermissionUtils.setShowPerimission1(false);
                EasyPermissions.requestPermissions(BaseMainActivity.this, "这个应用程序需要申请以下权限", 1204, Manifest.permission.READ_PHONE_STATE);
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1204 is forwarded to EasyPermissions, which is what re-runs checkDialog
        // through its annotation once the grant succeeds.
        if (requestCode == 1204) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    private void upAppStart() {
        // The app-open report is sent only when READ_PHONE_STATE is already granted; otherwise
        // nothing is posted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            new MainHttpApi().postOpenApp();
        }
    }


    protected void upAgentCode() {
        // A non-empty Huawei app market track id takes priority. It is parsed as JSON and its
        // "channel" value is sent, which is null if that key is absent. Otherwise the channel id
        // comes asynchronously from OpenInstall. Any exception, including a non-string channel
        // value, is printed, and no code is sent.
        try {
            String trackId = HuaweiAppmarketUtil.getTrackId(AppUtils.getPackageName(), (Application) AppContext.getAppContext());
            if (!TextUtils.isEmpty(trackId)) {
                Map trackInfo = JsonUtil.jsonToMap(trackId);
                String trackChannel = (String) trackInfo.get("channel");
                String callback = (String) trackInfo.get("callback");
                String taskid = (String) trackInfo.get("taskid");
                new MainHttpApi().upAgentCode(trackChannel);
            } else {
                OpenInstallUtils.getI().getChannelId(new OpenInstallUtils.ChannelListener() {
                    @Override
                    public void onResult(String s) {
                        try {
                            new MainHttpApi().upAgentCode(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with exitTime 0 shows the toast and stores 10000. A
            // second press at 11500 ms is 1500 ms later, so the app exits. Both presses return
            // true, so the default back handling never runs.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToastMsgShort(getString(R.string.exit_application));
                exitTime = System.currentTimeMillis();
            } else {
                GismUtil.onExitApp();
                // The timer service is stopped before finish so it does not keep running after the
                // exit path.
                HandlerTimerService.getInstance(this).onFinish();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetworkChanger(boolean isNetworkConnected) {
        // Only a reconnect restarts the timer; losing the network leaves it as it is.
        if (isNetworkConnected) {
            try {
                startTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 推送相关后续操作
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The timer is made live before the push is handled, so the screen a push opens finds it
        // running.
        startTimer();
        handlePushBundle(intent);
    }


    protected void handlePushBundle(Intent intent) {
        // A null intent or an intent without the push bundle extra is ignored.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(BaseCommonConstant.Android_Push_Extra_Bundle);
            if (bundle != null) {
                JPushJumpUtils.forwardBiz(getContext(), bundle);
            }
        }
    }

    protected void startTimer() {
        try {
            // The isLive check keeps repeated calls from starting the service twice; any failure
            // is printed and swallowed.
            if (!HandlerTimerService.getInstance(this).isLive()){
                HandlerTimerService.getInstance(this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoftInputUtils.clearFilterView();
        long mTimeInMillis = System.currentTimeMillis();
        // lastTime moves only when more than 1000 ms have passed since its last value.
        if (mTimeInMillis - lastTime > 1 * 1000) {
            lastTime = mTimeInMillis;
        }
        startTimer();
    }

}
