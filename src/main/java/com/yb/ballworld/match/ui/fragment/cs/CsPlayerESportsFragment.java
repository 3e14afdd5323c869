/*
 * Shows a side-by-side stat comparison of one host player and one away player for a CS match. The
 * match comes from the fragment arguments, and onRefreshData asks CsMatchDetailVM for the players.
 * The observer in bindVM fills topList with host players and bottomList with away players. Each
 * avatar row marks the player at topIndex or bottomIndex as selected, and tapping an avatar moves
 * that index. After any data or selection change, updateAvatarRcv and updatePercentRcv are called
 * together, because both read the same lists and indices.
 */
package com.yb.ballworld.match.ui.fragment.cs;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRefreshESportsFragment;
import com.yb.ballworld.match.model.OptionPercent;
import com.yb.ballworld.match.model.cs.CsPlayer;
import com.yb.ballworld.match.model.cs.CsPlayerRes;
import com.yb.ballworld.match.ui.adapter.PercentListRcvAdapter;
import com.yb.ballworld.match.ui.adapter.cs.CsPlayerAvatarRcvAdapter;
import com.yb.ballworld.match.vm.cs.CsMatchDetailVM;

import java.util.ArrayList;
import java.util.List;

public class CsPlayerESportsFragment extends BaseRefreshESportsFragment {

    private CsMatchDetailVM csMatchDetailVM;
    private RecyclerView topRcv;
    private CsPlayerAvatarRcvAdapter topRcvAdapter;
    private RecyclerView percentRcv;
    private PercentListRcvAdapter percentListRcvAdapter;
    private RecyclerView bottomRcv;
    private CsPlayerAvatarRcvAdapter bottomRcvAdapter;
    private ImageView hostLogoIv, awayLogoIv;
    private TextView hostNameTv, hostRankTv;
    private TextView awayNameTv, awayRankTv;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private MatchInfo matchInfo;


    /**
     * Rows for the percent adapter. The adapter is built on this list in initPercentRcv and
     * refilled through getData and addData in updatePercentRcv.
     */
    private final List<OptionPercent> percentList = new ArrayList<>();
    /**
     * Selected positions in topList and bottomList. They are not reset on refresh, so if topIndex
     * is 3 and a reload returns 2 host players, no host avatar is selected and getPercentList uses
     * a new CsPlayer for that side.
     */
    private int topIndex = 0;
    private int bottomIndex = 0;
    private final List<CsPlayer> topList = new ArrayList<>();
    private final List<CsPlayer> bottomList = new ArrayList<>();

    /**
     * Packs the match into the arguments under the MATCH_INFO key, which getIntentData reads back.
     */
    public static CsPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        CsPlayerESportsFragment modelFragment = new CsPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        modelFragment.setArguments(bundle);
        return modelFragment;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        matchInfo = bundle.getParcelable("MATCH_INFO");
        // A missing parcelable is replaced by an empty MatchInfo so initData and onRefreshData can
        // call its getters. With no arguments bundle at all, matchInfo is left unset.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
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
    protected int getLayoutId() {
        return R.layout.match_fragment_cs_player;
    }

    @Override
    protected void initVM() {
        csMatchDetailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        topRcv = findView(R.id.rcv_top);
        percentRcv = findView(R.id.rcv_percent);
        bottomRcv = findView(R.id.rcv_bottom);
        hostLogoIv = findView(R.id.iv_host_team_logo);
        hostNameTv = findView(R.id.tv_host_team_name);
        hostRankTv = findView(R.id.tv_host_rank);
        awayLogoIv = findView(R.id.iv_away_team_logo);
        awayNameTv = findView(R.id.tv_away_team_name);
        awayRankTv = findView(R.id.tv_away_rank);

        initRefreshLayout();
        initAvatarRcv();
        initPercentRcv();
        // Load-more is turned off, and a pull-to-refresh re-requests the whole player set through
        // onRefreshData.
        enableLoadMore(false);
    }

