/*
 * Shows a side-by-side comparison of one home and one away League of Legends player per position
 * for a single match. newInstance packs the MatchInfo into the arguments, getIntentData reads it
 * back, and initView builds the refresh layout, the stats list and its header. initData then asks
 * LolDetailVM for player data, and the bindVM observer turns each response into one tab per
 * position. updateHeaderView is the single renderer: it reads dataList, currentIndex and the two
 * big-player indexes, fills the header views and rebuilds percentList in place for the adapter.
 * Tab selection and the two exchange buttons only change that shared state and call
 * updateHeaderView again.
 */
package com.yb.ballworld.match.ui.fragment.lol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRefreshESportsFragment;
import com.yb.ballworld.match.constant.PositionEnum;
import com.yb.ballworld.match.model.OptionPercent;
import com.yb.ballworld.match.model.lol.LolPlayer;
import com.yb.ballworld.match.model.lol.LolPlayerRes;
import com.yb.ballworld.match.ui.adapter.PercentListRcvAdapter;
import com.yb.ballworld.match.vm.lol.LolDetailVM;

import java.util.ArrayList;
import java.util.List;

/**
 * LOL选手页面
 */
public class LolPlayerESportsFragment extends BaseRefreshESportsFragment {
    //视图控件
    private SmartRefreshLayout refreshLayout;
    /**
     * Shows the stat rows from percentList, with the player header attached to rcvAdapter as a
     * header view rather than to the RecyclerView itself.
     */
    private RecyclerView recyclerView;
    /**
     * placeholderView covers the whole page for loading, empty and error states, while
     * subPlaceholderView only reports a position whose home and away lists are both empty.
     */
    private PlaceholderView placeholderView, subPlaceholderView;
    /**
     * Has one tab per dataList entry in the same order, so a tab position is used directly as an
     * index into dataList.
     */
    private SlidingTabLayout tabLayout;
    //Adapter
    private PercentListRcvAdapter rcvAdapter;
    //数据集合
    private final List<OptionPercent> percentList = new ArrayList<>();
    /**
     * Rebuilt from dataList on every successful load, so its size always matches the tab count.
     */
    private final List<String> titleList = new ArrayList<>();
    /**
     * Holds one LolPlayerRes per position, and is replaced as a whole on each successful load
     * rather than appended to.
     */
    private final List<LolPlayerRes> dataList = new ArrayList<>();
    //头部视图控件
    private ImageView leftAvatarIv, rightAvatarIv, leftExchangeIv, rightExchangeIv, leftSubstituteIv, rightSubstituteIv;
    /**
     * The four left and right text views line up row by row with the fixed center labels set in
     * initHeaderView.
     */
    private TextView leftPlayerNameTv, rightPlayerNameTv, left0Tv, left1Tv, left2Tv, left3Tv, right0Tv, right1Tv, right2Tv, right3Tv;
    //ViewModel
    private LolDetailVM lolDetailVM;

    //比赛信息
    private MatchInfo matchInfo;
    //当前选择的位置索引
    private int currentIndex = 0;
    //左侧和右侧主显示选手的索引
    private int leftBigPlayerIndex = 0, rightBigPlayerIndex = 0;

