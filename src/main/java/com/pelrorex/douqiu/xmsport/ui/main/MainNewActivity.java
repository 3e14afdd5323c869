/*
 * Hosts the app's main screen: a bottom TabSelector drives a CommonViewPager whose pages are
 * fragments obtained through ARouter, with one page for each section its config flag enables. The
 * tabs list and fragmentList are filled together, so a tab index is also a page index. The
 * lifecycle hooks start services, timers, analytics and LiveEventBus observers. bindEvent wires
 * tab clicks, selects the default tab and installs a global RxHttp response-code listener that
 * logs the user out or exits the app. Observers and onActivityResult turn cross-module events and
 * results into tab switches, live-room launches or re-posted events, and the clipboard is parsed
 * on start and on each return to the foreground.
 */
package com.pelrorex.douqiu.xmsport.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.alveren.updata.ThirdDataReturnManager;
import com.dq17.ballworld.information.HomeInformationFragment;
import com.dq17.ballworld.main.home.fragment.AnchorHomeFragment;
import com.dq17.ballworld.material.view.ui.home.MaterialHomeFragment;
import com.dq17.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.user.ui.account.AccountFragment;
import com.dq17.ballworld.user.ui.login.LoginHelper;
import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.utils.SkinPreference;
import com.github.skin.support.widget.SkinCompatSupportable;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.entity.MainTab;
import com.pelrorex.douqiu.xmsport.httpapi.MainHttpApi;
import com.pelrorex.douqiu.xmsport.ui.adapter.MainTabAdapter;
import com.pelrorex.douqiu.xmsport.ui.adapter.MainTabAdapterNews;
import com.pelrorex.douqiu.xmsport.ui.vm.MainVM;
import com.umeng.analytics.MobclickAgent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.event.MatchBGEvent1;
import com.yb.ballworld.baselib.data.event.OnActivityResultEvent;
import com.yb.ballworld.baselib.data.event.PhotoCameraUserAuthenticationBean;
import com.yb.ballworld.baselib.data.event.PhotoCameraUserIconBean;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.baselib.utils.ActivityHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.baselib.utils.utils.DataUtils;
import com.yb.ballworld.baselib.utils.utils.ThreadManager;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.SensorManagerHelper;
import com.yb.ballworld.common.activity.DouWordPromptActivity;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.CommonFragmentAdapter;
import com.yb.ballworld.common.base.MissionManager;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.AppManager;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.im.jp.push.PushManager;
import com.yb.ballworld.common.manager.FrontBackManager;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.VideoPlayManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.manager.levitation.PIPManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.receiver.NetWorkStateReceiver;
import com.yb.ballworld.common.sharesdk.system.SystemShareManager;
import com.yb.ballworld.common.thirdparty.gism.GismUtil;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.threadpool.UISupportThreadPool;
import com.yb.ballworld.common.update.SQDialogManager;
import com.yb.ballworld.common.update.UpdateManager;
import com.yb.ballworld.common.utils.ClipboardUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonViewPager;
import com.yb.ballworld.common.widget.MatchFilterToast;
import com.yb.ballworld.common.widget.TabAdapter;
import com.yb.ballworld.common.widget.TabSelector;
import com.yb.ballworld.config.Material.MaterialConfig;
import com.yb.ballworld.config.anchor.AnchorConfig;
import com.yb.ballworld.config.api.ChannelApkManager;
import com.yb.ballworld.config.api.MenuConfigHelper;
import com.yb.ballworld.config.index.IndexConfig;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.config.mine.MineConfig;
import com.yb.ballworld.information.helper.PersonalInfoHelper;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.MatchLiveParams;
import com.yb.ballworld.manager.ChannelInfoManager;
import com.yb.ballworld.manager.MatchListManager;
import com.yb.ballworld.mission.LineServiceData2;
import com.yb.ballworld.score.util.WaterMarkMatchManager;
import com.yb.ballworld.skin.ServiceSettingManager;
import com.yb.ballworld.utils.ActiveStatusManager;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;
import com.yb.ballworld.utils.PollingTimeHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rxhttp.DefaultConfig;
import rxhttp.RxHttp;

public class MainNewActivity extends BaseMainActivity implements NetWorkStateReceiver.NetworkLisener, FrontBackManager.OnFrontBackListener, SkinCompatSupportable {

