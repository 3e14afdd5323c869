/*
 * Manages the promotion overlay of a live room. The overlay holds an advertising banner area, a
 * lucky box and a register-money entry, and it sits below the video because the root's top padding
 * is set to the video height. Room parameters arrive as a serialized argument, and their live UUID
 * suffixes most of the LiveEventBus keys, so the fragment only hears events of its own room. Tab,
 * login, logout, orientation, finish and live-status events are forwarded to the
 * LiveRoomAdvertisingManager and LuckyBoxManager built in initView. LivePromotionVM supplies the
 * register-money data that drives the entry's visibility.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.liveroom.activity.ILiveProvider;
import com.dq17.ballworld.main.liveroom.activity.PCLiveActivity;
import com.dq17.ballworld.main.manager.LiveRoomAdvertisingManager;
import com.dq17.ballworld.main.manager.LuckyBoxManager;
import com.dq17.ballworld.main.manager.LucyBoxEventListener;
import com.dq17.ballworld.main.ui.activity.RegisterInfoWebActivity;
import com.dq17.ballworld.main.vm.AdvertisingVM;
import com.dq17.ballworld.main.vm.LivePromotionVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.RegisterMoneyActivities;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivitiesParam;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.lang.ref.WeakReference;

public class LivePromotionFragment extends BaseRefreshFragment {
    private ViewGroup rootView;
    private RelativeLayout layoutPromotion;
    private LivePromotionVM mPresenter;
    private LiveRoomParams params;
    private LiveRoomAdvertisingManager advertisingManager;
    private FrameLayout frameRegister;
    /**
     * Set once the user taps the close icon; from then on showRegisterMoney keeps the entry
     * hidden, even when fresh register-money data arrives.
     */
    private boolean isCloseRegister = false;
    /**
     * Taken from getCashAdds of the last successful register-money result; an empty value keeps
     * the entry hidden, and the value is passed to RegisterInfoWebActivity on click.
     */
    private String registerMoneyGiftUrl;
    private ImageView ivMoneyDel;
    private LuckyBoxManager boxManager;

    /**
     * Packs the room parameters into the arguments bundle so they survive fragment re-creation;
     * initVM reads them back.
     */
    public static LivePromotionFragment newInstance(LiveRoomParams params) {
        LivePromotionFragment fragment = new LivePromotionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LivePromotionVM.class);
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        // Falls back to an empty LiveRoomParams so later reads such as getLiveUUID and
        // getVideoHeight in initView and bindEvent always have an object.
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_promotion_layout;
    }

    @Override
    protected void initView() {
        rootView = (ViewGroup) findViewById(R.id.layout_parent);
        // Only the top padding changes, and it is set to the video height so the overlay starts
        // below the player; for a video height of 600 px the content begins 600 px down while
        // left, right and bottom padding stay as they were.
        rootView.setPadding(rootView.getPaddingLeft(), params.getVideoHeight(), rootView.getPaddingRight(), rootView.getPaddingBottom());
        layoutPromotion = (RelativeLayout) findViewById(R.id.rlActivities);
        frameRegister = (FrameLayout) findViewById(R.id.frame_register_money);
        ivMoneyDel = (ImageView) findViewById(R.id.iv_register_money_del);
        LiveActivitiesParam liveActivitiesParam = new LiveActivitiesParam();
        liveActivitiesParam.setAnchorId(params.getAnchorId());
        AdvertisingVM advertisingVM = getViewModel(AdvertisingVM.class);
        // The box manager is built before the advertising manager because it is handed to it; it
        // reports back through lucyBoxEventListener, which also lets it ask whether the room is
        // live.
        boxManager = new LuckyBoxManager(getActivity(), this, lucyBoxEventListener);
        advertisingManager = new LiveRoomAdvertisingManager(
                getActivity(),
                advertisingVM,
                layoutPromotion,
                liveActivitiesParam,
                boxManager
        );
        // Seeds the box manager with the live state read from the activity's provider; afterwards
        // only a false status from the live-status event updates it.
        if (boxManager != null) {
            boxManager.onLiveStateChanged(isLiving());
        }
    }

    @Override
    protected void bindEvent() {
        //观察切换的tab
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class).observeSticky(this, new Observer<String>() {
            @Override
            public void onChanged(String tab) {
                // Sticky observation delivers the tab posted before this fragment subscribed at
                // once, so the overlay matches the tab already showing; empty tab names are
                // ignored.
                if (TextUtils.isEmpty(tab)) {
                    return;
                }
                // The manager records every non-empty tab before visibility is decided. With tab
                // "聊天" and the chat flag unset, the lucky box is added and the banner refreshed;
                // with "主播" and the anchor flag unset, the lucky box is cleared instead; any other
                // tab, or a set flag, hides the whole promotion layout.
                advertisingManager.setCurrentTab(tab);
                //聊天tab显示主页广告
                if ("聊天".equals(tab) && !advertisingManager.isAdvChatDelFlag()) {
                    advertisingManager.addLuckBox();
                    layoutPromotion.setVisibility(View.VISIBLE);
                    advertisingManager.updateBannerData();
                } else if ("主播".equals(tab) && !advertisingManager.isAdvAnchorFlag()) {
                    advertisingManager.clearLuckyBox();
                    layoutPromotion.setVisibility(View.VISIBLE);
                    advertisingManager.updateBannerData();
                } else {
                    layoutPromotion.setVisibility(View.GONE);
                }
            }
        });

        // Login success goes to both managers, while logout below is passed only to the box
        // manager.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                advertisingManager.onLoginStateChanged(true);
                if (boxManager != null) {
                    boxManager.onLoginStatChange(true);
                }
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent event) {
                if (boxManager != null) {
                    boxManager.onLoginStatChange(false);
                }
            }
        });
        //屏幕切换事件
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLandscape) {
                // Both managers receive the new orientation, true meaning landscape, so each can
                // react to it.
                if (advertisingManager != null) {
                    advertisingManager.onScreenStateChanged(isLandscape);
                }
                if (boxManager != null) {
                    boxManager.onOrientationChanged(isLandscape);
                }

            }
        });
        // When the room's activity finishes, the box manager is destroyed right away;
        // onDestroyView calls onDestroy on it again later.
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + params.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tab) {
                if (boxManager != null) {
                    boxManager.onDestroy();
                }
            }
        });

        // Only a false status is acted on, telling the box manager the live has ended; a true
        // status changes nothing here.
        LiveEventBus.get("KEY__LIVE_STATUS__" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean liveStatus) {
                //观察直播状态
                if (!liveStatus && boxManager != null) {
                    boxManager.onLiveStateChanged(false);
                }
            }
        });
        frameRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user opens the register-money web page for this anchor with the
                // stored gift url; otherwise the login screen is opened through ARouter with
                // channel 1 and request code 3000, so the result returns to the hosting activity.
                if (LoginManager.isLogin()) {
                    RegisterInfoWebActivity.toRegisterInfoWebActivity(getActivity(), params.getAnchorId(), registerMoneyGiftUrl, true);
                } else {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .withInt("GO_USER_LOGIN_CHANNEL", 1)
                            .navigation(getActivity(), 3000);
                }
            }
        });
        ivMoneyDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the entry first, then sets the flag so any later showRegisterMoney call,
                // including one after a refetch, keeps it hidden.
                showRegisterMoney(true);
                isCloseRegister = true;
            }
        });

        // A result from an H5 activities page triggers a refetch of the register-money data, whose
        // outcome arrives through the registerMoney observer below.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean b) {
                        mPresenter.getMoneyRegister();
                    }
                });

        mPresenter.registerMoney.observe(this, new Observer<LiveDataResult<RegisterMoneyActivities>>() {
            @Override
            public void onChanged(LiveDataResult<RegisterMoneyActivities> result) {
                // Success with data stores the gift url and shows the entry, subject to the close
                // flag and an empty url; a failure or null data hides it outright.
                if (result.isSuccessed() && result.getData() != null) {
                    registerMoneyGiftUrl = result.getData().getCashAdds();
                    showRegisterMoney(false);
                } else {
                    frameRegister.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Relays lucky-box opening results to the room-specific result key: on success true is posted,
     * and on failure the info text is shown as a short toast before false is posted.
     */
    private final LucyBoxEventListener lucyBoxEventListener = new LucyBoxEventListener() {
        @Override
        public void openLuckyBoxResult(boolean success, String info) {
            if (success) {
                LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + params.getLiveUUID(), Boolean.class).post(true);
            } else {
                showToastMsgShort(info);
                LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + params.getLiveUUID(), Boolean.class).post(false);
            }
        }

        @Override
        public void hasEnableLuckyBox(boolean b) {
        }

        @Override
        public boolean isLiving() {
            return LivePromotionFragment.this.isLiving();
        }
    };

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected void initData() {
        // Loads register-money data once; the result is handled by the observer set up in
        // bindEvent.
        mPresenter.getMoneyRegister();
    }

    // Shows the register-money entry only when it was not closed by the user and a gift url is present
    private void showRegisterMoney(Boolean hidden) {
        // The hidden argument only matters when the entry was not closed and a url exists; with a
        // url and isCloseRegister false, hidden true gives GONE and false gives VISIBLE.
        if (frameRegister != null) {
            if (isCloseRegister) {
                frameRegister.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(registerMoneyGiftUrl)) {
                    frameRegister.setVisibility(hidden ? View.GONE : View.VISIBLE);
                } else {
                    frameRegister.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both managers built in initView along with the view; the box manager may
        // already have had onDestroy called by the finish event.
        if (advertisingManager != null) {
            advertisingManager.destroyAll();
        }
        if (boxManager != null) {
            boxManager.onDestroy();
        }
    }

    private boolean isLiving() {
        // Asks the room's activity through PCLiveActivity.providerMap, keyed by live UUID; a
        // missing entry or a provider already collected reads as not living.
        WeakReference<ILiveProvider> weakReference = PCLiveActivity.providerMap.get(params.getLiveUUID());
        if (weakReference != null && weakReference.get() != null) {
            return weakReference.get().isLiving();
        }
        return false;
    }
}
