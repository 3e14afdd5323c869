/*
 * Shows a side-by-side comparison of two players for each lane position in a Dota match: one tab
 * per position, a header with both teams and the two players, and a list of stat rows with a left
 * and a right value. onRefreshData asks DotaDetailVM for player info using the match, host and
 * away ids, and the result comes back through the getPlayerInfoResult observer set up in bindVM.
 * initData, the error retry and loadOnResume all lead to that same request. Each successful result
 * replaces dataList, rebuilds the tab titles and renders the entry at currentIndex. Selecting a
 * tab re-renders from the stored dataList and sends no request.
 */
package com.yb.ballworld.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRefreshESportsFragment;
import com.yb.ballworld.match.model.OptionPercent;
import com.yb.ballworld.match.model.dota.DotaPlayer;
import com.yb.ballworld.match.model.dota.DotaPlayerRes;
import com.yb.ballworld.match.ui.adapter.OutsPercentListRcvAdapter;
import com.yb.ballworld.match.vm.dota.DotaDetailVM;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

public class DotaPlayerESportsFragment extends BaseRefreshESportsFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;
    private PlaceholderView subPlaceholderView;

    private ImageView leftAvatarIv, rightAvatarIv;
    private TextView leftPlayerNameTv, rightPlayerNameTv;

    /**
     * Backing list of the adapter built in initRecyclerView; updateRcv refills this same instance
     * in place, because the adapter reads from it and would not see a replaced list.
     */
    private final List<OptionPercent> percentList = new ArrayList<>();
    private OutsPercentListRcvAdapter rcvAdapter;

    private DotaDetailVM dotaDetailVM;
    private final List<String> titleList = new ArrayList<>();
    /**
     * Latest result, one entry per tab in the same order as titleList, so a tab position indexes
     * straight into it.
     */
    private final List<DotaPlayerRes> dataList = new ArrayList<>();
    /**
     * Selected tab position, kept across refreshes so a reload stays on the same position when it
     * still exists.
     */
    private int currentIndex = 0;

    //页面刷新时需要用的参数
    private MatchInfo matchInfo;

    /**
     * The match info goes into the arguments under "MATCH_INFO", the key getIntentData reads it
     * back from.
     */
    public static DotaPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        DotaPlayerESportsFragment fragment = new DotaPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        matchInfo = bundle.getParcelable("MATCH_INFO");
        // A missing parcelable becomes an empty MatchInfo, so the getters used in onRefreshData
        // and initHeaderView have an object to call.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    public void initVM() {
        dotaDetailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected int getLayoutId() {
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
        initRefreshLayout();
        initRecyclerView();
        initHeaderView();
        // Load-more is turned off because one response carries every position.
        enableLoadMore(false);
    }

    @Override
    protected void initData() {
        // Shows the full-page loading state and then sends the request; the error placeholder's
        // retry also comes through here.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(v -> initData());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position maps directly onto dataList because updateTabLayout builds the
                // titles from that list in order.
                currentIndex = position;
                updateHeaderView(dataList.get(currentIndex));
                updateRcv(dataList.get(currentIndex));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void bindVM() {
        dotaDetailVM.getPlayerInfoResult.observe(this, new LiveDataObserver<List<DotaPlayerRes>>() {
            @Override
            public void onSuccess(List<DotaPlayerRes> data) {
                stopRefresh();
                hidePageLoading();
                // A null or empty result shows the empty page and returns early, so dataList and
                // the tabs keep whatever they held before.
                if (data == null || data.isEmpty()) {
                    showPageEmptyMatch();
                    return;
                }
                dataList.clear();
                dataList.addAll(data);
                // Tabs are rebuilt before currentIndex is checked, so the setCurrentTab(0) below
                // acts on the new titles.
                updateTabLayout(dataList);
                // currentIndex is kept when new data arrives, unless a refresh returns fewer
                // positions than before and the previously selected index is past the end of the
                // new list; it then falls back to the first position, and so does the tab.
                if (currentIndex >= dataList.size()) {
                    currentIndex = 0;
                    tabLayout.setCurrentTab(0);
                }
                updateHeaderView(dataList.get(currentIndex));
                updateRcv(dataList.get(currentIndex));
            }

            @Override
            public void onFailed(int code, String error) {
                stopRefresh();
                // On failure dataList is left untouched and only the error page is shown, with its
                // message taken from ErrorUtil.
                showPageError(ErrorUtil.getMsg(error));
            }
        });
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void onRefreshData() {
        // Sends the match, host and away ids from matchInfo; the answer arrives later in the
        // observer registered in bindVM.
        dotaDetailVM.getPlayerInfo(matchInfo.getMatchId(), matchInfo.getHostId(), matchInfo.getAwayId());
    }

    @Override
    protected void loadOnResume() {
        // Every resume sends the request again, so the stats reload when the page comes back into
        // view.
        onRefreshData();
    }

    private void initRecyclerView() {
        rcvAdapter = new OutsPercentListRcvAdapter(percentList);
        recyclerView.setAdapter(rcvAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initHeaderView() {
        // The header is added to the adapter so it scrolls with the stat rows. Team logos and
        // names are set here once from matchInfo, as they are the same on every tab. The player
        // avatar and name views are kept in fields for updateHeaderView.
        View headerView = View.inflate(getContext(), R.layout.match_header_dota_player, null);
        rcvAdapter.addHeaderView(headerView);

        ImageView teamLeftLogoIv = headerView.findViewById(R.id.iv_left_team_logo);
        TextView teamLeftNameTv = headerView.findViewById(R.id.tv_left_team_name);
        ImageView teamRightLogoIv = headerView.findViewById(R.id.iv_right_team_logo);
        TextView teamRightNameTv = headerView.findViewById(R.id.tv_right_team_name);

        leftAvatarIv = headerView.findViewById(R.id.iv_left_avatar);
        leftPlayerNameTv = headerView.findViewById(R.id.tv_left_player_name);
        rightAvatarIv = headerView.findViewById(R.id.iv_right_avatar);
        rightPlayerNameTv = headerView.findViewById(R.id.tv_right_player_name);

        TextView centerTv = headerView.findViewById(R.id.tv_center_0);
        centerTv.setVisibility(View.GONE);

        ImgLoadUtil.loadOriginTeamLogo(getBaseActivity(), matchInfo.getHostLogo(), teamLeftLogoIv);
        teamLeftNameTv.setText(matchInfo.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(getBaseActivity(), matchInfo.getAwayLogo(), teamRightLogoIv);
        teamRightNameTv.setText(matchInfo.getAwayName());
    }

    private void updateTabLayout(List<DotaPlayerRes> infoList) {
        titleList.clear();
        for (DotaPlayerRes item : infoList) {
            // Each title is NumUtil.convert of the entry's position followed by the suffix 号位, in
            // list order.
            titleList.add(NumUtil.convert(item.getPosition()) + "号位");
        }

        //不超过5个tab时占满屏幕，超过5个显示不全，可以进行滑动
        if (titleList.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setTitles(titleList);
    }

    private void updateHeaderView(DotaPlayerRes playerRes) {
        // A null entry returns early and leaves the header showing the previous players.
        if (playerRes == null) return;
        List<DotaPlayer> players = playerRes.getPlayers();
        if (players == null || players.isEmpty()) {
            // With no players the sub placeholder shows the empty message, and the avatars and
            // names from the previous tab stay as they were.
            subPlaceholderView.showEmpty("暂无比赛数据");
            return;
        }

        subPlaceholderView.hideLoading();

        DotaPlayer leftPlayer = null;
        DotaPlayer rightPlayer = null;
        // Side 1 goes to the left and any other side value goes to the right; if several players
        // share a side, the last one in the list wins.
        for (DotaPlayer item : players) {
            if (item.getSide() == 1) {
                leftPlayer = item;
            } else {
                rightPlayer = item;
            }
        }
        // A side with no player gets a blank DotaPlayer, so the image and text calls below work on
        // its default values instead of a null reference.
        if (leftPlayer == null) leftPlayer = new DotaPlayer();
        if (rightPlayer == null) rightPlayer = new DotaPlayer();

        ImgLoadUtil.loadOriginAvatar2(getContext(), leftPlayer.getPlayerPicUrl(), leftAvatarIv);
        leftPlayerNameTv.setText(leftPlayer.getPlayerName());
        ImgLoadUtil.loadOriginAvatar2(getContext(), rightPlayer.getPlayerPicUrl(), rightAvatarIv);
        rightPlayerNameTv.setText(rightPlayer.getPlayerName());
    }

    private void updateRcv(DotaPlayerRes playerRes) {
        // The adapter is created in initRecyclerView; before that there is nothing to refresh.
        if (rcvAdapter == null) return;
        percentList.clear();
        percentList.addAll(getPercentList(playerRes));
        rcvAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the stat rows for one position. It splits players into left and right the same way
     * updateHeaderView does and falls back to blank players in the same cases. It returns an empty
     * list for a null entry or one without players.
     */
    private List<OptionPercent> getPercentList(DotaPlayerRes playerRes) {
        List<OptionPercent> percentList = new ArrayList<>();
        if (playerRes == null) return percentList;
        List<DotaPlayer> players = playerRes.getPlayers();
        if (players == null || players.isEmpty()) return percentList;

        DotaPlayer leftPlayer = null;
        DotaPlayer rightPlayer = null;
        for (DotaPlayer item : players) {
            if (item.getSide() == 1) {
                leftPlayer = item;
            } else {
                rightPlayer = item;
            }
        }

        if (leftPlayer == null) leftPlayer = new DotaPlayer();
        if (rightPlayer == null) rightPlayer = new DotaPlayer();

        // Adapter parameters are set again on every build, with the Dota match code and the values
        // 1 and 2.
        if (rcvAdapter != null)
            rcvAdapter.setParams(MatchEnum.DOTA.code, 1, 2);

        // Each row holds a label, the left value and the right value, each converted with
        // String.valueOf. The 22 rows are added in this fixed order before filtering.
        percentList.add(new OptionPercent("平均击杀", String.valueOf(leftPlayer.getKpr()), String.valueOf(rightPlayer.getKpr())));
        percentList.add(new OptionPercent("平均阵亡", String.valueOf(leftPlayer.getDpr()), String.valueOf(rightPlayer.getDpr())));
        percentList.add(new OptionPercent("XPM", String.valueOf(leftPlayer.getXpm()), String.valueOf(rightPlayer.getXpm())));
        percentList.add(new OptionPercent("GPM", String.valueOf(leftPlayer.getGpm()), String.valueOf(rightPlayer.getGpm())));
        percentList.add(new OptionPercent("平均正补", String.valueOf(leftPlayer.getSoldier()), String.valueOf(rightPlayer.getSoldier())));
        percentList.add(new OptionPercent("平均反补", String.valueOf(leftPlayer.getSelfSoldier()), String.valueOf(rightPlayer.getSelfSoldier())));
        percentList.add(new OptionPercent("KDA", String.valueOf(leftPlayer.getKda()), String.valueOf(rightPlayer.getKda())));
        percentList.add(new OptionPercent("团队经济占比", String.valueOf(leftPlayer.getGoldPer()), String.valueOf(rightPlayer.getGoldPer())));
        percentList.add(new OptionPercent("经济伤害转化率", String.valueOf(leftPlayer.getGoldDamageRate()), String.valueOf(rightPlayer.getGoldDamageRate())));
        percentList.add(new OptionPercent("补刀经济占比", String.valueOf(leftPlayer.getSoldierGoldPer()), String.valueOf(rightPlayer.getSoldierGoldPer())));
        percentList.add(new OptionPercent("发育得分", String.valueOf(leftPlayer.getGrowthScore()), String.valueOf(rightPlayer.getGrowthScore())));
        percentList.add(new OptionPercent("参战得分", String.valueOf(leftPlayer.getWarScore()), String.valueOf(rightPlayer.getWarScore())));
        percentList.add(new OptionPercent("推进得分", String.valueOf(leftPlayer.getPushOnsScore()), String.valueOf(rightPlayer.getPushOnsScore())));
        percentList.add(new OptionPercent("生存得分", String.valueOf(leftPlayer.getAliveScore()), String.valueOf(rightPlayer.getAliveScore())));
        percentList.add(new OptionPercent("输出得分", String.valueOf(leftPlayer.getDamageScore()), String.valueOf(rightPlayer.getDamageScore())));
        percentList.add(new OptionPercent("参战率", String.valueOf(leftPlayer.getWarRate()), String.valueOf(rightPlayer.getWarRate())));
        percentList.add(new OptionPercent("先手次数", String.valueOf(leftPlayer.getActiveNum()), String.valueOf(rightPlayer.getActiveNum())));
        percentList.add(new OptionPercent("团队承受伤害占比", String.valueOf(leftPlayer.getTeamBearDamageRate()), String.valueOf(rightPlayer.getTeamBearDamageRate())));
        percentList.add(new OptionPercent("对线期英雄伤害", String.valueOf(leftPlayer.getBattleDamage()), String.valueOf(rightPlayer.getBattleDamage())));
        percentList.add(new OptionPercent("囤野数", String.valueOf(leftPlayer.getJungleNum()), String.valueOf(rightPlayer.getJungleNum())));
        percentList.add(new OptionPercent("辅助道具购买", String.valueOf(leftPlayer.getProp()), String.valueOf(rightPlayer.getProp())));
        percentList.add(new OptionPercent("排眼数", String.valueOf(leftPlayer.getClearEyes()), String.valueOf(rightPlayer.getClearEyes())));

        //移除两边数值都是0的数据
        for (int i = percentList.size() - 1; i >= 0; i--) {
            OptionPercent optionPercent = percentList.get(i);
            float percentA = StringParser.toFloat(optionPercent.getPercentA());
            float percentB = StringParser.toFloat(optionPercent.getPercentB());
            if (percentA == 0.00f && percentB == 0.00f) {
                percentList.remove(i);
            }
        }

        return percentList;
    }
}
