/*
 * Shows the user's followed basketball matches, requesting them through followedVM and receiving
 * them through its attentionDataList LiveData. A successful result is narrowed to one league when
 * a league is set, enriched with locally stored match extension data and passed to
 * handlerCollectionResultData. An empty result clears the list, shows the attention placeholder
 * and posts an AttentionCountEvent. Timed refresh runs only while the tab stored under
 * KEY_MAIN_TBA_SELECTED is 0 and more than 59 seconds have passed since the last refresh.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.basketball;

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

public class CollectionBasketballFragment extends BaseBasketballFragment {
    protected FrameLayout fsaLayout;
    private TextView fsaToAttention;
    private RelativeLayout rlListContentLayout;

    public static CollectionBasketballFragment newInstance(int index) {
        CollectionBasketballFragment fragment = new CollectionBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public static CollectionBasketballFragment newInstance(int index, int leagueId) {
        CollectionBasketballFragment fragment = new CollectionBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        rlListContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);
        // When this container is missing, nothing is inflated and fsaLayout and fsaToAttention
        // stay null. showFsaLayout, hintFsaLayout and setAttentionListener all depend on the rest
        // of this method having run.
        if (rlListContentLayout == null) {
            return;
        }
        // Inflating with rlListContentLayout as the root attaches the placeholder layout to it, so
        // findView can then locate fsaLayout and fsaToAttention.
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_score_attention, rlListContentLayout);
        fsaLayout = (FrameLayout) findView(R.id.fsaLayout);
        fsaToAttention = (TextView) findView(R.id.fsaToAttention);
        setAttentionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts on KEY_MATCH_ATTENTION_EVENT, carrying only this fragment's sport type.
                LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType()));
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
    public void showAttentionEmpty(boolean show) {
        // The attention placeholder is toggled only when the placeholder view is a
        // HomePlaceholderView; hiding it also hides the page loading view.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (show) {
                showFsaLayout();
            } else {
                hintFsaLayout();
                hidePageLoading();
            }
        }
    }

    @Override
    protected boolean checkNeedTimeRefresh() {
        // A missing value reads as -1, which fails the check just like any tab other than 0.
        int position = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (position != 0) {
            return false;
        }
        // A lastTimeRefresh of 0 means no refresh has been recorded yet, so the first check always
        // allows one.
        if (lastTimeRefresh == 0) return true;
        long nowTime = System.currentTimeMillis();
        // Example: last refresh at 1,000,000 ms and now 1,059,500 ms gives 59,500 > 59,000, so the
        // refresh runs; a gap of exactly 59,000 does not.
        return nowTime - lastTimeRefresh > 59000L;
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // The result is not returned here; it arrives through attentionDataList, which
        // observeEvent subscribes to.
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Success and failure both finish the pull-to-refresh, hide the page loading view and mark
        // init as finished before they branch, so the page leaves its loading state either way.
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                handlerNetResult(matchScheduleListItemBeans);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                // On failure the attention placeholder is hidden and the page error shows the
                // server's message.
                showAttentionEmpty(false);
                showPageError(errorMsg);
            }
        });
    }

    protected void handlerNetResult(List<MatchScheduleListItemBean> matchFollowedResponse) {
        // A leagueId of -1 means no league filter. Otherwise the given list is cleared and
        // refilled in place, so the list object delivered by the LiveData is changed. Example:
        // league ids 5, 7, 5 filtered by league 5 leave two items.
        if (matchFollowedResponse != null && getLeagueId() != -1) {
            List<MatchScheduleListItemBean> tmpData = new ArrayList<>();
            for (MatchScheduleListItemBean bean : matchFollowedResponse) {
                if (bean.getLeagueId() == getLeagueId()) {
                    tmpData.add(bean);
                }
            }
            matchFollowedResponse.clear();
            matchFollowedResponse.addAll(tmpData);
        }
        if (matchFollowedResponse != null && matchFollowedResponse.size() != 0) {
            List<Integer> matchIds = new ArrayList<>();
            for (int i = 0; i < matchFollowedResponse.size(); i++) {
                // matchIds follows the list order, so index i holds the matchId of item i.
                matchIds.add(i, matchFollowedResponse.get(i).matchId);
            }
            // All extension data is fetched in a single lookup keyed by matchId. Items with no
            // stored entry are left unchanged.
            HashMap<Integer, MatchExtendsEntity> matchExtendsMap = MatchExtendsRepository.findMatchExtends(matchIds);
            for (int i = 0; i < matchFollowedResponse.size(); i++) {
                MatchExtendsEntity matchExtendsEntity = matchExtendsMap.get(matchFollowedResponse.get(i).matchId);
                if (matchExtendsEntity != null) {
                    MergeDataUtil.fillExtendsToMatchItem(matchExtendsEntity, matchFollowedResponse.get(i));
                }
            }
            handlerCollectionResultData(matchFollowedResponse);
        } else {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            showAttentionEmpty(true);
            // In this branch the list is null or empty, so the posted count is always 0, tagged
            // with the sport type and league id.
            int attentionCount = 0;
            if (matchFollowedResponse != null) {
                attentionCount = matchFollowedResponse.size();
            }
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(attentionCount, getSportType(), getLeagueId()));
        }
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

    @Override
    protected boolean isAttentionPage() {
        // Tells the base class that this fragment is the attention page.
        return true;
    }
}
