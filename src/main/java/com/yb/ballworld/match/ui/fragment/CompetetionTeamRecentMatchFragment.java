/*
 * Shows a paged list of a league's matches, either the recent or the other variant chosen by the
 * isRecentMatch argument, and for the non-recent variant lets the user follow or unfollow a match.
 * newInstance packs league id, sport id and the flag into arguments, and getIntentData reads them
 * back; initVM, getAdapter and setListener all branch on the flag, so the arguments must be read
 * before those run. Every page request goes through CompetitionTeamVM, and all results arrive in
 * one observer that flattens grouped beans into header and match nodes for the adapter. Follow
 * toggles go through CommonMatchVM, whose two result observers update the remembered collectItem
 * and broadcast a global change event.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.PageResponse;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRecyclerViewFragment;
import com.yb.ballworld.match.model.CompetetionRecentMatchBean;
import com.yb.ballworld.match.ui.adapter.CompetetionRecentMatchAdapter;
import com.yb.ballworld.match.vm.CompetitionTeamVM;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 近期赛事
 */
public class CompetetionTeamRecentMatchFragment extends BaseRecyclerViewFragment {
    /**
     * Created in getAdapter and shared by the page observer, the follow observers and the child
     * click listener; it is null until getAdapter runs.
     */
    public CompetetionRecentMatchAdapter adapter = null;
    private int leagueId;
    private int sportId;
    /**
     * Defaults to true until getIntentData overwrites it; true selects the variant without follow
     * handling.
     */
    private boolean isRecentMatch = true;

    private CompetitionTeamVM matchVM;
    private CommonMatchVM commonMatchVM;//通用模块数据管理类
    /**
     * The match whose follow icon was tapped last; the follow result observers flip its hasFollow,
     * so it is set before addCollection or cancelCollection is called.
     */
    private CompetetionRecentMatchBean.MatchMainInfo collectItem;

    public static CompetetionTeamRecentMatchFragment newInstance(int id, int sportId, boolean isRecentMatch) {
        Bundle bundle = new Bundle();
        bundle.putInt("leagueId", id);
        bundle.putInt("sportId", sportId);
        bundle.putBoolean("isRecentMatch", isRecentMatch);
        CompetetionTeamRecentMatchFragment fragment = new CompetetionTeamRecentMatchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadMoreData() {
        //联赛id 运动类型 sportId  页面类型
        matchVM.getCompetetionRecentMatch(sportId, leagueId, getLoadMorePage(), isRecentMatch);
    }

    @Override
    protected void onPageErrorRetry() {
        //联赛id 运动类型 sportId  页面类型
        matchVM.getCompetetionRecentMatch(sportId, leagueId, getRefreshPage(), isRecentMatch);
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new CompetetionRecentMatchAdapter(isRecentMatch, sportId);
        return adapter;
    }

    @Override
    protected void initData() {
        // Initial load from getCurrentPage; the response is handled by the observer registered in
        // setListener.
        matchVM.getCompetetionRecentMatch(sportId, leagueId, getCurrentPage(), isRecentMatch);
    }

    @Override
    protected void initView() {
        super.initView();
        enableLoadMore(true);
        // Pull-to-refresh is off, so pages arrive only through the initial load, load-more and
        // error retry.
        enableRefresh(false);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
        isRecentMatch = getArguments().getBoolean("isRecentMatch");
    }

    @Override
    protected void setListener() {
        matchVM.competetionTeamRecentMatchDataResult.observe(this, new LiveDataObserver<PageResponse<CompetetionRecentMatchBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionRecentMatchBean> response) {
                // All loading indicators are cleared first, so none is left showing whichever
                // branch follows.
                stopRefresh();
                stopLoadMore();
                hidePageLoading();
                hideDialogLoading();
                if (response == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                // Page 1 replaces the list; any later page is appended and counts as one more
                // loaded page in mainCurrentPage.
                if (response.getPageNum() == 1) {
                    adapter.getData().clear();
                } else {
                    mainCurrentPage++;
                }
                if (response.getList() != null) {
                    // Each bean adds its head title node followed by all its match nodes; two
                    // beans with 3 and 2 matches yield 1 + 3 + 1 + 2 = 7 nodes in that order.
                    List<BaseNode> list = new ArrayList<>();
                    for (int i = 0; i < response.getList().size(); i++) {
                        CompetetionRecentMatchBean titleBean = response.getList().get(i);
                        list.add(titleBean.getHeadTitle());
                        list.addAll(titleBean.getMatchMainInfoList());
                    }
                    adapter.addData(list);
                }
                // Checked after appending, so an empty later page on top of existing rows does not
                // show the empty state.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
                // Load-more stays on only while pages remain: page 2 of 3 enables it, page 3 of 3
                // disables it.
                enableLoadMore(response.getPageNum() < response.getTotalPage());
            }

            @Override
            public void onFailed(int code, String msg) {
                // The existing adapter is passed so the visible list stays attached.
                processPageFailed(msg, adapter);
            }
        });

        // Same condition as in initVM, which creates commonMatchVM only for the non-recent
        // variant.
        if (!isRecentMatch) {
            commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.showToast("收藏成功");
                    // Marks the tapped match as followed locally and redraws the list instead of
                    // reloading the page.
                    collectItem.hasFollow = 1;
                    //发送收藏事件，通知顶层全局刷新
                    LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showToast(msg);
                }
            });

            commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.showToast("取消成功");
                    // Same flow as the add result, but it clears the follow mark.
                    collectItem.hasFollow = 0;
                    //发送收藏事件，通知顶层全局刷新
                    LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showToast(msg);
                }
            });

            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                int id = view.getId();
                // Only the iv_expand child toggles follow; here adapter is the lambda parameter,
                // which shadows the field.
                if (id == R.id.iv_expand) {
                    collectItem = (CompetetionRecentMatchBean.MatchMainInfo) adapter.getItem(position);
                    collectionEvent();
                }
            });
        }
    }

    private void collectionEvent() {
        // When not logged in, opens the login screen and sends no request, so hasFollow stays as
        // it was.
        if (!LoginManager.isLogin()) {
            RouterIntent.startLoginActivity(getBaseActivity());
            return;
        }
        // hasFollow 0 means not followed and issues an add; any other value issues a cancel.
        if (collectItem.hasFollow == 0) {
            commonMatchVM.addCollection(sportId, collectItem.matchId);
        } else {
            commonMatchVM.cancelCollection(sportId, collectItem.matchId);
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void initVM() {
        matchVM = getViewModel(CompetitionTeamVM.class);
        // Relies on getIntentData having run already; with the default true flag commonMatchVM
        // would stay null while setListener uses it under the same condition.
        if (!isRecentMatch) {
            commonMatchVM = getViewModel(CommonMatchVM.class);
        }
    }

    @Override
    protected void observeEvent() {

    }
}
