/*
 * Shows the search history as wrapped tags and the hot searches in a two-column grid, both loaded
 * from MatchSearchHistoryVM on first load and again on retry. Tapping a tag or hot item posts its
 * name on the shared "KEY_MATCH_SEARCH_EVENT" bus. This fragment's own bus observer then records
 * that name through updateHistory, and the search results fragment consumes the same event. The
 * history and hot observers each set their section's visibility and then call showPlaceHolder,
 * which shows an empty or error page only when both lists are hidden and otherwise clears the
 * loading state.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchSearchHotAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchSearchHistoryVM;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.material.widget.GridSpaceItemDecoration;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * 赛事搜索历史与热门搜索
 *
 */
public class MatchSearchHistoryFragment extends BaseRefreshFragment {
    private PlaceholderView placeholder;
    private LinearLayout llHistory;

    private RecyclerView rvHistory;
    private LinearLayout llClearHistory;
    private TextView tvHotSearch;
    private RecyclerView rvHot;

    /**
     * View model whose historyData and hotData LiveData drive the two sections observed in
     * bindEvent.
     */
    private MatchSearchHistoryVM mPresenter;
    private MatchSearchHotAdapter hotAdapter;
    private MatchSearchHistoryAdapter historyAdapter;

    public static MatchSearchHistoryFragment newInstance(){
        return new MatchSearchHistoryFragment();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchSearchHistoryVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_search_history_layout;
    }

    @Override
    protected void initView() {
         placeholder = (PlaceholderView) findView(R.id.placeholder);
         llHistory = (LinearLayout) findView(R.id.llHistory);
         llClearHistory = (LinearLayout) findView(R.id.llClearHistory);
         tvHotSearch = (TextView) findView(R.id.tvHotSearch);
         rvHistory = (RecyclerView) findView(R.id.rvHistory);
         rvHot = (RecyclerView) findView(R.id.rvHot);

        //历史
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        rvHistory.setLayoutManager(manager);
        historyAdapter = new MatchSearchHistoryAdapter();
        rvHistory.setAdapter(historyAdapter);

        //热门
        int space = (int) AppUtils.getDimension(R.dimen.dp_10);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        rvHot.setLayoutManager(gridLayoutManager);
        rvHot.addItemDecoration(new GridSpaceItemDecoration(gridLayoutManager.getSpanCount(),space,space));
        hotAdapter = new MatchSearchHotAdapter();
        rvHot.setAdapter(hotAdapter);
    }

    @Override
    protected void initData() {
        // Both requests run independently, so whichever answers last settles the final page state
        // through showPlaceHolder.
        mPresenter.getHistory();
        mPresenter.getHot();
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading and reloads both sections with the same two calls as
                // initData.
                showPageLoading();
                mPresenter.getHistory();
                mPresenter.getHot();
            }
        });

        llClearHistory.setOnClickListener(v -> {
            mPresenter.clearHistory();
        });

        mPresenter.historyData.observe(this, data -> {
            // On success the history section is shown even for an empty list, so the following
            // showPlaceHolder(0) always takes the branch that only hides loading.
            if(data.isSuccessed()){
                llHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.VISIBLE);
                historyAdapter.setNewData(data.getData());
                showPlaceHolder(0,"暂无数据");
            }else{
                // On failure the section is hidden, and the empty page appears only if the hot
                // list is hidden too.
                llHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                showPlaceHolder(1,"暂无数据");
            }
        });

        // Plain, non-sticky observation records only keywords posted while this fragment observes,
        // including those posted by its own item clicks below.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .observe(this, new Observer<HotSearch>() {
                    @Override
                    public void onChanged(HotSearch hotSearch) {
                        if(hotSearch == null)return;

                        mPresenter.updateHistory(hotSearch);
                    }
                });

        historyAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // The size check guards against a click position outside the current list. The posted
            // HotSearch carries only the name, and it both updates the history here and starts the
            // search in MatchSearchFragment.
            if(historyAdapter.getData() != null && historyAdapter.getData().size() > position){
                HotSearch hotSearch = historyAdapter.getData().get(position);
                if(hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())){
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(hotSearch.getName()));
                }
            }

        });

        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Same flow as a history click, so a tapped hot item also ends up recorded in the
            // history.
            if(hotAdapter.getData() != null && hotAdapter.getData().size() > position){
                HotSearch hotSearch = hotAdapter.getData().get(position);
                if(hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())){
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(hotSearch.getName()));
                }
            }
        });

        mPresenter.hotData.observe(this, new Observer<LiveDataResult<List<HotSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<HotSearch>> listLiveDataResult) {
                // Loading is shown first and then showPlaceHolder either replaces it with an empty
                // or error page or clears it, depending on which lists are visible.
                showPageLoading();
                if(listLiveDataResult.isSuccessed()){
                    // A null or empty hot list hides both the grid and its heading.
                    if(listLiveDataResult.getData() == null || listLiveDataResult.getData().isEmpty()){
                        rvHot.setVisibility(View.GONE);
                        tvHotSearch.setVisibility(View.GONE);
                        showPlaceHolder(1,"暂无数据");
                    }else{
                        rvHot.setVisibility(View.VISIBLE);
                        tvHotSearch.setVisibility(View.VISIBLE);
                        hotAdapter.setNewData(listLiveDataResult.getData());
                        showPlaceHolder(0,"暂无数据");
                    }
                }else{
                    rvHot.setVisibility(View.GONE);
                    tvHotSearch.setVisibility(View.GONE);
                    // A blank error message falls back to "网络异常".
                    showPlaceHolder(2, TextUtils.isEmpty(listLiveDataResult.getErrorMsg()) ? "网络异常" : listLiveDataResult.getErrorMsg());
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Type 1 means empty and type 2 means error. Type 0 is only passed right after a list is made
     * visible, so it always just clears loading. While either list is visible no empty or error
     * page is shown; for example, a failed hot request with history present only hides loading.
     */
    private void showPlaceHolder(int type,String msg){
         if(rvHot.getVisibility() == View.GONE && rvHistory.getVisibility() == View.GONE){
             if(type == 1){
                 showPageEmpty(msg);
             }else if(type == 2){
                 showPageError(msg);
             }
        }else{
             hidePageLoading();
        }
    }

    @Override
    protected void processClick(View v) {

    }
}
