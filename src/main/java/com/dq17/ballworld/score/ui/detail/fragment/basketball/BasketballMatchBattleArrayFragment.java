/*
 * Shows the lineup tab of a basketball match detail: a block of three head-to-head leader cards
 * and two player stat tables, one per team, switched by a radio group. initData reads the match
 * from the arguments set by newInstance, and if its status code is nonzero it calls loadData,
 * which asks MatchBattleArrayVM for leader stats and per-team stat details. The LiveData observers
 * registered in bindEvent turn those results into the leader cards and tables. Reloads come from
 * pull-to-refresh, the error page retry, a shared 60-second refresh event and match status pushes,
 * and the gameStarted flag keeps loading and the periodic refresh from being started twice. Each
 * table is built on its first data and afterwards only given new rows.
 */
package com.dq17.ballworld.score.ui.detail.fragment.basketball;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.component.widget.BestPlayerView;
import com.dq17.ballworld.score.ui.detail.vm.MatchBattleArrayVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.BasketballStatDetail;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.locktableview2.TableCell;
import com.yb.ballworld.common.widget.locktableview3.LockTableView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：篮球赛事直播详情-阵容
 */
public class BasketballMatchBattleArrayFragment extends BaseRefreshFragment {
    /**
     * Owns both requests; its two LiveData streams are observed in bindEvent and filled by
     * loadData.
     */
    private MatchBattleArrayVM matchBattleArrayVM;
    private LinearLayout llThreeMost,llHostStat,llGuestStat;
    private ImageView ivHostTeamLogo, ivGuestTeamLogo;
    private TextView tvHostTeamName, tvGuestTeamName;
    private RadioGroup rgStatSwitch;
    private BestPlayerView bpvScore, bpvRebound, bpvAssist;
    /**
     * Each is created on the first non-empty stat result for its team, then reused; a later result
     * only replaces its rows through setTableDatas.
     */
    private LockTableView hostTabView, guestTabView;
    private PlaceholderView mPlaceholder;
    private SmartRefreshLayout mSmartRefreshLayout;
    //x轴屏幕宽度
    private int screenWidth;
    //表头行
    private ArrayList<TableCell> firstData;
    /**
     * Records the last checked radio id, starting at the guest button.
     */
    private int mCurrentCheckedId = R.id.rbGuestStat;
    /**
     * Both come from the MatchItemBean argument; a status code of 0 is treated as a match not yet
     * started, and it stays 0 when no bean is passed.
     */
    private int matchId, mMatchStatusCode;
    //比赛未开始，是否赛程开始
    private boolean gameStarted = false;
    /**
     * Logos and names from the argument bean, placed crosswise in updateThreeMost.
     */
    private String mHostTeamLogo, mGuestTeamLogo;
    private String mHostTeamName, mGuestTeamName;
    /**
     * Keys used to pick each team's entry out of the stat detail map.
     */
    private String hostTeamId,guestTeamId;

    /**
     * Stores the bean under "matchItem", the same key initData reads back; without these arguments
     * initData loads nothing.
     */
    public static BasketballMatchBattleArrayFragment newInstance(MatchItemBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("matchItem", bean);
        BasketballMatchBattleArrayFragment fragment = new BasketballMatchBattleArrayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        matchBattleArrayVM = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_basketball_battle_array;
    }

    @Override
    protected void initView() {
        mPlaceholder = (PlaceholderView) findView(R.id.placeholder);
        mSmartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        // Only pull-to-refresh is enabled; a pull ends in onRefreshData, which reloads both data
        // sets.
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);

        llThreeMost = (LinearLayout) findView(R.id.llThreeMost);
        ivHostTeamLogo = (ImageView) findView(R.id.ivHostTeamLogo);
        ivGuestTeamLogo = (ImageView) findView(R.id.ivGuestTeamLogo);
        tvHostTeamName = (TextView) findView(R.id.tvHostTeamName);
        tvGuestTeamName = (TextView) findView(R.id.tvGuestTeamName);

        bpvScore = (BestPlayerView) findView(R.id.bpvScore);
        bpvRebound = (BestPlayerView) findView(R.id.bpvRebound);
        bpvAssist = (BestPlayerView) findView(R.id.bpvAssist);

