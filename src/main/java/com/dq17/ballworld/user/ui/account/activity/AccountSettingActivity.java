/*
 * Settings screen that measures and clears on-device caches, toggles the floating player and skin,
 * checks for updates and logs the user out. getCacheSize runs loadCacheSize off the main thread,
 * and that run also records imageCacheFileDir. The total lands in cacheLength and tvCacheSize,
 * which showClearDataDialog and clearCache both read. The floating-window warning is refreshed in
 * initData and onResume. While the permission is missing, a Handler polls it through runnable
 * until onDestroy nulls the handler. Logging out clears local login state at once, without waiting
 * for the server call.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import capture.utils.SchedulersUtils;

import com.ralnoria.tydomain.provider.TYDomainProviderSDK;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.FileUtils;
import com.yb.ballworld.baselib.utils.NotificationSwitchUtil;
import com.yb.ballworld.baselib.utils.StorageUtil;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.baseapp.AccountConstants;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.glide.utils.ImageUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.update.UpdateManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.skin.SkinInfo;
import com.yb.ballworld.skin.SkinUpdateManager;
import com.yb.ballworld.user.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 设置界面
 */
public class AccountSettingActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;
    private View fasClearData;
    private TextView tvCacheSize;
    private View stvAboutUsFL;
    private View progressBar_CheckUpdate;
    private CheckBox stvDartStyle;
    private CheckBox stvIsAutoPlayInWifi;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Holds the cache-size subscription and the logout request; it is cleared in onDestroy so
     * their callbacks stop once the screen is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private FrameLayout fl_skin;
    private TextView tv_skin;
    private CheckBox cb_setting_skin;
    private CheckBox floatPlayCb;
    private TextView openFloatTv;
    private LinearLayout floatWarnLl;
    /**
     * Counts runs of runnable and is never reset, so it caps polling over the whole life of the
     * activity, not per resume.
     */
    private int num = 0;
    private Handler handler = new Handler();
    /**
     * Rechecks the floating-window permission and reposts itself every 500 ms while num is below
     * 4. Starting from num 0 it runs five times: num 0 to 3 repost, and num 4 stops, so the checks
     * span about 800 ms plus 4 × 500 ms after onResume. Later resumes find num already past 4, so
     * the runnable runs only once.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            changeFloatWarnLl();
            // The null check stops reposting once onDestroy has cleared handler.
            if (handler != null && num < 4) {
                handler.postDelayed(this, 500);
            }
            num++;
        }
    };
    /**
     * Set by loadCacheSize on the background thread; it stays null until that measurement runs,
     * and then clearCache skips the image directory.
     */
    private File imageCacheFileDir = null;
    /**
     * Last measured total; zero or less makes a clear-cache tap show the cleared message instead
     * of a dialog.
     */
    private long cacheLength = 0;

    /**
     * Measures the caches on the scheduler from SchedulersUtils and publishes the total on the
     * main thread, so cacheLength and the displayed size always change together.
     */
    private void getCacheSize() {
        compositeDisposable.add(loadCacheSize().
                subscribeOn(SchedulersUtils.getScheduler()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        cacheLength = aLong;
                        tvCacheSize.setText(FileUtils.INSTANCE.getFileSize(aLong));
                    }
                }));
    }

    /**
     * Shows the skin row only when a saved skin with a non-empty type exists. Otherwise the row
     * keeps the visibility the layout gives it, and its switch is left untouched.
     */
    private void initSkinSetting() {
        SkinInfo skinInfo = SkinUpdateManager.getInstance().getSaveSkinInfo();
        if (skinInfo == null || TextUtils.isEmpty(skinInfo.skinType)) {
            return;
        }
        fl_skin.setVisibility(View.VISIBLE);
        // Concatenating with an empty string means a null showName displays as the text null
        // rather than being passed to setText as null.
        tv_skin.setText("" + skinInfo.showName);
        cb_setting_skin.setChecked(skinInfo.isOpen);
    }

    private void showClearDataDialog() {
        // With nothing measured, or the cache already cleared, there is nothing to confirm, so
        // only the cleared message is shown.
        if (cacheLength <= 0) {
            ToastUtils.showToast(getString(R.string.user_cache_clear));
            return;
        }
        // The message appends the size text currently shown, so it reflects the last measurement,
        // not a fresh one.
        CommonDialog dialog = new CommonDialog(this, getString(R.string.user_clear_cache), getString(R.string.user_current_cache_footprint) + tvCacheSize.getText());
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                clearCache();
            }
        });
        dialog.show();
        dialog.setSureText(AppUtils.getString(R.string.user_confirm));
    }

    /**
     * Deletes the image cache, the storage root directory and the external cache directory, then
     * clears the domain cache, all on a worker thread. Every exception is caught and null is still
     * returned, so the UI step always runs and shows zero even if some deletion failed.
     */
    private void clearCache() {
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, Void>("") {
            @Override
            public Void doInThread(String o) {
                try {
                    if (imageCacheFileDir != null) {
                        FileUtils.INSTANCE.deleteDir(imageCacheFileDir);
                    }

                    FileUtils.INSTANCE.deleteDir(StorageUtil.getInstance().getRootDir());

                    // Wrapped separately so a failure here still lets the domain cache clear below
                    // run.
                    try {
                        File externalCacheDir = getExternalCacheDir();
                        FileUtils.INSTANCE.deleteDir(externalCacheDir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //清空TYDomainSDK域名缓存
                    TYDomainProviderSDK.clearCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void doInUIThread(Void aVoid) {
                // The task can finish after the user has left, so views of a finishing or
                // destroyed activity are not touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Resetting cacheLength together with the text makes later clear-cache taps show
                // the cleared message until a new measurement runs.
                tvCacheSize.setText("0.00K");
                cacheLength = 0;
                ToastUtils.showToast(getString(R.string.user_cache_clear));
            }
        });
    }

    /**
     * 计算缓存大小
     */
    private Observable<Long> loadCacheSize() {
        // The image directory is resolved inside the subscription, so the lookup runs on the
        // subscribing scheduler. The external cache directory that clearCache also deletes is not
        // added to this total.
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                imageCacheFileDir = ImageUtils.getImageCacheDir(AccountSettingActivity.this);
                long fileSize = FileUtils.INSTANCE.getDirLength(imageCacheFileDir);
                fileSize += FileUtils.INSTANCE.getDirLength(StorageUtil.getInstance().getRootDir());
                emitter.onNext(fileSize);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_account_setting;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        fasClearData = findViewById(R.id.fasClearData);
        tvCacheSize = (TextView) findViewById(R.id.tvCacheSize);
        stvAboutUsFL = findViewById(R.id.stvAboutUsFL);
        progressBar_CheckUpdate = findViewById(R.id.progressBar_CheckUpdate);
        stvDartStyle = findViewById(R.id.stvDartStyle);
        stvIsAutoPlayInWifi = findViewById(R.id.stvIsAutoPlayInWifi);
        // The dark-style switch mirrors a constant, and auto-play is always shown as on. Their
        // listeners in bindEvent only show a toast and store nothing.
        stvDartStyle.setChecked(AccountConstants.AccountSetConstant.IS_DARK_STYLE);
        stvIsAutoPlayInWifi.setChecked(true);

        fl_skin = (FrameLayout) findView(R.id.fl_skin);
        tv_skin = (TextView) findView(R.id.tv_skin);
        cb_setting_skin = (CheckBox) findView(R.id.cb_setting_skin);

        floatPlayCb = (CheckBox) findView(R.id.cb_setting_float_play);
        openFloatTv = (TextView) findView(R.id.tv_setting_open_float_permission);
        floatWarnLl = (LinearLayout) findView(R.id.ll_setting_float_warn);
        // The floating-window switch defaults to on when no preference has been saved.
        floatPlayCb.setChecked(SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true));

        // The logout entry is hidden for guests, based on login state when the view is built.
        findViewById(R.id.tv_user_exit_login).setVisibility(LoginManager.isLogin() ? View.VISIBLE : View.GONE);


        getCacheSize();
        //检测皮肤
        initSkinSetting();

    }


    @Override
    protected void bindEvent() {
        fasClearData.setOnClickListener(this);
        stvAboutUsFL.setOnClickListener(this);
        //去通知开关设置界面
        findViewById(R.id.stvToNotice).setOnClickListener(this::processClick);
        findViewById(R.id.stv_check_updata).setOnClickListener(this::processClick);
        //返回事件
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        //支付密码
        findViewById(R.id.set_spend_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login; the payment password screen is opened only for
                // logged-in users.
                if (!LoginManager.isLogin()) {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                } else {
                    SpendPwActivity.goActivity(AccountSettingActivity.this);
                }
            }
        });

        stvIsAutoPlayInWifi.setOnCheckedChangeListener((view, isChecked) -> ToastUtils.showToast(AppUtils.getString(R.string.user_jin_qin_qidai)));
        stvDartStyle.setOnCheckedChangeListener((view, isChecked) -> ToastUtils.showToast(AppUtils.getString(R.string.user_jin_qin_qidai)));

        // Requests the overlay permission when it is missing. Nothing here hides the warning after
        // the request; that only happens through changeFloatWarnLl.
        openFloatTv.setOnClickListener(v -> {
            if (!FloatWindowManager.getInstance().checkPermission(getBaseContext())) {
                FloatWindowManager.getInstance().applyPermission(AccountSettingActivity.this);
            } else {
                //已有开启权限
                floatWarnLl.setVisibility(View.GONE);
            }
        });

        // This is a click listener rather than a checked-change listener, so calls to setChecked
        // in code never write the preference. Turning the switch off while a floating window is
        // showing also dismisses the window and clears its state.
        floatPlayCb.setOnClickListener(v -> {
            SpUtil.put("SP_FLOAT_WINDOW_SWITCH", floatPlayCb.isChecked());
            //关闭浮窗，清除浮窗playerInfo
            if (!floatPlayCb.isChecked() && FloatWindowManager.getInstance().isFloatShowing()) {
                FloatWindowManager.getInstance().dismissWindow();
                FloatWindowManager.getInstance().clear();
            }
        });
        // Stores the user's choice first, then either checks for a skin download or reverts to the
        // default skin.
        cb_setting_skin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SkinUpdateManager.getInstance().saveSkinSwitchByUser(isChecked);
            if (isChecked) {
                SkinUpdateManager.getInstance().checkSkinDownload(true);
            } else {
                SkinUpdateManager.getInstance().changeSkinToDefault();
            }
        });

        //退出登录
        findViewById(R.id.tv_user_exit_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitLoginDialog();
            }
        });

    }

    /**
     * Logout happens only after the user confirms; cancel just closes the dialog.
     */
    private void showExitLoginDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.user_sure_exit_login));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    appLoginOut();
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString(R.string.user_sure));
    }

    @Override
    protected void initData() {
        changeFloatWarnLl();
    }

    @Override
    protected void processClick(View v) {
        if (R.id.stvToNotice == v.getId()) {
            NotificationSwitchUtil.toSettings(this);
        } else if (R.id.fasClearData == v.getId()) {//清理缓存
            showClearDataDialog();
        } else if (R.id.stvAboutUsFL == v.getId()) {//关于我们
            AboutUsActivity.startActivity(this);
        } else if (R.id.stv_check_updata == v.getId()) {
            // The update row stays disabled with a spinner for the whole check, so repeated taps
            // cannot start overlapping checks. Every callback path hides the spinner and enables
            // the row again.
            v.setEnabled(false);
            progressBar_CheckUpdate.setVisibility(View.VISIBLE);
            UpdateManager.getInstance().check(0, new LifecycleCallback<Boolean>(this) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // A null or false result only ends the loading state; true also shows the
                    // latest-version message.
                    if (aBoolean == null || !aBoolean) {
                        progressBar_CheckUpdate.setVisibility(View.GONE);
                        v.setEnabled(true);
                    } else {
                        progressBar_CheckUpdate.setVisibility(View.GONE);
                        ToastUtils.showToast(getApplicationContext(), AppUtils.getString(R.string.user_current_is_newest_version), Toast.LENGTH_SHORT);
                        v.setEnabled(true);
                    }
                }

                @Override
                public void onFailed(int code, String e) {
                    // Any failure shows the network message, whatever the code.
                    progressBar_CheckUpdate.setVisibility(View.GONE);
                    ToastUtils.showToast(getApplicationContext(), AppUtils.getString(R.string.user_please_save_net_is_good), Toast.LENGTH_SHORT);
                    v.setEnabled(true);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        changeFloatWarnLl();
        //无悬浮窗权限时延时800ms后开始轮询检测权限
        if (handler != null && !FloatWindowManager.getInstance().checkPermission(getBaseContext())) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 800);
        }

    }

    @Override
    protected void onDestroy() {
        // Clearing subscriptions and removing the runnable before super stops callbacks that would
        // touch views after destruction. Nulling handler then keeps runnable from reposting
        // itself.
        compositeDisposable.clear();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        super.onDestroy();
    }

    //根据权限更新ui
    private void changeFloatWarnLl() {
        if (FloatWindowManager.getInstance().checkPermission(getBaseContext())) {
            floatWarnLl.setVisibility(View.GONE);
        } else {
            floatWarnLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the logout request with empty callbacks and clears local state immediately, so the
     * request's outcome never changes what the user sees.
     */
    void appLoginOut() {
        compositeDisposable.add(userHttpApi.appLoginOut(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo object) {
            }

            @Override
            public void onFailed(int code, String e) {
            }
        }));

        //不等待接口结果，直接清除本地登录信息
        appLoginOutSuccess();
    }

    /**
     * Clears the followed list keyed by the current uid before nulling the user info, since the
     * uid is read from LoginManager first; a uid of 0 skips both steps. It then logs out locally,
     * posts true on the H5 result channel and posts a LogoutEvent, and closes this screen.
     */
    private void appLoginOutSuccess() {
        if (LoginManager.getUid() != 0) {
            //清除关注列表信息
            FollowedRepository.clearFollowed4UserAll("" + LoginManager.getUid());
            LoginManager.setUserInfo(null);
        }
        //清除本地登录缓存
        LoginManager.logout();
        //通知退出登录状态到原H5页面
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }
}
