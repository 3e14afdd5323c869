/*
 * Shows an anchor's profile page: a header filled from the live-detail result of AnchorInfoNewVM,
 * a follow toggle, and three tabbed child fragments built through ARouter. initVM reads userId and
 * anchorId from the arguments and hands them to the view model before initView and bindEvent use
 * them. The parent and its tabs talk over LiveEventBus keys that end with this fragment's
 * hashCode, the same value put into each tab's params as its parent hash code. The parent posts
 * refresh start and listens for refresh end and for per-tab load-more start and end. The
 * isLoadingMore flags shared by those listeners let a pull-to-refresh be skipped while any tab is
 * loading more.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.vm.AnchorInfoNewVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragmentAdapter;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ButtonUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.config.zone.ZoneConfig;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.main.R;

import java.util.Arrays;
import java.util.List;

/**
 * 主播个人主页
 */
public class AnchorInfoNewFragment extends BaseRefreshFragment {

    private SmartRefreshLayout smartRefreshLayout;

    private ViewPager viewPager;
    private BaseFragmentAdapter fragmentAdapter;
    private ViewGroup layoutTabParent;
    private SlidingTabLayout tabLayout;
    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvFansCount;
    private ViewGroup layoutFollow;
    private TextView tvAbout;
    private TextView tvSign;
    private ImageView ivLevel;

    /**
     * headImageUrl only caches the latest loaded avatar. userId is the anchor's user account, used
     * for follow calls and compared with the logged-in uid. anchorId goes to the view model and
     * the tabs.
     */
    private String headImageUrl, anchorId, userId;

    private AnchorInfoNewVM mPresenter;
    /**
     * One flag per tab index 0, 1 and 2, set and cleared by the load-more start and end events;
     * while any is true a refresh is cancelled.
     */
    private boolean isLoadingMore0, isLoadingMore1, isLoadingMore2;


    /**
     * userId is stored with putSerializable but read back with getString in initVM, which works
     * because the stored value is a String.
     */
    public static AnchorInfoNewFragment newInstance(String userId, String anchorId) {
        AnchorInfoNewFragment fragment = new AnchorInfoNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        bundle.putSerializable("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        // Missing arguments fall back to an empty Bundle, so both ids default to "" rather than
        // null.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        userId = arguments.getString("userId", "");
        anchorId = arguments.getString("anchorId", "");
        mPresenter = getViewModel(AnchorInfoNewVM.class);
        mPresenter.setAnchorId(anchorId);
        mPresenter.setAnchorUserId(userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_achor_info_new_layout;
    }

    @Override
    protected void initView() {

        smartRefreshLayout = findView(R.id.smartRefreshLayout);

        viewPager = findView(R.id.viewPager);

        ivAvatar = findViewById(R.id.iv_header);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvFansCount = findViewById(R.id.tv_fans_count);
        layoutFollow = findViewById(R.id.layout_follow);
        // Unselected means not followed; the click handler reads this selected state to choose
        // between adding and deleting the follow.
        layoutFollow.setSelected(false);
        tvAbout = findViewById(R.id.tv_about);
        tvSign = findViewById(R.id.tv_sign);
        ivLevel = findViewById(R.id.iv_level);
        layoutTabParent = findViewById(R.id.layout_tab_parent);
        tabLayout = findViewById(R.id.tabLayout);

        initRefreshView();
        // Only pull-to-refresh is used here; paging is left to the tabs, which report it through
        // the load-more events.
        enableLoadMore(false);

        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), getTabFragments());
        viewPager.setAdapter(fragmentAdapter);
        // The limit equals the tab count of 3, so no tab is destroyed when the user swipes away
        // from it.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        // Titles follow the order of getTabFragments; the first tab is named differently when the
        // logged-in user views their own page.
        String tabName0 = isSelf() ? "我的动态" : "主播动态";
        tabLayout.setViewPager(viewPager, add(tabName0, "直播预告", "直播回放"));
        viewPager.setCurrentItem(0);
    }


