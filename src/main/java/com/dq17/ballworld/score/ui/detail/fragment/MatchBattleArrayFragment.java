/*
 * Shows a match's lineup as a list of rows, each holding one host player in its host fields and
 * one guest player in its guest fields. newInstance puts the match id and sport type into the
 * arguments. initData reads them, asks MatchBattleArrayVM for the lineup and attaches an adapter
 * with an empty list; pull-to-refresh and the error page's retry button repeat that load with the
 * stored match id. The observer set up in bindEvent clears the loading and refresh indicators and
 * shows the empty page unless both teams have players. Otherwise it hands the result to
 * convertData, which builds header, starter, divider and substitute rows and gives them to the
 * adapter.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.detail.adapter.MatchBattleArrayAdapter;
import com.dq17.ballworld.score.ui.detail.vm.MatchBattleArrayVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchBattleArrayItem;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛况-阵容
 */
public class MatchBattleArrayFragment extends BaseRefreshFragment {

    private RecyclerView mRvBattleArray;
    private PlaceholderView mPlaceholder;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MatchBattleArrayVM matchBattleArrayVM;
    private MatchBattleArrayAdapter mBattleArrayAdapter;
    /**
     * Read from the arguments in initData and reused by every reload path: the first load,
     * pull-to-refresh and retry.
     */
    private int matchId;
    /**
     * Used only in the adapter's constructor, so it must be read before the adapter is built; it
     * stays 0 when no arguments were given.
     */
    private int sportType;

    /**
     * The Bundle keys written here must match the ones initData reads back.
     */
    public static MatchBattleArrayFragment newInstance(int matchId, int sportType) {
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putInt("sportType", sportType);
        MatchBattleArrayFragment fragment = new MatchBattleArrayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        matchBattleArrayVM = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_battle_array;
    }

    @Override
    protected void initView() {
        mRvBattleArray = findView(R.id.rv_battle_array);
        mPlaceholder = findView(R.id.placeholder);
        mSmartRefreshLayout = findView(R.id.smart_refresh_layout);
        // Only pull-to-refresh is enabled; each refresh reloads the whole lineup through
        // onRefreshData.
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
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
        // Reloads with the matchId read in initData; the observer in bindEvent handles the result
        // and stops the refresh indicator.
        matchBattleArrayVM.loadMatchLineup(matchId);
    }

