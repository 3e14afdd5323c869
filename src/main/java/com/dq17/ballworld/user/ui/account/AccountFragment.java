/*
 * Drives the account tab: it shows the signed-in user's name, avatar, balance and integral counts,
 * follow and fan counts and unread-message badge, and falls back to a login prompt with zeroed
 * counters when nobody is signed in. Header drawing is centralised in setUserData, which reads the
 * cached user from LoginManager and is re-run on resume, on login, logout and profile-update bus
 * events, and after reloadData fetches fresh data. Most entry taps first check
 * LoginManager.isLogin and send a signed-out user to the login screen instead. Changing the avatar
 * is a chain through onActivityResult and photoBack: pick or shoot a photo, crop it, upload the
 * file, then save the returned URL as the new head image. initView must run before bindEvent,
 * because bindEvent observes amountData, which initView creates, and the click handlers use views
 * that initView binds.
 */
package com.dq17.ballworld.user.ui.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dq17.ballworld.user.data.Amount;
import com.dq17.ballworld.user.data.FileDataBean;
import com.dq17.ballworld.user.data.UpdateUserInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.ui.account.activity.AccountSettingActivity;
import com.dq17.ballworld.user.ui.account.activity.ActiveCenterListActivity;
import com.dq17.ballworld.user.ui.account.activity.AlterUserIconActivity;
import com.dq17.ballworld.user.ui.account.activity.PersonalHomepageActivity;
import com.dq17.ballworld.user.ui.account.activity.RechargeConsumptionActivity;
import com.dq17.ballworld.user.ui.account.activity.UserAttentionActivity;
import com.dq17.ballworld.user.ui.account.activity.UserFeedbackActivity;
import com.dq17.ballworld.user.ui.account.activity.UserMyMaterialActivity;
import com.dq17.ballworld.user.ui.account.activity.UserMyMessageActivity;
import com.dq17.ballworld.user.ui.account.activity.UserMyPublishActivity;
import com.dq17.ballworld.user.ui.account.activity.UserWealthActivity;
import com.dq17.ballworld.user.ui.account.activity.WalletActivity;
import com.dq17.ballworld.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.event.PhotoCameraUserIconBean;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.helper.span.TextSpanHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.FileProvider7;
import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.ScrollListenerView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.RecyclerViewDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.manager.ChannelInfoManager;
import com.yb.ballworld.mission.LineServiceData2;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.ui.account.activity.OnlineServiceActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the fragment under this ARouter path so other modules can build it by path string
 * instead of by class.
 */
@Route(path = "/USER$USER/AccountFragment")
public class AccountFragment extends BaseFragment {

    /**
     * One API helper shared by every request this fragment makes.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();
    private TextView tvWallet, tv_fan_num, tv_follow_num, tv_message_num;
    /**
     * tvRechargeHint is bound to the recharge button, and setRechargeVisible toggles it.
     */
    private TextView tvIntegralType, tvIntegralNumber, tvUsername, tvDesc, tvWalletType, tvRechargeHint;
    /**
     * Current balance holder. The amountData observer replaces it and setUserData overwrites its
     * balance. The wallet tap reads it, so it starts non-null to give a 0 balance before any data
     * arrives.
     */
    private Amount amount = new Amount();
    /**
     * Stays null until initView creates it. getCurrentAmount pushes results into it and the
     * observer added in bindEvent consumes them.
     */
    public MutableLiveData<LiveDataResult<Amount>> amountData = null;
    /**
     * Output path of the crop started in photoBack. It is read back when the crop result (case 3)
     * arrives.
     */
    private String strImage = "";
    private RecyclerViewDialog dialog = null;
    /**
     * Set by openCamera to the camera's target file and read by photoBack case 2. Case 3 then
     * replaces it with the cropped file.
     */
    private File imgFile = null;

