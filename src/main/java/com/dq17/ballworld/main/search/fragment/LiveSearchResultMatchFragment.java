/*
 * Shows match search results under sticky headers built from each match's date, and opens either a
 * live room or the match detail page when a row is tapped. The search term flows from
 * newInstance's arguments through initVM into the view model. The base class's refresh and
 * load-more hooks call that view model, and its refreshData LiveData fills matchAdapter or shows
 * the empty or error page. The sticky decoration reads matchAdapter's data by position, so headers
 * always follow the adapter's current list.
 */
package com.dq17.ballworld.main.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorSearchMatchAdapter;
import com.dq17.ballworld.main.search.vm.LiveSearchResultMatchVM;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章名称：LiveSearchResultMatchFragment
 * 功   能：搜索结果 赛程列表 Fragment
 */
public class LiveSearchResultMatchFragment extends BaseRcvFragment {

    /**
     * View model that holds the term, loads matches and picks an anchor for a live match; it is
     * null until initVM runs.
     */
    private LiveSearchResultMatchVM mPresenter;

    /**
     * Shared by getAdapter, the header listener and the click handler, so all three index into the
     * same list.
     */
    private AnchorSearchMatchAdapter matchAdapter = new AnchorSearchMatchAdapter(new ArrayList<>());

    public LiveSearchResultMatchFragment() {

    }

    public static LiveSearchResultMatchFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        LiveSearchResultMatchFragment fragment = new LiveSearchResultMatchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultMatchVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the view model's term is left unset.
            mPresenter.setSearch(bundle.getString("search"));
        }
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return matchAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        placeholderView.setBackgroundResource(R.color.color_f7f7f7);
        // With refresh and load-more off, the list changes only through refreshData.
        enableRefresh(false);
        enableLoadMore(false);

        // The decoration asks the listener for each position's group name and header view, both
        // taken from the match date. Headers are 30dp high, converted to pixels, and caching is
        // turned off.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration
                .Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // An empty name is returned when the position is out of range or the item
                        // cannot be read.
                        String name = "";
                        try {
                            MatchInfo info = matchAdapter.getData().get(position);
                            name = info.getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return name;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // The header layout is inflated without a parent and its root is cast to
                        // TextView; if that fails, the header is returned without text.
                        View view = getLayoutInflater().inflate(R.layout.item_time_title, null, false);
                        try {
                            MatchInfo info = matchAdapter.getData().get(position);
                            String name = info.getMatchDate();
                            ((TextView) view).setText(name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return view;
                    }
                })
                .setGroupHeight(DensityUtil.dip2px(getContext(), 30))
                .setCacheEnable(false)
                .build();

        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception, such as a stale position, is logged and the tap does nothing.
        try {
            MatchInfo info = matchAdapter.getData().get(position);
            // A match with status "2" that has anchors opens the room of the anchor chosen by
            // getHotAnchorId. A live match with no anchors, and any other status, opens the match
            // detail page instead.
            if ("2".equals(info.getStatus())) {    //直播中
                if (info.getAnchors() != null && !info.getAnchors().isEmpty()) {
                    List<AnchorInfo2> anchorInfo2s = info.getAnchors();
                    String selectAnchorId = mPresenter.getHotAnchorId(anchorInfo2s);
                    LiveLauncher.toLiveActivity(getActivity(), new LiveParams(selectAnchorId));
                } else {
                    RouterIntent.startMatchDetailActivity(getActivity(), StringParser.toInt(info.getMatchId()), StringParser.toInt(info.getSportType()), "直播");
                }
            } else {
                // The match id and sport type arrive as strings and are converted with
                // StringParser.toInt before the detail page is opened.
                RouterIntent.startMatchDetailActivity(getActivity(), StringParser.toInt(info.getMatchId()), StringParser.toInt(info.getSportType()), "直播");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Every delivery first ends the base class's loading state; a null result changes nothing
        // else.
        mPresenter.refreshData.observe(this, tSelectData -> {
            onDataLoadComplete();
            if (tSelectData == null) return;
            if (tSelectData.isSuccessed()) {
                List<MatchInfo> list = tSelectData.getData();
                // An empty success shows the empty page but keeps the matches that were shown
                // before.
                if (list != null && list.size() > 0) {
                    matchAdapter.setNewData(list);
                } else {
                    //暂无内容
                    showPageEmpty("暂无相关赛程");
                }
            } else {
                // A failure while connected is shown as no results; while offline the list is
                // cleared and the server message is shown on the error page.
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    matchAdapter.setNewData(new ArrayList<>());
                    showPageEmpty("暂无相关赛程");
                } else {
                    matchAdapter.setNewData(new ArrayList<>());
                    showPageError(tSelectData.getErrorMsg());
                }
            }
        });
    }

    //刷新搜索
    public void refreshSearch(String search) {
        // The term is set before refresh so that the reload searches for it.
        mPresenter.setSearch(search);
        mPresenter.refresh();
    }

}
