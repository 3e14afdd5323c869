/*
 * Covers the player area while the anchor is not live, showing either recommended anchors or a
 * default idle view, and from time to time slides in a banner for the anchor's next match. Live
 * state and the recommended list come from the ILiveProvider held in PCLiveActivity.providerMap
 * under the room's live UUID. A LiveEventBus key built from the same UUID pushes live-state
 * changes into onLiveStateChanged. A successful next-match result fills two layouts and starts
 * nexMatchRunnable, which repeats while the banner is enabled and the anchor is offline. Both the
 * banner animation and the dismiss button end in restoreOfflineLayout, and dismissing stores a
 * per-anchor, per-match flag in SpUtil.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.main.liveroom.activity.ILiveProvider;
import com.dq17.ballworld.main.liveroom.activity.PCLiveActivity;
import com.dq17.ballworld.main.ui.adapter.LiveRecommendAnchorAdapter;
import com.dq17.ballworld.main.vm.LiveOfflineVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.data.live.data.entity.NextNoticeMatch;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播页面--空闲（播放器空闲的界面）
 */
public class LiveOfflineFragment extends BaseRefreshFragment {

    private LiveOfflineVM mPresenter;
    private LiveRoomParams params;
    /**
     * layoutOffline is sized to the video height; layoutNexLiveParent's visibility follows the
     * tab-change event.
     */
    private ViewGroup layoutOffline, layoutRecommendOffline, layoutDefaultOffline, layoutNexLiveParent;
    private FrameLayout layoutNextLive;
    private ViewGroup layoutNextLiveTip;
    private TextView tvNextLiveSwitch;
    private TextView tvOfflineTip;
    private RecyclerView recyclerView;
    private LiveRecommendAnchorAdapter adapter;
    /**
     * Match id from the latest next-match result; it forms the SpUtil key together with the anchor
     * id and stays null until a result arrives.
     */
    private String matchId;
    /**
     * Runs nexMatchRunnable; its callbacks are removed on dismiss and in onDestroyView.
     */
    private Handler mHandler = new LifecycleHandler(this);

