/*
 * Shows a football "best" ranking screen with a list of archive (statistic category) items and a
 * ranked table, for either teams or players depending on bestType. initData requests the archive
 * list. handleArchiveResult then selects the first archive, builds the sortable column headers and
 * requests the ranking rows. handleTeamResult fills teamList, and orderList sorts and ranks it.
 * Archive clicks, header clicks, float-tab filters, season events, retries and pull-to-refresh all
 * feed back into the same request, using the shared fields seasonId, currentStatType,
 * hostGuestType, index and state.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.detail.widget.TextOrderView;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamArchiveRcvAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamRcvAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibDetailVM;
import com.dq17.ballworld.score.ui.match.widget.MatchFloatTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.AnimUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Child page hosted per bestType; everything it shows comes from the MatchLibDetailVM LiveData it
 * observes in bindEvent.
 */
public class MatchLibFootballBestChildFragment extends BaseRefreshFragment {
    private MatchLibDetailVM mPresenter;

    private SmartRefreshLayout refreshLayout;           // 刷新控件
    private PlaceholderView placeholderView;            // 缺省页
    private RecyclerView archiveRcv;                    // 档案Rcv
    private MatchLibTeamArchiveRcvAdapter archiveRcvAdapter;
    private RecyclerView teamRcv;                       // 球队Rcv
    private MatchLibTeamRcvAdapter teamRcvAdapter;
    private TextView nameTitleTv;                       // 名字标题
    private PlaceholderView wholePlaceholderView;       // 统一缺省页
    private LinearLayout llTeamTitleLayout;
    private MatchFloatTab matchFloatTab;
    /**
     * Starts from the arguments and is replaced whenever a season selection event arrives.
     */
    private String seasonId = "";
    private int sportType = 0;
    /**
     * Index into archiveList of the selected archive; reset to 0 on every successful archive
     * result.
     */
    private int currentPosition = 0;
    /**
     * Taken from the selected TeamArchive and sent with every ranking request.
     */
    private int currentStatType = 0;    // 当前选中的统计数据类型

