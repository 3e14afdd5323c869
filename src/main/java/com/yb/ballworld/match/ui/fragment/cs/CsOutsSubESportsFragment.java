/*
 * Shows the detail page for one CS battle inside a paged match screen. The page index picks a
 * battle id from the match's battle id list. The view model is asked for a battle summary and for
 * per-team player stats, and both are drawn into a header view placed above a refreshable list.
 * The base class drives the order: arguments are read, the list and header are built, then
 * initData shows a loader and fetches. A shared timer event re-fetches only while the match is in
 * progress and this page is resumed. The hostCamp field links the summary, which sets it, to the
 * two achievement rows, which read it.
 */
package com.yb.ballworld.match.ui.fragment.cs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mty.codec.binary.StringUtils;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchStatus;
import com.yb.ballworld.match.model.PieInfo;
import com.yb.ballworld.match.model.cs.BattleTotalVO;
import com.yb.ballworld.match.model.cs.CsOutsMatch;
import com.yb.ballworld.match.model.cs.CsOutsPlayerRes;
import com.yb.ballworld.match.ui.adapter.cs.CsAchieveRcvAdapter;
import com.yb.ballworld.match.ui.adapter.cs.CsOutsHalfRcvAdapter;
import com.yb.ballworld.match.ui.adapter.cs.CsOutsRcvAdapter;
import com.yb.ballworld.match.ui.adapter.dota.CsMatchResultTeamAdapterLeft;
import com.yb.ballworld.match.ui.adapter.dota.CsMatchResultTeamAdapterRight;
import com.yb.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.yb.ballworld.match.vm.cs.CsMatchDetailVM;
import com.yb.ballworld.match.widget.DotaRoundPercentLayout;

import java.util.List;

/**
 * One instance covers one battle. Create it through newInstance so the arguments that
 * getIntentData reads are present.
 */
public class CsOutsSubESportsFragment extends BaseMatchESportsFragment {

    private MatchInfo matchInfo;
    private CsMatchDetailVM csMatchDetailVM;

    private CsOutsRcvAdapter rcvAdapter;

    private TextView roundNameTv,mapNameTv;
    private DotaRoundPercentLayout dotaRoundPercentLayout;
    private TextView leftCampTv,leftScoreTv,rightCampTv,rightScoreTv;
    private CsAchieveRcvAdapter leftAchieveRcvAdapter,rightAchieveRcvAdapter;
    private CsOutsHalfRcvAdapter halfRcvAdapter;

    /**
     * Stays at its empty default when there are no arguments, the match has no battle id list, or
     * the page index falls outside that list.
     */
    private String battleId = "";
    /**
     * Camp code of the host team: 1 is CT and 2 is T, as mapped in updateHeaderView. It is 1 until
     * the first summary arrives.
     */
    private int hostCamp = 1;

    private TextView tv_host_team_name,tv_away_team_name;
    private RecyclerView hostTeamLeftRv,hostTeamRightRv;
    private RecyclerView awayTeamLeftRv,awayTeamRightRv;
    private CsMatchResultTeamAdapterLeft hostTeamLeftAdapter,awayTeamLeftAdapter;
    private CsMatchResultTeamAdapterRight hostTeamRightAdapter,awayTeamRightAdapter;

    /**
     * Puts the match and page position into the fragment arguments, which Android restores when
     * the fragment is recreated. The position later selects the battle id.
     */
    public static CsOutsSubESportsFragment newInstance(MatchInfo matchInfo, int position) {
        CsOutsSubESportsFragment matchFragment = new CsOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", position);
        matchFragment.setArguments(bundle);
        return matchFragment;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is absent, so a missing index selects the first
        // battle.
        int index=bundle.getInt("pageIndex");
        matchInfo = bundle.getParcelable("MATCH_INFO");
        // An empty MatchInfo stands in so the later getter calls on matchInfo (names, logos, ids,
        // status) have an object to work on.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        List<String> list = matchInfo.getBattleIds();
        // Only an index inside the list is used. For example, index 2 with two battle ids leaves
        // battleId unchanged.
        if (list != null && !list.isEmpty() && index < list.size()) {
            battleId = list.get(index);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initVM() {
        csMatchDetailVM = getViewModel(CsMatchDetailVM.class);
    }


    @Override
    protected void initView() {
        // initRecyclerView must run before initHeaderView, because the header is attached to
        // rcvAdapter, which is created there.
        super.initView();
        initRecyclerView();
        initHeaderView();
    }

    @Override
    protected void initData() {
        // The error page's retry listener in setListener also runs this, so a retry shows the
        // loader again before fetching.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        getPlaceholderView().setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void observeEvent() {
        // The posted Boolean is ignored. Only the tick matters, and observing with this lifecycle
        // owner ties the subscription to the fragment.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, integer -> {
            // A known status other than in-progress stops polling. If matchInfo is null the check
            // passes and the refresh goes ahead.
            if (matchInfo != null && matchInfo.getStatus() != MatchStatus.MATCHING.code) {
                return;
            }
            // Pages that are off-screen or paused skip the tick, so only the visible battle
            // re-fetches.
            if (CsOutsSubESportsFragment.this.isResumed()) {
                onRefreshData();
            }
        });
    }