    public static LiveOfflineFragment newInstance(LiveRoomParams params) {
        LiveOfflineFragment fragment = new LiveOfflineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveOfflineVM.class);
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_offline_layout;
    }

    @Override
    protected void initView() {
        layoutOffline = findViewById(R.id.layout_offline);
        ViewGroup.LayoutParams layoutParams = layoutOffline.getLayoutParams();
        // The offline cover takes the player's height from params, so it lies exactly over the
        // video area.
        layoutParams.height = params.getVideoHeight();
        layoutOffline.setLayoutParams(layoutParams);
        layoutNexLiveParent = findViewById(R.id.layout_next_live_parent);
        layoutRecommendOffline = findViewById(R.id.layout_recommend_offline);
        layoutDefaultOffline = findViewById(R.id.layout_default_offline);
        layoutNextLive = findView(R.id.frame_next_match);
        tvNextLiveSwitch = findView(R.id.tv_not_hint);
        tvOfflineTip = findView(R.id.tv_anchor_leave);
        layoutNextLiveTip = findView(R.id.rl_next_match_desc);
        recyclerView = findViewById(R.id.recyclerView);
        // Horizontal list of recommended anchors; the adapter starts empty and is filled by
        // onLiveStateChanged.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LiveRecommendAnchorAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // The key carries this room's live UUID, so only live-state events for this room reach the
        // fragment, and only while its lifecycle is active.
        LiveEventBus.get("KEY__LIVE_STATUS__" + params.getLiveUUID(), Boolean.class).observe(LiveOfflineFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLiving) {
                onLiveStateChanged(isLiving);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a recommended anchor opens that anchor's live room through LiveLauncher.
            LiveDetailEntityV4.RecommendAnchorBean item = (LiveDetailEntityV4.RecommendAnchorBean) adapter.getData().get(position);
            String anchorId = item.getAnchorId();
            LiveLauncher.toLiveActivity(getActivity(), new LiveParams(anchorId));
        });


        // A failed result and null data are handled alike: the offline tip shows and the
        // next-match tip hides. Only non-null data records matchId, fills both next-match layouts
        // and schedules the banner 2500 ms later.
        mPresenter.nextMatchData2.observe(this, new Observer<LiveDataResult<NextNoticeMatch>>() {
            @Override
            public void onChanged(LiveDataResult<NextNoticeMatch> result) {
                if (result.isSuccessed()) {
                    NextNoticeMatch dataNew = result.getData();
                    if (dataNew == null) {
                        tvOfflineTip.setVisibility(View.VISIBLE);
                        layoutNextLiveTip.setVisibility(View.GONE);
                        return;
                    }
                    matchId = dataNew.getMatchId();
                    initNextLiveView(dataNew);
                    layoutNextLiveTip.setVisibility(View.VISIBLE);
                    tvOfflineTip.setVisibility(View.GONE);
                    mHandler.postDelayed(nexMatchRunnable, 2500);
                } else {
                    tvOfflineTip.setVisibility(View.VISIBLE);
                    layoutNextLiveTip.setVisibility(View.GONE);
                }
            }
        });

        // observeSticky delivers the last posted tab name when subscribing, so the parent starts
        // with the right visibility. Only "聊天" makes it visible; any other value, null included,
        // makes it INVISIBLE, which keeps its space in the layout.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class).observeSticky(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("聊天".equals(s)) {
                    layoutNexLiveParent.setVisibility(View.VISIBLE);
                } else {
                    layoutNexLiveParent.setVisibility(View.INVISIBLE);
                }
            }
        });

        tvNextLiveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss order: hide the banner, save the opt-out for this anchor and match, stop
                // the repeating runnable, then rebuild the offline layout.
                layoutNextLive.setVisibility(View.GONE);
                setNextMatchViewGone();
                mHandler.removeCallbacks(nexMatchRunnable);
                restoreOfflineLayout();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the next-match request, then applies the current live state read from the
        // provider instead of waiting for an event.
        mPresenter.getNextNoticeMatch(params.getAnchorId());
        onLiveStateChanged(isLiving());
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    /**
     * When offline, shows the cover and picks the recommend list or the default view by whether
     * the provider returns a non-empty list; a null list counts as empty. When live, only the
     * cover is hidden and the inner layouts keep their state.
     */
    private void onLiveStateChanged(boolean isLiving) {
        if (!isLiving) {
            layoutOffline.setVisibility(View.VISIBLE);
        } else {
            layoutOffline.setVisibility(View.GONE);
        }
        if (!isLiving) {
            List<LiveDetailEntityV4.RecommendAnchorBean> recommendAnchors = getRecommendLive();
            if (recommendAnchors == null || recommendAnchors.isEmpty()) {
                layoutRecommendOffline.setVisibility(View.GONE);
                layoutDefaultOffline.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(recommendAnchors);
                layoutRecommendOffline.setVisibility(View.VISIBLE);
                layoutDefaultOffline.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null
                && nexMatchRunnable != null) {
            mHandler.removeCallbacks(nexMatchRunnable);
        }


    }

    /**
     * Fills two views from one result: the compact tip, with team names cut to 7 by SubStringUtil,
     * and the banner, with full names and logos. The match time string becomes a long through
     * StringParser, and TimeUtils formats it once for both views.
     */
    private void initNextLiveView(NextNoticeMatch data1) {
        TextView tvNextMatch = layoutNextLiveTip.findViewById(R.id.tv_next_match);
        TextView tvNextTime = layoutNextLiveTip.findViewById(R.id.tv_next_time);
        TextView tvSubscribeMatch = layoutNextLiveTip.findViewById(R.id.tv_subscribe_match);
        tvNextMatch.setText("下一场直播 : " + data1.getTournamentName());
        String time = TimeUtils.INSTANCE.getYearMDHM(StringParser.toLong(data1.getMatchTime()));
        tvNextTime.setText(time);
        tvSubscribeMatch.setText(SubStringUtil.subString(data1.getHostTeamName(), 7) + " vs " + SubStringUtil.subString(data1.getGuestTeamName(), 7));

        TextView tvNextMatch1 = layoutNextLive.findViewById(R.id.tv_next_match);
        TextView tvNextTime1 = layoutNextLive.findViewById(R.id.tv_next_time);
        TextView tvNextMatchHost = layoutNextLive.findViewById(R.id.tv_next_match_host);
        TextView tvNextMatchGuest = layoutNextLive.findViewById(R.id.tv_next_match_guest);
        ImageView ivNextMatchHost = layoutNextLive.findViewById(R.id.iv_next_match_host);
        ImageView ivNextMatchGuest = layoutNextLive.findViewById(R.id.iv_next_match_guest);
        tvNextMatch1.setText("下一场直播 丨 " + data1.getTournamentName());
        tvNextTime1.setText(time);
        tvNextMatchHost.setText(data1.getHostTeamName());
        tvNextMatchGuest.setText(data1.getGuestTeamName());
        ImgLoadUtil.loadOrigin(mContext, data1.getHostTeamLogo(), ivNextMatchHost);
        ImgLoadUtil.loadOrigin(mContext, data1.getGuestTeamLogo(), ivNextMatchGuest);
    }

    /**
     * When enabled and offline, it shows the banner inside the recommend layout, hides the anchor
     * list, plays the slide animation and reposts itself in 15 * 60 * 1000 = 900000 ms. Otherwise
     * it shows the default view with the list visible and does not repost, which ends the cycle.
     */
    private final Runnable nexMatchRunnable = new Runnable() {
        @Override
        public void run() {
            if (enableShowNextLive() && !isLiving()) {
                layoutNextLive.setVisibility(View.VISIBLE);
                layoutRecommendOffline.setVisibility(View.VISIBLE);
                layoutDefaultOffline.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                starAnimation();
                //15分钟弹出一次下一场预约
                mHandler.postDelayed(this, 15 * 60 * 1000);
            } else {
                layoutNextLive.setVisibility(View.GONE);
                layoutRecommendOffline.setVisibility(View.GONE);
                layoutDefaultOffline.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);

            }
        }
    };

    /**
     * Plays three steps in sequence: a 500 ms slide in from one screen width to the left, a 5000
     * ms 0-to-0 animation that holds the banner still, and a 500 ms slide back out. A 1080 px
     * screen gives translationX -1080 → 0 → 0 → -1080 over 6 s, after which the offline layout is
     * rebuilt.
     */
    private void starAnimation() {
        int value1 = ScreenUtils.getScreenWidth();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator start = ObjectAnimator.ofFloat(layoutNextLive, "translationX", -value1, 0);
        start.setDuration(500);
        ObjectAnimator end = ObjectAnimator.ofFloat(layoutNextLive, "translationX", 0, 0);
        end.setDuration(5000);
        ObjectAnimator end1 = ObjectAnimator.ofFloat(layoutNextLive, "translationX", 0, -value1);
        end1.setDuration(500);
        animatorSet.playSequentially(start, end, end1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                restoreOfflineLayout();
            }
        });
        animatorSet.start();
    }

    /**
     * Shows the list that nexMatchRunnable hid, then recomputes cover and recommend visibility
     * from the current live state.
     */
    private void restoreOfflineLayout() {
        recyclerView.setVisibility(View.VISIBLE);
        onLiveStateChanged(isLiving());
    }


    /**
     * The key is anchorId + "_" + matchId, e.g. anchor "12" and match "34" give "12_34". It
     * defaults to true, so the banner shows until setNextMatchViewGone stores false for that pair.
     */
    private boolean enableShowNextLive() {
        return SpUtil.getBoolean(params.getAnchorId() + "_" + matchId, true);
    }

    private void setNextMatchViewGone() {
        SpUtil.put(params.getAnchorId() + "_" + matchId, false);
    }

    /**
     * The map holds weak references by live UUID; a missing entry or a provider that has been
     * collected counts as not living.
     */
    private boolean isLiving() {
        WeakReference<ILiveProvider> reference = PCLiveActivity.providerMap.get(params.getLiveUUID());
        if (reference != null && reference.get() != null) {
            return reference.get().isLiving();
        }
        return false;
    }

    /**
     * Uses the same lookup and returns null when the provider is gone, which onLiveStateChanged
     * treats like an empty list.
     */
    private List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendLive() {
        WeakReference<ILiveProvider> reference = PCLiveActivity.providerMap.get(params.getLiveUUID());
        if (reference != null && reference.get() != null) {
            return reference.get().getRecommendLive();
        }
        return null;
    }

}