    /**
     * Fetches the balance and pushes it through amountData so the observer in bindEvent updates
     * the text. It needs initView to have created amountData first. A null response and any
     * failure are ignored, so the last shown value stays.
     */
    public void getCurrentAmount() {
        userHttpApi.getCurAmount(new LifecycleCallback<Amount>(this) {
            @Override
            public void onSuccess(Amount data) {
                if (data != null) {
                    LiveDataResult<Amount> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(data);
                    amountData.setValue(liveDataResult);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_account1;
    }

    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();
        return fragment;
    }

    /**
     * Every resume load triggered by the base class goes through reloadData, which refetches user
     * info when logged in.
     */
    @Override
    protected void loadOnResume() {
        reloadData();
    }

    /**
     * Binds views, creates amountData, puts placeholder texts in place and applies the
     * config-driven visibility rules. It must run before bindEvent and before setUserData, which
     * use these fields.
     */
    @Override
    protected void initView() {
        tvRechargeHint = findViewById(R.id.btn_recharge);
        ivSetting = findView(R.id.iv_setting);
        amountData = new MutableLiveData<>();
        tvIntegralType = findView(R.id.tv_integral_type);
        tvWalletType = findView(R.id.tv_wallet_type);
        tvWallet = findView(R.id.tv_wallet);
        // Balance and integral numbers use the number typeface and show "0.0" until setUserData
        // writes real values.
        tvWallet.setTypeface(TextSpanHelper.getNewNumberFontTypeface());
        tvWallet.setText("0.0");
        mScrollView = findView(R.id.scroll_account_fragment);
        tv_recharge_consumption = findViewById(R.id.tv_recharge_consumption);
        tvIntegralNumber = findView(R.id.tv_user_integral);
        tvIntegralNumber.setTypeface(TextSpanHelper.getNewNumberFontTypeface());
        tvIntegralNumber.setText("0.0");
        ivWealth = findView(R.id.iv_user_wealth);
        ivUserHeader = findView(R.id.ivUserHeader);
        tvUsername = findView(R.id.tvUsername);
        tvUsername.getPaint().setFakeBoldText(true);
        tvDesc = findView(R.id.tvDesc);
        viewHasMes01 = findView(R.id.viewHasMes01);
        // Looks up the anchor-apply provider by route. The result may be null, and init runs only
        // when a provider was found.
        anchorApplyProvider = (IAnchorApplyProvider) ARouter.getInstance()
                .build("/LIVE/AnchorApplyProvider")
                .navigation();
        if (anchorApplyProvider != null) {
            anchorApplyProvider.init(this);
        }
        tv_follow_num = findViewById(R.id.tv_follow_num);
        tv_fan_num = findViewById(R.id.tv_fan_num);
        tv_fan_num.setText("0");
        tv_message_num = findViewById(R.id.tv_message_num);

        // When the config id is not enabled, the material entry is made INVISIBLE, which keeps its
        // layout space so the neighbouring entries do not shift.
        if (!BaseConfig.isShowById(ConfigId.getYouLiao())) {
            findView(R.id.tv_my_material).setVisibility(View.INVISIBLE);
        }

        // The same config check also hides the follow and fan counters and their titles, again
        // with INVISIBLE so the header row keeps its layout.
        if (!BaseConfig.isShowById(ConfigId.getYouLiao())) {
            findView(R.id.tv_follow_num).setVisibility(View.INVISIBLE);
            findView(R.id.tv_follow_tititle).setVisibility(View.INVISIBLE);
            findView(R.id.tv_fan_num).setVisibility(View.INVISIBLE);
            findView(R.id.tv_fan_tititle).setVisibility(View.INVISIBLE);
        }
        // Runs after tvRechargeHint and tv_recharge_consumption are bound, because
        // setRechargeVisible writes to both.
        setRechargeVisible();
    }

    /**
     * Wires every entry's click handler and subscribes to the bus events and amountData. Nearly
     * every handler repeats the same guard: when not logged in, open the login screen and stop.
     */
    @Override
    protected void bindEvent() {
        ivWealth.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), UserWealthActivity.class);
                startActivity(intent);
            }
        });
        tvUsername.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // uid comes from the last setUserData call. It is -1 when logged out, but the
                // login guard above keeps that value from reaching here.
                PersonalHomepageActivity.startActivity(getActivity(), String.valueOf(uid));
            }
        });
        ivUserHeader.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                PersonalHomepageActivity.startActivity(getActivity(), String.valueOf(uid));
            }
        });
        // Settings opens without a login check, unlike most entries.
        ivSetting.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AccountSettingActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.rl_me).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                PersonalHomepageActivity.startActivity(getActivity(), String.valueOf(uid));
            }
        });

        tv_follow_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // The follow list passes 1 as the second argument and the fan list below passes 2;
                // the other arguments are identical.
                UserAttentionActivity.goActivity(mContext, 1, 0, String.valueOf(LoginManager.getUid()));
            }
        });
        // Tapping the title forwards to the number view, so both share one login check and one
        // destination.
        findViewById(R.id.tv_follow_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_follow_num.performClick();
            }
        });

        tv_fan_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                UserAttentionActivity.goActivity(mContext, 2, 0, String.valueOf(LoginManager.getUid()));
            }
        });
        findViewById(R.id.tv_fan_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_fan_num.performClick();
            }
        });
        findView(R.id.tv_my_order).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                ARouter.getInstance().build("/LIVE/MyAnchorListActivity")
                        .withInt("showType", 1)
                        .navigation();
            }
        });
        findView(R.id.tv_my_material).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, UserMyMaterialActivity.class);
                // Passes uid as a long extra under "user_id".
                intent.putExtra("user_id", uid);
                startActivity(intent);
            }
        });
        tv_message_num.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Marks messages read in the background before opening the list. The badge is
                // cleared only if that request succeeds, and the list opens without waiting for
                // it.
                updateMessageRead();
                Intent intent = new Intent();
                intent.setClass(mContext, UserMyMessageActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_message_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the counter up by id rather than through the field; both refer to the same
                // view.
                findView(R.id.tv_message_num).performClick();
            }
        });
        findView(R.id.tv_wealth_level).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), UserWealthActivity.class);
                startActivity(intent);
            }
        });
        findView(R.id.tv_my_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), UserMyPublishActivity.class);
                startActivity(intent);
            }
        });
        tv_recharge_consumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                RechargeConsumptionActivity.goActivity(getActivity(), false,0);
            }
        });
        findView(R.id.tv_activity_center).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, ActiveCenterListActivity.class);
                startActivity(intent);
            }
        });
        findView(R.id.tv_loudspeaker_hostory).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                ARouter.getInstance().build("/LIVE/TheHornActivity")
                        .navigation(getActivity());
            }
        });
        findView(R.id.tv_common_problem).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The FAQ and online-service entries are reachable without logging in.
                UserFeedbackActivity.toActivity(getActivity(), UserFeedbackActivity.IS_PROBLEM);
            }
        });
        findView(R.id.tv_online_customer).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getEchatUrl();
            }
        });
        findView(R.id.tv_my_collect).setOnClickListener(v -> {
            // Here the login screen is opened by route with request code 3000, rather than through
            // toLogin. onActivityResult in this class only handles 2000, 2001 and 2002.
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation(getActivity(), 3000);
                return;
            }
            // Collections and browse history open the same list route, with type 1 and type 2
            // respectively, for the current uid.
            ARouter.getInstance().build("/USER/UserCollectionList")
                    .withInt("type", 1)
                    .withLong("userId", LoginManager.getUid())
                    .navigation(getActivity());
        });
        findView(R.id.tv_my_browse_histroy).setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation(getActivity(), 3000);
                return;
            }
            ARouter.getInstance().build("/USER/UserCollectionList")
                    .withInt("type", 2)
                    .withLong("userId", LoginManager.getUid())
                    .navigation(getActivity());
        });
        // After login, refetches wealth and anchor status and redraws the header, including the
        // avatar. Fan, follow and message counts wait for the next reloadData.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfo -> {
            getUserWealth();
            getUserAnchor();
            setUserData(true);
        });

        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, updateUserInfo -> {
            setUserData(true);
        });

        // On logout, clears the cached wealth and anchor first, then redraws the header from
        // whatever user info LoginManager still returns.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEvent -> {
            LoginManager.setUserWealth(null);
            LoginManager.setUserAnchor(null);
            setUserData(true);
        });

        // 点击 金币钱包
        findView(R.id.view_ball_diamond).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // After the login check, the wallet opens only while the recharge entrance is
                // enabled; otherwise the tap does nothing. The balance passed is amount.balance,
                // which setUserData stores as 100 times the user's balance.
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                if (isShowRechargeEntrance) {
                    WalletActivity.start(getActivity(), uid, null == amount ? 0 : amount.balance);
                }
            }
        });

        findViewById(R.id.btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge button reuses the wallet tile's click handler, so both apply the
                // same login and recharge checks.
                findView(R.id.view_ball_diamond).performClick();
            }
        });
        // 点击票
        findView(R.id.view_ball_ticket).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Casts mContext to Activity, so the context given to this fragment must be an
                // Activity.
                ARouter.getInstance().build("/BASE/MissionDetailsActivity").navigation((Activity) mContext);
            }
        });

        amountData.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> data) {
                // Only successful results replace amount. A null result or null data throws inside
                // this block and is caught, so a bad update just leaves the previous balance on
                // screen.
                try {
                    if (data.isSuccessed()) {
                        amount = data.getData();
                        setWalletText(StringUtils.getformatStr(String.valueOf(amount.getBalance())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This event string redraws the header, the same way the logout event does.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class)
                .observe(this, new androidx.lifecycle.Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        setUserData(true);
                    }
                });
        // Another component can post this event to make the fragment refetch the current balance.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class)
                .observe(this, new androidx.lifecycle.Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        getCurrentAmount();
                    }
                });
    }

    private void setWindowStatusColor(int statusColor) {
        ((Activity) mContext).getWindow();
    }

    /**
     * On success, hides the unread dot and zeroes the counter. On failure the badge stays as it
     * was.
     */
    private void updateMessageRead() {
        userHttpApi.updateMessageRead(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                viewHasMes01.setVisibility(View.GONE);
                tv_message_num.setText("0");
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private double statusColor = 0;

    /**
     * Re-reads the recharge switch on every resume. enableLazyData returns true here, so the
     * header is redrawn only once the lazy load has finished. Exceptions are printed and swallowed
     * so the resume itself cannot fail.
     */
    @Override
    public void onResume() {
        super.onResume();
        setWindowStatusColor((int) statusColor);
        setRechargeVisible();
        try {
            if (enableLazyData()) {
                if (isLazyLoadFinish()) {
                    setUserData(true);
                }
            } else {
                setUserData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when logged out. On success it caches the wealth in LoginManager and shows the
     * level badge only when the level is non-zero, the image URL is non-empty and the user is
     * still logged in; for example, level 0 hides it. On failure it falls back to the cached
     * wealth, without re-checking the level or image.
     */
    private void getUserWealth() {
        if (!LoginManager.isLogin()) {
            return;
        }
        userHttpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth userWealth) {
                if (userWealth != null) {
                    LoginManager.setUserWealth(userWealth);
                    if (userWealth.getWealthLevel() != 0
                            && !TextUtils.isEmpty(userWealth.getWealthLevelImg())
                            && LoginManager.isLogin()) {
                        ivWealth.setVisibility(View.VISIBLE);
                        ImgLoadUtil.loadWrap(getContext(),
                                userWealth.getWealthLevelImg(), ivWealth);
                    } else {
                        ivWealth.setVisibility(View.GONE);
                    }
                } else {
                    ivWealth.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                UserWealth userWealth = LoginManager.getUserWealth();
                if (userWealth != null && LoginManager.isLogin()) {
                    ivWealth.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadWrap(getContext(),
                            userWealth.getWealthLevelImg(), ivWealth);
                } else {
                    ivWealth.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Caches whatever anchor info comes back, null included. It makes no login check, and failures
     * leave the cache unchanged.
     */
    private void getUserAnchor() {
        userHttpApi.getUserAnchor(new LifecycleCallback<UserAnchor>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserAnchor userAnchor) {
                LoginManager.setUserAnchor(userAnchor);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Set by setUserData to the user's id, or -1 when logged out. Before the first call it is 0.
     * requestFindUnReadMes treats any value <= 0 as logged out.
     */
    private long uid;

    /**
     * Logged out, or with no cached user: redraws the header in its logged-out state without a
     * request. Logged in: refetches the user by uid, caches the result and redraws without
     * reloading the avatar, while wealth, anchor, counts and unread messages are requested in
     * parallel. The unread check therefore uses the uid from the previous setUserData call, not
     * the one being fetched.
     */
    private void reloadData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (!LoginManager.isLogin() || userInfo == null) {
            setUserData(false);
        } else {
            userHttpApi.getUserInfoByUid(userInfo.getUid(), new LifecycleCallback<UserInfo>(getViewLifecycleOwner()) {
                @Override
                public void onSuccess(UserInfo data) {
                    try {
                        LoginManager.setUserInfo(data);
                        // The header is redrawn only while isActive reports true. The fresh user
                        // is cached either way.
                        if (isActive()) {
                            setUserData(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
            getUserWealth();
            getUserAnchor();
            getFollowAndFanNum();
            requestFindUnReadMes();
        }
    }

    /**
     * First data load. It draws the header with the avatar from the cached user, then starts the
     * same side requests as reloadData plus the banner request.
     */
    @Override
    protected void initData() {
        setUserData(true);
        getUserWealth();
        getUserAnchor();
        getBannerAdversing();
        getFollowAndFanNum();
        requestFindUnReadMes();
    }

    private void getBannerAdversing() {
        // Banner list request: the client and position values are sent exactly as written.
        Map<String, String> map = new HashMap<>();
        map.put("client", "APP/H5");
        map.put("position", "26");
        userHttpApi.getUserActiveList(map, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                if (data != null && data.size() > 0) {
                    RequestOptions.bitmapTransform(new RoundedCorners(24));
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Opens the chat URL from the server in WebActivity, under the online-service title. An empty
     * URL or a failed request opens OnlineServiceActivity instead.
     */
    private void getEchatUrl() {
        userHttpApi.getEchatUrl2(new LifecycleCallback<LineServiceData2>(this) {
            @Override
            public void onSuccess(LineServiceData2 data) {
                if (!StringUtils.isEmpty(data.getEchatUrl())) {
                    WebActivity.start(getContext(), data.getEchatUrl(), AppUtils.getString(R.string.user_online_service), true,false,1);
                } else {
                    OnlineServiceActivity.Companion.start(getActivity());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                OnlineServiceActivity.Companion.start(getActivity());
            }
        });
    }

    /**
     * Requests follow and fan counts for LoginManager.getUid(), whether or not someone is logged
     * in. A success shows the counts only while a cached user exists and otherwise writes 0; a
     * failure writes 0.
     */
    private void getFollowAndFanNum() {
        userHttpApi.getHomePagePersonalPersonInfo(String.valueOf(LoginManager.getUid()),
                new ApiCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        if (LoginManager.getUserInfo() != null) {
                            tv_fan_num.setText(String.valueOf(data.getFansCount()));
                            tv_follow_num.setText(String.valueOf(data.getFocusCount()));
                        } else {
                            tv_fan_num.setText("0");
                            tv_follow_num.setText("0");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        tv_fan_num.setText("0");
                        tv_follow_num.setText("0");
                    }
                });
    }

    /**
     * Splits a formatted amount into number and unit. If the text contains 万, the last character
     * is dropped and the unit becomes 万个; for example "1.2万" shows "1.2" with 万个, while "350"
     * shows "350" with 个. This assumes 万 is the final character.
     */
    private void setWalletText(String balance) {
        String type = "个";
        if (balance.contains("万")) {
            type = "万个";
            balance = balance.substring(0, balance.length() - 1);
        }
        tvIntegralType.setText(type);
        tvIntegralNumber.setText(balance);
    }

    /**
     * Same split as setWalletText, but with the 张 unit: "3.4万" shows "3.4" with 万张 and "12" shows
     * "12" with 张.
     */
    private void setIntegralText(String content) {
        String type = "张";
        if (content.contains("万")) {
            type = "万张";
            content = content.substring(0, content.length() - 1);
        }
        tvWalletType.setText(type);
        tvWallet.setText(content);
    }

    /**
     * Draws the header from the cached user. isSetUserHead decides whether the avatar image is
     * reloaded; reloadData passes false. The stored balance is 100 times the parsed balance, so
     * "12.5" becomes 1250.0 and an empty string becomes 0. A non-numeric balance throws
     * NumberFormatException out of this method.
     */
    private void setUserData(boolean isSetUserHead) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            uid = userInfo.getUid();
            tvUsername.setText(userInfo.getNickName());
            tvDesc.setText("个人主页");
            tvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds
                    (0, 0, R.drawable.ic_arrow_right_16_px, 0);
            if (isSetUserHead) {
                ImgLoadUtil.loadWrap(getContext(), userInfo.getImg(), ivUserHeader, R.drawable.ic_user_default);
            }
            setIntegralText(StringUtils.getformatStr(String.valueOf(userInfo.getIntegralAmount())));
            setWalletText(StringUtils.getformatStr(String.valueOf(userInfo.getBalance())));
            amount.setBalance(!TextUtils.isEmpty(userInfo.getBalance()) ? Double.parseDouble(userInfo.getBalance()) * 100 : 0);
        } else {
            // Logged-out state: uid -1, zeroed amounts and counters, the login prompt text, no
            // arrow, the default avatar, and the wealth badge and unread dot hidden.
            uid = -1;
            setIntegralText("0.00");
            setWalletText("0.00");
            amount.setBalance(0);
            ivWealth.setVisibility(View.GONE);
            tvUsername.setText(AppUtils.getString(R.string.user_login_or_register));
            tvDesc.setText(AppUtils.getString(R.string.user_login_check_more));
            tvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            ivUserHeader.setImageResource(R.drawable.ic_user_default);
            tv_fan_num.setText("0");
            tv_follow_num.setText("0");
            tv_message_num.setText("0");
            viewHasMes01.setVisibility(View.GONE);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Returning true makes onResume wait for isLazyLoadFinish before redrawing the header.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Starts the login screen with a plain startActivity, so no result comes back to this
     * fragment.
     */
    private void toLogin() {
        //跳转登录
        Intent intent = new Intent(getContext(), UserLoginActivity.class);
        startActivity(intent);
    }

    /**
     * The null check covers calls made before initView binds the dot. A uid <= 0 resets the badge
     * without a request. Otherwise the server count is shown and the dot is visible only above
     * zero: 3 shows "3" with the dot, 0 shows "0" without it.
     */
    private void requestFindUnReadMes() {
        if (viewHasMes01 == null) {
            return;
        }
        if (uid <= 0) {
            tv_message_num.setText("0");
            ViewUtils.setVisible(viewHasMes01, View.GONE);
            return;
        }
        userHttpApi.getUnreadMessageCount(new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                tv_message_num.setText("" + data);
                viewHasMes01.setVisibility(data > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String msg) {
                tv_message_num.setText("0");
                viewHasMes01.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The avatar view is disabled while the request is pending, so repeated taps cannot start it
     * twice. A reply of exactly "true" opens the camera/album chooser; any other reply, including
     * empty, opens AlterUserIconActivity. A failure shows the server message, or a
     * connection-failure text when the message is empty, and re-enables the view.
     */
    private void getUserAddress() {
        ivUserHeader.setEnabled(false);
        // 返回 "true" 时弹出相机相册弹窗，否则进入修改头像界面
        userHttpApi.getUserAddress(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                ivUserHeader.setEnabled(true);
                if (!TextUtils.isEmpty(data) && data.equals("true"))
                    showPhotoCameraPop();
                else
                    AlterUserIconActivity.toAlterUserIconActivity(getActivity());
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(TextUtils.isEmpty(msg) ?
                        AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
                ivUserHeader.setEnabled(true);
            }
        });
    }

    /**
     * Maps each request code to a PhotoCameraUserIconBean type: 2001 (album) becomes 1, 2000
     * (camera) becomes 2 and 2002 (crop) becomes 3. resultCode is not read. The album branch stops
     * on null data, and the crop branch relies on photoBack's file-exists check. Exceptions are
     * printed and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 2001) {//相册返回
                if (null == data) {
                    return;
                }
                Uri uriImg = data.getData();
                // Resolves the picked content URI to a file path, which the album branch of
                // photoBack then crops.
                String strPhotoMsg = PhotoUtils.INSTANCE.getImageAbsolutePath(getActivity(), uriImg);//根据Uri获取照片路径
                PhotoCameraUserIconBean photoCameraUserIconBean = new PhotoCameraUserIconBean(1,
                        uriImg, strPhotoMsg);
                photoBack(photoCameraUserIconBean);
            } else if (requestCode == 2000) {//拍照返回
                PhotoCameraUserIconBean photoCameraUserIconBean = new PhotoCameraUserIconBean(2,
                        null, "");
                photoBack(photoCameraUserIconBean);
            } else if (requestCode == 2002) {//裁剪后调用
                PhotoCameraUserIconBean photoCameraUserIconBean = new PhotoCameraUserIconBean(3,
                        null, "");
                photoBack(photoCameraUserIconBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍照或者相册返回
     *
     * @param photoCameraUserIconBean
     */
    void photoBack(PhotoCameraUserIconBean photoCameraUserIconBean) {
        // Type 1 crops the album path and type 2 crops the camera file recorded by openCamera.
        // Both save the crop's output path in strImage and start it with request code 2002, which
        // comes back as type 3. Type 3 uploads the file at strImage if it exists.
        switch (photoCameraUserIconBean.photo_or_camera) {
            case 1://相册进入裁剪
                strImage = PhotoUtils.INSTANCE.startUCropForFragment(
                        this, getActivity(), photoCameraUserIconBean.pathStr, 2002);
                break;
            case 2://拍照进入裁剪
                // Relies on imgFile set by openCamera in this instance. If it is null this throws,
                // and onActivityResult catches it.
                String strPath = imgFile.getAbsolutePath();
                strImage = PhotoUtils.INSTANCE.startUCropForFragment(
                        this, getActivity(), strPath, 2002);
                break;
            case 3://裁剪后上传
                File image = new File(strImage);
                // imgFile now points at the cropped image instead of the camera shot.
                imgFile = image;
                if (!image.exists()) {
                    return;
                }
                uploadAvatar(image);
                break;
        }
    }

    //打开相机相册弹窗
    private void showPhotoCameraPop() {
        // List order fixes the positions handled below: camera is 0 and album is 1.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.user_setting_camera));
        list.add(getString(R.string.user_setting_photo));
        this.dialog = new RecyclerViewDialog(mContext, list);
        this.dialog.setDialogInterface(new DialogInterface<String>() {
            @Override
            public void onItemClick(String s, int position) {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        openCamera();
                        break;
                    case 1: {
                        // Without storage permission, the album is not opened; permission is only
                        // requested, with code 1002. Nothing in this class reopens the album after
                        // a grant, so the user must choose again.
                        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {//未获得SD卡写入事件权限
                            //系统申请SD卡写入权限
                            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
                        } else {
                            PhotoUtils.INSTANCE.goPhotoAlbumForFragment(AccountFragment.this, 2001);
                        }
                    }
                    break;
                }
            }
        });
        this.dialog.show();
    }

    /**
     * 拍照，FileProvider适配
     */
    private void openCamera() {
        // Camera permission is checked first, then storage. Each missing permission is requested
        // on its own, so two attempts can be needed before the camera opens. Nothing happens
        // without an SD card.
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {//检查相机权限
            //申请相机权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{"android.permission.CAMERA"}, 1000);
        } else if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {//未获得SD卡写入事件权限
            //系统申请SD卡写入权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
        } else {
            if (!PhotoUtils.INSTANCE.isExistSDCard())
                return;
            File dir = new File(PhotoUtils.INSTANCE.getRootPath());
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The file name is the current time in milliseconds with a .png suffix. The file is
            // kept in imgFile so photoBack case 2 can find the shot.
            imgFile = new File(dir, System.currentTimeMillis() + ".png");
            // The file is shared with the camera app through a content URI from FileProvider7.
            Uri imgUri = FileProvider7.INSTANCE.getUriForFile(getActivity(), imgFile);
            PhotoUtils.INSTANCE.goPhoneCamera(getActivity(), imgUri, 2000);

            PhotoUtils.INSTANCE.goPhoneCameraForFragment(this, getActivity(), imgUri, 2000);
        }
    }

    /**
     * 调用接口，更换头像
     */
    private void uploadAvatar(final File imgFile) {
        // Stops with a toast when there is no network. Otherwise it shows the loading dialog and
        // uploads with type "1". On success the returned image URL is passed to updateUserInfo.
        // Both callbacks skip their work once the activity is finishing.
        if (!NetWorkUtils.isNetConnected()) {
            ToastUtils.showToast(R.string.app_recycler_error);
            return;
        }
        showDialogLoading("上传中…");
        if (!LoginManager.isLogin()) return;
        userHttpApi.uploadFile(imgFile, "1", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                if (getActivity().isFinishing()) return;
                hideDialogLoading();
                String img_url = data.getImgUrl();
                updateUserInfo(img_url);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getActivity().isFinishing()) return;
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    /**
     * Saves the uploaded URL as the user's head image. On success it shows the image, updates the
     * cached UserInfo and posts KEY_UpdateUserInfo, which this fragment also observes, so
     * setUserData(true) reloads the avatar again. It also posts the URL on KEY_UserUpdateAvatar
     * for other listeners.
     */
    void updateUserInfo(String img_url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("headImg", img_url);
        userHttpApi.updateUserData(params, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (getActivity().isFinishing()) return;
                hideDialogLoading();
                ImgLoadUtil.loadOrigin(mContext, img_url, ivUserHeader, R.drawable.ic_user_default);
                //保存用户数据
                UserInfo userInfo = LoginManager.getUserInfo();
                if (null != userInfo) {
                    userInfo.setImg(img_url);
                    LoginManager.setUserInfo(userInfo);
                }
                showToastMsgShort(getString(R.string.user_setting_user_success));
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4,
                        "", "", "", img_url, ""));
                LiveEventBus.get("KEY_UserUpdateAvatar").post(img_url);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getActivity().isFinishing()) return;
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    private IAnchorApplyProvider anchorApplyProvider;
    private ScrollListenerView mScrollView;
    private ImageView ivWealth, ivUserHeader, ivSetting;
    private View viewHasMes01;
    /**
     * Defaults to true until setRechargeVisible reads the channel switch. The wallet tile only
     * opens WalletActivity while it is true.
     */
    private boolean isShowRechargeEntrance = true;
    private LinearLayout tv_recharge_consumption;

    /**
     * Copies the channel's recharge switch into isShowRechargeEntrance. The recharge button
     * becomes INVISIBLE, keeping its space, while the consumption row becomes GONE. The null check
     * skips the view updates before initView has bound them; both views are bound there together.
     */
    private void setRechargeVisible() {
        boolean isOpenRecharge = ChannelInfoManager.INSTANCE.isOpenRecharge(); //是否打开充值入口
        isShowRechargeEntrance = isOpenRecharge;
        if (null != tvRechargeHint) {
            tvRechargeHint.setVisibility(isOpenRecharge ? View.VISIBLE : View.INVISIBLE);
            tv_recharge_consumption.setVisibility(!isShowRechargeEntrance ? View.GONE : View.VISIBLE);
        }
    }
}
