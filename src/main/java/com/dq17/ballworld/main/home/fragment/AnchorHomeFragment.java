/*
 * Builds the live home screen, where a tab strip and pager show one page per anchor group, with
 * search, notifications, appointment count, register-money and advertising extras around them.
 * bindEvent registers LiveData observers on AnchorHomeVM and LiveEventBus listeners, then calls
 * getData, which asks the view model for home data, hot searches, register-money, advertising and
 * a 60-second unread-notification poll. Home data fills the parallel titles and fragments lists
 * that feed the ViewPager and SlidingTabLayout. The page-change listener then adjusts the skin
 * background, floating-button margin, notification frame and register button based on the selected
 * title. initVM and initView must run before bindEvent, because bindEvent uses mPresenter and the
 * views and adapter they create.
 */
package com.dq17.ballworld.main.home.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.home.vm.AnchorHomeVM;
import com.dq17.ballworld.main.manager.LivePushManager;
import com.dq17.ballworld.main.search.activity.LiveSearchActivity;
import com.dq17.ballworld.main.ui.activity.LiveRankActivity;
import com.dq17.ballworld.main.ui.activity.MyAnchorListActivity;
import com.dq17.ballworld.main.ui.activity.QrCodeActivity;
import com.dq17.ballworld.main.ui.activity.RegisterInfoWebActivity;
import com.dq17.ballworld.main.ui.adapter.AdvertisingAdapter;
import com.dq17.ballworld.main.ui.dialog.NotificationDialog;
import com.dq17.ballworld.main.ui.dialog.RegisterMoneyDialog;
import com.dq17.ballworld.main.ui.dialog.RegisterMoneyDialog1;
import com.dq17.ballworld.main.ui.fragment.AnchorMatchFrament;
import com.dq17.ballworld.main.ui.fragment.BaseAnchorFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.baselib.data.RegisterMoneyActivities;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorGroup;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.baselib.data.live.data.entity.Notification;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.activity.FullApkDialogActivity;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.anchor.AnchorConfig;
import com.yb.ballworld.config.api.ChannelApkManager;
import com.yb.ballworld.config.api.SwitchOpenEvent;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.mission.MissionDetailsActivity;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registered with ARouter under this path so other modules can build it by path. It overrides
 * BaseRefreshFragment hooks (getLayoutId, initVM, initView, bindEvent, initData), and the base
 * class decides the order in which they are called.
 */
