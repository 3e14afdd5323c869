/*
 * Lists live anchors for one match type, with an AnchorHotLayout header of hot and rookie anchors
 * above the AnchorsAdapter list. A full load fills the header and the list through handResult,
 * while a separate rookie load only refreshes the header's rookie row. Every result from either
 * load re-arms a five-minute timer that reloads rookies, so the timer keeps itself going until
 * onPause cancels it and sets isPause. Anchor messages of the same live type arriving over
 * LiveEventBus trigger one full reload two seconds later, however many arrive in that window.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorsAdapter;
import com.dq17.ballworld.main.vm.AnchorMatchVM;
import com.dq17.ballworld.main.widget.AnchorHotLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHot;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotGroup;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.utils.AnchorTitleBuilder;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

public class AnchorMatchFrament extends BaseAnchorFragment {

    /**
     * 5 × 60 × 1000 = 300000 ms, the five-minute delay between rookie reloads.
     */
    public static final int ROOKIE_REFRESH_DELAYED = 5 * 60 * 1000;

    private String matchType;

    /**
     * Set in onPause and cleared in loadOnResume; while it is true, results no longer re-arm the
     * rookie timer.
     */
    private boolean isPause = false;

    private String gropName;

    private AnchorMatchVM mPresenter;
    private AnchorHotLayout headLayout;
    private AnchorsAdapter adapter;

    /**
     * Posted on the inherited handler; its result arrives through matchRookieData, whose observer
     * schedules it again.
     */
    private final Runnable rookieRefreshRun = new Runnable() {
        @Override
        public void run() {
            mPresenter.loadRookieData();
        }
    };

    public static AnchorMatchFrament newInstance(String matchType, String groupName) {
        AnchorMatchFrament fragment = new AnchorMatchFrament();
        Bundle bundle = new Bundle();
        bundle.putString("matchType", matchType);
        bundle.putString("groupName", groupName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        matchType = arguments.getString("matchType", "");
        gropName = arguments.getString("groupName", "");
        mPresenter = getViewModel(AnchorMatchVM.class);
        mPresenter.setLiveType(matchType);
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh and error retry both reload everything; only the retry shows the loading
        // placeholder.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(false));
        placeholder.setPageErrorRetryListener(view -> loadData(true));
        adapter = new AnchorsAdapter(new ArrayList<>());
        headLayout = new AnchorHotLayout(getActivity(), matchType);
        adapter.setHeaderView(headLayout);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData(true);
    }

    @Override
    protected void onRefreshData() {
        loadData(false);
    }

    @Override
    protected void loadOnResume() {
        // The inherited enableRefresh flag selects a full reload, otherwise only rookies are
        // fetched. It is cleared afterwards, so the next resume does a rookie-only load unless the
        // flag is set again.
        isPause = false;
        if (enableRefresh) {
            loadData(false);
        } else {
            mPresenter.loadRookieData();
        }
        enableRefresh = false;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.matchData.observe(this, new Observer<LiveDataResult<Anchor>>() {
            @Override
            public void onChanged(LiveDataResult<Anchor> r) {
                if (!isPause) {
                    // Removing the callback before posting keeps at most one rookie reload
                    // pending, and the five minutes count from the latest result.
                    handler.removeCallbacks(rookieRefreshRun);
                    handler.postDelayed(rookieRefreshRun, ROOKIE_REFRESH_DELAYED);
                }

                if (r != null) {
                    if (r.isSuccessed()) {
                        handResult(r.getData());
                    } else {
                        // The placeholder is made clickable so the retry listener set in initView
                        // can fire; handResult makes it unclickable again.
                        AnchorMatchFrament.this.empty_view.setVisibility(View.GONE);
                        placeholder.hideLoading();
                        smartRefreshLayout.finishRefresh();
                        showPageError("网络出了小差，连接失败~");
                        placeholder.setClickable(true);
                    }
                }
            }
        });

        mPresenter.matchRookieData.observe(this, new Observer<LiveDataResult<Anchor>>() {
            @Override
            public void onChanged(LiveDataResult<Anchor> r) {
                // The refresh indicator stops even when the result is missing or failed; those
                // cases leave the header unchanged.
                stopRefresh();
                if (!isPause) {
                    handler.removeCallbacks(rookieRefreshRun);
                    handler.postDelayed(rookieRefreshRun, ROOKIE_REFRESH_DELAYED);//新秀
                }
                if (null == r) {
                    return;
                }
                if (!r.isSuccessed()) {
                    return;
                }
                // Match type "14" gets no rookie row, the same rule handResult applies.
                if ("14".equals(matchType)) {//不添加新秀主播头部数据
                    return;
                }
                List<AnchorInfo> rookieMatch = r.getData().getRookieMatch();
                mPresenter.fixData(rookieMatch);
                headLayout.updateRookie(rookieMatch);
            }
        });

        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).observe(this, new Observer<AnchorInfo>() {
            @Override
            public void onChanged(AnchorInfo anchorInfo) {
                // hasAdd debounces these messages. The first matching message schedules a reload
                // in 2000 ms, and later ones are dropped until that reload runs. For example,
                // messages at 0 s, 0.5 s and 1.8 s produce one reload at 2 s.
                if (null != anchorInfo && anchorInfo.getLiveType().equals(matchType)) {
                    if (handler != null && !hasAdd) {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 2000);
                        hasAdd = true;
                    }
                }
            }
        });


        headLayout.setOnItemClickListener((adapter, view, position) -> {
            try {
                // The cast sits inside the try, so a failing cast only prints a stack trace.
                AnchorHot anchorHot = (AnchorHot) adapter.getItem(position);
                if (anchorHot != null) {
                    startAnchorLive(anchorHot.getAnchorId());
                }
            } catch (Exception err) {
                err.printStackTrace();
            }

        });

        // The "more" link only posts an empty string on the switch_tab_event_rookie key.
        headLayout.setMoreOnClickListener(v -> LiveEventBus.get("switch_tab_event_rookie", String.class).post(""));

        headLayout.setRookieOnItemClickListener((adapter, view, position) -> {

            AnchorInfo anchorHot = (AnchorInfo) adapter.getItem(position);
            if (anchorHot != null) {
                startAnchorLive(anchorHot.getAnchorId());
            }

        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    AnchorInfo anchorInfo = (AnchorInfo) adapter.getItem(position);
                    if (anchorInfo != null) {
                        startAnchorLive(anchorInfo.getAnchorId());
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }

            }
        });
    }

    /**
     * True while a delayed reload from an anchor message is pending; runnable clears it right
     * after starting the load.
     */
    private boolean hasAdd;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
            hasAdd = false;
        }
    };

    /**
     * isFist is true only for the first load and the error retry, which show the loading
     * placeholder; the result arrives through matchData.
     */
    private void loadData(boolean isFist) {
        if (isFist) {
            showPageLoading();
        }
        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    /**
     * First makes the placeholder unclickable, hides loading, stops the refresh and hides the
     * empty view. The list starts with getMatchLiveList, then adds the list for the type: "1"
     * football, "2" basketball, "5" tennis, "3" baseball; other types keep only the shared list.
     * For example, matchType "2" with 3 shared and 4 basketball entries shows 7 items.
     */
    private void handResult(Anchor anchor) {
        placeholder.setClickable(false);
        placeholder.hideLoading();
        smartRefreshLayout.finishRefresh();
        empty_view.setVisibility(View.GONE);
        if (anchor != null) {
            AnchorHotGroup anchorHotGroup = new AnchorHotGroup();
            // An empty hot list leaves the group's hots unset.
            if (!anchor.getHotAnchorList().isEmpty()) {
                anchorHotGroup.setHots(anchor.getHotAnchorList());
            }
            List<AnchorInfo> anchorList = new ArrayList<>();
            if(!anchor.getMatchLiveList().isEmpty()){
                anchorList.addAll(anchor.getMatchLiveList());
            }
            if ("1".equals(matchType)) {//足球
                if(!anchor.getFootballMatch().isEmpty()){
                    anchorList.addAll(anchor.getFootballMatch());
                }
            } else if ("2".equals(matchType)) {
                if(!anchor.getBasketballMatch().isEmpty()){
                    anchorList.addAll(anchor.getBasketballMatch());
                }
            } else if ("5".equals(matchType)) {
                if(!anchor.getTennisMatch().isEmpty()){
                    anchorList.addAll(anchor.getTennisMatch());
                }
            } else if ("3".equals(matchType)) {
                if(!anchor.getBaseballMatch().isEmpty()){
                    anchorList.addAll(anchor.getBaseballMatch());
                }
            }
            anchorHotGroup.setTitleInfo(AnchorTitleBuilder.createAnchor(gropName, matchType));
            mPresenter.fixData(anchorList);
            headLayout.update(anchorHotGroup);
            if (!"14".equals(matchType)) {
                List<AnchorInfo> rookieMatch = anchor.getRookieMatch();
                mPresenter.fixData(rookieMatch);
                headLayout.updateRookie(rookieMatch);
            }
            // The section title shows only when the list has entries; an empty list also brings up
            // the "暂无数据" empty view.
            headLayout.setTitleLayoutVisible(!anchorList.isEmpty());
            adapter.setNewData(DefaultV.listV(anchorList));
            if (anchorList.isEmpty()) {
                empty_view.setVisibility(View.VISIBLE);
                empty_view.showEmpty("暂无数据");
            }

        } else {
            // A null payload shows the empty view, while the header keeps its previous content.
            empty_view.setVisibility(View.VISIBLE);
            empty_view.showEmpty("暂无数据");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting isPause stops results that arrive later from re-arming the timer that is
        // cancelled here.
        isPause = true;
        smartRefreshLayout.finishRefresh();
        handler.removeCallbacks(rookieRefreshRun);
    }
}