    @Override
    protected void bindEvent() {
        // Any post on this key ends the refresh; the value carried is ignored.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + hashCode(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                getSmartRefreshLayout().finishRefresh();
            }
        });
        // The integer is the tab index: 0, 1 and 2 mark that tab as loading more, while null or
        // any other value is ignored.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + hashCode(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                if (integer == 0) {
                    isLoadingMore0 = true;
                } else if (integer == 1) {
                    isLoadingMore1 = true;
                } else if (integer == 2) {
                    isLoadingMore2 = true;
                }
            }
        });
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + hashCode(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                if (integer == 0) {
                    isLoadingMore0 = false;
                } else if (integer == 1) {
                    isLoadingMore1 = false;
                } else if (integer == 2) {
                    isLoadingMore2 = false;
                }
            }
        });

        mPresenter.getLiveDetail().observe(this, new LiveDataObserver<LiveDetailEntityV4>() {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                // A null payload counts as an empty page rather than an error.
                if (data != null) {
                    showDetailInfo(data);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showPageError("");
            }
        });

        layoutFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Without a login this opens the login screen with request code 3000 and leaves
                // the follow state untouched.
                if (!LoginManager.isLogin()) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                    return;
                }
                long uid = LoginManager.getUid();
                // The button stays disabled until the add or delete result arrives, so repeated
                // taps cannot start a second request; both success and failure re-enable it.
                layoutFollow.setEnabled(false);
                // Selected means followed, so tapping a selected button unfollows. The selected
                // state is not flipped here; it changes when a follow-change event for this userId
                // reaches the observer below.
                if (layoutFollow.isSelected()) {
                    mPresenter.deleteAttention("" + uid, userId);
                } else {
                    mPresenter.addAttention("" + uid, userId);
                }
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // The personal homepage opens only when both zone config switches are on;
                // otherwise tapping the avatar does nothing.
                if (ZoneConfig.isShow() && ZoneConfig.isShowAnchor()) {
                    ARouter.getInstance().build("/USER/PersonalHomepageActivity").withString("userId", userId).withInt("type", 4).navigation(getActivity(), 0);
                }
            }
        });

        mPresenter.getAttentionAdd().observe(this, new LiveDataObserver<LiveDetailEntity>() {
            @Override
            public void onSuccess(LiveDetailEntity data) {
                // Success is broadcast as a follow-change event instead of setting the selected
                // state directly.
                FollowState.postFollowChangeEvent(true, userId);
                layoutFollow.setEnabled(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the selected state is kept and the server message is shown.
                showToastMsgShort(msg);
                layoutFollow.setEnabled(true);
            }
        });
        mPresenter.getAttentionDelete().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                FollowState.postFollowChangeEvent(false, userId);
                layoutFollow.setEnabled(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
                layoutFollow.setEnabled(true);
            }
        });
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Only events for this page's userId count, and the state is written only when it
                // differs from the button's current state.
                if (null != followState && followState.getUserId().equals(userId)) {
                    if (followState.isFollow() != layoutFollow.isSelected()) {
                        layoutFollow.setSelected(followState.isFollow());
                    }
                }
            }
        });

    }


    @Override
    protected void initData() {
        mPresenter.loadLiveDetail();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return super.getPlaceholderView();
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
    }

    /**
     * If any tab is in the middle of a load-more, the refresh indicator is closed at once and
     * nothing reloads, so a refresh cannot overlap a page append. Otherwise -1, which is not a tab
     * index, is posted to the tabs and the header detail is reloaded. The indicator closes when a
     * refresh-end event comes back.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        if (isLoadingMore0 || isLoadingMore1 || isLoadingMore2) {
            getSmartRefreshLayout().finishRefresh();
            return;
        }
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + hashCode(), Integer.class).post(-1);
        mPresenter.loadLiveDetail();
    }

    private List<Fragment> getTabFragments() {
        // Each tab gets the same ids and parent hash code and differs only in its index. The
        // indices 0, 1 and 2 match the load-more event values and the title order set in initView.
        AnchorZoneParams anchorDynamicFragment = (AnchorZoneParams) new AnchorZoneParams().setAnchorId(anchorId).setUserId(userId).setIndex(0).setParentHashCode(hashCode());
        AnchorZoneParams anchorReservationFragment = (AnchorZoneParams) new AnchorZoneParams().setAnchorId(anchorId).setUserId(userId).setIndex(1).setParentHashCode(hashCode());
        AnchorZoneParams anchorRecordFragment = (AnchorZoneParams) new AnchorZoneParams().setAnchorId(anchorId).setUserId(userId).setIndex(2).setParentHashCode(hashCode());
        return add((Fragment) ARouter.getInstance()
                        .build("/LIVEzone/AnchorDynamicFragment")
                        .withSerializable("params", anchorDynamicFragment)
                        .navigation(),
                (Fragment) ARouter.getInstance()
                        .build("/LIVE/AnchorReservationRcvFragment")
                        .withSerializable("params", anchorReservationFragment)
                        .navigation(),
                (Fragment) ARouter.getInstance()
                        .build("/LIVEzone/AnchorRecordFragment")
                        .withSerializable("params", anchorRecordFragment)
                        .navigation());
    }

    /**
     * Returns true only when userId is non-empty and equals the logged-in uid as a string; any
     * exception during the check yields false.
     */
    private boolean isSelf() {
        boolean isSelf = false;
        try {
            if (!TextUtils.isEmpty(userId) && String.valueOf(LoginManager.getUid()).equals(userId)) {
                isSelf = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSelf;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    protected void processClick(View view) {
    }

    private void showDetailInfo(LiveDetailEntityV4 data) {
        LiveDetailEntityV4.AnchorDetailBean anchorDetail = data.getAnchorDetail();
        if (anchorDetail != null) {
            // This local userId comes from the loaded detail and shadows the field of the same
            // name.
            String userId = anchorDetail.getUserId();
            //自己关注自己 隐藏掉
            if (String.valueOf(LoginManager.getUid()).equals(userId)) {
                // INVISIBLE rather than GONE keeps the button's space in the layout when users
                // view their own page.
                layoutFollow.setVisibility(View.INVISIBLE);
            } else {
                layoutFollow.setVisibility(View.VISIBLE);
            }
            headImageUrl = anchorDetail.getHeadImageUrl();
            // With no image URL the avatar view keeps whatever it already shows.
            if (!TextUtils.isEmpty(headImageUrl)) {
                ImgLoadUtil.loadWrap(getContext(), headImageUrl, ivAvatar, R.mipmap.ic_u_avatar);
            }
            String nickName = anchorDetail.getNickname();
            tvNickName.setText(nickName);
            String profile = anchorDetail.getProfile();
            tvSign.setText(TextUtils.isEmpty(profile) ? "暂无简介" : profile);
            // fansType arrives as a string and is parsed to an int before it is mapped to the
            // follow state.
            refreshAttentionState(StringParser.toInt(anchorDetail.getFansType()));
            ImgLoadUtil.loadWrap(getContext(), anchorDetail.getLevelImg(), ivLevel);
            if (TextUtils.isEmpty(data.getSystemDesc())) {
                tvAbout.setText("暂无主播公告");
            } else {
                tvAbout.setText(data.getSystemDesc());
            }
        }
    }

    /**
     * 1 selects the follow button and 0 clears it; any other value leaves the current state
     * unchanged, so a fansType of 2 keeps whatever the button already showed.
     */
    private void refreshAttentionState(int fansType) {
        // 0 未关注,1已关注
        if (1 == fansType) {
            layoutFollow.setSelected(true);
        } else if (fansType == 0) {
            layoutFollow.setSelected(false);
        }
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the varargs array, so adding to or
     * removing from the result throws.
     */
    @SafeVarargs
    private <T> List<T> add(T... ts) {
        return Arrays.asList(ts);
    }

}
