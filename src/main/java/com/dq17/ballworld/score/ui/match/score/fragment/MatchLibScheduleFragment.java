/*
 * Shows one season's match schedule, one group-and-round at a time. The first load, a retry, a
 * refresh with no rounds, or a season change asks the view model for the group/round list. Its
 * observer picks a group and round, maps them to list indices, draws the round label and then asks
 * for that round's matches. The schedule observer refills matchList in place and tells the adapter
 * to redraw. The previous/next buttons and the round dialog change the indices and the id/name
 * pair together and ask again, so roundInfoList, the two indices and selectGroupId/selectRoundName
 * have to stay in step.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.dialog.RoundSelectDialog;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.RoundInfo;
import com.yb.ballworld.baselib.api.data.RoundInfoResponse;
import com.yb.ballworld.baselib.api.data.RoundItem;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.api.data.ScheduleMatchResponse;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class gets the placeholder and refresh views through the two getters below, which
 * return null until initView has run.
 */
public class MatchLibScheduleFragment extends BaseRefreshIntervalFragment {

    /**
     * The deepest selection level, where the dialog picks a group, a round and a bo entry.
     */
    private static final int SELECT_LEVEL_THREE = 3;

    /**
     * Column-title header for the list. It is inflated in initView before initRecyclerView adds it
     * to the adapter.
     */
    private View headerView;

    private RecyclerView containerRcv;
    private ScheduleMatchRcvAdapter rcvAdapter;

    private TextView lastRoundIv;
    private TextView nextRoundIv;
    private TextView roundNameTv;
    private FrameLayout roundSelectLl;
    private FrameLayout roundContainerFl;

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    /**
     * The adapter is built on this exact list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private List<ScheduleMatch> matchList = new ArrayList<>();
    private RoundInfoResponse roundInfoResponse;
    private ScheduleMatchResponse scheduleMatchResponse;
    private List<RoundInfo> roundInfoList = new ArrayList<>(); //组及轮次
    /**
     * The round response and the dialog overwrite this. Level 1 sends the group name as the round,
     * level 2 sends the round, and levels above 2 also set bo.
     */
    private int selectLevel = SELECT_LEVEL_THREE;//传入的是几级 分级选择轮次默认三级

    private MatchLibDetailVM matchLibDetailVM;
    /**
     * Comes from the hosting activity or from the season-select event. It stays "" when neither
     * supplies one.
     */
    private String seasonId = "";
    /**
     * Sent with every schedule request. Only a dialog pick at a level above 2 sets it, and a
     * season change clears it.
     */
    private String bo = "";
    private int selectGroupIndex = 0;//选择的组下标
    private int selectRoundIndex = 0;//选择的轮次下标
    /**
     * Only the dialog changes this. It is handed back to the dialog so the dialog can preselect
     * it.
     */
    private int selectBoIndex = 0;

    /**
     * 1 gives the football column set with corners. 2 gives the team header layout, and any other
     * value also takes the non-football titles.
     */
    private int sportType = 1;
    /**
     * The id and name are what requests send, and the indices are what navigation uses.
     * initGroupRoundIndex maps the id and name onto the indices.
     */
    private String selectGroupId = "";
    private String selectRoundName = "";//选择的轮次的round传给列表获接口


