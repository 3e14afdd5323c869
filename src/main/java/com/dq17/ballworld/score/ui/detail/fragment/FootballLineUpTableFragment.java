/*
 * Shows one team's line-up table, with the coach's logo and name on top and a player list below. A
 * switch chooses between the current match's list and a season list, both held by
 * FootballLineupTableVM. initData reads the arguments written by newInstance, starts both loads
 * and subscribes to a periodic refresh event. Each result from playerListLiveData goes through
 * updateData, and each failure through setError. Pull-to-refresh, the retry button and the
 * periodic event all call reload on the view model, while the switch only re-reads data the view
 * model already holds.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.detail.adapter.FootballLineUpThisAdapter;
import com.dq17.ballworld.score.ui.detail.vm.FootballLineupTableVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.data.FootballLineupThisMatchData;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.SwitchView;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * @describe :足球赛事类型对阵数据
 */
public class FootballLineUpTableFragment extends BaseRefreshFragment {

    private SmartRefreshLayout mRefreshLayout;
    private PlaceholderView placeholderView;
    private NestedScrollView scrollView;
    private FootballLineUpThisAdapter mAdapter;
    private FootballLineupTableVM footballLineupTableVM;
    private ImageView mLogo;
    private TextView mName;
    private SwitchView mSwitchView;
    private RecyclerView mRecyclerList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_line_up_table;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * The four values are stored under the keys that initData reads back. isHost is given to the
     * view model before any load starts.
     */
    public static FootballLineUpTableFragment newInstance(boolean isHost, int matchId, String teamId, int seasonId) {
        FootballLineUpTableFragment tableFragment = new FootballLineUpTableFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHost", isHost);//是否是主场
        bundle.putInt("matchId", matchId);//比赛id
        bundle.putString("teamId", teamId);//球队id
        bundle.putInt("seasonId", seasonId);//赛季id
        tableFragment.setArguments(bundle);
        return tableFragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        footballLineupTableVM = getViewModel(FootballLineupTableVM.class);
    }

    @Override
    protected void onRefreshData() {
        footballLineupTableVM.reload();
    }

    @Override
    protected void initView() {
        scrollView = findView(R.id.scroll_line_up);
        mRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        mLogo = findView(R.id.iv_line_up_logo);
        mName = findView(R.id.tv_line_up_name);
        mSwitchView = findView(R.id.switch_line_up);
        mRecyclerList = findView(R.id.recycler_football_lineup_this);
        // Retry reloads through the view model, and its result arrives through the same
        // playerListLiveData observer as the first load.
        placeholderView.setPageErrorRetryListener(view -> footballLineupTableVM.reload());
        // This call comes after mRefreshLayout is assigned above, because getSmartRefreshLayout
        // returns that field and would return null before it is set.
        initRefreshView();
        enableLoadMore(false);
    }

    @Override
    protected void bindEvent() {
        // Flipping the switch reuses lists the view model already holds and sends no request.
        // Checked selects the season list; unchecked selects the current match's list.
        mSwitchView.setOnClickCheckedListener(() -> {
            List<FootballLineupThisMatchData> datas = mSwitchView.isChecked() ?
                    footballLineupTableVM.getSeasonsMatchData() :
                    footballLineupTableVM.getThisMatchData();
            if (null == datas || datas.isEmpty()) {
                showPageEmpty(AppUtils.getString(R.string.no_data));
            } else {
                hidePageLoading();
                mRecyclerList.setVisibility(View.VISIBLE);
                // Turning fill-viewport off undoes what showPageEmpty set, so the list takes its
                // natural height inside the scroll view.
                scrollView.setFillViewport(false);
                mAdapter.setNewData(datas);
            }
        });
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Every successful response is treated as a full refresh, so the coach header is redrawn
        // each time.
        footballLineupTableVM.playerListLiveData.observe(this, new LiveDataObserver<FootballPlayerListBean>() {
            @Override
            public void onSuccess(FootballPlayerListBean data) {
                updateData(data, true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                setError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Besides showing the placeholder, this hides the list and stretches the scroll view's
     * content, so the placeholder can take the full height.
     */
    @Override
    public void showPageEmpty(String msg) {
        super.showPageEmpty(msg);
        mRecyclerList.setVisibility(View.GONE);
        scrollView.setFillViewport(true);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The switch starts unchecked, so the first list shown is the current match's list.
        mSwitchView.setChecked(false);
        mRecyclerList.setVisibility(View.VISIBLE);
        mAdapter = new FootballLineUpThisAdapter();
        mRecyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerList.setAdapter(mAdapter);
        mRecyclerList.setNestedScrollingEnabled(true);
        Bundle bundle = getArguments();
        // Without arguments no request is made and no loading indicator is shown.
        if (bundle != null) {
            boolean isHost = bundle.getBoolean("isHost");
            int matchId = bundle.getInt("matchId");
            String teamId = bundle.getString("teamId");
            int seasonId = bundle.getInt("seasonId");
            showPageLoading();
            footballLineupTableVM.setHost(isHost);
            footballLineupTableVM.loadMatchLineup(matchId);
            footballLineupTableVM.loadThisSeasonData(teamId, seasonId);
            intervalLoad();
        }
    }

    private void intervalLoad() {
        // Every event posted under this key reloads the data. Observing with this fragment as
        // owner ties the subscription to its lifecycle.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).observe(this, event -> {
            footballLineupTableVM.reload();
        });
    }

    /**
     * With refresh true, the loading state is cleared and the coach logo and name are redrawn from
     * data. The list is then picked by the switch state, as in the switch listener, and a null or
     * empty list shows the empty page with a blank message.
     */
    public void updateData(FootballPlayerListBean data, boolean refresh) {
        if (refresh) {
            hidePageLoading();
            ImgLoadUtil.loadWrapTeamLogo(mContext, data.coachPic, mLogo);
            mName.setText(data.coachName);
        }
        stopRefresh();
        List<FootballLineupThisMatchData> datas = mSwitchView.isChecked() ?
                footballLineupTableVM.getSeasonsMatchData() :
                footballLineupTableVM.getThisMatchData();
        if (null == datas || datas.isEmpty()) {
            showPageEmpty("");
        } else {
            hidePageLoading();
            mRecyclerList.setVisibility(View.VISIBLE);
            mAdapter.setNewData(datas);
        }
    }

    /**
     * Stops the loading and refresh indicators first, then shows errorMsg on the error page.
     */
    public void setError(int errorCode, String errorMsg) {
        hidePageLoading();
        stopRefresh();
        showPageError(errorMsg);
    }

    @Override
    protected void processClick(View view) {

    }
}