    @Override
    protected void bindVM() {
        csMatchDetailVM.getOutsMatchResult.observe(this, new LiveDataObserver<CsOutsMatch>() {
            @Override
            public void onSuccess(CsOutsMatch bean) {
                stopRefresh();
                hidePageLoading();
                if (bean == null) {
                    showPageEmpty();
                    return;
                }
                // Must be stored before updateHeaderView, which reads hostCamp to colour both
                // achievement rows.
                hostCamp = bean.getHostCamp();
                updateHeaderView(bean);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                stopRefresh();
                hidePageLoading();
                // Codes 200 and 0 are shown as an empty page rather than as an error.
                if (code == 200 || code == 0) {
                    showPageEmpty();
                } else {
                    showPageError(ErrorUtil.getMsg(errorMsg));
                }
            }
        });

        csMatchDetailVM.getOutsPlayerResult1.observe(this, new LiveDataObserver<List<CsOutsPlayerRes>>() {
            @Override
            public void onSuccess(List<CsOutsPlayerRes> list) {
                stopRefresh();
                hidePageLoading();
                // A null rcvAdapter means the views are not built yet, so the update is dropped.
                if (list == null || rcvAdapter == null) {
                    return;
                }
                // An empty list keeps whatever the header last showed instead of clearing it.
                if(list.size() == 0){
                    return;
                }
                updatePercentLayout(list);
                updateHostAwayTeamUI(list);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                stopRefresh();
                hidePageLoading();
                if (code == 200 || code == 0) {
                    showPageEmpty();
                } else {
                    showPageError(errorMsg);
                }
            }
        });
    }

    /**
     * Reads teams by position: entry 0 fills the host section and entry 1 fills the away section.
     * updatePercentLayout, by contrast, matches teams by id. The left and right adapters of each
     * team are given the same total list.
     */
    private void updateHostAwayTeamUI(List<CsOutsPlayerRes> list) {

        tv_host_team_name.setText(list.get(0).getTeamName() + " 队员数据");
        hostTeamLeftAdapter.getData().clear();
        hostTeamLeftAdapter.setNewData(list.get(0).getTotalList());
        hostTeamRightAdapter.getData().clear();
        hostTeamRightAdapter.setNewData(list.get(0).getTotalList());

        // With a single entry, the away section keeps its previous name and rows.
        if (list.size() > 1) {
            tv_away_team_name.setText(list.get(1).getTeamName() + " 队员数据");
            awayTeamLeftAdapter.getData().clear();
            awayTeamLeftAdapter.setNewData(list.get(1).getTotalList());
            awayTeamRightAdapter.getData().clear();
            awayTeamRightAdapter.setNewData(list.get(1).getTotalList());
        }
    }

    @Override
    protected void onRefreshData() {
        // Re-fetches for the current battleId. The screen changes only inside the observers
        // registered in bindVM.
        csMatchDetailVM.getOuts1(battleId,matchInfo);
    }

    private void initRecyclerView() {
        // No rows are set on this adapter anywhere in this class. It carries the header view that
        // holds all the content.
        rcvAdapter = new CsOutsRcvAdapter(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }

    private void initHeaderView() {
        // Inflated without a parent, then added as the adapter's header, which places it in the
        // list.
        View headerView = View.inflate(getContext(), R.layout.match_header_cs_outs_sub, null);
        rcvAdapter.addHeaderView(headerView);

        roundNameTv = headerView.findViewById(R.id.tv_item_round_name);
        mapNameTv = headerView.findViewById(R.id.tv_item_map_name);
        dotaRoundPercentLayout = headerView.findViewById(R.id.circlePercentLayout);

        leftCampTv = headerView.findViewById(R.id.tv_item_camp_left);
        ImageView hostIv = headerView.findViewById(R.id.iv_left_team_logo);
        TextView hostNameTv = headerView.findViewById(R.id.tv_item_left_team_name);
        RecyclerView hostRecyclerView = headerView.findViewById(R.id.rcv_item_left_achieve);
        leftScoreTv = headerView.findViewById(R.id.tv_item_left_score);

        rightCampTv = headerView.findViewById(R.id.tv_item_camp_right);
        ImageView awayIv = headerView.findViewById(R.id.iv_right_team_logo);
        TextView awayNameTv = headerView.findViewById(R.id.tv_item_right_team_name);
        RecyclerView awayRecyclerView = headerView.findViewById(R.id.rcv_item_right_achieve);
        rightScoreTv = headerView.findViewById(R.id.tv_item_right_score);
        // Team logos and names come from matchInfo once, when the view is built. Later summaries
        // do not change them.
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getHostLogo(), hostIv);
        hostNameTv.setText(matchInfo.getHostName());

        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getAwayLogo(), awayIv);
        awayNameTv.setText(matchInfo.getAwayName());

