/*
 * Shows a team's info page as one mixed list, with each row type marked by titleType: 1 for the
 * honor title, 2 for an honor, 3 for the transfer header, 4 for a transfer record. initData
 * requests honors. The honor observer builds honerLists from the argument rows plus honors, then
 * requests transfer records unless the sport is KOG. The transfer observer puts honerLists before
 * the first page and appends later pages. On the first load, empty transfer-in results start a
 * transfer-out probe that is tracked by firtIn and transType.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.PageResponse;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRecyclerViewFragment;
import com.yb.ballworld.match.model.CompetetionTeamInfoBean;
import com.yb.ballworld.match.ui.activity.CompetetionMatchHonorActivity;
import com.yb.ballworld.match.ui.adapter.CompetetionTeamInfoAdapter;
import com.yb.ballworld.match.vm.CompetitionTeamVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamInfoFragment extends BaseRecyclerViewFragment{
    //赛台id
    private int leagueId;
    //运动项目ID
    private int sportId;
    private CompetetionTeamInfoAdapter adapter;
    private CompetitionTeamVM honorVM;
    /**
     * Rows passed through the arguments and put at the top of the list; the first row's middleText
     * is used as the team logo.
     */
    private List<CompetetionTeamInfoBean> headLists;
    /**
     * The leading rows of the first page; it also receives the transfer header row.
     */
    private List<CompetetionTeamInfoBean> honerLists;
    /**
     * Created once, so repeated transfer responses never add a second header row.
     */
    private CompetetionTeamInfoBean tranferTitle;
    /**
     * 0 for transfer-in and 1 for transfer-out, matching the tv_transfer_in and tv_transfer_out
     * buttons.
     */
    private int transType = 0;
    private String teamLogo;
    /**
     * Stays true until the first transfer response is settled; while true, an empty result may
     * start the transfer-out probe.
     */
    private boolean firtIn = true;
    public static CompetetionTeamInfoFragment newInstance(int leagueId,int sportId,List<CompetetionTeamInfoBean> headTitles) {
        Bundle args = new Bundle();
        args.putInt("leagueId",leagueId);
        args.putInt("sportId",sportId);
        args.putSerializable("lists",(Serializable) headTitles);
        CompetetionTeamInfoFragment fragment = new CompetetionTeamInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadMoreData() {
        // Load-more pages reuse the current transType, with a page size of 10.
        honorVM.getCompetetionteamMemberTransferRecord(sportId, leagueId, transType, getLoadMorePage(), 10);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onPageErrorRetry() {
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new CompetetionTeamInfoAdapter();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.tv_inspect_more){
                CompetetionMatchHonorActivity.startActivity(getContext(),leagueId ,sportId,teamLogo);
            }else if(view.getId() == R.id.tv_transfer_in){
                // Tapping the direction already active does nothing. Otherwise the clicked row's
                // transfer flag and transType switch, and the list reloads from the refresh page.
                if(transType == 0){
                    return;
                }else {
                    transType = 0;
                    // Indexing honerLists by the adapter position works because honerLists rows,
                    // the transfer header included, sit at the front of the adapter data.
                    honerLists.get(position).transfer = 0;
                    adapter.notifyItemChanged(position);
                    showDialogLoading();
                    honorVM.getCompetetionteamMemberTransferRecord(sportId, leagueId, transType, getRefreshPage(), 10);
                }
            }else if(view.getId() == R.id.tv_transfer_out){
                if(transType == 1){
                    return;
                }else {
                    transType = 1;
                    honerLists.get(position).transfer = 1;
                    adapter.notifyItemChanged(position);
                    showDialogLoading();
                    honorVM.getCompetetionteamMemberTransferRecord(sportId, leagueId, transType, getRefreshPage(), 10);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected void initData() {
        // Honors are requested five per page.
        honorVM.getCompetetionteamInfoHonor(sportId, leagueId, getCurrentPage(), 5);
    }
    @Override
    protected void initView() {
        super.initView();
        enableLoadMore(true);
        enableRefresh(false);
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
        headLists = (List<CompetetionTeamInfoBean>) getArguments().getSerializable("lists");
        if(headLists!=null && headLists.size()>0)
            teamLogo = headLists.get(0).middleText;
    }
    @Override
    protected void setListener() {
        honorVM.competetionteamInfoHonorDataResult.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> result) {
                stopRefresh();
                stopLoadMore();
                hidePageLoading();
                hideDialogLoading();
                // Honors are tagged 2. An empty or null response leaves honerLists as it was, or
                // as a new empty list.
                if(result!=null && result.getList()!=null && result.getList().size()>0){
                    honerLists = result.getList();
                    for (int i=0;i<honerLists.size();i++){
                        honerLists.get(i).titleType = 2;
                    }
                }
                if(honerLists==null)
                    honerLists = new ArrayList<>();
                // Example: 2 head rows and 3 honors give head, head, title (1), honor, honor,
                // honor; with no honors the title row is left out.
                if(headLists!=null){
                    if(honerLists.size()>0){
                        CompetetionTeamInfoBean title = new CompetetionTeamInfoBean();
                        title.titleType = 1;
                        honerLists.add(0,title);
                    }
                    honerLists.addAll(0,headLists);
                }
                // For KOG the honor rows are shown directly and paging stops, with no transfer
                // request.
                if(sportId != MatchEnum.KOG.code){
                    honorVM.getCompetetionteamMemberTransferRecord(sportId,leagueId,transType,getCurrentPage(),10);
                }else {
                    adapter.getData().clear();
                    adapter.addData(honerLists);
                    enableLoadMore(false);
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                honerLists = new ArrayList<>();
                if(headLists!=null){
                    honerLists.addAll(headLists);
                }
                if(sportId != MatchEnum.KOG.code){
                    // After a failed honor load, the transfer request always uses transType 0 and
                    // a page size of 5.
                    honorVM.getCompetetionteamMemberTransferRecord(sportId,leagueId,0,getCurrentPage(),5);
                }else {
                    adapter.getData().clear();
                    adapter.addData(honerLists);
                    enableLoadMore(false);
                }
            }
        });
        honorVM.competetionteamMeberTransferRecordResult.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> result) {

                stopRefresh();
                stopLoadMore();
                hidePageLoading();
                hideDialogLoading();
                //默认显示转会
                if(result == null || result.getList() == null || result.getList().size() ==0){
                    // When this call starts the transfer-out probe, the current empty response is
                    // dropped.
                    if(confirmExistTransferRecord()){
                        return;
                    }
                    // Only an empty first page resets the list to honerLists and stops paging; an
                    // empty later page leaves the rows as they are.
                    if(result != null && result.getPageNum() ==1){
                        adapter.getData().clear();
                        adapter.addData(honerLists);
                        enableLoadMore(false);
                    }
                    return;
                }else {
                    // If the transfer-out probe returns records on the first load, they are
                    // cleared and transType goes back to 0. The page then opens with honerLists
                    // and the transfer header, and no records.
                    if(firtIn){
                        if(transType ==1){
                            transType = 0;
                            result.getList().clear();
                        }
                    }
                    //添加转会item
                    addTransferItemHead();
                    // Cleared after the first non-empty response, so later empty results no longer
                    // start the probe.
                    firtIn = false;
                    //转换转会item数据结构
                    for (int i=0;i<result.getList().size();i++){
                        result.getList().get(i).titleType = 4;
                    }
                    //展示第一页数据
                    if(result.getPageNum() ==1){
                        adapter.getData().clear();
                        result.getList().addAll(0,honerLists);
                        adapter.addData(result.getList());
                    }else {
                        // The page counter advances only for appended pages; page 1 replaces the
                        // rows instead.
                        mainCurrentPage++;
                        adapter.getData().addAll(result.getList());
                        adapter.notifyDataSetChanged();
                    }
                    // For example, page 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
                    enableLoadMore(result.getPageNum()>=result.getTotalPage()?false:true);
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                stopRefresh();
                stopLoadMore();
                hidePageLoading();
                hideDialogLoading();
                // A failed later page keeps the rows already shown.
                if(getCurrentPage()!=1)
                    return;
                if(confirmExistTransferRecord()){
                    return;
                }
                if(getCurrentPage()==1){
                    adapter.getData().clear();
                    adapter.addData(honerLists);
                }
            }
        });
    }

    //确认是否存在转会记录
    private boolean confirmExistTransferRecord(){
        // First empty result with transType 0: switch to 1, request the transfer-out page and
        // return true. First empty result with transType 1: switch back to 0, end the first load
        // and return false.
        if(firtIn){
            if(transType == 0){
                transType =1;
                honorVM.getCompetetionteamMemberTransferRecord(sportId, leagueId, 1, getRefreshPage(), 5);
                return true;
            }else {
                transType =0;
                firtIn = false;
            }
        }
        return false;
    }

    /***
     * 给转会item添加头部
     */
    private void addTransferItemHead(){
        // Appended to honerLists only once, so it sits after the honor rows and before the
        // transfer records.
        if(tranferTitle == null){
            tranferTitle = new CompetetionTeamInfoBean();
            tranferTitle.titleType = 3;
            tranferTitle.postion = "0";
            honerLists.add(tranferTitle);
        }
    }

    @Override
    protected void initVM() {
        honorVM = getViewModel(CompetitionTeamVM.class);
    }
    @Override
    protected void observeEvent() {
    }
}