    @Override
    protected void bindEvent() {
        matchBattleArrayVM.getMatchLineup().observe(this, new LiveDataObserver<MatchLineup>() {
            @Override
            public void onSuccess(MatchLineup matchInfoBean) {
                hidePageLoading();
                stopRefresh();
                if (matchInfoBean != null) {
                    List<MatchLineupItemBean> hostTeamMatchLineupList = matchInfoBean.getHostTeamMatchLineupList();
                    List<MatchLineupItemBean> guestTeamMatchLineupList = matchInfoBean.getGuestTeamMatchLineupList();
                    // Both teams must have at least one player; if either list is null or empty,
                    // the whole page shows the empty state instead of a one-sided lineup.
                    if (hostTeamMatchLineupList == null || guestTeamMatchLineupList == null || hostTeamMatchLineupList.size() == 0 || guestTeamMatchLineupList.size() == 0) {
                        showPageEmpty("");
                    } else {
                        convertData(matchInfoBean);
                    }
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hidePageLoading();
                stopRefresh();
                showPageError("");
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // With no arguments, matchId and sportType stay 0, no load is started, and the adapter is
        // still built with sport type 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getInt("matchId");
            sportType = bundle.getInt("sportType");
            // Uses matchBattleArrayVM, so initVM must already have run.
            matchBattleArrayVM.loadMatchLineup(matchId);
        }
        List<MatchBattleArrayItem> list = new ArrayList<>();
        // The adapter starts with an empty list; each successful load replaces its contents
        // through convertData's setNewData call.
        mBattleArrayAdapter = new MatchBattleArrayAdapter(getContext(), list, sportType);
        mRvBattleArray.setAdapter(mBattleArrayAdapter);
        initReLoadEvent();
    }

    //点击重新加载
    private void initReLoadEvent() {
        // Retry reloads with the stored matchId; the observer clears the loading and refresh state
        // again when the result arrives.
        mPlaceholder.setPageErrorRetryListener(v -> matchBattleArrayVM.loadMatchLineup(matchId));
    }

    /**
     * Builds the flat row list the adapter renders: one HEADER row with both coaches, one CONTENT
     * row per starter pair, one DIVIDER row, then one CONTENT row per substitute pair. Players are
     * paired by their index in each team's filtered list. With 11 host and 11 guest starters and 7
     * host and 5 guest substitutes, the list has 1 + 11 + 1 + 7 = 20 rows, and the last two
     * substitute rows carry only host fields.
     */
    private void convertData(MatchLineup matchInfoBean) {
        List<MatchBattleArrayItem> render = new ArrayList<>();
        //顶部教练信息
        MatchBattleArrayItem coach = new MatchBattleArrayItem(MatchBattleArrayItem.HEADER);
        String hostCoachPic = matchInfoBean.getHostCoachPic();
        String hostCoachName = matchInfoBean.getHostCoachName();
        String guestCoachPic = matchInfoBean.getGuestCoachPic();
        String guestCoachName = matchInfoBean.getGuestCoachName();

        coach.setHostPicUrl(hostCoachPic);
        coach.setHostName(hostCoachName);
        coach.setGuestPicUrl(guestCoachPic);
        coach.setGuestName(guestCoachName);
        render.add(coach);

        //主队
        List<MatchLineupItemBean> hostTeamMatchLineupList = matchInfoBean.getHostTeamMatchLineupList();
        List<MatchLineupItemBean> hostTeamNePlayerList = new ArrayList<>();
        List<MatchLineupItemBean> hostTeamSubPlayerList = new ArrayList<>();
        if (hostTeamMatchLineupList != null && hostTeamMatchLineupList.size() > 0) {
            for (int i = 0; i < hostTeamMatchLineupList.size(); i++) {
                MatchLineupItemBean matchLineupItemBean = hostTeamMatchLineupList.get(i);
                // Only 0 counts as a starter; any other value, not just 1, puts the player among
                // the substitutes.
                int substitute = matchLineupItemBean.getSubstitute();
                //0主力，1替补
                if (substitute == 0) {
                    hostTeamNePlayerList.add(matchLineupItemBean);
                } else {
                    hostTeamSubPlayerList.add(matchLineupItemBean);
                }
            }
        }

        //客队
        List<MatchLineupItemBean> guestTeamMatchLineupList = matchInfoBean.getGuestTeamMatchLineupList();
        List<MatchLineupItemBean> guestTeamNePlayerList = new ArrayList<>();
        List<MatchLineupItemBean> guestTeamSubPlayerList = new ArrayList<>();
        if (guestTeamMatchLineupList != null && guestTeamMatchLineupList.size() > 0) {
            for (int i = 0; i < guestTeamMatchLineupList.size(); i++) {
                MatchLineupItemBean matchLineupItemBean = guestTeamMatchLineupList.get(i);
                int substitute = matchLineupItemBean.getSubstitute();
                //0主力，1替补
                if (substitute == 0) {
                    guestTeamNePlayerList.add(matchLineupItemBean);
                } else {
                    guestTeamSubPlayerList.add(matchLineupItemBean);
                }
            }
        }
        //主队与客队的主力阵容
        if (hostTeamNePlayerList.size() > 0 || guestTeamNePlayerList.size() > 0) {
            List<MatchBattleArrayItem> render2 = new ArrayList<>();
            // The row count follows the longer side. For 11 host and 10 guest starters this loops
            // 11 times, and the 11th row never has its guest setters called.
            int neDataMaxLen = Math.max(hostTeamNePlayerList.size(), guestTeamNePlayerList.size());
            for (int i = 0; i < neDataMaxLen; i++) {
                MatchBattleArrayItem arrayItem1 = new MatchBattleArrayItem(MatchBattleArrayItem.CONTENT);
                if (i < hostTeamNePlayerList.size()) {
                    MatchLineupItemBean matchLineupItemBean = hostTeamNePlayerList.get(i);
                    String playerName = matchLineupItemBean.getPlayerName();
                    String picUrl = matchLineupItemBean.getPicUrl();
                    String shirtNumber = matchLineupItemBean.getShirtNumber();
                    String positionOften = matchLineupItemBean.getPositionOften();
                    arrayItem1.setHostName(playerName);
                    arrayItem1.setHostPicUrl(picUrl);
                    arrayItem1.setHostNum(shirtNumber);
                    arrayItem1.setHostPositionOften(positionOften);
                }
                if (i < guestTeamNePlayerList.size()) {
                    MatchLineupItemBean matchLineupItemBean = guestTeamNePlayerList.get(i);
                    String playerName = matchLineupItemBean.getPlayerName();
                    String picUrl = matchLineupItemBean.getPicUrl();
                    String shirtNumber = matchLineupItemBean.getShirtNumber();
                    String positionOften = matchLineupItemBean.getPositionOften();
                    arrayItem1.setGuestName(playerName);
                    arrayItem1.setGuestPicUrl(picUrl);
                    arrayItem1.setGuestNum(shirtNumber);
                    arrayItem1.setGuestPositionOften(positionOften);
                }
                render2.add(arrayItem1);
            }
            render.addAll(render2);
        }

        //主力与替补阵容间隔
        MatchBattleArrayItem arrayItem = new MatchBattleArrayItem(MatchBattleArrayItem.DIVIDER);
        render.add(arrayItem);

        //主队与客队的替补阵容
        if (hostTeamSubPlayerList.size() > 0 || guestTeamSubPlayerList.size() > 0) {
            List<MatchBattleArrayItem> render3 = new ArrayList<>();
            // Same pairing as the starters: 7 host and 5 guest substitutes give 7 rows, the last
            // two without guest fields.
            int subDataMaxLen = Math.max(hostTeamSubPlayerList.size(), guestTeamSubPlayerList.size());
            for (int i = 0; i < subDataMaxLen; i++) {
                MatchBattleArrayItem arrayItem3 = new MatchBattleArrayItem(MatchBattleArrayItem.CONTENT);
                if (i < hostTeamSubPlayerList.size()) {
                    MatchLineupItemBean matchLineupItemBean = hostTeamSubPlayerList.get(i);
                    String playerName = matchLineupItemBean.getPlayerName();
                    String picUrl = matchLineupItemBean.getPicUrl();
                    String shirtNumber = matchLineupItemBean.getShirtNumber();
                    String positionOften = matchLineupItemBean.getPositionOften();
                    arrayItem3.setHostName(playerName);
                    arrayItem3.setHostPicUrl(picUrl);
                    arrayItem3.setHostNum(shirtNumber);
                    arrayItem3.setHostPositionOften(positionOften);
                }
                if (i < guestTeamSubPlayerList.size()) {
                    MatchLineupItemBean matchLineupItemBean = guestTeamSubPlayerList.get(i);
                    String playerName = matchLineupItemBean.getPlayerName();
                    String picUrl = matchLineupItemBean.getPicUrl();
                    String shirtNumber = matchLineupItemBean.getShirtNumber();
                    String positionOften = matchLineupItemBean.getPositionOften();
                    arrayItem3.setGuestName(playerName);
                    arrayItem3.setGuestPicUrl(picUrl);
                    arrayItem3.setGuestNum(shirtNumber);
                    arrayItem3.setGuestPositionOften(positionOften);
                }
                render3.add(arrayItem3);
            }
            render.addAll(render3);
        }
        // The adapter receives the complete list in one call, only after every row has been built.
        mBattleArrayAdapter.setNewData(render);
    }
}