    /**
     * Stores the league id and sport type in the arguments. getIntentData reads only the sport
     * type back.
     */
    public static MatchLibScheduleFragment newInstance(String leagueId, int sportType) {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_LEAGUE_ID", leagueId);
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibScheduleFragment fragment = new MatchLibScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The season is read only when the host is MatchLibDetailActivity.
     */
    @Override
    protected void getIntentData() {
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }

        if (getArguments() != null) {
            // A missing key gives 0, so the header is the default one but the titles follow the
            // non-football branch, with a 1.4 weight and no corners column.
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }

    @Override
    public void initVM() {
        matchLibDetailVM = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_schedule;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_match_lib_refresh_layout);
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        containerRcv = findView(R.id.rcv_match_lib_container);
        // The team-sport header layout is used only when sportType is 2.
        if (sportType == 2){
            headerView = View.inflate(getContext(), R.layout.score_header_match_lib_schedule_team, null);
        }else {
            headerView = View.inflate(getContext(), R.layout.score_header_match_lib_schedule, null);
        }

        lastRoundIv = findView(R.id.iv_schedule_last_round);
        nextRoundIv = findView(R.id.iv_schedule_next_round);
        roundNameTv = findView(R.id.tv_schedule_round_name);
        roundSelectLl = findView(R.id.fl_schedule_round_container);
        roundContainerFl = findView(R.id.fl_schedule_round_container);
        // These titles are looked up in the header view, because the header is not in the fragment
        // layout.
        TextView asiaRateTitleTv = headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        TextView bigSmallTitleTv = headerView.findViewById(R.id.tv_schedule_big_small_title);
        TextView cornersTitleTv = headerView.findViewById(R.id.tv_schedule_corners_title);
        TextView leftTeamTitleTv = headerView.findViewById(R.id.tv_schedule_left_team_title);
        TextView rightTeamTv = headerView.findViewById(R.id.tv_schedule_right_team_right);
        TextView scoreTitleTv = headerView.findViewById(R.id.tv_schedule_score_title);

        // initRecyclerView must run after headerView is inflated, because it adds the header to
        // the adapter.
        initRefreshView();
        enableLoadMore(false);
        initRecyclerView();

        // The cast needs the score title's parent to be a LinearLayout. Its weight is set to 1 for
        // football and 1.4 otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scoreTitleTv.getLayoutParams();
        if (sportType == 1){
            // riskFlag defaults to true. The handicap and total titles show only when false has
            // been stored, and "--" is shown otherwise.
            if (!SpUtil.getBoolean("riskFlag", true)) {
                asiaRateTitleTv.setText("让球");
                bigSmallTitleTv.setText("大小");
            }else {
                asiaRateTitleTv.setText("--");
                bigSmallTitleTv.setText("--");
            }
            cornersTitleTv.setText("角球");
            cornersTitleTv.setVisibility(View.VISIBLE);
            leftTeamTitleTv.setText("主队");
            rightTeamTv.setText("客队");
            layoutParams.weight = 1;
        }else {
            if (!SpUtil.getBoolean("riskFlag", true)) {
                asiaRateTitleTv.setText("让分");
                bigSmallTitleTv.setText("总分");
            }else {
                asiaRateTitleTv.setText("--");
                bigSmallTitleTv.setText("--");
            }
            cornersTitleTv.setVisibility(View.GONE);
            leftTeamTitleTv.setText("主队");
            rightTeamTv.setText("客队");
            layoutParams.weight = 1.4f;
        }
        scoreTitleTv.setLayoutParams(layoutParams);
    }

