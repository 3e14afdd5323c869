/*
 * Shows the user's followed baseball matches. loadNetData asks followedVM for them, and the
 * observer registered in observeEvent ends the refresh and loading state before handing the list
 * to handlerNetResult. That method keeps only the current league when a league id is set, merges
 * locally stored match extras into each item and passes the result on. An empty result clears the
 * list, shows the inflated empty-follow layout and posts the count on the event bus. A timed
 * refresh is allowed only while the stored main tab selection is 0 and more than 59 seconds have
 * passed.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dq17.ballworld.score.common.event.AttentionCountEvent;
import com.dq17.ballworld.score.common.event.MatchAttentionEvent;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MergeDataUtil;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description 棒球 - 收藏
 */
public class CollectionBaseballFragment extends BaseBaseballFragment {

    /**
     * Button inside the empty-follow layout; it is found only after initView inflates that layout.
     */
    private TextView fsaToAttention;
    private RelativeLayout rlListContentLayout;//内容容器
    protected FrameLayout fsaLayout;//关注为空状态

    public static CollectionBaseballFragment newInstance(int matchListType) {
        CollectionBaseballFragment fragment = new CollectionBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", matchListType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Besides the arguments bundle, also assigns index and leagueId on the instance right away.
     */
    public static CollectionBaseballFragment newInstance(int matchListType, int leagueId) {
        CollectionBaseballFragment fragment = new CollectionBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", matchListType);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = matchListType;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // When the content container is absent, the empty-follow layout is not inflated and no
        // listener is set.
        rlListContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);
        if (rlListContentLayout == null) {
            return;
        }
        //当前页没有关注状态，需要添加关注页
        LayoutInflater.from(getContext()).inflate(R.layout.layout_score_attention, rlListContentLayout);
        fsaLayout = (FrameLayout) findView(R.id.fsaLayout);
        fsaToAttention = (TextView) findView(R.id.fsaToAttention);

        // The listener must be set after inflation, since fsaToAttention comes from the inflated
        // layout. Tapping posts a MatchAttentionEvent carrying sport type 3 on the
        // "KEY_MATCH_ATTENTION_EVENT" channel.
        setAttentionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关注为空的时候，去关注按钮
                //跳去关注
                LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                        .post(new MatchAttentionEvent(getSportType()));
            }
        });
    }

    public void showFsaLayout() {
        fsaLayout.setVisibility(View.VISIBLE);
    }

    public void hintFsaLayout() {
        fsaLayout.setVisibility(View.GONE);
    }

    public void setAttentionListener(View.OnClickListener listener) {
        fsaToAttention.setOnClickListener(listener);
    }

    @Override
    public void showAttentionEmpty(boolean isShow) {
        // Acts only when the placeholder view is a HomePlaceholderView; otherwise the call does
        // nothing. Hiding the layout also hides page loading.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isShow) {
                showFsaLayout();
            } else {
                hintFsaLayout();
                hidePageLoading();
            }
        }
    }

    protected boolean checkNeedTimeRefresh() {
        // A missing key reads as -1, which also blocks the timed refresh.
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            //收藏不在当前界面，不需要定时刷新
            return false;
        }
        if (lastTimeRefresh == 0) {//无刷新记录，可以刷新
            return true;
        }
        // Example: a last refresh 60000 ms ago gives 60000 > 59000, so true; exactly 59000 ms
        // gives false.
        return System.currentTimeMillis() - lastTimeRefresh > 59 * 1000;
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        //收藏
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);
    }

    protected void observeEvent() {
        super.observeEvent();
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> result) {
                // Success and failure both finish the refresh and mark init finished, so the page
                // leaves its loading state either way.
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                handlerNetResult(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                //加载失败,空页面刷新
                showAttentionEmpty(false);
                // The empty-follow layout was hidden just above, so this error page is the one
                // left visible.
                showPageError(errorMsg);
            }
        });
    }

    protected void handlerNetResult(List<MatchScheduleListItemBean> netResult) {
        if (netResult != null) {
            // -1 means no league filter. The list is filtered in place, so the caller's list
            // object changes too. Example: league 7 with items from leagues 7, 9, 7 keeps the two
            // league-7 items.
            if (getLeagueId() != -1) {
                List<MatchScheduleListItemBean> filterList = new ArrayList<>();
                for (MatchScheduleListItemBean item : netResult) {
                    if (item.getLeagueId() == getLeagueId()) {
                        filterList.add(item);
                    }
                }
                netResult.clear();
                netResult.addAll(filterList);
            }
        }
        if (netResult == null || netResult.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            //显示空关注页面
            showAttentionEmpty(true);
            // The posted count is 0 for both a null and an empty result.
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(netResult != null ? netResult.size() : 0,
                            getSportType(), getLeagueId()));
            return;
        }
        // Ids are collected in list order so that a single repository query fetches the extras for
        // all matches.
        List<Integer> matchIds = new ArrayList<>();
        for (int i = 0; i < netResult.size(); i++) {
            matchIds.add(i, netResult.get(i).matchId);
        }

        HashMap<Integer, MatchExtendsEntity> map = MatchExtendsRepository.findMatchExtends(matchIds);
        for (int i = 0; i < netResult.size(); i++) {
            // Items with no stored extras are left as they came from the network.
            MatchExtendsEntity item = map.get(netResult.get(i).matchId);
            if (item != null) {
                MergeDataUtil.fillExtendsToMatchItem(item, netResult.get(i));
            }
        }
        handlerCollectionResultData(netResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    public FilterHeaderView getFilterHeaderView() {
        return null;
    }

    /**
     * Marks this list as the attention page for the base class.
     */
    protected boolean isAttentionPage() {
        return true;
    }

    public int getSportType() {
        return 3;
    }

}
