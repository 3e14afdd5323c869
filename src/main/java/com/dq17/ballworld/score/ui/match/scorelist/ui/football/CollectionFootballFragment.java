/*
 * Shows the user's followed football matches: loadNetData asks followedVM for the attention list,
 * and the result comes back through the attentionDataList observer registered in observeEvent.
 * handlerNetResult optionally keeps only this fragment's league, fills each match with locally
 * stored extension data from MatchExtendsRepository and passes the list to
 * handlerCollectionResultData. An empty result clears the adapter, shows the follow prompt and
 * posts a count of 0. initView inflates that prompt into the list container, where it stays hidden
 * until showAttentionEmpty(true).
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.football;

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
import java.util.Map;

public class CollectionFootballFragment extends BaseFootballFragment {
    private RelativeLayout rlListContentLayout;
    protected FrameLayout fsaLayout;
    private TextView fsaToAttention;

    public static CollectionFootballFragment newInstance(int matchListType) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", matchListType);
        fragment.setArguments(args);
        return fragment;
    }

    public static CollectionFootballFragment newInstance(int matchListType, int leagueId) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", matchListType);
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        fragment.index = matchListType;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        rlListContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);
        // The prompt views exist only if the container is found; showFsaLayout, hintFsaLayout and
        // setAttentionListener rely on them.
        if (null != rlListContentLayout) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_score_attention, rlListContentLayout);
            fsaLayout = (FrameLayout) findView(R.id.fsaLayout);
            fsaToAttention = (TextView) findView(R.id.fsaToAttention);

            // The prompt's button posts a MatchAttentionEvent carrying this page's sport type.
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType()));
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
    public void showAttentionEmpty(boolean isShow) {
        // Acts only when the placeholder is a HomePlaceholderView; hiding the prompt also hides
        // the page loader, showing it does not.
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
        // Timed refresh runs only while the stored main tab value is 0 (the default -1 fails);
        // then it runs on the first check and afterwards once more than 59 000 ms (60 000 - 1 000)
        // have passed since lastTimeRefresh.
        int value = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (0 != value) return false;

        if (lastTimeRefresh == 0) {
            return true;
        }
        return System.currentTimeMillis() - lastTimeRefresh > (60 * 1000 - 1000);
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // Only filter reloads show the page loader; other refresh types keep the current view
        // while loading.
        if (refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both outcomes finish the pull-to-refresh, hide the loader and mark init finished before
        // handling the result.
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                handlerNetResult(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                // On failure the follow prompt is hidden before the error page is shown.
                showAttentionEmpty(false);
                showPageError(msg);
            }
        });
    }

    protected void handlerNetResult(List<MatchScheduleListItemBean> data) {
        //判断筛选条件
        if (null != data && getLeagueId() != -1) {
            List<MatchScheduleListItemBean> leId = new ArrayList<>();
            for (MatchScheduleListItemBean bean : data) {
                if (bean.getLeagueId() == getLeagueId()) {
                    leId.add(bean);
                }
            }
            // Changes the list the observer received rather than a copy.
            data.clear();
            data.addAll(leId);
        }
        if (null == data || data.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            //没数据以显示
            showAttentionEmpty(true);
            //顶部数量
            int count = data != null ?  data.size() : 0;
            // On this path the count is 0 whether data was null or empty.
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(count, getSportType(), getLeagueId()));
            return;
        }

        // Collects match ids in list order for one batch lookup of extension rows.
        List<Integer> gameIds = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            gameIds.add(i, data.get(i).getMatchId());
        }
        HashMap<Integer, MatchExtendsEntity> matchExtendsEntityHashMap = MatchExtendsRepository.findMatchExtends(gameIds);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ids.add(i, data.get(i).getMatchId());
            // Matches with no stored extension row are left as received.
            MatchExtendsEntity matchExtendsEntity = matchExtendsEntityHashMap.get(data.get(i).getMatchId());
            if (matchExtendsEntity != null) {
                MergeDataUtil.fillExtendsToMatchItem(matchExtendsEntity, data.get(i));
            }
        }

        handlerCollectionResultData(data);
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

    /**
     * Reads sportType from the map, defaulting to 1; a null map or a value that is not an Integer
     * is caught and also gives 1.
     */
    protected int getSportType(Map<String, Object> paramMap) {
        int sportType = 1;
        try {
            if (null != paramMap.get("sportType")) {
                sportType = (int) paramMap.get("sportType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sportType;
    }

    @Override
    protected boolean isAttentionPage() {
        return true;
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // This page has no filter header, so the lazily built one from the base class is never
        // created here.
        return null;
    }
}