        llHostStat = (LinearLayout) findView(R.id.llHostStat);
        llGuestStat = (LinearLayout) findView(R.id.llGuestStat);

        rgStatSwitch = (RadioGroup) findView(R.id.rgStatSwitch);

        // Kept for the minimum column width computed when a table is first built.
        screenWidth = ScreenUtils.getScreenWidth();
        // Header row shared by both tables; its 13 cells fix the column order that every player
        // row built in the two show methods must follow. The first cell carries two texts,
        // matching the shirt-number plus name cell of the rows.
        firstData = new ArrayList<>();
        firstData.add(new TableCell("#", AppUtils.getString(R.string.score_ball_member)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_first_publish)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_time)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_get_score)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_lan_ban)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_help_fit)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_tou_lan)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_san_fen)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_fa_ball)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_qiang_duan)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_gai_mao)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_fan_gui)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_shi_wu)));
    }


    /**
     * Builds the guest table: the shared header, then one row per non-null entry in list order,
     * where the caller has already appended the team total as the last entry. The second column is
     * blank for that last row, 是 for positions 1 to 5 and 否 from 6 on; position also counts
     * skipped null entries. Example: 8 players plus the total give len 9, so rows 1 to 5 read 是,
     * rows 6 to 8 read 否 and row 9 is blank. Minutes get a trailing apostrophe.
     */
    private void showGuestStatTableView(LinearLayout linearLayout, List<BasketballStatDetail.PlayerStatsBean> data) {
        ArrayList<ArrayList<TableCell>> tableDatas = new ArrayList<>();
        tableDatas.add(firstData);

        if (data != null && !data.isEmpty()){
            int len = data.size();
            for (int i = 0; i < len; i++) {
                BasketballStatDetail.PlayerStatsBean itemStat = data.get(i);
                if (itemStat==null) {
                    continue;
                }
                ArrayList<TableCell> arrayList = new ArrayList<>();
                int position = i + 1;
                int start, point, rebound, assist, foul, steal, block, turnover;
                String shirtNumber = itemStat.getShirtNumber();
                String name = itemStat.getName();
                start = itemStat.getPlayTime();
                point = itemStat.getPoint();
                rebound = itemStat.getRebound();
                assist = itemStat.getAssist();
                steal = itemStat.getSteal();
                block = itemStat.getBlock();
                turnover = itemStat.getTurnover();
                foul = itemStat.getFoul();
                int fieldGoalMade = itemStat.getFieldGoalMade();
                int fieldGoalAttempted = itemStat.getFieldGoalAttempted();
                int threePointMade = itemStat.getThreePointMade();
                int threePointAttempted = itemStat.getThreePointAttempted();
                int freeThrowMade = itemStat.getFreeThrowMade();
                int freeThrowAttempted = itemStat.getFreeThrowAttempted();

                arrayList.add(new TableCell(shirtNumber, name));
                if(position==len){
                    arrayList.add(new TableCell(""));
                }else {
                    arrayList.add(new TableCell(position < 6 ? "是" : "否"));
                }
                arrayList.add(new TableCell(start + "'"));
                arrayList.add(new TableCell(point + ""));
                arrayList.add(new TableCell(rebound + ""));
                arrayList.add(new TableCell(assist + ""));

                // Shooting columns read made/attempted, such as 7/15; their order must match the
                // header cells at the same positions.
                arrayList.add(new TableCell(fieldGoalMade + "/" + fieldGoalAttempted));
                arrayList.add(new TableCell(threePointMade + "/" + threePointAttempted));
                arrayList.add(new TableCell(freeThrowMade + "/" + freeThrowAttempted));

                arrayList.add(new TableCell(steal + ""));
                arrayList.add(new TableCell(block + ""));
                arrayList.add(new TableCell(foul + ""));
                arrayList.add(new TableCell(turnover + ""));

                tableDatas.add(arrayList);
            }
        }

        if (guestTabView == null) {
            // The minimum width leaves room for the fixed 120dp name column and splits the rest
            // into five, so about five stat columns fit on screen. Example: a 1080px screen at 3x
            // density gives (1080 - 360) / 5 = 144px per column.
            int columnWidth = (int) ((screenWidth - AppUtils.getDimension(R.dimen.dp_120)) / 5);

            (guestTabView = new LockTableView(getActivity(), linearLayout, tableDatas))
                    .setLockFristColumn(true)
                    .setLockFristRow(true)
                    .setMaxColumnWidth((int) AppUtils.getDimension(R.dimen.dp_120))
                    .setMinColumnWidth(columnWidth)
                    .setMinRowHeight((int) AppUtils.getDimension(R.dimen.dp_40))
                    .setMaxRowHeight((int) AppUtils.getDimension(R.dimen.dp_40))
                    .setColumnWidth(0, (int) AppUtils.getDimension(R.dimen.dp_120))

                    .setTextViewSize(11)
                    .setTableHeadTextColor(R.color.color_959db0)
                    .setTableContentTextColor(R.color.color_4a4a4a)

                    .setFristRowBackGroudColor(R.color.color_f6f7f9)

                    .setCellPadding(0)
                    .setNullableString("")
                    .setOnItemSeletor(R.color.transparent)
                    .show();
        } else {
            // The table already exists, so only the rows are replaced; the builder settings from
            // the first call stay in place.
            guestTabView.setTableDatas(tableDatas);
        }
    }

    /**
     * Same row layout and table setup as the guest version, but for the host list and hostTabView;
     * a change to the columns has to be made in both methods and in the header row built in
     * initView.
     */
    private void showHostStatTableView(LinearLayout linearLayout, List<BasketballStatDetail.PlayerStatsBean> data) {
        ArrayList<ArrayList<TableCell>> tableDatas = new ArrayList<>();
        tableDatas.add(firstData);

        if (data != null && !data.isEmpty()){
            int len = data.size();
            for (int i = 0; i < len; i++) {
                BasketballStatDetail.PlayerStatsBean itemStat = data.get(i);
                if (itemStat==null) {
                    continue;
                }
                ArrayList<TableCell> arrayList = new ArrayList<>();
                int position = i + 1;
                int start, point, rebound, assist, foul, steal, block, turnover;

                String shirtNumber = itemStat.getShirtNumber();
                String name = itemStat.getName();
                start = itemStat.getPlayTime();
                point = itemStat.getPoint();
                rebound = itemStat.getRebound();
                assist = itemStat.getAssist();
                steal = itemStat.getSteal();
                block = itemStat.getBlock();
                turnover = itemStat.getTurnover();
                foul = itemStat.getFoul();
                int fieldGoalMade = itemStat.getFieldGoalMade();
                int fieldGoalAttempted = itemStat.getFieldGoalAttempted();
                int threePointMade = itemStat.getThreePointMade();
                int threePointAttempted = itemStat.getThreePointAttempted();
                int freeThrowMade = itemStat.getFreeThrowMade();
                int freeThrowAttempted = itemStat.getFreeThrowAttempted();

                arrayList.add(new TableCell(shirtNumber, name));
                // The last entry is the team total added by addStatTotalBean, so its starter
                // column is left empty.
                if(position==len){
                    arrayList.add(new TableCell(""));
                }else {
                    arrayList.add(new TableCell(position < 6 ? "是" : "否"));
                }
                arrayList.add(new TableCell(start + "'"));
                arrayList.add(new TableCell(point + ""));
                arrayList.add(new TableCell(rebound + ""));
                arrayList.add(new TableCell(assist + ""));

                arrayList.add(new TableCell(fieldGoalMade + "/" + fieldGoalAttempted));
                arrayList.add(new TableCell(threePointMade + "/" + threePointAttempted));
                arrayList.add(new TableCell(freeThrowMade + "/" + freeThrowAttempted));

                arrayList.add(new TableCell(steal + ""));
                arrayList.add(new TableCell(block + ""));
                arrayList.add(new TableCell(foul + ""));
                arrayList.add(new TableCell(turnover + ""));

                tableDatas.add(arrayList);
            }
        }

        if (hostTabView == null) {
            // Same width rule as the guest table: (screen width - 120dp) / 5.
            int columnWidth = (int) ((screenWidth - AppUtils.getDimension(R.dimen.dp_120)) / 5);

            (hostTabView = new LockTableView(getActivity(), linearLayout, tableDatas))
                    .setLockFristColumn(true)
                    .setLockFristRow(true)
                    .setMaxColumnWidth((int) AppUtils.getDimension(R.dimen.dp_120))
                    .setMinColumnWidth(columnWidth)
                    .setMinRowHeight((int) AppUtils.getDimension(R.dimen.dp_40))
                    .setMaxRowHeight((int) AppUtils.getDimension(R.dimen.dp_40))
                    .setColumnWidth(0, (int) AppUtils.getDimension(R.dimen.dp_120))

                    .setTextViewSize(11)
                    .setTableHeadTextColor(R.color.color_959db0)
                    .setTableContentTextColor(R.color.color_4a4a4a)

                    .setFristRowBackGroudColor(R.color.color_f6f7f9)

                    .setCellPadding(0)
                    .setNullableString("")
                    .setOnItemSeletor(R.color.transparent)
                    .show();
        } else {
            // Replaces only the rows of the existing host table.
            hostTabView.setTableDatas(tableDatas);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return mPlaceholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Both observers below stop the refresh animation through hideLoading once their result
        // arrives.
        loadData();
    }

    @Override
    protected void bindEvent() {
        // Retry on the error page reloads both requests; either observer then replaces the page
        // with data, empty or error.
        mPlaceholder.setPageErrorRetryListener(v -> {
            loadData();
        });
        // Leader data: a null result hides the leaders block and shows the no-data page, and a
        // failure shows the error page with the server message. Every path ends loading and
        // refresh first.
        matchBattleArrayVM.getPlayerStat().observe(this, new LiveDataObserver<BasketballPlayerStatBean>() {
            @Override
            public void onSuccess(BasketballPlayerStatBean basketballPlayerStatBean) {
                hideLoading();
                if (basketballPlayerStatBean != null) {
                    updateThreeMost(basketballPlayerStatBean);
                } else {
                    llThreeMost.setVisibility(View.GONE);
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                hideLoading();
                showPageError(message);
            }
        });
        // Stat detail arrives as a map keyed by team id, looked up with the ids from the argument
        // bean. A team gets a table only when its player list is non-empty, and the empty page is
        // shown only when the map is null or neither team has players.
        matchBattleArrayVM.getStatDetail().observe(this, new LiveDataObserver<Map<String, BasketballStatDetail>>() {
            @Override
            public void onSuccess(Map<String, BasketballStatDetail> stringBasketballStatDetailMap) {
                hideLoading();
                if (stringBasketballStatDetailMap != null) {
                    BasketballStatDetail hostStat = stringBasketballStatDetailMap.get(hostTeamId);
                    BasketballStatDetail guestStat = stringBasketballStatDetailMap.get(guestTeamId);
                    boolean guestIsEmpty = true;
                    boolean hostIsEmpty = true;
                    if (guestStat != null) {
                        List<BasketballStatDetail.PlayerStatsBean> data = guestStat.getPlayerStats();
                        if(data!=null && data.size()>0){
                            guestIsEmpty = false;
                            // addStatTotalBean appends the total row to this same list before the
                            // table is built from it.
                            List<BasketballStatDetail.PlayerStatsBean> dataList =addStatTotalBean(guestStat);
                            showGuestStatTableView(llGuestStat, dataList);
                        }
                    }
                    if (hostStat != null) {
                        List<BasketballStatDetail.PlayerStatsBean> data = hostStat.getPlayerStats();
                        if(data!=null && data.size()>0){
                            hostIsEmpty =false;
                            List<BasketballStatDetail.PlayerStatsBean> dataList =addStatTotalBean(hostStat);
                            showHostStatTableView(llHostStat, dataList);
                        }
                    }
                    if (guestIsEmpty&&hostIsEmpty){
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    }
                } else {
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                hideLoading();
                showPageError(message);
            }
        });
        // Shows one team's table and hides the other; any id besides the two buttons only updates
        // the stored id.
        rgStatSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCurrentCheckedId = checkedId;
                if (R.id.rbGuestStat == checkedId) {
                    llGuestStat.setVisibility(View.VISIBLE);
                    llHostStat.setVisibility(View.GONE);
                } else if (R.id.rbHostStat == checkedId) {
                    llGuestStat.setVisibility(View.GONE);
                    llHostStat.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Builds the team total row: minutes are the sum over players, while every other column is
     * copied from the team-level fields of stat. Example: players with 30, 25 and 12 minutes give
     * 67. The row is added to the list returned by getPlayerStats and that same list is returned,
     * so the caller must pass a stat whose player list is non-null; the two show methods rely on
     * the total being the last entry.
     */
    private List<BasketballStatDetail.PlayerStatsBean> addStatTotalBean(BasketballStatDetail stat){
        List<BasketballStatDetail.PlayerStatsBean> playerStats = stat.getPlayerStats();
        int playTime =0;
        for (BasketballStatDetail.PlayerStatsBean playerStat:playerStats){
            playTime+=playerStat.getPlayTime();
        }
        BasketballStatDetail.PlayerStatsBean playerStats1 = new BasketballStatDetail.PlayerStatsBean();
        playerStats1.setName(AppUtils.getString(R.string.score_all_team));
        // Empty shirt number so the first cell of the total row shows only the team label.
        playerStats1.setShirtNumber("");
        playerStats1.setPlayTime(playTime);
        playerStats1.setPoint(stat.getPoint());
        playerStats1.setRebound(stat.getRebound());
        playerStats1.setAssist(stat.getAssist());
        playerStats1.setFieldGoalMade(stat.getFieldGoalMade());
        playerStats1.setFieldGoalAttempted(stat.getFieldGoalAttempted());
        playerStats1.setThreePointMade(stat.getThreePointMade());
        playerStats1.setThreePointAttempted(stat.getThreePointAttempted());
        playerStats1.setFreeThrowMade(stat.getFreeThrowMade());
        playerStats1.setFreeThrowAttempted(stat.getFreeThrowAttempted());
        playerStats1.setSteal(stat.getSteal());
        playerStats1.setBlock(stat.getBlock());
        playerStats1.setFoul(stat.getFoul());
        playerStats1.setTurnover(stat.getTurnover());
        playerStats.add(playerStats1);
        return playerStats;
    }
    /**
     * Fills the three leader cards. Team names and logos are placed crosswise, guest into the host
     * views, and each Model takes the guest picture, name and count before the host ones. A
     * missing count is shown as 0. Only when all six counts are null is the block hidden and an
     * empty page with blank text shown; names and pictures are not checked.
     */
    private void updateThreeMost(BasketballPlayerStatBean basketballPlayerStatBean) {
        //切换主客队位置
        tvHostTeamName.setText(mGuestTeamName);
        tvGuestTeamName.setText(mHostTeamName);
        ImgLoadUtil.loadWrapTeamLogo(mContext,mGuestTeamLogo,ivHostTeamLogo);
        ImgLoadUtil.loadWrapTeamLogo(mContext,mHostTeamLogo,ivGuestTeamLogo);
        BestPlayerView.Model model;

        //得分王
        String hostPic = basketballPlayerStatBean.getHostScrPic();
        String hostScrName = basketballPlayerStatBean.getHostScrName();
        Integer scr = basketballPlayerStatBean.getHostScr();
        String guestPic = basketballPlayerStatBean.getGuestScrPic();
        String guestScrName = basketballPlayerStatBean.getGuestScrName();
        Integer guestScr = basketballPlayerStatBean.getGuestScr();
        model = new BestPlayerView.Model(
                AppUtils.getString(R.string.score_get_score),
                guestPic,
                guestScrName,
                guestScr==null?0:guestScr,
                hostPic,
                hostScrName,
                scr==null?0:scr);
        bpvScore.setData(model);

        //篮板王
        String host = basketballPlayerStatBean.getHostRbndPic();
        String hostName = basketballPlayerStatBean.getHostRbndName();
        // This variable holds the host rebound count from getHostRbnd and goes into the host slot,
        // while rbnd holds the guest count; the assist counts below follow the same pattern.
        Integer guestRbnd = basketballPlayerStatBean.getHostRbnd();

        String guest = basketballPlayerStatBean.getGuestRbndPic();
        String guestName = basketballPlayerStatBean.getGuestRbndName();
        Integer rbnd = basketballPlayerStatBean.getGuestRbnd();
        model = new BestPlayerView.Model(
                AppUtils.getString(R.string.score_lan_ban),
                guest,
                guestName,
                rbnd==null?0:rbnd,
                host,
                hostName,
                guestRbnd==null?0:guestRbnd);
        bpvRebound.setData(model);

        //助攻王
        String hostAssist = basketballPlayerStatBean.getHostAssistPic();
        String hostAssistName = basketballPlayerStatBean.getHostAssistName();
        Integer guestAssist = basketballPlayerStatBean.getHostAssist();

        String guestAssistPic = basketballPlayerStatBean.getGuestAssistPic();
        String guestAssistName = basketballPlayerStatBean.getGuestAssistName();
        Integer assist = basketballPlayerStatBean.getGuestAssist();
        model = new BestPlayerView.Model(
                AppUtils.getString(R.string.score_help_fit),
                guestAssistPic,
                guestAssistName,
                assist==null?0:assist,
                hostAssist,
                hostAssistName,
                guestAssist==null?0:guestAssist);
        bpvAssist.setData(model);

        // One non-null count among the six is enough to show the block.
        if(scr==null&&
                guestScr==null&&
                guestRbnd==null&&
                rbnd==null&&
                assist==null&&
                guestAssist==null){
            llThreeMost.setVisibility(View.GONE);
            showPageEmpty("");
        }else {
            llThreeMost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends both loading states: the placeholder's loading page and the pull-to-refresh animation.
     */
    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    @Override
    protected void initData() {

        // Without arguments nothing is loaded and no push listener is registered. With arguments
        // but no bean, the status code stays 0 and the not-started page is shown.
        Bundle arguments = this.getArguments();
        if (arguments!=null){
            MatchItemBean itemBean = arguments.getParcelable("matchItem");
            if(itemBean!=null){
                this.matchId = itemBean.getMatchId();
                mMatchStatusCode = itemBean.getMatchStatusCode();
                this.hostTeamId = itemBean.getHostTeamId();
                this.guestTeamId = itemBean.getGuestTeamId();
                mHostTeamLogo = itemBean.getHostTeamLogo();
                mGuestTeamLogo = itemBean.getGuestTeamLogo();
                mHostTeamName = itemBean.getHostTeamName();
                mGuestTeamName = itemBean.getGuestTeamName();
            }
            // Status 0 means not started, so nothing loads until a status push arrives. Otherwise
            // gameStarted is set first, so statusObserver will not start a second periodic
            // refresh.
            if (mMatchStatusCode == 0) {
                showPageEmpty(AppUtils.getString(R.string.score_un_start_match));
            } else {
                gameStarted = true;
                showPageLoading();
                loadData();
                intervalLoad();
            }
            // Registered in both branches, so status pushes reach this fragment whether or not the
            // match has started.
            addLiveEventBusObserve();
        }
    }

    /**
     * Two separate requests; each result reaches its own observer in bindEvent, and either can end
     * the loading page. matchId is 0 when no bean was passed.
     */
    private void loadData() {
        matchBattleArrayVM.loadBasketballPlayerStat(matchId);
        matchBattleArrayVM.loadBasketballTeamStatDetail(matchId, null, true);
    }

    private void intervalLoad() {
        // The observer is bound to this fragment's lifecycle, so each call adds one more reload
        // per refresh event until the fragment is destroyed; the gameStarted checks keep this to a
        // single call.
        LiveEventBus.
                get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, event -> {
                    loadData();
                });
    }

    private void addLiveEventBusObserve() {
        // 2: basketball
        ImPushParser.registerSingleMatch(2, matchId);
        LiveEventBus.get("status_basketball_single", PushStatus.class).observe(this, statusObserver);
    }

    @Override
    public boolean enableLazyData() {
        // Returns true for the base class's lazy data switch.
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Handles status pushes: status 1 for this match shows the not-started page. Any other push,
     * including one carrying another match id, starts loading and the periodic refresh if they
     * have not started yet; after that it does nothing.
     */
    private Observer<PushStatus> statusObserver = status -> {
        if (status != null) {
            if (matchId == status.getMatchId() && status.getStatus() == 1) {
                showPageEmpty(AppUtils.getString(R.string.score_un_start_match));
            } else {
                if (!gameStarted) {
                    gameStarted = true;
                    loadData();
                    intervalLoad();
                }
            }
        }
    };
}