@Route(path = "/LIVE/NewLiveMainFragment")
public class AnchorHomeFragment extends BaseRefreshFragment {
    public static final String TAG = "Class";
    /**
     * The payload of this event is a tab title, which the observer in bindEvent looks up in titles
     * to switch the pager.
     */
    public static final String EVENT_SWITCH_TA = "switch_tab_event";
    /**
     * The observer for this key ignores its payload and always switches to the tab stored in
     * rookieName.
     */
    public static final String EVENT_SWITCH_ROOKIE = "switch_tab_event_rookie";
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    /**
     * Parallel to titles: titles.get(i) labels fragments.get(i). buildTabLayoutData always appends
     * to both lists together, and the adapter and tab layout depend on this pairing.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    //当前适配器
    private CommonFragmentStateAdapter adapter;
    private AnchorHomeVM mPresenter;
    private HomePlaceholderView placeholder;
    private LiveHttpApi api = new LiveHttpApi();
    private RelativeLayout rlSkinLayout;
    private RelativeLayout btFollow;
    private List<AnchorGroup> anchorGroups;
    private LinearLayout floatingBtnContainer;
    private ImageView ivMaskLeft;
    private ImageView ivMaskRight;
    private GifImageView shApplyAnchor;
    //悬浮按钮底部边距（分类页）
    private int margin90 = 0;
    //24点dp值
    private int margin24 = 0;
    /**
     * Request code for MyAnchorListActivity. onActivityResult clears the appointment badge
     * whenever this code comes back, whatever the result code.
     */
    private int requestCodeAppointment = 10000;
    private IAnchorApplyProvider anchorApplyProvider;
    //直播间扫码
    private final int REQUEST_CODE_QR_CODE = 15;
    private ImageView ivRegister;
    private ImageView ivFullApk;
    private ImageView codeScanIv;
    private LinearLayout llSearch;
    private ViewFlipper viewFlipper;
    /**
     * initView seeds this list with one local hint entry. A successful, non-empty hot-search
     * result replaces the whole list.
     */
    private List<LiveSearchPopular> liveSearchHotList = new ArrayList<>();
    //首页热度第一主播Id
    private String hotsAnchorId = "";
    /**
     * Filled from getCashAdds() of the register-money result and passed to
     * RegisterInfoWebActivity. Page changes call showRegisterMoneyBtn only once this is non-empty.
     */
    private String registerMoneyGiftUrl;
    //首页活动一次性标志位
    private boolean hasShowRegisterMoney = false;
    //dialog
    private RegisterMoneyDialog registerMoneyDialog;
    private RegisterMoneyDialog1 moneyDialog1;
    /**
     * Created once by getData (guarded by the null check), then disposed and reset to null in
     * onDestroy.
     */
    private Disposable pollingDisposable;
    private TextView tvAppointment;
    /**
     * Bound to the looper of the thread that constructs the fragment. It is used only to delay
     * setOffscreenPageLimit after the pager is set up.
     */
    private Handler handler = new Handler();
    /**
     * Name of the group whose id is "14", set by buildTabLayoutData. It stays null until home data
     * arrives, so EVENT_SWITCH_ROOKIE does nothing before then.
     */
    private String rookieName;
    private View vTask;
    private GifImageView ivTask;
    private RecyclerView rvAdvertising;
    private AdvertisingAdapter advertisingAdapter;
    private NotificationDialog notificationDialog;
    private FrameLayout frameNotification;
    private GifImageView notificationButton;
    LiveHttpApi liveHttpApi = new LiveHttpApi();

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_new_live_main;
    }

    @Override
    public void initVM() {
        // bindEvent observes several LiveData fields of this view model, so it must be assigned
        // before bindEvent runs.
        mPresenter = getViewModel(AnchorHomeVM.class);
        if (titles == null) {
            titles = new ArrayList<>();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // getDimension returns pixels as a float, and the int cast drops the fraction.
        margin90 = (int) getResources().getDimension(R.dimen.dp_90);
        margin24 = (int) getResources().getDimension(R.dimen.dp_24);
    }

    @Override
    public void initView() {
        rlSkinLayout = (RelativeLayout) findViewById(R.id.rl_anchor_skin_bg);
        xTabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);
        placeholder = (HomePlaceholderView) findView(R.id.placeholder);
        //右侧
        btFollow = (RelativeLayout) findView(R.id.rl_right_follow);
        ivMaskLeft = (ImageView) findView(R.id.iv_mask_left);
        ivMaskRight = (ImageView) findView(R.id.iv_mask_right);
        shApplyAnchor = (GifImageView) findView(R.id.shApplyAnchor);
        //默认隐藏申请主播按钮
        shApplyAnchor.setVisibility(View.GONE);
        floatingBtnContainer = (LinearLayout) findView(R.id.floating_btn_container);
        ivRegister = (ImageView) findView(R.id.iv_register);
        ivFullApk = (ImageView) findView(R.id.iv_full_apk);
        codeScanIv = (ImageView) findView(R.id.iv_anchor_code_scan);
        llSearch = (LinearLayout) findView(R.id.ll_search);
        viewFlipper = (ViewFlipper) findView(R.id.viewFlipper);
        // The search bar shows this local hint before hot-search data arrives. With only one
        // entry, startSearchFlipping stops flipping instead of starting it.
        LiveSearchPopular liveSearchPopular = new LiveSearchPopular();
        liveSearchPopular.setContent("搜索主播/直播");
        liveSearchHotList.add(liveSearchPopular);
        startSearchFlipping();
        xTabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_home);
        //绘制skin背景
        rlSkinLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        // The provider is looked up by ARouter path and may come back null, in which case init is
        // skipped.
        anchorApplyProvider = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        if (anchorApplyProvider != null) {
            anchorApplyProvider.init(this);
        }
        tvAppointment = (TextView) findView(R.id.tvAppointment);
        // The appointment count is stored as a string under a key that includes the user id, so
        // each account keeps its own badge value. A non-empty value is shown at start.
        String appointmentNotRed = SpUtil.getString("key_appointment_not_red_" + LoginManager.getUid());
        if (!TextUtils.isEmpty(appointmentNotRed)) {
            tvAppointment.setText(appointmentNotRed);
            tvAppointment.setVisibility(View.VISIBLE);
        }

        // Also called again from the IM-login observer in bindEvent, so the push room is retried
        // after IM login completes.
        LivePushManager.getInstance().enterRoom();
        ivTask = (GifImageView) findView(R.id.iv_task);
        vTask = findView(R.id.v_bg_task);
        rvAdvertising = (RecyclerView) findViewById(R.id.rv_advertising);
        advertisingAdapter = new AdvertisingAdapter(new ArrayList<>());
        rvAdvertising.setAdapter(advertisingAdapter);
        frameNotification = (FrameLayout) findView(R.id.frame_notifacation);
        notificationButton = (GifImageView) findView(R.id.notification_button);
        settingSkin();
        // "riskFlag" defaults to true when absent, so the rank and task entries appear only when
        // the flag has been stored as false.
        if (!SpUtil.getBoolean("riskFlag", true)) {
            findView(R.id.iv_anchor_rank).setVisibility(View.VISIBLE);
            findView(R.id.iv_task).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.iv_anchor_rank).setVisibility(View.GONE);
            findView(R.id.iv_task).setVisibility(View.GONE);
        }
        applyPermission();
    }

    /**
     * Also called from applySkin after a skin change. The null checks let it run before the views
     * are bound.
     */
    private void settingSkin() {
        if (shApplyAnchor != null)
            shApplyAnchor.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.ic_anchor_apply_60_60));