    /**
     * Used as the log tag for the Logan calls in the event observers.
     */
    private static final String TAG = "MainActivity";
    /*主页几个tab列表*/
    private List<MainTab> tabs = new ArrayList<>();
    /*主页的ViewPager*/
    private CommonViewPager containerVp;
    /*主页面的底部主tab*/
    private TabSelector<MainTab> selector;
    /**
     * Background view behind the bottom tab bar; settingSkin gives it the same height as the
     * selector.
     */
    private View iv_bg;

    /**
     * Created only while the SP flag ACTIVATION_ACCESS_LOG is false, so it may be null; it is
     * stopped by the KEY_STOP_SENSOR observer or in onDestroy.
     */
    private SensorManagerHelper sensorManagerHelper;

    private MainVM mainVM;
    /**
     * Filled only by getTabs, in the same order as tabs, and handed to the pager adapter in
     * initViewPager.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /*当前选中的tab*/
    private int index = 0;
    /**
     * True until the first click on tab position 0; that click posts 1 on KEY_BAR_SCOLL_TOTAST and
     * later clicks post 0.
     */
    private Boolean first = true;
    private boolean mIsStartEffects = false;

    /**
     * Makes sure the menu config file is initialised before the base class creates anything. A
     * failure there is only printed, so creation still goes ahead.
     */
    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        try {
            if(!MenuConfigHelper.getInstance().isInitFile()){
                MenuConfigHelper.getInstance().initFile();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //补充初始化管理apk
        ChannelApkManager.getInstance().init(MainNewActivity.this, MainNewActivity.class);
        return super.onBeforeCreate(savedInstanceState);
    }

    /**
     * mainVM comes from the base getViewModel; the KEY_STOP_SENSOR observer uses it to call
     * report(0).
     */
    @Override
    protected void initVM() {
        super.initVM();
        mainVM = getViewModel(MainVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs after the base onCreate, which is expected to have called the layout and init hooks, so
     * the views and tabs exist by the time observers and timers start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //按启动参数打开H5
        Intent intent = getIntent();
        // A web page opens on launch only when KEY_START_H5 is true and KEY_H5_URL is non-empty.
        // An exception from WebActivity.start is printed and does not stop creation.
        if (intent != null) {
            boolean isStartH5 = intent.getBooleanExtra("KEY_START_H5", false);
            String h5Url = intent.getStringExtra("KEY_H5_URL");
            if (isStartH5 && !TextUtils.isEmpty(h5Url)) {
                try {
                    WebActivity.start(this, h5Url, "", true, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        startTimer();
        // Observers are registered with this activity as lifecycle owner, so LiveEventBus delivers
        // to them only while the activity is alive.
        addLiveEventBusObserve();
        // The analytics launch and login events are sent on the UI support pool instead of the
        // main thread.
        UISupportThreadPool.getInstance().execute(()->{
            MobclickAgent.onEvent(getContext(), "launcher");
            UmengUtil.loginEvent();
        });
        upAgentCode();
        checkDialog();
        SystemShareManager.getInstance().init();
        MissionManager.getInstance().init(this);
        LiveHttpApi api = new LiveHttpApi();
        api.getUserResources();
        ChannelInfoManager.INSTANCE.init();
        WaterMarkMatchManager.INSTANCE.entryInit();
        ActiveStatusManager.INSTANCE.entryInit();
        PollingTimeHelper.INSTANCE.startTime(1);

    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
    }

    /**
     * After a restore, the pager is moved back to the page the selector reports as selected,
     * keeping the two in step. Errors are only printed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (selector != null && containerVp != null) {
            try {
                containerVp.setCurrentItem(selector.getCurrentSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters here: the views must be found before settingSkin, and settingSkin fills
     * fragmentList (through getTabs) before initViewPager reads it.
     */
    @Override
    protected void initView() {
        containerVp = findView(R.id.vp_main_container);
        selector = findView(R.id.tab_selector);
        iv_bg = findViewById(R.id.iv_bg);
        // With false, the tab adapter is built without reselecting an index; the initial selection
        // comes later from bindEvent.
        settingSkin(false);
        // The adapter receives the fragmentList reference that settingSkin has just filled, so an
        // empty list here would give a pager with no pages.
        initViewPager(fragmentList);
        AppManager.getInstance().setMainActivity(this);
        MatchListManager.getInstance().init();
        PersonalInfoHelper.getInstance().init(this);

        // The launch intent is checked for push data once the tabs exist.
        handlePushBundle(this.getIntent());
        FrontBackManager.getInstance().registerListener(this);
        // The clipboard is also checked on creation, not only in onFront.
        getTextFromClipboard();
        // The sensor helper is built only until ACTIVATION_ACCESS_LOG is stored as true.
        if (!SpUtil.getBoolean("ACTIVATION_ACCESS_LOG", false)){
            sensorManagerHelper = new SensorManagerHelper(this);
        }
        GismUtil.onLaunchApp();
    }

    /**
     * Chooses the tab adapter and bar height from the skin. The default skin gets MainTabAdapter
     * with dp_54, any other skin gets MainTabAdapterNews with dp_66, and iv_bg always gets the
     * same height as the selector. It does nothing if either view is missing.
     */
    private void settingSkin(boolean applySkin) {
        if (selector == null || iv_bg == null) {
            return;
        }
        TabAdapter<MainTab> adapter;
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        RelativeLayout.LayoutParams selectorParams = (RelativeLayout.LayoutParams) selector.getLayoutParams();
        if (SkinPreference.getInstance().isDefaultSkin()) {
            adapter = new MainTabAdapter();
            bgParams.height = (int) AppUtils.getDimension(R.dimen.dp_54);
            selectorParams.height = (int) AppUtils.getDimension(R.dimen.dp_54);
        } else {
            adapter = new MainTabAdapterNews(this);
            bgParams.height = (int) AppUtils.getDimension(R.dimen.dp_66);
            selectorParams.height = (int) AppUtils.getDimension(R.dimen.dp_66);
        }
        selector.setLayoutParams(selectorParams);
        iv_bg.setLayoutParams(bgParams);
        iv_bg.setBackground(SkinCompatResources.getDrawable(this, R.drawable.ic_tab_main_tab_bg));
        // tabs is built only once: getTabs also appends to fragmentList, so rebuilding it on a
        // skin change would add duplicate pages.
        if (tabs.isEmpty()) {
            tabs = getTabs();
        }
        adapter.setData(tabs);
        selector.setAdapter(adapter);
        // Skin changes call this method with true, which applies the stored index to the newly set
        // adapter so the selected tab stays the same.
        if (applySkin) {
            selector.setSelectItem(index);
        }
    }

    /**
     * The mission check is posted 3000 ms after the data hooks start, not run immediately.
     */
    @Override
    protected void initData() {
        super.initData();
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                MissionManager.getInstance().check();
            }
        },3000);

        ServiceSettingManager.getInstance().getSkinOpenData(this);
        SQDialogManager.getShuoQiuStatus(this);
        startESportTimerService();
        getServiceLinke();

        // uploadOppoData runs only when the channel equals "J31"; every other value, including
        // "F44", skips it.
        String qtxChannel = AppUtils.getQtxChannel();
        if (!"F44".equals(qtxChannel)) {
            if ("J31".equals(qtxChannel)) {
                uploadOppoData();
            }
        }
        // Third-party launch reporting, with the current base URL, headers and channel value, runs
        // on the UI support pool.
        UISupportThreadPool.getInstance().execute(()->{
            ThirdDataReturnManager.upData(this, DomainCacheManager.getInstance().getBaseUrl(), BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
            ThirdDataReturnManager.onLaunchApp(getContext(), BaseHttpApi.getAppChannelValue());
        });
    }

    /**
     * Reports at most two behaviour events per install, keyed by SP flags and today's date string.
     * Example: on the first launch it posts 1 and stores the flag and date. A second launch the
     * same day posts nothing. The first launch on a later day posts 4 and sets
     * SP_IS_LAUNCHED_FIRST2. After that, new days only update SP_IS_OPEN_TODAY.
     */
    private void uploadOppoData() {
        String todayStr = DataUtils.dateToString1(new Date());
        if (!SpUtil.getBoolean("SP_IS_LAUNCHED_FIRST")) {
            new MainHttpApi().upLoadBehaviorOppo(1);
            SpUtil.put("SP_IS_LAUNCHED_FIRST", true);
            SpUtil.put("SP_IS_OPEN_TODAY", todayStr);
        } else {
            String isOpenToday = SpUtil.getString("SP_IS_OPEN_TODAY", "");
            if (!isOpenToday.equals(todayStr)) {

                if (!SpUtil.getBoolean("SP_IS_LAUNCHED_FIRST2")) {
                    new MainHttpApi().upLoadBehaviorOppo(4);
                    SpUtil.put("SP_IS_LAUNCHED_FIRST2", true);
                }

                SpUtil.put("SP_IS_OPEN_TODAY", todayStr);
            }
        }
    }

    /**
     * Fetches the service link and stores its echat URL under "serviceLinke" in SP.
     */
    private void getServiceLinke() {
        new MainHttpApi().getEchatUrl2(new LifecycleCallback<LineServiceData2>(this) {
            @Override
            public void onSuccess(LineServiceData2 data) {
                if (data != null) {
                    SpUtil.put("serviceLinke", data.getEchatUrl());
                } else {
                    // Null data is sent to onFailed with 110. onFailed is empty, so any value
                    // stored earlier stays.
                    onFailed(110, "");
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {

            }
        });
    }

    /**
     * Tab listeners must be set before the default selection so the first selection reaches them.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();
        // onItem uses the tab's position, not its type. Position 0 is the match tab only when
        // MatchConfig shows it, otherwise it is whichever tab comes first in getTabs.
        selector.setOnItemClickListener(new TabSelector.OnItemClickListener<MainTab>() {
            @Override
            public void onItem(MainTab model, int index) {
                MainNewActivity.this.index = index;
                // The position is persisted under KEY_MAIN_TBA_SELECTED on every click.
                SpUtil.put("KEY_MAIN_TBA_SELECTED", index);
                if (index == 0) {
                    Log.d("打印列表totast提示","主页底部菜单切换");
                    LiveEventBus.get("KEY_BAR_SCOLL_TOTAST").post(first ? 1:0);
                    first = false;
                } else  {
                    MatchFilterToast.cancle();
                }
                // Page switching, page analytics and the score-click flag happen only for a
                // non-null model. setClickScore is true only for the match tab and is reset to
                // false for any other tab.
                if (model != null) {
                    containerVp.setCurrentItem(index);
                    if (MainTab.user.getName().equals(model.getName())) {
                        UmengUtil.pageEvent1(getContext(), getString(R.string.home_page_myself));
                    }
                    else if (MainTab.material.getName().equals(model.getName())) {
                        UmengUtil.pageEvent1(getContext(), getString(R.string.home_page_you_liao));
                    }
                    else if (MainTab.match.getName().equals(model.getName())) {
                    }
                    Log.d("justin4", "MainTab.match.getName():" + MainTab.match.getName().equals(model.getName()));
                    MatchHomeDataManager.getInstance().setClickScore( MainTab.match.getName().equals(model.getName()));
                    Log.d("justin4", "MatchHomeDataManager.getInstance().isClickScore():" + MatchHomeDataManager.getInstance().isClickScore());
                }
            }

            @Override
            public void onSelectedItem(MainTab model, int index) {
                if (model != null) {
                    if (MainTab.match.getName().equals(model.getName())) {
                        LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
                    }
                    else if (MainTab.anchor.getName().equals(model.getName())) {
                        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class).post(true);
                        UmengUtil.pageEvent1(getContext(), getString(R.string.home_page_myself));
                    }
                    else if (MainTab.news.getName().equals(model.getName())) {
                        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).post(true);
                    }
                    else if (MainTab.user.getName().equals(model.getName())) {
                    }
                    else if (MainTab.material.getName().equals(model.getName())) {
                        LiveEventBus.get("KEY_MAIN_MATERIAL_TAB_SELECTED____", Boolean.class).post(true);
                    }
                }
            }
        });
        // 在监听之后才能设置默认选项
        selector.setSelectItem(getDefaultIndex());
        // The update check is started once the default tab has been selected.
        UpdateManager.getInstance().check(1);
        //全局设备异常监听
        RxHttp.setResponseCodeListener(new DefaultConfig.ResponseCodeListener() {
            // Shared by every callback of this single listener. It stops a burst of responses
            // carrying the blocking codes from starting several logouts, and it is cleared only
            // when the account handling is reached.
            private boolean isRequesting = false;

            @Override
            public void onResult(int code, String errorMsg) {
                // Only codes 9527, 9528 and 9529 are handled; any other code is ignored. The
                // handling is moved to the UI thread because it reads and writes isRequesting and
                // shows UI.
                if (code == 9527 || code == 9528 || code == 9529) { //业务错误，禁止登录
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRequesting) {
                                return;
                            }

                            isRequesting = true;
                            LoginHelper loginHelper = (LoginHelper) ARouter.getInstance().build("/USER/LoginHelper").navigation();
                            // A logged-in user is first logged out on the server. Both the success
                            // and the failure callback end in closeUserAccount; the success path
                            // passes the original code. A logged-out user goes straight to
                            // closeUserAccount.
                            if (LoginManager.getUserInfo() != null) {//已经登录状态
                                if (loginHelper != null) {
                                    loginHelper.logout(new LifecycleCallback<String>(MainNewActivity.this) {
                                        @Override
                                        public void onSuccess(String entity) {
                                            //退出登录成功之后执行
                                            onFailed(code, getString(R.string.device_had_error_connect_service));
                                        }

                                        @Override
                                        public void onFailed(int errCode, String msg) {
                                            // Whatever message arrives here, closeUserAccount
                                            // receives the errorMsg of the original response, so
                                            // the string built in onSuccess is not shown.
                                            isRequesting = false;
                                            closeUserAccount(errCode, errorMsg, loginHelper);
                                        }
                                    });
                                }
                            } else {
                                isRequesting = false;
                                closeUserAccount(code, errorMsg, loginHelper);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the server message as a long toast, or net_error if it is empty, then acts 500 ms
     * later. 9527 logs out locally, goes to the main LIVE tab and posts "推荐" on switch_tab_event.
     * 9528 and 9529 both log out locally and exit the app.
     */
    private void closeUserAccount(final int errCode, final String errMsg, final LoginHelper loginHelper) {
        showToastMsgLong(TextUtils.isEmpty(errMsg) ? getString(R.string.net_error) : errMsg);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (errCode == 9527) {
                    loginHelper.appLoginOutSuccess();
                    NavigationUtils.toMain(NavigationUtils.MainTab.LIVE);
                    LiveEventBus.get("switch_tab_event", String.class).post("推荐");
                } else if (errCode == 9528) {
                    loginHelper.appLoginOutSuccess();
                    AppManager.getInstance().AppExit(MainNewActivity.this, false);
                } else if (errCode == 9529) {
                    loginHelper.appLoginOutSuccess();
                    AppManager.getInstance().AppExit(MainNewActivity.this, false);
                }
            }
        }, 500);
    }

    /**
     * The offscreen limit equals the page count, so every tab fragment stays alive. For example,
     * five tabs give a limit of 5. ViewPager treats a value below 1 as 1.
     */
    private void initViewPager(List<Fragment> titles) {
        containerVp.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), titles));
        containerVp.setOffscreenPageLimit(titles.size());
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        changeStatusBarColor();
    }