    /**
     * Builds the label as "groupName-round" from the current indices. For example, with one group
     * "A", rounds ["1","2"] and round index 1, it first builds "A-2" and then shortens it to "2"
     * because there is only one group. It needs roundInfoList to be non-empty and both indices to
     * be in range.
     */
    void setRoundNameTvText() {
        //轮次
        roundSelectLl.setVisibility(View.VISIBLE);
        String roundShowName = roundInfoList.get(selectGroupIndex).getGroupName();
        if (roundInfoList.get(selectGroupIndex).getRoundList().size() > 0) {
            roundShowName = roundShowName + "-" + roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).round;
        }
        if (roundInfoList.size() == 1 && roundShowName.contains("-")) {
            roundShowName = roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).round;
        }

        // With one group holding one round there is nothing to switch to, so the selector is
        // hidden.
        if (roundInfoList.size() == 1 && roundInfoList.get(0).getRoundList().size() == 1){
            roundSelectLl.setVisibility(View.GONE);
        }

        roundNameTv.setText(roundShowName);
    }

    @Override
    protected void bindEvent() {
        // The button is disabled until the schedule observer turns it back on, which stops
        // repeated requests from quick taps.
        lastRoundIv.setOnClickListener(v -> {

            lastRoundIv.setEnabled(false);
            if (roundInfoList == null || roundInfoList.isEmpty()) {
                return;
            }
            RoundInfo currRoundInfo = this.roundInfoList.get(selectGroupIndex);
            if (currRoundInfo == null) {
                return;
            }
            List<RoundItem> currRoundItem = currRoundInfo.getRoundList();

            // Steps back inside the current group. For example, round index 2 becomes 1 and the
            // name of rounds[1] is sent.
            if (currRoundItem != null && !currRoundItem.isEmpty() && selectRoundIndex > 0 && currRoundItem.size() > selectRoundIndex - 1) {
                selectRoundIndex--;
                selectRoundName = currRoundItem.get(selectRoundIndex).round;
                //直接按前一轮请求
                showDialogLoading();
                matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId, selectRoundName, bo, sportType);
            } else //前一组
                if (selectGroupIndex > 0) {
                    selectGroupIndex--;
                    if (roundInfoList.size() > selectGroupIndex) {
                        RoundInfo roundInfo = roundInfoList.get(selectGroupIndex);
                        if (roundInfo != null && roundInfo.getRoundList() != null && !roundInfo.getRoundList().isEmpty()) {
                            selectGroupId = roundInfo.getGroupId();
                            selectRoundIndex = roundInfo.getRoundList().size() - 1;
                            selectRoundName = roundInfo.getRoundList().get(selectRoundIndex).round;

                            showDialogLoading();//请求前一组的最后一轮
                            matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId, selectRoundName, bo, sportType);
                        }
                    }
                }
            // The label is redrawn from the new indices at once, before the response arrives.
            setRoundNameTvText();

        });
        nextRoundIv.setOnClickListener(v -> {
            nextRoundIv.setEnabled(false);
            if (roundInfoList == null || roundInfoList.isEmpty()) {
                return;
            }
            RoundInfo currRoundInfo = this.roundInfoList.get(selectGroupIndex);
            if (currRoundInfo == null) {
                return;
            }
            List<RoundItem> currRoundItem = currRoundInfo.getRoundList();

            // At the group's last round, or when the group has no rounds, it moves to the next
            // group's first round. It does nothing once the last group is reached.
            if (currRoundItem == null || currRoundItem.isEmpty() || selectRoundIndex >= currRoundItem.size() - 1) {
                //下一组
                if (selectGroupIndex < roundInfoList.size() - 1) {
                    selectGroupIndex++;
                    RoundInfo roundInfo = roundInfoList.get(selectGroupIndex);
                    if (roundInfo != null && roundInfo.getRoundList() != null && !roundInfo.getRoundList().isEmpty()) {
                        selectGroupId = roundInfo.getGroupId();
                        selectRoundIndex = 0;
                        selectRoundName = roundInfo.getRoundList().get(selectRoundIndex).round;
                        showDialogLoading();
                        matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId, selectRoundName, bo, sportType);
                    }

                }
            } else {
                // Otherwise it advances one round inside the current group, keeping the same group
                // id.
                selectRoundIndex++;
                selectRoundName = currRoundItem.get(selectRoundIndex).round;
                showDialogLoading();
                matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId, selectRoundName, bo, sportType);

            }

            setRoundNameTvText();
        });
        roundSelectLl.setOnClickListener(v -> {
            showRoundSelectDialog();
        });
        // A retry asks for the schedule again when rounds are already loaded. Otherwise it starts
        // over from the round list.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            if (roundInfoList != null && !roundInfoList.isEmpty()) {
                matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId, selectRoundName, bo, sportType);
            } else {
                matchLibDetailVM.getRoundInfoList(seasonId, sportType);
            }
        });
        matchLibDetailVM.roundInfoResult.observe(this, new Observer<LiveDataResult<RoundInfoResponse>>() {
            @Override
            public void onChanged(LiveDataResult<RoundInfoResponse> result) {
                // This observer answers the first load, retries, refreshes and season changes, so
                // it clears every kind of loading indicator.
                hidePageLoading();
                hideDialogLoading();
                stopRefresh();
                if (result.isSuccessed()) {
                    roundInfoResponse = result.getData();

                    // An empty response hides the round bar, shows the empty page and skips the
                    // schedule request.
                    if (roundInfoResponse == null
                            || roundInfoResponse.getGroupRoundBo() == null
                            || roundInfoResponse.getGroupRoundBo().size() == 0) {
                        roundContainerFl.setVisibility(View.GONE);
                        showPageEmpty();
                        return;
                    }

                    // Refilled in place so the other readers of roundInfoList see the new groups.
                    roundInfoList.clear();
                    roundInfoList.addAll(result.getData().getGroupRoundBo());

                    if (roundInfoList.isEmpty()) {
                        showPageEmpty("");
                        roundContainerFl.setVisibility(View.GONE);
                        return;
                    }

                    // The server's suggested group and round are preferred. If either is blank,
                    // the last round of the last group is used. If that group has no rounds, the
                    // round is left empty.
                    selectGroupId = roundInfoResponse.getGroupId();
                    selectRoundName = roundInfoResponse.getRound();
                    selectLevel = roundInfoResponse.getSelectLevel();

                    //如果无组或无轮次则默认为最后一组的最后一个轮次
                    if (TextUtils.isEmpty(selectGroupId) || TextUtils.isEmpty(selectRoundName)) {
                        // For example, with 3 groups whose last group has rounds r1..r5, the group
                        // id comes from index 2 and the round is "r5".
                        int lastIndex = roundInfoList.size() - 1;
                        List<RoundItem> currRoundItem = roundInfoList.get(lastIndex).getRoundList();
                        selectGroupId = roundInfoList.get(lastIndex).getGroupId();
                        selectRoundName = currRoundItem.isEmpty() ? "" : currRoundItem.get(currRoundItem.size() - 1).round;

                    }
                    String groupName = roundInfoResponse.getGroupName();
                    String round = selectRoundName;

                    // The indices are reset and mapped from the new list before the label is drawn.
                    selectGroupIndex = 0;
                    selectRoundIndex = 0;
                    initGroupRoundIndex();
                    setRoundNameTvText();

                    if (!(roundInfoResponse.getGroupRoundBo().size() <= 0 && roundInfoResponse.getGroupRoundBo().get(0).getRoundList().size() <= 1)) {
                        roundContainerFl.setVisibility(View.VISIBLE);
                    } else {
                        roundContainerFl.setVisibility(View.GONE);
                    }
                    // The schedule request is chained here, so every round-list load ends with a
                    // schedule load.
                    matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId, selectRoundName, bo, sportType);

                } else {
                    showPageError(result.getErrorMsg());
                    roundContainerFl.setVisibility(View.GONE);
                }
            }
        });

        matchLibDetailVM.scheduleMatchResponseResult.observe(this, new Observer<LiveDataResult<ScheduleMatchResponse>>() {
            @Override
            public void onChanged(LiveDataResult<ScheduleMatchResponse> result) {
                // The navigation buttons are turned back on whether the request succeeded or
                // failed.
                lastRoundIv.setEnabled(true);
                nextRoundIv.setEnabled(true);
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (result.isSuccessed()) {
                    matchList.clear();
                    scheduleMatchResponse = result.getData();

                    if (scheduleMatchResponse != null) {


                        setRoundNameTvText();

                        // The server's current group and round replace the requested pair and are
                        // mapped to indices, so navigation continues from what was actually
                        // returned. No reset comes first here, so an unmatched value keeps the
                        // previous index.
                        selectGroupId = scheduleMatchResponse.getCurrGroupId();
                        selectRoundName = scheduleMatchResponse.getCurrRound();

                        initGroupRoundIndex();


                        List<ScheduleMatch> matches = scheduleMatchResponse.getMatches();
                        if (matches != null && !matches.isEmpty()) {
                            for (ScheduleMatch match : matches) {
                                // Each match time is formatted once here into "MM-dd" and "HH:mm"
                                // strings that the adapter reads.
                                match.setStartDate(TimeUtil.timestampToStr(match.getMatchTime(), "MM-dd"));
                                match.setStartTime(TimeUtil.timestampToStr(match.getMatchTime(), "HH:mm"));
                            }
                            matchList.addAll(scheduleMatchResponse.getMatches());
                        } else {
                            // The list was already cleared, and updateRcv still runs, so old rows
                            // are removed while the empty page shows.
                            showPageEmpty("");
                        }
                    }
                    // Needed because the adapter draws from matchList directly.
                    updateRcv();

                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });

        // A season change from elsewhere reloads the rounds for that season. The bo is cleared;
        // the previous group and round stay set until the new round list replaces them.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason seasonBean) {
                // A null event is ignored, and the current season and selection stay as they are.
                if (seasonBean == null)
                    return;
                seasonId = seasonBean.getSeasonId();
                bo = "";
                showDialogLoading();
                matchLibDetailVM.getRoundInfoList(seasonId, sportType);
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    /**
     * The first load begins with the round list, and the schedule follows through the round
     * observer.
     */
    @Override
    protected void initData() {
        showPageLoading();
        matchLibDetailVM.getRoundInfoList(seasonId, sportType);
    }

    @Override
    protected void onLoadMoreData() {

    }

    /**
     * Refreshes the current round when both indices are in range, and reloads the round list when
     * the group index is not. An empty list gives 0 > 0, which is false, so the round list is
     * reloaded. A valid group with an out-of-range round sends no request.
     */
    @Override
    protected void onRefreshData() {
        if (roundInfoList != null && roundInfoList.size() > selectGroupIndex) {
            List<RoundItem> roundList = roundInfoList.get(selectGroupIndex).getRoundList();
            if (roundList != null && roundList.size() > selectRoundIndex) {
                matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId, selectRoundName, bo, sportType);
            }
        } else {
            matchLibDetailVM.getRoundInfoList(seasonId, sportType);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Item clicks give a position into matchList. Positions at or past its size are ignored, and
     * the match id string is parsed to an int before navigating.
     */
    private void initRecyclerView() {
        rcvAdapter = new ScheduleMatchRcvAdapter(matchList);
        rcvAdapter.setSportType(sportType);
        containerRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        containerRcv.setAdapter(rcvAdapter);
        rcvAdapter.addHeaderView(headerView);
        rcvAdapter.setOnMatchItemClickListener(position -> {
            if (matchList.size() > position) {
                int matchId = StringParser.toInt(matchList.get(position).getMatchId());
                RouterIntent.startMatchDetailActivity(getActivity(), matchId, sportType);
            }
        });
    }

    //========================================================================
    // 控件更新
    //========================================================================

    private void updateRcv() {
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    //========================================================================
    // 弹窗
    //========================================================================

    private void showRoundSelectDialog() {
        // Nothing opens until a round list has loaded.
        if (roundInfoList == null || roundInfoList.isEmpty()) {
            return;
        }
        RoundSelectDialog dialog = new RoundSelectDialog();
        // The dialog opens at the current group, round and bo. Its callback rebuilds the id and
        // name from the chosen indices.
        dialog.setRoundInfoList(roundInfoList).setSelectRound(selectGroupIndex, selectRoundIndex, selectBoIndex)
                .setOnSelectRoundListener((selectGroup, selectRound, selectBo) -> {
                    selectGroupIndex = selectGroup;
                    selectRoundIndex = selectRound;
                    selectBoIndex = selectBo;

                    // The level is read from the dialog after the pick, so the dialog decides how
                    // the choice is turned into a request.
                    selectLevel = dialog.getSelectLevel();
                    selectGroupId = roundInfoList.get(selectGroupIndex).getGroupId();

                    if (selectLevel == 1) {
                        // At level 1 the group name is sent as the round value.
                        selectRoundName = roundInfoList.get(selectGroupIndex).getGroupName();
                    }
                    if (selectLevel >= 2) {
                        // A group without rounds sends an empty round name.
                        if (roundInfoList.get(selectGroupIndex).getRoundList().size() > 0) {
                            selectRoundName = roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).round;
                        } else {
                            selectRoundName = "";
                        }

                    }
                    // Level 3 reads boList at selectRoundIndex when the group has rounds.
                    if (selectLevel > 2) {
                        // For example, at level 3 with round index 1 whose boList is [p, q] and bo
                        // index 1, bo becomes q.
                        if (roundInfoList.get(selectGroupIndex).getRoundList().size() > selectRoundIndex
                                && roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).boList.size() > 0) {
                            bo = roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex).boList.get(selectBoIndex);
                        } else {
                            bo = "";
                        }

                    }
                    // A non-empty bo replaces the round name. bo changes only at levels above 2,
                    // so at lower levels an earlier non-empty bo is reused here and sent with the
                    // request.
                    if (!TextUtils.isEmpty(bo)) {
                        selectRoundName = bo;
                    }

                    setRoundNameTvText();
                    //请求轮次赛程
                    matchLibDetailVM.getScheduleMatchList(seasonId, selectGroupId, selectRoundName, bo, sportType);
                });
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * A linear search maps selectGroupId and selectRoundName to indices. It stops at the first
     * match and leaves an index unchanged when there is none. It needs roundInfoList to be
     * non-empty and selectGroupIndex to be in range before the round search.
     */
    private void initGroupRoundIndex() {
        for (int i = 0; i < roundInfoList.size(); i++) {
            if (TextUtils.equals(selectGroupId, roundInfoList.get(i).getGroupId())) {
                selectGroupIndex = i;
                break;
            }
        }
        // Rounds are searched only inside the group found above, so a round name that exists only
        // in another group is not matched.
        List<RoundItem> roundList = roundInfoList.get(selectGroupIndex).getRoundList();
        for (int i = 0; i < roundList.size(); i++) {
            if (TextUtils.equals(selectRoundName, roundList.get(i).round)) {
                selectRoundIndex = i;
                break;
            }
        }
    }
}