        hostRecyclerView.setAdapter(leftAchieveRcvAdapter = new CsAchieveRcvAdapter());
        // Passing true for reverseLayout makes the host's achievements fill from the right edge.
        // The away row, not reversed, fills from the left, so the two rows mirror each other.
        hostRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,true));
        awayRecyclerView.setAdapter(rightAchieveRcvAdapter = new CsAchieveRcvAdapter());
        awayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));

        dotaRoundPercentLayout.setTeamInfo(matchInfo.getHostName(),matchInfo.getAwayName());
        // These four titles are positional. They label pie charts 0 to 3, which
        // updatePercentLayout fills in the same order.
        dotaRoundPercentLayout.setTitle(new String[]{"歼灭敌人","拆除炸弹","引爆炸弹","时间耗尽"});

        RecyclerView halfRecyclerView = headerView.findViewById(R.id.rcv_up_down_half_match);
        halfRcvAdapter = new CsOutsHalfRcvAdapter(matchInfo,getContext());
        halfRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        halfRecyclerView.setAdapter(halfRcvAdapter);

        tv_host_team_name = headerView.findViewById(R.id.tv_host_team_name_csgo);
        hostTeamLeftRv = headerView.findViewById(R.id.rcv_host_left);
        hostTeamLeftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        hostTeamLeftAdapter = new CsMatchResultTeamAdapterLeft(getContext());
        hostTeamLeftRv.setAdapter(hostTeamLeftAdapter);
        hostTeamRightRv = headerView.findViewById(R.id.rcv_host_right);
        hostTeamRightRv.setLayoutManager(new LinearLayoutManager(getContext()));
        hostTeamRightAdapter = new CsMatchResultTeamAdapterRight(getContext());
        hostTeamRightRv.setAdapter(hostTeamRightAdapter);

        tv_away_team_name = headerView.findViewById(R.id.tv_away_team_name_csgo);
        awayTeamLeftRv = headerView.findViewById(R.id.rcv_away_left);
        awayTeamLeftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        awayTeamLeftAdapter = new CsMatchResultTeamAdapterLeft(getContext());
        awayTeamLeftRv.setAdapter(awayTeamLeftAdapter);
        awayTeamRightRv = headerView.findViewById(R.id.rcv_away_right);
        awayTeamRightRv.setLayoutManager(new LinearLayoutManager(getContext()));
        awayTeamRightAdapter = new CsMatchResultTeamAdapterRight(getContext());
        awayTeamRightRv.setAdapter(awayTeamRightAdapter);
    }

    /**
     * Fills the summary part of the header. Fields with unknown codes or empty values leave the
     * earlier text in place, because those branches set nothing.
     */
    private void updateHeaderView(CsOutsMatch bean) {
        if (bean == null) {
            return;
        }
        // An empty map name leaves the label as it was.
        if (!TextUtils.isEmpty(bean.getMapName())){
            mapNameTv.setText("地图 ".concat(bean.getMapName()));
        }
        String roundName = "";
        // Half codes 1, 2 and 3 give a label; any other code gives none. For example, currentHalf
        // 2 with currentRound 20 gives "下半场 第5轮", using the round number converted by getRoundNum.
        if (bean.getCurrentHalf()>0) {
            if (bean.getCurrentHalf()==1) {
                roundName = roundName.concat("上半场");
            }else if (bean.getCurrentHalf()==2) {
                roundName = roundName.concat("下半场");
            }else if (bean.getCurrentHalf()==3) {
                roundName = roundName.concat("加时赛");
            }
        }
        if (bean.getCurrentRound()>0) {
            roundName = roundName.concat(" 第").concat(String.valueOf(getRoundNum(bean.getCurrentRound()))).concat("轮");
        }
        roundNameTv.setText(roundName);

        if(dotaRoundPercentLayout!=null) {
            dotaRoundPercentLayout.setCamp(matchInfo.getMatchType(),bean.getHostCamp(), bean.getAwayCamp());
        }

        // Camp 1 is shown as CT on a blue background, and camp 2 as T on a red one. The left
        // side's corners are rounded on the right and the right side's on the left, so the two
        // badges face each other.
        if (bean.getHostCamp()==1) {
            leftCampTv.setText("CT");
            leftCampTv.setBackgroundResource(R.drawable.common_corner_blue_right);
        }else if (bean.getHostCamp()==2) {
            leftCampTv.setText("T");
            leftCampTv.setBackgroundResource(R.drawable.common_corner_red_right);
        }
        if (bean.getAwayCamp()==1) {
            rightCampTv.setText("CT");
            rightCampTv.setBackgroundResource(R.drawable.common_corner_blue_left);
        }else if (bean.getAwayCamp()==2) {
            rightCampTv.setText("T");
            rightCampTv.setBackgroundResource(R.drawable.common_corner_red_left);
        }
        leftScoreTv.setText(bean.getHostBattleScore());
        rightScoreTv.setText(bean.getAwayBattleScore());

        if (leftAchieveRcvAdapter!=null && bean.getHostAchieveList()!=null) {
            // Both achievement lists are cleared before the new items are added, so repeated
            // refreshes do not stack duplicate entries.
            leftAchieveRcvAdapter.setCamp(hostCamp);
            leftAchieveRcvAdapter.getData().clear();
            leftAchieveRcvAdapter.addData(bean.getHostAchieveList());
        }
        if (rightAchieveRcvAdapter!=null && bean.getAwayAchieveList()!=null) {
            // The away row's colour comes from the opposite of hostCamp, not from
            // bean.getAwayCamp(). For example, hostCamp 2 gives the away row camp 1.
            if (hostCamp==1) {
                rightAchieveRcvAdapter.setCamp(2);
            }else {
                rightAchieveRcvAdapter.setCamp(1);
            }
            rightAchieveRcvAdapter.getData().clear();
            rightAchieveRcvAdapter.addData(bean.getAwayAchieveList());
        }
        // Rows for the halves are replaced only when the summary carries a half list. A null list
        // keeps the previous rows.
        if (halfRcvAdapter!=null && bean.getHalfList()!=null) {
            halfRcvAdapter.getData().clear();
            halfRcvAdapter.addData(bean.getHalfList());
        }
    }

    /**
     * Each pie chart gets a host value and an away value. Entries are matched to the host by team
     * id; any other non-null entry counts as away, and a later one overwrites an earlier one. A
     * side with no totals gets a fresh BattleTotalVO, so all four charts are still set.
     */
    private void updatePercentLayout(List<CsOutsPlayerRes> list) {
        if (dotaRoundPercentLayout == null || list == null) {
            return;
        }
        BattleTotalVO hostTotal=null;
        BattleTotalVO awayTotal=null;
        for (CsOutsPlayerRes item :list) {
            if(item==null){
                continue;
            }
            if (StringUtils.equals(item.getTeamId() , matchInfo.getHostId())) {
                hostTotal = item.getBattleTotalVO();
            } else {
                awayTotal = item.getBattleTotalVO();
            }
        }
        if(hostTotal==null){
            hostTotal=new BattleTotalVO();
        }
        if(awayTotal==null){
            awayTotal=new BattleTotalVO();
        }
        // Chart order must match the titles set in initHeaderView: index 0 uses wipe-outs, 1 bomb
        // disposals, 2 bomb explosions and 3 the target-rescued count.
        dotaRoundPercentLayout.setPieChart0(new PieInfo(hostTotal.getWipeOutCount(),awayTotal.getWipeOutCount()));
        dotaRoundPercentLayout.setPieChart1(new PieInfo(hostTotal.getSuccessfulBombDisposalCount(),awayTotal.getSuccessfulBombDisposalCount()));
        dotaRoundPercentLayout.setPieChart2(new PieInfo(hostTotal.getBombExplosionCount(),awayTotal.getBombExplosionCount()));
        dotaRoundPercentLayout.setPieChart3(new PieInfo(hostTotal.getTargetRescuedCount(),awayTotal.getTargetRescuedCount()));
    }

    // Converts the overall round number into the round number within the current half or overtime
    private int getRoundNum(int roundNum) {
        // Totals above 30 are counted from 30, and those from 16 to 30 from 15. For example, round
        // 34 gives 4, round 20 gives 5, round 30 gives 15, round 16 gives 1, and round 15 stays
        // 15.
        if (roundNum>30) {
            return roundNum-30;
        }else if(roundNum>15) {
            return roundNum-15;
        }else {
            return roundNum;
        }
    }

}
