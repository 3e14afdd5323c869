/*
 * Shows a competition's team data as a list under a header that holds a tournament drop-down and a
 * player selector. initData fires two requests: one for team data over the whole competition and
 * one for the tournament list. The tournament result fills matchNameList, which feeds the
 * drop-down. Each team-data success adds the header once and then replaces the rows. A choice in
 * the header reloads team data with either a tournament id or a selector position.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.data.CompetetionDataBean;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRecyclerViewFragment;
import com.yb.ballworld.match.model.TeamtournamentBean;
import com.yb.ballworld.match.ui.adapter.CompetetionTeamDataFrgAdapter;
import com.yb.ballworld.match.vm.CompetitionTeamVM;
import com.yb.ballworld.match.widget.CompetetionTeamDataMemberHeadLayout;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamDataFragment extends BaseRecyclerViewFragment{
    private int leagueId;
    private int sportId;
    private CompetetionTeamDataFrgAdapter rcvAdapter;
    private CompetitionTeamVM teamVM;
    /**
     * Tournaments from the second request; names are appended to matchNameList in the same order,
     * so an index into one matches the other.
     */
    private List<TeamtournamentBean> teamtournamentBeanList;
    private List<String> matchNameList = new ArrayList<>();
    public static CompetetionTeamDataFragment newInstance(int leagueId,int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId",leagueId);
        args.putInt("sportId",sportId);
        CompetetionTeamDataFragment fragment = new CompetetionTeamDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }
    @Override
    protected void initView() {
        super.initView();
        enableRefresh(false);
    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Passing -1 and 1 is the same request the header listener sends for a selected option at
        // index -1: no tournament filter, first option.
        teamVM.getCompetetionTeamData(sportId, leagueId, -1, 1);
        teamVM.getCompetetionTeamtournamentData(sportId, String.valueOf(leagueId));
    }
    @Override
    protected BaseQuickAdapter getAdapter() {
        rcvAdapter = new CompetetionTeamDataFrgAdapter(sportId);
        return rcvAdapter;
    }

    @Override
    protected void refreshData() {
    }


    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onPageErrorRetry() {
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void observeEvent() {
    }

    /***
     * 添加HeadView
     */
    private void addHeadView(CompetetionDataBean.DataType type) {
        // The header is built only once; later results replace the rows but keep the drop-down and
        // player data set the first time.
        if (adapter == null || adapter.getHeaderLayoutCount()>0) {
            return;
        }
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_competetion_data_member, null);
        CompetetionTeamDataMemberHeadLayout llRoot = headView.findViewById(R.id.ll_root);
        llRoot.setDataListDropDownList(matchNameList,sportId);
        // A null type gives the header no player data.
        llRoot.setPlayerData(sportId,type != null ? type.players : null);
        llRoot.getPlayerExt().setOnSelectListener((selected,index, text) -> {
            // A selection at index -1 before any tournament name has loaded is rejected with
            // false, and no request is sent.
            if(index ==-1  && selected && matchNameList.size()==0)
                return false;
            // The unselected branch sends a tournament id from teamtournamentBeanList, so it needs
            // loaded names and an entry at index.
            if(!selected){
               if(matchNameList == null||matchNameList.isEmpty()){
                    showToastMsgShort("暂无数据");
                    return false;
               }else {
                   // Guards the get(index) below; for example, with 3 tournaments loaded, index 3
                   // shows the toast and sends nothing.
                   if(teamtournamentBeanList == null ||teamtournamentBeanList.isEmpty() || teamtournamentBeanList.size()<=index){
                       showToastMsgShort("暂无数据");
                       return false;
                   }
                   llRoot.setDataListDropDownList(matchNameList,sportId);
               }
            }
            // The loading dialog is hidden in both callbacks of the team-data observer.
            showDialogLoading();
            // Trace: unselected at index 2 sends the tournamentId of entry 2 and -1; unselected at
            // -1 uses entry 0; selected at index 2 sends -1 and 3; selected at -1 sends -1 and 1.
            teamVM.getCompetetionTeamData(sportId,leagueId,!selected? teamtournamentBeanList.get(index==-1? 0:index).tournamentId:-1,selected?(index==-1?1:index+1):-1);
            return true;
        });
        adapter.addHeaderView(headView);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindVM() {
        super.bindVM();

        teamVM.competetionTeamDataResult.observe(this, new LiveDataObserver<CompetetionDataBean>() {
            @Override
            public void onSuccess(CompetetionDataBean result) {
                hideDialogLoading();
                // A null result shows the empty page and adds no header, so a later success can
                // still add it.
                if(result==null){
                    showPageEmpty();
                    return;
                }
                addHeadView(result.getHeadViewData());

                rcvAdapter.setNewData(result.getRcvDataType(sportId));
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
                // With no header yet, the first load has not succeeded, so the whole page shows
                // empty. Once the header exists it stays usable; only the rows are cleared and a
                // toast is shown.
                if(adapter.getHeaderLayoutCount() == 0){
                    showPageEmpty("暂无数据");
                    return;
                }else {
                    rcvAdapter.setNewData(null);
                    ToastUtils.showToast(getContext(),"暂无数据");
                }
            }
        });
        teamVM.getTeamTournamentDataResult.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(List<TeamtournamentBean> result) {
                teamtournamentBeanList = result;
                // Names are appended in result order, which keeps each name's index aligned with
                // teamtournamentBeanList.
                if(result != null && result.size()>0){
                    for (TeamtournamentBean tournamentsBean:result) {
                        matchNameList.add(tournamentsBean.tournamentName);
                    }
                }
            }
        });
    }
}