    @Override
    protected void initData() {
        hostNameTv.setText(matchInfo.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getHostLogo(), hostLogoIv);
        awayNameTv.setText(matchInfo.getAwayName());
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getAwayLogo(), awayLogoIv);
        // The header text and logos come straight from matchInfo, and the loading page stays up
        // until onSuccess in bindVM hides it.
        showPageLoading();
        onRefreshData();

    }

    @Override
    protected void setListener() {
        // Retry reruns initData, which redraws the header, shows the loading page and requests the
        // players again.
        placeholderView.setPageErrorRetryListener(view -> {
            initData();
        });
    }

    @Override
    protected void bindVM() {
        csMatchDetailVM.getPlayerResult.observe(this, new LiveDataObserver<CsPlayerRes>() {
            @Override
            public void onSuccess(CsPlayerRes csPlayerRes) {
                hidePageLoading();
                stopRefresh();
                // A null result shows the empty page and leaves the previous lists as they were.
                if (csPlayerRes == null) {
                    showPageEmptyMatch();
                    return;
                }
                // Each side is replaced only when its list is non-null, so a null host or away
                // list keeps whatever that side held before.
                if (csPlayerRes.getHostPlayers() != null) {
                    topList.clear();
                    topList.addAll(csPlayerRes.getHostPlayers());
                }
                if (csPlayerRes.getAwayPlayers() != null) {
                    bottomList.clear();
                    bottomList.addAll(csPlayerRes.getAwayPlayers());
                }
                // When both sides are empty there is nothing to compare, so the empty page is
                // shown instead of rows.
                if (topList.isEmpty() && bottomList.isEmpty()) {
                    showPageEmptyMatch();
                    return;
                }
                updateAvatarRcv();
                updatePercentRcv();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                stopRefresh();
                showPageError(ErrorUtil.getMsg(errorMsg));
            }
        });
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void onRefreshData() {
        csMatchDetailVM.getPlayer(matchInfo.getMatchId());
    }

    @Override
    protected void loadOnResume() {
        // Requests the players again each time the base class calls this on resume, so the stats
        // are refetched when the page comes back.
        onRefreshData();
    }

    private void initAvatarRcv() {
        topRcvAdapter = new CsPlayerAvatarRcvAdapter(topList, getContext());
        topRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topRcv.setAdapter(topRcvAdapter);
        topRcv.setNestedScrollingEnabled(false);
        topRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Out-of-range positions are ignored. A valid tap moves the host selection and
            // rebuilds both avatar rows and the stat rows for the new pair.
            if (position < 0 || position >= topRcvAdapter.getData().size()) {
                return;
            }
            topIndex = position;
            updateAvatarRcv();
            updatePercentRcv();
        });
        bottomRcvAdapter = new CsPlayerAvatarRcvAdapter(bottomList, getContext());
        bottomRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        bottomRcv.setAdapter(bottomRcvAdapter);
        bottomRcv.setNestedScrollingEnabled(false);
        bottomRcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on an away avatar moves bottomIndex and rebuilds the rows the same way as the
            // host row.
            bottomIndex = position;
            updateAvatarRcv();
            updatePercentRcv();
        });
    }

    private void initPercentRcv() {
        percentListRcvAdapter = new PercentListRcvAdapter(percentList);
        percentRcv.setAdapter(percentListRcvAdapter);
        percentRcv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Clears every player's select flag, then sets it only on the player at the current index, so
     * at most one avatar per row is marked. If the index is out of range, no avatar is marked.
     * notifyDataSetChanged then redraws the whole row.
     */
    private void updateAvatarRcv() {
        if (topRcvAdapter != null && topList != null) {
            for (CsPlayer player : topList) {
                player.setSelect(false);
            }
            if (topIndex < topList.size()) {
                topList.get(topIndex).setSelect(true);
            }
            topRcvAdapter.notifyDataSetChanged();
        }
        if (bottomRcvAdapter != null && bottomList != null) {
            for (CsPlayer player : bottomList) {
                player.setSelect(false);
            }
            if (bottomIndex < bottomList.size()) {
                bottomList.get(bottomIndex).setSelect(true);
            }
            bottomRcvAdapter.notifyDataSetChanged();
        }
    }

    private void updatePercentRcv() {
        if (percentListRcvAdapter == null) {
            return;
        }
        // Clearing getData() and calling addData replaces all rows with a fresh list from
        // getPercentList.
        percentListRcvAdapter.getData().clear();
        percentListRcvAdapter.addData(getPercentList());
    }

    private List<OptionPercent> getPercentList() {
        List<OptionPercent> list = new ArrayList<>();

        CsPlayer topPlayer = null;
        if (topIndex < topList.size()) {
            topPlayer = topList.get(topIndex);
        }
        CsPlayer bottomPlayer = null;
        if (bottomIndex < bottomList.size()) {
            bottomPlayer = bottomList.get(bottomIndex);
        }

        // A side with no player at its index gets a new CsPlayer, so its getters can still supply
        // values for the rows.
        if (topPlayer == null) {
            topPlayer = new CsPlayer();
        }
        if (bottomPlayer == null) {
            bottomPlayer = new CsPlayer();
        }

        // Six metrics, each pairing the host player's value with the away player's value under a
        // display label.
        list.add(new OptionPercent("Rating评分", topPlayer.getRating(), bottomPlayer.getRating()));
        list.add(new OptionPercent("KPR每回合击杀", topPlayer.getKpr(), bottomPlayer.getKpr()));
        list.add(new OptionPercent("DPR每回合死亡", topPlayer.getDpr(), bottomPlayer.getDpr()));
        list.add(new OptionPercent("KAST", topPlayer.getKast(), bottomPlayer.getKast()));
        list.add(new OptionPercent("IMPACT伤害", topPlayer.getImpact(), bottomPlayer.getImpact()));
        list.add(new OptionPercent("ADR每回合平均伤害", topPlayer.getAdr(), bottomPlayer.getAdr()));

        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked. A row is dropped when both sides parse to 0. For example, KPR "0" against "0"
        // is removed, while "0" against "0.65" stays.
        for (int i = list.size() - 1; i >= 0; i--) {
            OptionPercent optionPercent = list.get(i);
            if (StringParser.toFloat(optionPercent.getPercentA()) == 0 && StringParser.toFloat(optionPercent.getPercentB()) == 0) {
                list.remove(i);
            }
        }
        return list;
    }

}