    /**
     * bestType 1 means team and 2 means player; any other value leaves the name title unset and
     * binds no result observers.
     */
    public static MatchLibFootballBestChildFragment newInstance(String seasonId, int sportType, int bestType) {
        Bundle args = new Bundle();
        args.putString("MATCH_SEASON_ID", seasonId);
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        args.putInt("MATCH_LIB_BEST_TYPE", bestType);         // 球队or球员
        MatchLibFootballBestChildFragment fragment = new MatchLibFootballBestChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        // Without arguments the field defaults stay: empty season, sportType 0, bestType 1.
        if (getArguments() == null) return;
        seasonId = getArguments().getString("MATCH_SEASON_ID");
        sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        bestType = getArguments().getInt("MATCH_LIB_BEST_TYPE");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_football_best_team;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_best_team_refresh_layout);
        placeholderView = findView(R.id.pv_best_team_placeholder);
        archiveRcv = findView(R.id.rcv_best_team_archive);
        teamRcv = findView(R.id.rcv_best_team_container);
        nameTitleTv = findView(R.id.tv_best_name_title);
        wholePlaceholderView = findView(R.id.pv_best_whole_placeholder);
        llTeamTitleLayout = findView(R.id.llTeamTitleLayout);
        matchFloatTab = findView(R.id.matchFloatTab);
        // The float tab is always configured as sport type 1 with both half tabs hidden, whatever
        // sportType holds.
        matchFloatTab.setSportType(1);
        matchFloatTab.showHalfUp(false);
        matchFloatTab.showHalfDown(false);
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        initArchiveRcv();
        if (bestType == 1) {
            nameTitleTv.setText("球队");
        } else if (bestType == 2) {
            nameTitleTv.setText("球员");
        }
        llTeamTitleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        // Exactly one archive/ranking LiveData pair is observed, chosen by bestType, so a team
        // page never reacts to player results.
        if (bestType == 1) {
            mPresenter.teamArchiveListResult.observe(this, teamArchiveList -> {
                handleArchiveResult(teamArchiveList);
            });
            mPresenter.teamBestListResult.observe(this, teamList -> {
                handleTeamResult(teamList);
            });
        } else if (bestType == 2) {
            mPresenter.playerArchiveListResult.observe(this, teamArchiveList -> {
                handleArchiveResult(teamArchiveList);
            });
            mPresenter.playerBestListResult.observe(this, teamList -> {
                handleTeamResult(teamList);
            });
        }
        // The whole-page placeholder covers the archive stage; retrying reloads archives, whose
        // success then reloads the ranking.
        wholePlaceholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                mPresenter.getArchiveList(bestType, sportType);
            }
        });
        // The inner placeholder covers only the ranking, so its retry repeats just the ranking
        // request with the current filters.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
            }
        });
        // A season change keeps the selected stat type, sorting and host/guest filter and only
        // swaps seasonId before reloading.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                Log.d("打印赛季选择器消息分发", "收到消息1");
                if (matchLibSeason != null) {
                    seasonId = matchLibSeason.getSeasonId();
                    showDialogLoading();
                    mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
                }
            }
        });
        showMatchFloatTabs();
        // The filter tab fades out when a drag starts and fades back in once scrolling is idle;
        // the settling state changes nothing.
        teamRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        showMatchFloatTabs();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        AnimUtil.fadeOut(matchFloatTab, 100, sportType);
                        break;
                    default:
                        break;
                }
            }
        });
        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void tabSelected(String tabName, int code) {
                // Maps the tab code to hostGuestType; a code matching none of the cases keeps the
                // previous value but still reloads.
                if (code == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    hostGuestType = 1;
                } else if (code == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    hostGuestType = 2;
                } else if (code == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    hostGuestType = 3;
                } else if (code == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    hostGuestType = 4;
                } else if (code == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    hostGuestType = 5;
                } else if (code == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    hostGuestType = 1;
                } else if (code == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    hostGuestType = 2;
                } else if (code == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    hostGuestType = 3;
                }
                showDialogLoading();
                mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
            }
        });
    }

    private void showMatchFloatTabs() {
        AnimUtil.fadeIn(matchFloatTab, 400);
    }

    @Override
    protected void initData() {
        showDialogLoading();
        mPresenter.getArchiveList(bestType, sportType);
    }

    /**
     * Pull-to-refresh reloads only the ranking with the current filters; the archive list is not
     * fetched again.
     */
    @Override
    protected void onRefreshData() {
        mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
    }

    private void initArchiveRcv() {
        // The adapter is given archiveList itself, so the in-place clear/addAll in
        // handleArchiveResult shows up after notifyDataSetChanged.
        archiveRcvAdapter = new MatchLibTeamArchiveRcvAdapter(archiveList);
        archiveRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        archiveRcv.setAdapter(archiveRcvAdapter);
        archiveRcvAdapter.setOnTeamItemClickListener(new MatchLibTeamArchiveRcvAdapter.OnTeamItemClickListener() {
            @Override
            public void onTeamItemClick(int position) {
                // Tapping the already selected archive does nothing, which avoids a duplicate
                // request.
                if (position == currentPosition) return;
                // A new archive resets sorting to the first column with state 2 (descending); this
                // must happen before showStatisticsTitle so the rebuilt headers show that state.
                index = 0;
                state = 2;
                currentPosition = position;
                // Clears every flag first so only the tapped archive stays selected.
                for (TeamArchive item : archiveList) {
                    item.setSelectEnable(false);
                }
                TeamArchive teamArchive = archiveList.get(position);
                teamArchive.setSelectEnable(true);
                // 显示统计数据标题
                showStatisticsTitle(teamArchive);
                currentStatType = teamArchive.getStatType();
                updateArchiveRcv();
                // 刷新数据
                showDialogLoading();
                mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
            }
        });
    }

    private void updateArchiveRcv() {
        if (archiveRcvAdapter != null) {
            archiveRcvAdapter.notifyDataSetChanged();
        }
    }

    private void initTeamRcv(int column) {
        // Built over teamList itself and recreated on every ranking result.
        teamRcvAdapter = new MatchLibTeamRcvAdapter(getActivity(), teamList, bestType);
        teamRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        teamRcv.setAdapter(teamRcvAdapter);
    }

    private void updateTeamRcv() {
        if (teamRcvAdapter != null) {
            // Uses the column field that showStatisticsTitle set from the selected archive.
            teamRcvAdapter.setColumn(column);
            teamRcvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared lists changed only in place, because the adapters keep these exact instances.
     */
    private List<TeamArchive> archiveList = new ArrayList<>();
    private List<MatchLibBest> teamList = new ArrayList<>();

    /**
     * 处理档案数据
     */
    private void handleArchiveResult(LiveDataResult<List<TeamArchive>> responseBody) {
        hideDialogLoading();
        hidePageLoading();
        wholePlaceholderView.hideLoading();
        // On success the first archive becomes the selection and its stat type drives the ranking
        // request; an empty list shows the whole-page empty state and requests nothing.
        if (responseBody.isSuccessed()) {
            archiveList.clear();
            archiveList.addAll(responseBody.getData());
            if (!archiveList.isEmpty()) {
                for (TeamArchive item : archiveList) {
                    item.setSelectEnable(false);
                }
                // Resetting to 0 keeps handleTeamResult's archiveList.get(currentPosition)
                // pointing at the archive just selected.
                currentPosition = 0;
                TeamArchive teamArchive = archiveList.get(0);
                teamArchive.setSelectEnable(true);
                // 显示统计数据标题
                showStatisticsTitle(teamArchive);
                currentStatType = teamArchive.getStatType();
                mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
            } else {
                wholePlaceholderView.showEmpty("");
            }
            updateArchiveRcv();
        } else {
            wholePlaceholderView.showError(responseBody.getErrorMsg());
        }
    }

    /**
     * 处理球队数据
     */
    private void handleTeamResult(LiveDataResult<List<MatchLibBest>> responseBody) {
        try {
            stopRefresh();
            hideDialogLoading();
            hidePageLoading();
            wholePlaceholderView.hideLoading();
            // With an empty archiveList this get throws, and the catch below turns that into a
            // page error.
            initTeamRcv(archiveList.get(currentPosition).getColumn());
            if (responseBody.isSuccessed()) {
                teamList.clear();
                // teamList was already cleared, so null or empty data leaves the table empty under
                // the empty page.
                if (responseBody.getData() == null || responseBody.getData().isEmpty()) {
                    showPageEmpty("");
                } else {
                    // The fresh rows are sorted by the selected title column and sort state, and
                    // ranked, as soon as they are added.
                    teamList.addAll(responseBody.getData());
                    orderList();
                }
                updateTeamRcv();
            } else {
                showPageError(responseBody.getErrorMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showPageError(responseBody.getErrorMsg());
        }
    }

    /**
     * 显示统计数据标题
     */
    private void showStatisticsTitle(TeamArchive teamArchive) {
        // Stored for updateTeamRcv, which passes it to the ranking adapter.
        column = teamArchive.getColumn();
        // columnName is comma separated; for example "A,B,C" gives three headers at indexes 0, 1
        // and 2.
        String[] statisticsTitle = teamArchive.getColumnName().split(",");
        LinearLayout statisticsTitleContainer = findView(R.id.tv_title);
        statisticsTitleContainer.removeAllViews();
        // Headers share the container width evenly, e.g. 900 px over three titles gives 300 px
        // each; a container not yet laid out has width 0, giving 0-width headers.
        int itemWidth = statisticsTitleContainer.getWidth() / statisticsTitle.length;
        for (int i = 0; i < statisticsTitle.length; i++) {
            TextOrderView text = new TextOrderView(mContext);
            text.setWidth(itemWidth);
            // Only the header at index carries the current sort state; every other header is reset
            // to state 1.
            if (i==index){
                text.setStatue(state);
            }else {
                text.setStatue(1);
            }
            text.setIndex(i);
            text.setText(statisticsTitle[i]);
            text.setFunClick(new Function2<Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Integer p1, Integer p2) {
                    index=p2;
                    state=p1;
                    showStatisticsTitle(archiveList.get(currentPosition));
                    orderList();
                    updateTeamRcv();
                    return null;
                }
            });
            text.init();
            statisticsTitleContainer.addView(text);
        }
    }

    /**
     * index picks the sorted value (0 total, 1 extraTotal, 2 thirdTotal); state 2 sorts
     * descending, 3 ascending, any other value keeps the received order.
     */
    int index=0;
    int state=2;
    /**
     * Computes each row's numeric order from the column chosen by index, sorts by it according to
     * state, then writes ranks 1..n by final position.
     */
    void orderList() {
        for (int i = 0; i < teamList.size(); i++) {
            try {
                String match ="";
                // For an index outside 0 to 2, match stays empty, so every row gets order -0.0 and
                // no display field is rewritten.
                if (index==0){
                    match = teamList.get(i).getTotal();
                }
                if (index==1){
                    match = teamList.get(i).getExtraTotal();
                }
                if (index==2){
                    match = teamList.get(i).getThirdTotal();
                }
                // A row with no value gets order -0.0 and shows "-", so in a descending sort it
                // falls below every positive value.
                if (TextUtils.isEmpty(match)||match.equals("-")){
                    teamList.get(i).setOrder(-0.0F);
                    if (index==0){
                    teamList.get(i).setTotal("-");
                    }
                    if (index==1){
                        teamList.get(i).setExtraTotal("-");
                    }
                    if (index==2){
                        teamList.get(i).setThirdTotal("-");
                    }
                }else {
                    // A "a:b" value is ordered by its sum, e.g. "3:2" gives 5.0.
                    if (match.contains(":")){
                        teamList.get(i).setOrder(Float.parseFloat(match.split(":")[0])+Float.parseFloat(match.split(":")[1]));
                    }else {
                        teamList.get(i).setOrder(Float.parseFloat(match));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Collections.sort is stable, so rows with equal order keep their relative positions.
        if (state==2){
            Collections.sort(teamList, (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) return -1;
                if (o1.getOrder() < o2.getOrder()) return 1;
                return 0;
            });
        }else if (state==3){
            Collections.sort(teamList, (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) return 1;
                if (o1.getOrder() < o2.getOrder()) return -1;
                return 0;
            });
        }
        // Ranks follow list position after sorting, e.g. three rows get "1", "2", "3"; with an
        // unsorted state they follow the received order.
        for (int i = 0; i < teamList.size(); i++) {
            teamList.get(i).setRank(""+(i+1));
        }
    }

    /**
     * Default used until an archive is selected.
     */
    private int column = 1;
    private int bestType = 1;
    private int hostGuestType = 1;  // 1->全部,2->主场,3->客场,4->半场主,5->半场客

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