//兼容天天任务皮肤
        if (ivTask != null) {
            // On the default skin the local GIF resource is set directly. Otherwise the drawable
            // is resolved through SkinCompatResources so the active skin's version is used.
            if (SkinCompatResources.getInstance().isDefaultSkin()) {
                ivTask.setImageResource(R.drawable.ic_gif_live_task);
            } else {
                ivTask.setImageDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.ic_gif_live_task));
            }
        }
        if (notificationButton != null) {
            notificationButton.setBackgroundResource(R.drawable.ic_notif_gif_2);
        }
    }


    @Override
    protected void bindEvent() {
        findViewById(R.id.iv_anchor_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRankActivity.goLiveRankActivity(getActivity());
            }
        });
        // Only CommonBannerInfo items are handled. The right-view flag is set on the bean before
        // BannerClickManager opens it.
        advertisingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof CommonBannerInfo) {
                    CommonBannerInfo bean = (CommonBannerInfo) item;
                    bean.setShowWebViewRightView(true);
                    BannerClickManager.bannerJump(getActivity(), bean);
                }
            }
        });
        //IMLogin成功尝试创建当前推流房间
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LivePushManager.getInstance().enterRoom();
            }
        });
        // The stored id is later passed to RegisterInfoWebActivity by the register button and by
        // the H5-activities observer.
        LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String anchorId) {
                //首页热度第一主播Id
                hotsAnchorId = anchorId;
            }
        });
        shApplyAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the anchor application requires login; otherwise the login screen opens
                // with request code 3000.
                if (LoginManager.isLogin()){
                    anchorApplyProvider.start(AnchorHomeFragment.this);
                } else {
                    toLogin();
                }
            }
        });
        notificationButton.setOnClickListener(v -> {
            mPresenter.getNotificationList();
        });
        ivRegister.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Logged-out users are sent to login with channel extra 1 and request code 3000,
                // instead of opening the register-money page.
                if (LoginManager.isLogin()) {
                    RegisterInfoWebActivity.toRegisterInfoWebActivity(getActivity(),
                            hotsAnchorId, registerMoneyGiftUrl, false);
                } else {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").withInt("GO_USER_LOGIN_CHANNEL", 1)
                            .navigation(getActivity(), 3000);
                }
            }
        });
        btFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLogin()) {
                    MyAnchorListActivity.goMyAnchorListActivity(AnchorHomeFragment.this, requestCodeAppointment);
                } else {
                    toLogin();
                }
                // Disabled after any tap to block repeated launches. onResume enables it again
                // when the fragment returns to the foreground.
                btFollow.setEnabled(false);
            }
        });
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // Both edge masks show while the tab strip scrolls. Reaching the start hides the left
        // mask, and reaching the end hides the right one.
        xTabLayout.setOnScrollListener(new SlidingTabLayout.OnScrollListener() {
            @Override
            public void onScrolling(View controlView, int percent) {
                ivMaskLeft.setVisibility(View.VISIBLE);
                ivMaskRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrollStart(View controlView, int percent) {
                ivMaskLeft.setVisibility(View.GONE);
            }

            @Override
            public void onScrollEnd(View controlView, int percent) {
                ivMaskRight.setVisibility(View.GONE);
            }
        });
        LiveEventBus.get(EVENT_SWITCH_TA, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tabName) {
                try {
                    // An empty name is ignored. Any exception during the switch is caught and
                    // printed rather than thrown to the event bus.
                    if (TextUtils.isEmpty(tabName)) return;
                    if (null != titles && titles.contains(tabName)) {
                        int index = -1;
                        // indexOf returns the first match, so duplicate titles always select the
                        // earliest tab.
                        index = titles.indexOf(tabName);
                        if (index > -1) {
                            // The tab layout and the pager are both updated so the indicator and
                            // the shown page stay in step.
                            xTabLayout.onPageSelected(index);
                            viewPager.setCurrentItem(index);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        LiveEventBus.get(EVENT_SWITCH_ROOKIE, String.class).observe(this, tabName -> {
             // Only rookieName matters here: the event's own tabName is never read.
             if (TextUtils.isEmpty(rookieName)) {
                 return;
             }
            if (null != titles && titles.contains(rookieName)) {
                int index = titles.indexOf(rookieName);
                if (index > -1) {
                    xTabLayout.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                }
            }
                }
        );
        //统计当前Fragment
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The analytics page name is a fixed prefix plus the selected title, so each
                    // tab reports its own page event.
                    UmengUtil.pageEvent1(getContext(), "首页-直播-" + titles.get(position));
                    boolean isShowClassify = false;
                    boolean isShowRecommond = false;
                    if (null != titles) {
                        // Each flag is true only when the title exists and its first index equals
                        // the selected position. For titles ["推荐", "分类"] and position 1,
                        // isShowClassify is true and isShowRecommond is false.
                        isShowClassify = titles.contains("分类") && position == titles.indexOf("分类");
                        isShowRecommond = titles.contains("推荐") && position == titles.indexOf("推荐");
                    }
                    // 两种布局  带皮肤和不带皮肤
                    RelativeLayout.LayoutParams btFollowParams = (RelativeLayout.LayoutParams) floatingBtnContainer.getLayoutParams();

                    // On the "分类" page the floating buttons sit margin90 above the bottom and the
                    // header has no elevation. On every other page they use margin24 and the
                    // header gets a 5dp translationZ. Both branches hide shApplyAnchor.
                    if (isShowClassify) {
                        shApplyAnchor.setVisibility(View.GONE);
                        rlSkinLayout.setBackgroundResource(R.drawable.skin_bg_main_top);
                        rlSkinLayout.setTranslationZ(DensityUtil.dip2px(mContext, 0));
                        btFollowParams.bottomMargin = margin90;
                    } else {
                        shApplyAnchor.setVisibility(View.GONE);
                        rlSkinLayout.setBackgroundResource(R.drawable.skin_bg_main_top_3);
                        rlSkinLayout.setTranslationZ(DensityUtil.dip2px(mContext, 5));
                        btFollowParams.bottomMargin = margin24;
                    }
                    // The changed bottomMargin only takes effect once the params are set back on
                    // the container and a layout pass is requested.
                    floatingBtnContainer.setLayoutParams(btFollowParams);
                    floatingBtnContainer.requestLayout();
                    if (isShowRecommond) {
                        frameNotification.setVisibility(View.VISIBLE);
                    } else {
                        frameNotification.setVisibility(View.GONE);
                    }
                    // The register button and advertising list are only re-evaluated after a gift
                    // URL has arrived. Until then their visibility is left as it is.
                    if (!TextUtils.isEmpty(registerMoneyGiftUrl)) {
                        showRegisterMoneyBtn(position);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).observe(this, intent -> {
            try {
                // The count is taken from the badge's current text and moved by one. For example,
                // badge "3" with state true shows "4", while badge "1" with state false reaches 0,
                // so the text is cleared and the badge hidden.
                boolean state = intent.getBooleanExtra("key_appointment_match_state", false);
                int number = StringParser.toInt(tvAppointment.getText().toString());
                if (state) number++;
                else number--;

                if (number > 0) {
                    tvAppointment.setText(number + "");
                    tvAppointment.setVisibility(View.VISIBLE);
                } else {
                    tvAppointment.setText("");
                    tvAppointment.setVisibility(View.GONE);
                }
                // The badge text (possibly empty) is saved per user id so initView and the login
                // observer can restore it later.
                SpUtil.put("key_appointment_not_red_" + LoginManager.getUid(), tvAppointment.getText().toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        codeScanIv.setOnClickListener(view -> {
            if (getActivity() == null) {
                return;
            }
            // The camera permission is needed to scan. A showing float window is dismissed first,
            // and the scan button stays disabled until onResume. Without the permission, a request
            // with code 1120 is made instead.
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
                if (FloatWindowManager.getInstance().isFloatShowing()) {
                    FloatWindowManager.getInstance().dismissWindow();
                }
                startActivityForResult(new Intent(getActivity(), QrCodeActivity.class), REQUEST_CODE_QR_CODE);
                codeScanIv.setEnabled(false);
            } else {
                EasyPermissions.requestPermissions(
                        this, "扫码需要相机权限",
                        1120, Manifest.permission.CAMERA);
            }
        });
        llSearch.setOnClickListener(view -> LiveSearchActivity.lunch(this));
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) { //登录后刷新显示关注主播的预约比赛数
                // The stored count for the now logged-in user id is restored. An empty value
                // leaves the badge as it is.
                String appointmentNotRed = SpUtil.getString("key_appointment_not_red_" + LoginManager.getUid());
                if (!TextUtils.isEmpty(appointmentNotRed)) {
                    tvAppointment.setText(appointmentNotRed);
                    tvAppointment.setVisibility(View.VISIBLE);
                }
                if (null != mPresenter) {
                    // Passes false here, while getData passes true when it first requests
                    // register-money data.
                    mPresenter.getMoneyRegister(false);
                }
            }
        });
        //从H5活动界面返回
        LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Reopens the register-money page with the current top anchor id and gift URL.
                RegisterInfoWebActivity.toRegisterInfoWebActivity(getActivity(),
                        hotsAnchorId, registerMoneyGiftUrl, false);
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) { //如果退出登录，清空用户预约比赛数
                // The current badge text is saved under the key for LoginManager.getUid() before
                // the badge is cleared. Resetting hasShowRegisterMoney lets the next
                // register-money result be handled again.
                SpUtil.put("key_appointment_not_red_" + LoginManager.getUid(), tvAppointment.getText().toString());
                tvAppointment.setText("");
                tvAppointment.setVisibility(View.GONE);
                hasShowRegisterMoney = false;
            }
        });

        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mPresenter.getMoneyRegister(false);
            }
        });

        mPresenter.homeData.observe(this, new Observer<LiveDataResult<Anchor>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<Anchor> result) {
                // Loading is hidden for every emission. A null result only hides loading, success
                // goes to handlerData, and failure shows the page error.
                hidePageLoading();
                if (result != null) {
                    if (result.isSuccessed()) {
                        handlerData(result.getData());
                    } else {
                        showPageError("网络出了小差，连接失败~");
                    }
                }
            }
        });

        mPresenter.hotSearchData.observe(this, result -> {
            // Only a successful, non-empty list replaces the hint list. Failures or empty results
            // keep whatever the flipper already shows.
            if (result != null && result.isSuccessed()) {
                List<LiveSearchPopular> data = result.getData();
                if (data != null && !data.isEmpty()) {
                    liveSearchHotList = data;
                    startSearchFlipping();
                }
            }
        });

        mPresenter.registerMoney.observe(this, new Observer<LiveDataResult<RegisterMoneyActivities>>() {
            @Override
            public void onChanged(LiveDataResult<RegisterMoneyActivities> jsonInfoResult) {
                // Once hasShowRegisterMoney is true, further results are ignored until the logout
                // observer resets it. It only becomes true when the user is logged out and the
                // data's isShow() is true.
                if (hasShowRegisterMoney) return;
                if (jsonInfoResult.isSuccessed()
                        && jsonInfoResult.getData() != null) {
                    registerMoneyGiftUrl = jsonInfoResult.getData().getCashAdds();
                    if (!LoginManager.isLogin() && jsonInfoResult.getData().isShow()) {
                        hasShowRegisterMoney = true;
                    }
                    // Visibility depends on the pager's current item, so the register button and
                    // advertising list only appear while the "推荐" page is selected.
                    showRegisterMoneyBtn(viewPager.getCurrentItem());
                } else {
                    ivRegister.setVisibility(View.GONE);
                }
            }
        });

        mPresenter.advertisingData.observe(this, new Observer<LiveDataResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommonBannerInfo>> listLiveDataResult) {
                if (listLiveDataResult.isSuccessed()) {
                    // The list is copied before it is handed to the adapter, then the RecyclerView
                    // scrolls to its last item.
                    List<CommonBannerInfo> list = new ArrayList<>(listLiveDataResult.getData());
                    advertisingAdapter.setNewData(list);
                    rvAdvertising.scrollToPosition(list.size() - 1);
                }
            }
        });

        // The full-APK icon is re-evaluated each time the switch event arrives, and once here if
        // the switch is already open at bind time.
        LiveEventBus.get("KEY_SwitchOpenEvent", SwitchOpenEvent.class).observe(this, new Observer<SwitchOpenEvent>() {
            @Override
            public void onChanged(SwitchOpenEvent switchOpenEvent) {
                handleFullApkView();
            }
        });
        if (ChannelApkManager.getInstance().isSwitchOpenShow()) {
            handleFullApkView();
        }

        /**
         * 主播当前tab被选中触发事件
         */
        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The key suffix is the child fragment's hashCode, so the post is addressed to
                // that one page instance rather than to every BaseAnchorFragment.
                Fragment fragment = getCurrentFramgment();
                if (fragment instanceof BaseAnchorFragment) {
                    LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + fragment.hashCode(), Boolean.class).post(true);
                }
            }
        });
        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab sends the same per-instance event as the
                // anchor-tab-selected signal above.
                Fragment fragment = getCurrentFramgment();
                if (fragment instanceof BaseAnchorFragment) {
                    LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + fragment.hashCode(), Boolean.class).post(true);
                }
            }
        });

        ivTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task page requires login; logged-out users go to the login screen without a
                // request code.
                if (!LoginManager.isLogin()) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(mContext);
                    return;
                }
                MissionDetailsActivity.goActivity(getContext());
            }
        });

        mPresenter.notificationCountData.observe(this, result -> {
            // Only the success flag decides visibility here: the returned count itself is not
            // checked.
            if (result.isSuccessed()) {
                notificationButton.setVisibility(View.VISIBLE);
            } else {
                notificationButton.setVisibility(View.GONE);
            }
        });

        mPresenter.notificationData.observe(this, result -> {
            if (result.isSuccessed()) {
                // A dialog that is already showing blocks a new one. When reading finishes, the
                // listed ids are posted back through postReadNotifications.
                if (notificationDialog != null && notificationDialog.isShowing()) {
                    return;
                }
                notificationDialog = new NotificationDialog(result.getData());
                notificationDialog.showDialog(getFragmentManager());
                notificationDialog.setListener(new NotificationDialog.OnReadFinishListener() {
                    @Override
                    public void finish(List<String> list) {
                        mPresenter.postReadNotifications(list);
                    }
                });
            } else {
                showToastMsgShort(result.getErrorMsg());
            }
        });

        // The initial load starts after every observer above is registered, so its results are
        // received by them.
        getData();
    }


    /**
     * Shows the full-APK icon only when ChannelApkManager says so. The click listener is attached
     * in either case.
     */
    private void handleFullApkView() {
        boolean shouldShowFullApk = ChannelApkManager.getInstance().showFullApkIcon();
        ivFullApk.setVisibility(shouldShowFullApk ? View.VISIBLE : View.GONE);
        if (shouldShowFullApk) {
            Glide.with(this)
                    .asGif()
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The GIF is reset to its first frame, given a loop count of 2, and
                            // stopped. Returning false lets Glide still place the drawable into
                            // ivFullApk.
                            resource.startFromFirstFrame();
                            resource.setLoopCount(2);
                            resource.stop();
                            return false;
                        }
                    })
                    .load(R.drawable.icon_show_full_apk)
                    .into(ivFullApk);
        }
        ivFullApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullApkDialogActivity.startActivity(getActivity());
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }


    /**
     * Only the gift list is requested here. Home data itself is loaded by getData from bindEvent
     * and from the retry listener.
     */
    @Override
    protected void initData() {
        liveHttpApi.getLiveGiftList();
    }


    private void showRegisterMoneyBtn(int position) {
        boolean isCurDistrict = false;
        if (null != titles) {
            // Only the "推荐" page shows the register button and advertising list. A missing title
            // hides both.
            isCurDistrict = titles.contains("推荐") && position == titles.indexOf("推荐");
        }
        ivRegister.setVisibility((isCurDistrict) ? View.VISIBLE : View.GONE);
        rvAdvertising.setVisibility((isCurDistrict) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    private void getData() {
        // Logged-in users get their wealth refreshed, while logged-out users get a new
        // RegisterMoneyDialog1 shown on every call.
        showPageLoading();
        mPresenter.getAnchorHome();
        if (LoginManager.isLogin()) {
            getUserWealth();
        } else {
            moneyDialog1 = new RegisterMoneyDialog1(mContext);
            moneyDialog1.show();
        }
        mPresenter.getLiveHotSearch();
        mPresenter.getMoneyRegister(true);
        mPresenter.getAdvertising();
        if (pollingDisposable == null) {
            // interval emits right away and then every 60 seconds on RxJava's computation
            // scheduler, since no scheduler is given. The null check keeps a retry from starting a
            // second poll.
            pollingDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mPresenter.getUnreadNotificationCount();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the scan and follow buttons, which their click handlers disable to stop
        // double launches.
        codeScanIv.setEnabled(true);
        btFollow.setEnabled(true);
    }

    /**
     * Appends to titles and fragments in matching order. "推荐" comes first when
     * AnchorConfig.isShowRecommend() is true. Group "14" is always added and its name kept in
     * rookieName, ids "1", "2", "7", "5", "3" and "4" are each gated by their own AnchorConfig
     * switch, and any other id is always added. For example, ids 1, 14 and 99 with
     * isShowFootBall() false give the names of 14 and 99 only.
     */
    private void buildTabLayoutData(Anchor list) {
        if (list == null) return;
        if (AnchorConfig.isShowRecommend()) {
            titles.add("推荐");
            fragments.add(AnchorRecommendFragment.newInstance(list));
        }
        anchorGroups = list.getLiveGroupList();
        if (anchorGroups != null) {
            for (AnchorGroup group : anchorGroups) {
                String id = group.getLiveGroupId();
                String name = group.getLiveGroupName();
                if ("14".equals(id)) {
                    titles.add(name);
                    rookieName = name;
                    fragments.add(AnchorMatchFrament.newInstance(id , name));
                }else if ("1".equals(id)) {
                    if (AnchorConfig.isShowFootBall()) {
                        titles.add(name);
                        fragments.add(AnchorMatchFrament.newInstance(id, name));
                    }
                } else if ("2".equals(id)) {
                    if (AnchorConfig.isShowBaseketBall()) {
                        titles.add(name);
                        fragments.add(AnchorMatchFrament.newInstance(id, name));
                    }
                } else if ("7".equals(id)) {
                    if (AnchorConfig.isShowEsport()) {
                        titles.add(name);
                        fragments.add(AnchorMatchFrament.newInstance(id, name));
                    }
                } else if ("5".equals(id)) {
                    if (AnchorConfig.isShowTennisBall()) {
                        titles.add(name);
                        fragments.add(AnchorMatchFrament.newInstance(id, name));
                    }
                } else if ("3".equals(id)) {
                    if (AnchorConfig.isShowBaseBall()) {
                        titles.add(name);
                        fragments.add(AnchorMatchFrament.newInstance(id, name));
                    }
                } else if ("4".equals(id)) {
                    if (AnchorConfig.isShowOther()) {
                        titles.add(name);
                        fragments.add(AnchorMatchFrament.newInstance(id, name));
                    }
                } else {
                    titles.add(name);
                    fragments.add(AnchorMatchFrament.newInstance(id, name));
                }
            }
        }
    }

    /**
     * The lists are built on the calling thread. The async task does nothing in the background (it
     * returns ""), and the pager setup runs in doInUIThread.
     */
    private void handlerData(Anchor anchor) {
        if (anchor != null) {
            /**创建不同类型Fragment*/
            buildTabLayoutData(anchor);
            RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<Anchor, String>(anchor) {
                @Override
                public String doInThread(Anchor result) {
                    return "";
                }

                @Override
                public void doInUIThread(String name) {
                    // The selected tab defaults to the index of "推荐", or 0 when that title is
                    // absent.
                    int defaultValue = 0;
                    if (null != titles && titles.contains("推荐")) {
                        defaultValue = titles.indexOf("推荐");
                    }
                    // With no titles or fragments the page shows the no-data error instead of an
                    // empty pager.
                    if (titles == null || titles.size() == 0 || fragments.size() == 0) {
                        showPageError("暂无数据");
                    } else {
                        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(defaultValue);
                        xTabLayout.setViewPager(viewPager, titles);
                        xTabLayout.onPageSelected(defaultValue);
                        // After 500 ms the offscreen limit is set to the fragment count, so every
                        // page is kept alive once it has been created.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setOffscreenPageLimit(fragments.size());
                            }
                        }, 500);
                    }
                }
            });
        } else {
            showPageError("暂无数据");
        }

    }

    private void toLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The appointment badge is cleared and the empty value saved whenever
            // MyAnchorListActivity returns, whatever its result code.
            if (requestCodeAppointment == requestCode) {
                tvAppointment.setText("");
                tvAppointment.setVisibility(View.GONE);
                SpUtil.put("key_appointment_not_red_" + LoginManager.getUid(), tvAppointment.getText().toString());
            }
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_QR_CODE) {
                // The scanned string is used directly as the anchor id and posted with flag 131072
                // to open the live detail screen. Any exception in this handling is caught and
                // printed.
                String result = data.getStringExtra("result_string");
                LiveParams params = new LiveParams();
                params.setAnchorId(result);
                params.setFlag(131072);
                LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy. The notification poll is disposed
        // after it and reset to null so a new getData would start a fresh one.
        LivePushManager.getInstance().destroy();
        if (null != registerMoneyDialog) {
            if (registerMoneyDialog.isShowing()) {
                registerMoneyDialog.dismiss();
            }
        }
        if (null != moneyDialog1) {
            if (moneyDialog1.isShowing()) {
                moneyDialog1.dismiss();
            }
        }
        super.onDestroy();
        if (null != pollingDisposable && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
            pollingDisposable = null;
        }
    }

    @Override
    public void onNetworkChanger(boolean isAvailable) {
        LivePushManager.getInstance().onNetWorkChange(isAvailable);
    }

    private void getUserWealth() {
        // The callback is built with the view lifecycle owner. A non-null result is stored in
        // LoginManager, and a failure shows its message as a long toast.
        api.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth userWealth) {
                if (null != userWealth) {
                    LoginManager.setUserWealth(userWealth);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgLong(msg);
            }
        });
    }

    private void startSearchFlipping() {
        // A null or empty list leaves the current children in place. Otherwise the flipper is
        // rebuilt with one 12sp, skin-coloured TextView per entry, and flipping only runs with two
        // or more entries.
        if (liveSearchHotList != null && liveSearchHotList.size() > 0) {
            viewFlipper.removeAllViews();
            for (LiveSearchPopular homePopular : liveSearchHotList) {
                String content = homePopular.getContent();
                TextView textView = new TextView(getContext());
                textView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_txt_search));
                textView.setText(content);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                viewFlipper.addView(textView);
            }
            if (liveSearchHotList.size() > 1) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }
    }

    /**
     * Returns the fragment at the pager's current item, or null when the pager or list is missing
     * or the position is outside the list.
     */
    public Fragment getCurrentFramgment() {
        Fragment fragment = null;
        if (viewPager == null || fragments == null) {
            return fragment;
        }
        int position = viewPager.getCurrentItem();
        if (fragments.size() > position && position >= 0) {
            fragment = fragments.get(position);
        }
        return fragment;
    }

    /**
     * Text colours are set when the flipper's TextViews are created, so after a skin change each
     * child is recoloured along with the settingSkin images.
     */
    public void applySkin() {
        settingSkin();
        if (viewFlipper == null) {
            return;
        }
        int childCount = viewFlipper.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = viewFlipper.getChildAt(i);
                if (childAt instanceof TextView) {
                    ((TextView) childAt).setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_txt_search));
                }
            }
        }
    }
}
