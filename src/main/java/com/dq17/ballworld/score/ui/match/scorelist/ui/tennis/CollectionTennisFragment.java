/*
 * Tennis tab listing only the matches the user follows. Data is requested through followedVM
 * instead of the schedule endpoint and is observed in observeEvent. The result may be narrowed to
 * one league, then enriched with locally stored extension data by match id, then passed to
 * handlerCollectionResultData. An empty result clears the list, shows a prompt overlay whose
 * button posts a MATCH_ATTENTION_EVENT, and broadcasts the count. Because isAttentionPage returns
 * true, the base class skips filter saving and focus-flag updates here.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.tennis;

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
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionTennisFragment extends BaseTennisFragment {


    /**
     * These three views exist only when initView finds rlListContentLayout. showFsaLayout,
     * hintFsaLayout and setAttentionListener use them without a null check, so they depend on that
     * layout being present.
     */
    protected FrameLayout fsaLayout;
    private TextView fsaToAttention;
    private RelativeLayout rlListContentLayout;

    public static CollectionTennisFragment newInstance(int index) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CollectionTennisFragment newInstance(int index, int leagueId) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        rlListContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);
        if (rlListContentLayout != null) {
            // Passing the container as root attaches the prompt layout into it, so its child views
            // can then be found through findView.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_score_attention, rlListContentLayout);
            fsaLayout = (FrameLayout) findView(R.id.fsaLayout);
            fsaToAttention = (TextView) findView(R.id.fsaToAttention);

            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                            .post(new MatchAttentionEvent(getSportType()));
                }
            });
        }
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
    protected boolean isAttentionPage() {
        return true;
    }

    @Override
    public void showAttentionEmpty(boolean isShow) {
        // Only acts when the placeholder is a HomePlaceholderView. The hide path also clears the
        // page loader, because a result has arrived.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isShow) {
                showFsaLayout();
            } else {
                hintFsaLayout();
                hidePageLoading();
            }
        }
    }

    @Override
    protected boolean checkNeedTimeRefresh() {
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }
        if (lastTimeRefresh == 0) {
            return true;
        } else {
            return System.currentTimeMillis() - lastTimeRefresh > 59 * 1000;
        }
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // Sort type and league id go with the sport type, so the followed list honours the sort
        // setting and any league scope.
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both callbacks stop the refresh animation and the loader and mark the first load
        // finished. On failure the empty prompt is hidden before the error page is shown.
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> result) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                handlerNetResult(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                showAttentionEmpty(false);
                showPageError(msg);
            }
        });
    }

    protected void handlerNetResult(List<MatchScheduleListItemBean> netData) {
        // A league id other than -1 keeps only that league's matches, rewriting the received list
        // in place. For example, with league 7 and matches in leagues 7, 3 and 7, two remain.
        if (netData != null && getLeagueId() != -1) {
            List<MatchScheduleListItemBean> filterList = new ArrayList<>();
            for (MatchScheduleListItemBean bean : netData) {
                if (bean.getLeagueId() == getLeagueId()) {
                    filterList.add(bean);
                }
            }
            netData.clear();
            netData.addAll(filterList);
        }

        if (netData == null || netData.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            showAttentionEmpty(true);
            // In this branch the list is null or empty, so the posted count is 0.
            int count = 0;
            if (netData != null) {
                count = netData.size();
            }
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(count, getSportType(), getLeagueId()));
            return;
        }

        // Ids are collected in list order and looked up in a single repository call. Matches with
        // no stored extension are left unchanged.
        List<Integer> matchIds = new ArrayList<>();
        for (int i = 0; i < netData.size(); i++) {
            matchIds.add(i, netData.get(i).matchId);
        }
        HashMap<Integer, MatchExtendsEntity> extendsMap = MatchExtendsRepository.findMatchExtends(matchIds);
        for (int i = 0; i < netData.size(); i++) {
            MatchExtendsEntity extends_ = extendsMap.get(netData.get(i).matchId);
            if (extends_ != null) {
                MergeDataUtil.fillExtendsToMatchItem(extends_, netData.get(i));
            }
        }
        //处理数据
        handlerCollectionResultData(netData);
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
}