    /**
     * Stores the match under the "MATCH_INFO" key, which getIntentData reads back when the
     * fragment is set up.
     */
    public static LolPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        LolPlayerESportsFragment fragment = new LolPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        matchInfo = bundle.getParcelable("MATCH_INFO");
        // Falling back to an empty MatchInfo lets onRefreshData and initHeaderView call its
        // getters when the argument is missing from the bundle.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    public void initVM() {
        lolDetailVM = getViewModel(LolDetailVM.class);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in initView, including the secondary
        // placeholder pv_placeholder_sub.
        return R.layout.match_fragment_dota_player;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        tabLayout = findView(R.id.stl_tabLayout);
        subPlaceholderView = findView(R.id.pv_placeholder_sub);
        // The order matters: initHeaderView adds its view to rcvAdapter, so initRecyclerView must
        // create the adapter first.
        initRefreshLayout();
        initRecyclerView();
        initHeaderView();
        // Load-more is off because one request returns every position at once.
        enableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The page-level loading state is cleared in the observer's onSuccess once data arrives.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        // Retry repeats the whole first load, including the loading state.
        placeholderView.setPageErrorRetryListener(view -> initData());

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The header is redrawn from the cached dataList, so switching tabs makes no new
                // request.
                currentIndex = position;
                updateHeaderView();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        leftExchangeIv.setOnClickListener(v -> {
            // Flips the index between 0 and 1, so the home side's first two players swap between
            // the big slot and the substitute slot. The value is kept when tabs change, so it also
            // applies to other positions.
            leftBigPlayerIndex = 1 - leftBigPlayerIndex;
            updateHeaderView();
        });
        rightExchangeIv.setOnClickListener(v -> {
            rightBigPlayerIndex = 1 - rightBigPlayerIndex;
            updateHeaderView();
        });
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindVM() {
        // Each response from getPlayerInfo, whether from the first load, a pull-to-refresh or a
        // resume, arrives here.
        lolDetailVM.getPlayerInfoResult.observe(this, new LiveDataObserver<List<LolPlayerRes>>() {
            @Override
            public void onSuccess(List<LolPlayerRes> lolPlayerRes) {
                stopRefresh();
                hidePageLoading();
                // A null or empty response shows the empty page and leaves the previous dataList
                // and tabs as they were.
                if (lolPlayerRes == null || lolPlayerRes.isEmpty()) {
                    showPageEmptyMatch();
                } else {
                    // Clearing first keeps repeated refreshes from duplicating tabs.
                    dataList.clear();
                    dataList.addAll(lolPlayerRes);
                    updateTabLayout(dataList);
                    // currentIndex is not reset, so if a new response has fewer positions, the
                    // guard in updateHeaderView skips the redraw.
                    updateHeaderView();
                }
            }

            @Override
            public void onFailed(int code, String error) {
                stopRefresh();
                // On failure the refresh animation is stopped and the page shows an error message
                // derived from the error text.
                showPageError(ErrorUtil.getMsg(error));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // One request fetches players for both teams, keyed by the match id and the two team ids.
        lolDetailVM.getPlayerInfo(matchInfo.getMatchId(), matchInfo.getHostId(), matchInfo.getAwayId());
    }

    @Override
    protected void loadOnResume() {
        // Data is fetched again every time the fragment resumes, so the statistics stay current
        // without a manual pull.
        onRefreshData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The adapter is built around the percentList instance, so updateHeaderView must change
        // that same list in place rather than replace it.
        rcvAdapter = new PercentListRcvAdapter(percentList);
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // Inflated without a parent and handed to the adapter, so the header scrolls with the stat
        // rows.
        View view = View.inflate(getContext(), R.layout.match_header_lol_player, null);
        rcvAdapter.addHeaderView(view);
        ImageView leftLogoIv = view.findViewById(R.id.iv_left_team_logo);
        TextView leftTeamNameTv = view.findViewById(R.id.tv_left_team_name);
        ImageView rightLogoIv = view.findViewById(R.id.iv_right_team_logo);
        TextView rightTeamNameTv = view.findViewById(R.id.tv_right_team_name);
        leftAvatarIv = view.findViewById(R.id.iv_left_avatar);
        leftPlayerNameTv = view.findViewById(R.id.tv_left_player_name);
        rightAvatarIv = view.findViewById(R.id.iv_right_avatar);
        rightPlayerNameTv = view.findViewById(R.id.tv_right_player_name);
        leftExchangeIv = view.findViewById(R.id.iv_left_exchange);
        leftSubstituteIv = view.findViewById(R.id.iv_left_substitute);
        rightExchangeIv = view.findViewById(R.id.iv_right_exchange);
        rightSubstituteIv = view.findViewById(R.id.iv_right_substitute);
        TextView center0Tv = view.findViewById(R.id.tv_center_0);
        TextView center1Tv = view.findViewById(R.id.tv_center_1);
        TextView center2Tv = view.findViewById(R.id.tv_center_2);
        TextView center3Tv = view.findViewById(R.id.tv_center_3);
        left0Tv = view.findViewById(R.id.tv_left_0);
        left1Tv = view.findViewById(R.id.tv_left_1);
        left2Tv = view.findViewById(R.id.tv_left_2);
        left3Tv = view.findViewById(R.id.tv_left_3);
        right0Tv = view.findViewById(R.id.tv_right_0);
        right1Tv = view.findViewById(R.id.tv_right_1);
        right2Tv = view.findViewById(R.id.tv_right_2);
        right3Tv = view.findViewById(R.id.tv_right_3);

        // These labels are fixed. Each center row describes the left and right text views with the
        // same number.
        center0Tv.setText("战队简称");
        center1Tv.setText("战队全称");
        center2Tv.setText("所在地区");
        center3Tv.setText("所在赛区");

        //加载主队和客队Logo
        ImgLoadUtil.loadOriginTeamLogo(getBaseActivity(), matchInfo.getHostLogo(), leftLogoIv);
        // Team logos and names come from MatchInfo and are set only once here, while the player
        // parts are refreshed by updateHeaderView.
        leftTeamNameTv.setText(matchInfo.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(getBaseActivity(), matchInfo.getAwayLogo(), rightLogoIv);
        rightTeamNameTv.setText(matchInfo.getAwayName());
    }

    /**
     * 更新TabLayout
     */
    private void updateTabLayout(List<LolPlayerRes> dataList) {
        // Each tab title is PositionEnum.typeOfValue(position, true) for the entry at the same
        // index.
        titleList.clear();
        for (LolPlayerRes res : dataList) {
            titleList.add(PositionEnum.typeOfValue(res.getPosition(), true));
        }
        // With at most five positions the tabs share the width equally, and with six or more they
        // take their own widths instead.
        if (titleList.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setTitles(titleList);
    }

    /**
     * 更新头部视图，当选中某一个tab时，要切换数据
     */
    private void updateHeaderView() {
        // Guards against a tab index beyond the current data, for example before the first load or
        // after a shorter response.
        if (currentIndex >= dataList.size() || dataList.get(currentIndex) == null) {
            return;
        }
        LolPlayerRes lolPlayerRes = dataList.get(currentIndex);
        List<LolPlayer> homeList = lolPlayerRes.getHome();
        List<LolPlayer> awayList = lolPlayerRes.getAway();
        // With no players on either side, only the secondary empty view is shown. The header
        // fields and stat rows keep their previous contents.
        if ((homeList == null || homeList.isEmpty()) && (awayList == null || awayList.isEmpty())) {
            subPlaceholderView.showEmpty("暂无比赛数据");
            return;
        }
        // Clears any empty state left on the secondary placeholder by a previous position.
        subPlaceholderView.hideLoading();
        LolPlayer leftBigPlayer = null, leftSecondPlayer = null, rightBigPlayer = null, rightSecondPlayer = null;
        if (homeList != null && !homeList.isEmpty()) {
            // Only the first two players are considered. For example, if homeList has one player
            // and leftBigPlayerIndex is 1, the big slot stays null and index 0 becomes the
            // substitute.
            if (homeList.size() > leftBigPlayerIndex) {
                leftBigPlayer = homeList.get(leftBigPlayerIndex);
            }
            if (homeList.size() > 1 - leftBigPlayerIndex) {
                leftSecondPlayer = homeList.get(1 - leftBigPlayerIndex);
            }
        }
        // An empty awayList fails both size checks, so both right-side players stay null.
        if (awayList != null) {
            if (awayList.size() > rightBigPlayerIndex) {
                rightBigPlayer = awayList.get(rightBigPlayerIndex);
            }
            if (awayList.size() > 1 - rightBigPlayerIndex) {
                rightSecondPlayer = awayList.get(1 - rightBigPlayerIndex);
            }
        }
        // An empty LolPlayer stands in for a missing side, so the getters below still work and the
        // text fields fall back to "-" through getText.
        if (leftBigPlayer == null) {
            leftBigPlayer = new LolPlayer();
        }
        if (rightBigPlayer == null) {
            rightBigPlayer = new LolPlayer();
        }
        //加载左侧和右侧选手头像和名字
        ImgLoadUtil.loadOriginAvatar2(getContext(), leftBigPlayer.getPlayerPicUrl(), leftAvatarIv);
        leftPlayerNameTv.setText(leftBigPlayer.getPlayerName());
        ImgLoadUtil.loadOriginAvatar2(getContext(), rightBigPlayer.getPlayerPicUrl(), rightAvatarIv);
        rightPlayerNameTv.setText(rightBigPlayer.getPlayerName());
        //替补和交换
        if (leftSecondPlayer == null) {
            // INVISIBLE keeps the layout space, and the exchange button hides too because there is
            // no one to swap with.
            leftSubstituteIv.setVisibility(View.INVISIBLE);
            leftExchangeIv.setVisibility(View.INVISIBLE);
        } else {
            leftSubstituteIv.setVisibility(View.VISIBLE);
            leftExchangeIv.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadOriginAvatar2(getContext(), leftSecondPlayer.getPlayerPicUrl(), leftSubstituteIv);
        }
        if (rightSecondPlayer == null) {
            rightSubstituteIv.setVisibility(View.INVISIBLE);
            rightExchangeIv.setVisibility(View.INVISIBLE);
        } else {
            rightSubstituteIv.setVisibility(View.VISIBLE);
            rightExchangeIv.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadOriginAvatar2(getContext(), rightSecondPlayer.getPlayerPicUrl(), rightSubstituteIv);
        }
        //设置0-3的文本数据
        left0Tv.setText(getText(leftBigPlayer.getAlias()));
        // These rows match the center labels by index, and empty values show as "-".
        left1Tv.setText(getText(leftBigPlayer.getFullName()));
        left2Tv.setText(getText(leftBigPlayer.getCountry()));
        left3Tv.setText(getText(leftBigPlayer.getDivision()));
        right0Tv.setText(getText(rightBigPlayer.getAlias()));
        right1Tv.setText(getText(rightBigPlayer.getFullName()));
        right2Tv.setText(getText(rightBigPlayer.getCountry()));
        right3Tv.setText(getText(rightBigPlayer.getDivision()));
        //处理其他数据
        List<OptionPercent> takeList = new ArrayList<>();
        // Each row holds a label and the left and right values as strings, which
        // PercentListRcvAdapter renders.
        takeList.add(new OptionPercent("平均击杀", String.valueOf(leftBigPlayer.getKpr()), String.valueOf(rightBigPlayer.getKpr())));
        takeList.add(new OptionPercent("平均阵亡", String.valueOf(leftBigPlayer.getDpr()), String.valueOf(rightBigPlayer.getDpr())));
        takeList.add(new OptionPercent("场均助攻", String.valueOf(leftBigPlayer.getApr()), String.valueOf(rightBigPlayer.getApr())));
        takeList.add(new OptionPercent("总杀人数", String.valueOf(leftBigPlayer.getKills()), String.valueOf(rightBigPlayer.getKills())));
        takeList.add(new OptionPercent("总死亡数", String.valueOf(leftBigPlayer.getDeath()), String.valueOf(rightBigPlayer.getDeath())));
        takeList.add(new OptionPercent("总助攻数", String.valueOf(leftBigPlayer.getAssists()), String.valueOf(rightBigPlayer.getAssists())));
        takeList.add(new OptionPercent("伤害转化率", String.valueOf(leftBigPlayer.getDamageRate()), String.valueOf(rightBigPlayer.getDamageRate())));
        takeList.add(new OptionPercent("伤害总数", String.valueOf(leftBigPlayer.getDamage()), String.valueOf(rightBigPlayer.getDamage())));
        takeList.add(new OptionPercent("场均伤害", String.valueOf(leftBigPlayer.getDamageAvg()), String.valueOf(rightBigPlayer.getDamageAvg())));
        takeList.add(new OptionPercent("分均伤害", String.valueOf(leftBigPlayer.getDamageMin()), String.valueOf(rightBigPlayer.getDamageMin())));
        takeList.add(new OptionPercent("承伤总数", String.valueOf(leftBigPlayer.getBearDamage()), String.valueOf(rightBigPlayer.getBearDamage())));
        takeList.add(new OptionPercent("场均承伤", String.valueOf(leftBigPlayer.getBearDamageAvg()), String.valueOf(rightBigPlayer.getBearDamageAvg())));
        takeList.add(new OptionPercent("分均承伤", String.valueOf(leftBigPlayer.getBearDamageMin()), String.valueOf(rightBigPlayer.getBearDamageMin())));
        takeList.add(new OptionPercent("场均补刀", String.valueOf(leftBigPlayer.getSoldierAvg()), String.valueOf(rightBigPlayer.getSoldierAvg())));
        takeList.add(new OptionPercent("分均补刀", String.valueOf(leftBigPlayer.getSoldierMin()), String.valueOf(rightBigPlayer.getSoldierMin())));
        takeList.add(new OptionPercent("经济总数", String.valueOf(leftBigPlayer.getGoldPer()), String.valueOf(rightBigPlayer.getGoldPer())));
        takeList.add(new OptionPercent("场均经济", String.valueOf(leftBigPlayer.getGoldPerAvg()), String.valueOf(rightBigPlayer.getGoldPerAvg())));
        takeList.add(new OptionPercent("分均经济", String.valueOf(leftBigPlayer.getGoldPerMin()), String.valueOf(rightBigPlayer.getGoldPerMin())));
        takeList.add(new OptionPercent("参团率", String.valueOf(leftBigPlayer.getWarRate()), String.valueOf(rightBigPlayer.getWarRate())));
        takeList.add(new OptionPercent("胜场数", String.valueOf(leftBigPlayer.getWin()), String.valueOf(rightBigPlayer.getWin())));
        takeList.add(new OptionPercent("失败数", String.valueOf(leftBigPlayer.getLose()), String.valueOf(rightBigPlayer.getLose())));
        takeList.add(new OptionPercent("游戏总场数", String.valueOf(leftBigPlayer.getGames()), String.valueOf(rightBigPlayer.getGames())));
        // Walks backward so removing an entry does not shift indexes not yet visited. A row is
        // dropped only when both sides parse to 0, for example kills 0 vs 0, while 0 vs 3 is kept.
        for (int i = takeList.size() - 1; i >= 0; i--) {
            OptionPercent optionPercent = takeList.get(i);
            if (StringParser.toFloat(optionPercent.getPercentA()) == 0 && StringParser.toFloat(optionPercent.getPercentB()) == 0) {
                takeList.remove(i);
            }
        }
        // Stops before touching percentList if the adapter has not been created.
        if (rcvAdapter == null) {
            return;
        }
        // Updates the shared list in place and then notifies the adapter that holds it.
        percentList.clear();
        percentList.addAll(takeList);
        rcvAdapter.notifyDataSetChanged();
    }

    /**
     * 显示String，空时显示"-"
     */
    private String getText(String s) {
        // Returns "-" for null or empty text, so blank fields still show a visible placeholder.
        return TextUtils.isEmpty(s) ? "-" : s;
    }
}