    /**
     * The status bar is transparent, with dark icons only on the default skin. The navigation bar
     * colour is read from the current skin, which is why applySkin calls this again.
     */
    private void changeStatusBarColor() {
        ImmersionBar.with(this)
                .statusBarDarkFont(SkinCompatResources.getInstance().isDefaultSkin())
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar))
                .init();
    }

    /**
     * The floating suspension window is created and shown once, the first time onResume finds the
     * float permission granted. This also covers returning from the permission screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SuspensionWindow.checkFloatPermission(this) && !SuspensionWindow.getInstance().isInit()) {
            SuspensionWindow.getInstance().init(getContext());
            SuspensionWindow.getInstance().show(this);
        }
    }

    /**
     * Tabs are added in a fixed order (match, news, anchor, material, user), each only if its
     * config shows it, and each tab is paired with its ARouter fragment in fragmentList. Example:
     * with news hidden, match is 0, anchor 1, material 2 and user 3.
     */
    private List<MainTab> getTabs() {
        List<MainTab> tabs = new ArrayList<>();
        boolean isShowSport = MatchConfig.isShow();
        boolean isShowInfomation = IndexConfig.isShow();
        boolean isShowAnchor = AnchorConfig.isShow();
        boolean isShowMaterial = MaterialConfig.isShow();
        boolean isShowMine = MineConfig.isShow();
        if(isShowSport){
            tabs.add(MainTab.match);
            MatchHomeFragment matchHomeFragment = (MatchHomeFragment) ARouter.getInstance().build("/SCORE/MatchHomeFragment").navigation();
            fragmentList.add(matchHomeFragment);
        }
        if(isShowInfomation){
            tabs.add(MainTab.news);
            HomeInformationFragment homeInformationFragment = (HomeInformationFragment) ARouter.getInstance().build("/INFORMATION/HomeInformationFragment").navigation();
            fragmentList.add(homeInformationFragment);
        }
        if(isShowAnchor){
            tabs.add(MainTab.anchor);
            AnchorHomeFragment anchorHomeFragment = (AnchorHomeFragment) ARouter.getInstance().build("/LIVE/NewLiveMainFragment").navigation();
            fragmentList.add(anchorHomeFragment);
        }
        if(isShowMaterial){
            tabs.add( MainTab.material);
            MaterialHomeFragment materialHomeFragment = (MaterialHomeFragment) ARouter.getInstance().build("/MATERIAL/MaterialFragment").navigation();
            fragmentList.add(materialHomeFragment);
        }
        if(isShowMine){
            tabs.add( MainTab.user);
            AccountFragment accountFragment = (AccountFragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation();
            fragmentList.add(accountFragment);
        }
        return tabs;
    }

    @Override
    public void onBack() {

    }

    /**
     * A linear search by tab name. It returns -1 when tabs is empty, the name is empty, or nothing
     * matches.
     */
    private int getIndexByName(String name) {
        if (tabs != null && !tabs.isEmpty() && !TextUtils.isEmpty(name)) {
            for (int i = 0; i < tabs.size(); i++) {
                MainTab tab = tabs.get(i);
                if (tab != null && name.equals(tab.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The default tab is the anchor tab if it is shown, otherwise the last tab, otherwise 0.
     * Example: tabs [match, news, user] give 2.
     */
    private int getDefaultIndex() {
        int indexByName = getIndexByName(MainTab.anchor.getName());
        if (indexByName >= 0) {
            return indexByName;
        } else {
            if (tabs != null && tabs.size() - 1 >= 0) {
                return tabs.size() - 1;
            }
        }
        return 0;
    }

    private void addLiveEventBusObserve() {
        LiveEventBus
                .get("KEY_MatchBGEvent1", MatchBGEvent1.class)
                .observe(this, new Observer<MatchBGEvent1>() {
                    @Override
                    public void onChanged(MatchBGEvent1 message) {
                        Logan.d(TAG, "openOrCloseBusObserver message:" + message);
                        isFullScreen();
                    }
                });
        // A login refreshes the green-anchor query, sends the login analytics event, posts the
        // push registration ID and re-runs the mission check.
        LiveEventBus
                .get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo message) {
                        GreenAnchorFillerUtil.INSTANCE.httpGreenLiveQuery();
                        UmengUtil.loginEvent();
                        Logan.d(TAG, "userLoginSuccessObserver message:" + message);
                        PushManager.postJPRegistrationID();
                        MissionManager.getInstance().check();
                    }
                });
        // A logout runs the same refresh and push-ID post as login, but sends the logout analytics
        // event and skips the mission check.
        LiveEventBus
                .get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent message) {
                        GreenAnchorFillerUtil.INSTANCE.httpGreenLiveQuery();
                        UmengUtil.loginOutEvent();
                        Logan.d(TAG, "userExitBeanObserver message:" + message);
                        PushManager.postJPRegistrationID();
                    }
                });
        // After 300 ms, switches to the tab whose name equals event.type, if it exists and is not
        // already selected. ActivityHelper.finishAll(MainNewActivity.class) runs even when the
        // event is null or no tab matches.
        LiveEventBus
                .get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class)
                .observe(this, new Observer<TaskIntegralEvent>() {
                    @Override
                    public void onChanged(TaskIntegralEvent event) {
                        try {
                            mainHandler.postDelayed(() -> {
                                if (event != null) {
                                    int indexByName = getIndexByName(event.type);
                                    if (indexByName >= 0 && indexByName != selector.getCurrentSelected()) {
                                        selector.setSelectItem(indexByName);
                                    }
                                }
                                ActivityHelper.finishAll(MainNewActivity.class);
                            }, 300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // After 300 ms, switches to the anchor tab if it is shown, calls finishAll, and then opens
        // a live room built from the posted string.
        LiveEventBus
                .get("KEY_MISSION_EVENT", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        try {
                            mainHandler.postDelayed(() -> {
                                int indexByName = getIndexByName(MainTab.anchor.getName());
                                if (indexByName >= 0 && indexByName != selector.getCurrentSelected()) {
                                    selector.setSelectItem(indexByName);
                                }
                                ActivityHelper.finishAll(MainNewActivity.class);
                                LiveLauncher.toLiveActivity(MainNewActivity.this, new LiveParams(s));
                            }, 300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Null params are ignored; otherwise the live room or match live room is opened from this
        // activity.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observe(this, new Observer<LiveParams>() {
            @Override
            public void onChanged(LiveParams liveParams) {
                if (liveParams == null) {
                    return;
                }
                LiveLauncher.toLiveActivity(MainNewActivity.this, liveParams);
            }
        });

        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).observe(this, new Observer<MatchLiveParams>() {
            @Override
            public void onChanged(MatchLiveParams Params) {
                if (Params == null) {
                    return;
                }
                LiveLauncher.toMatchLiveActivity(MainNewActivity.this, Params);
            }
        });
        // Stopping the sensor also reports 0 through mainVM, even when no sensor helper was
        // created.
        LiveEventBus.get("KEY_STOP_SENSOR", String.class).observe(this, s -> {
            mainVM.report(0);
            if (sensorManagerHelper != null) {
                sensorManagerHelper.stop();
            }
        });

        // Only a true value updates the green-live active status and turns off its filtering;
        // false does nothing.
        LiveEventBus.get("KEY_ACTIVE_ANCHOR_NOTICE", Boolean.class).observe(this, b -> {
            if (b) {
                GreenAnchorFillerUtil.INSTANCE.setGreenLiveActiveStatus();
                GreenAnchorFillerUtil.INSTANCE.setNeedFilterStatus(false);
            }
        });
    }

    /**
     * Every result is re-posted as OnActivityResultEvent before the RESULT_OK check, so observers
     * also see cancelled results. Only successful photo and permission results are handled below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT", OnActivityResultEvent.class).post(new OnActivityResultEvent(requestCode, resultCode, data));
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 2005://浮窗权限
                // The float permission is checked again 500 ms later, then a success or failure
                // toast is shown.
                mainHandler.postDelayed(() -> {
                    if (SuspensionWindow.checkFloatPermission(this)) {
                        ToastUtils.showToast(getString(R.string.alert_permission_apply_success));
                    } else {
                        ToastUtils.showToast(getString(R.string.alert_permission_apply_fail));
                    }
                }, 500);
                break;
            case 2001://头像：相册
                // Both gallery branches need the returned Intent; with null data nothing is
                // posted. The first bean argument is 1 for gallery, 2 for camera and 3 for crop,
                // and avatar and authentication use separate event keys.
                if (data != null) {
                    Uri imageUri = data.getData();
                    String imagePath = PhotoUtils.INSTANCE.getImageAbsolutePath(this, imageUri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class)
                            .post(new PhotoCameraUserIconBean(1, imageUri, imagePath));
                }
                break;
            case 2000://头像：照相机
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class)
                        .post(new PhotoCameraUserIconBean(2, null, ""));

                break;
            case 2002://头像：裁剪
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class)
                        .post(new PhotoCameraUserIconBean(3, null, ""));
                break;
            case 2101://认证：相册
                if (data != null) {
                    Uri imageUri = data.getData();
                    String imagePath = PhotoUtils.INSTANCE.getImageAbsolutePath(this, imageUri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class)
                            .post(new PhotoCameraUserAuthenticationBean(1, imageUri, imagePath));
                }
                break;
            case 2100://认证：照相机
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class)
                        .post(new PhotoCameraUserAuthenticationBean(2, null, ""));
                break;
            case 2102://认证：裁剪
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class)
                        .post(new PhotoCameraUserAuthenticationBean(3, null, ""));
                break;
        }
    }

    /**
     * Pending handler callbacks (delayed tab switches, clipboard reads, toasts) are removed and
     * mainHandler is nulled so none of them run after destruction. Then the sensor is stopped, the
     * window, video and front/back managers are cleared, pool tasks (including the timer) are
     * cancelled and the exit is reported, all before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (sensorManagerHelper != null) {
            sensorManagerHelper.stop();
        }
        PIPManager.getInstance().dismiss();
        FloatWindowManager.getInstance().clear();
        VideoPlayManager.getInstance().clear();

        FrontBackManager.getInstance().unregisterListener(this);
        FrontBackManager.getInstance().clear();
        OpenInstallUtils.getI().clearWake();

        ThreadManager.getThreadPollProxy().cancelRunningTask();

        //反馈数据第三方
        ThirdDataReturnManager.onExitApp(getContext(), BaseHttpApi.getAppChannelValue());
        super.onDestroy();
    }

    /**
     * Reads a message between the first and last "$$" and a code between the first and last "##".
     * The clipboard is cleared as soon as either marker appears, even if parsing then fails.
     * Example: "hi$$Hello$$##AB12-7##" gives msg "Hello" and code "AB12-7".
     */
    private void getTextFromClipboard() {
        String copyContent = ClipboardUtil.getText(getBaseContext());
        if (TextUtils.isEmpty(copyContent)) {
            return;
        }

        if (copyContent.contains("$$") || copyContent.contains("##")) {
            ClipboardUtil.clear(getBaseContext());
        } else {
            return;
        }

        // indexOf gives -1 when the marker is absent, so start becomes 1 and the end > start guard
        // fails. A single marker also fails: "$$x" gives start 2 and end 0, leaving msg empty.
        int msgStartIndex = copyContent.indexOf("$$") + 2;
        int msgEndIndex = copyContent.lastIndexOf("$$");
        String msg = "";
        if (msgStartIndex >= 0 && msgEndIndex > msgStartIndex) {
            msg = copyContent.substring(msgStartIndex, msgEndIndex);
        }

        int codeStartIndex = copyContent.indexOf("##") + 2;
        int codeEndIndex = copyContent.lastIndexOf("##");
        String code = "";
        if (codeStartIndex >= 0 && codeEndIndex > codeStartIndex) {
            code = copyContent.substring(codeStartIndex, codeEndIndex);
        }

        // Both parts are required; with either missing, nothing is opened or stored.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(msg)) {
            return;
        }

        // With a "-", the part before it opens the prompt and the part after is a channel number.
        // For "AB12-7" the prompt gets "AB12" and numStr is "7"; further parts are ignored.
        if (code.contains("-")) {
            String[] codeTrue = code.split("-");
            if (codeTrue.length > 0) {
                String codeStr = codeTrue[0];
                if (!TextUtils.isEmpty(codeStr)) {
                    DouWordPromptActivity.start(this, codeStr, msg);
                }
            }
            if (codeTrue.length > 1) {
                String numStr = codeTrue[1];

                // On the first launch ever, the number is stored as the install channel and posted
                // once.
                if (!SpUtil.getBoolean("SP_IS_LAUNCHED_BEFORE")) {
                    SpUtil.put("SP_IS_LAUNCHED_BEFORE", true);
                    SpUtil.put("SP_CHANNEL_NUM_FOR_INSTALL", numStr);
                    new MainHttpApi().postChannelNum(numStr);
                }

                String oldNumStr = SpUtil.getString("SP_CHANNEL_NUM");
                // When the number matches the stored one the method returns; otherwise
                // SP_CHANNEL_NUM is updated.
                if (numStr.equals(oldNumStr)) {
                    return;
                }

                SpUtil.put("SP_CHANNEL_NUM", numStr);
            }

        } else {
            if (!TextUtils.isEmpty(code)) {
                DouWordPromptActivity.start(this, code, msg);
            }
        }

    }

    /**
     * Returning to the foreground re-reads the clipboard after 500 ms. The install channel number
     * is posted again each time while SP_LAUNCH_POST_CHANNEL_SUCCESS is false.
     */
    @Override
    public void onFront() {
        mainHandler.postDelayed(() -> {
            getTextFromClipboard();
        }, 500);

        String numStr = SpUtil.getString("SP_CHANNEL_NUM_FOR_INSTALL");
        if (!TextUtils.isEmpty(numStr) && !SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS")) {
            new MainHttpApi().postChannelNum(numStr);
        }
    }

    /**
     * Tick counter for the repeating task, advanced by 5 per run. The task is scheduled with 5, so
     * the counter follows its period.
     */
    private int eSportTimeNum = 0;

    private void startESportTimerService() {

        ThreadManager.getThreadPollProxy().executeFixTimeWork(new Runnable() {
            @Override
            public void run() {

                // The counter advances even while the app is in the background; only the posts
                // below are skipped.
                eSportTimeNum += 5;

                if (!AppContext.isFrontRunning()) {
                    return;
                }

                // Posts fire on multiples of 20 and 30: 20, 40, 60 for the first and 30, 60, 90
                // for the second, with both at 60.
                if (eSportTimeNum % 20 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_20", Boolean.class).post(true);
                }

                if (eSportTimeNum % 30 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
                }

                // Past 300 (at 305, which is not a multiple of 20 or 30) the counter drops to 0,
                // so it never grows without limit.
                if (eSportTimeNum > 300) {
                    eSportTimeNum = 0;
                }
            }
        }, 5);
    }


    /**
     * Rebuilds the tab adapter while keeping the selection, restyles the system bars and
     * broadcasts KEY_SKIN_CHANGE to other listeners.
     */
    @Override
    public void applySkin() {
        settingSkin(true);
        changeStatusBarColor();
        LiveEventBus.get("KEY_SKIN_CHANGE").post("");
        try {
            // The anchor page is found through the tab index, which relies on tabs and
            // fragmentList sharing positions; it is forwarded only when that index is above 0. A
            // lookup or cast failure is only printed.
            int indexByName = getIndexByName(MainTab.anchor.getName());
            if (indexByName > 0) {
                ((AnchorHomeFragment)(fragmentList.get(indexByName))).applySkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
