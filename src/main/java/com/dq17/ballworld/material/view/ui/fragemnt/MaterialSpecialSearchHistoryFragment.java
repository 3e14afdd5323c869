/*
 * Shows the search page's idle state: past searches in a wrapping list and hot searches in a
 * four-column grid, each loaded through the view model's LiveData. It also has a second
 * placeholder that reports the outcome of a search run elsewhere. Tapping a history or hot entry
 * posts its nickname on the shared search event key, which the results view also listens on. This
 * fragment's own non-sticky observer on that key then asks the view model to record the nickname
 * in history. Both list observers end in showPlaceHolder, which falls back to the page empty or
 * error state only once both lists are hidden.
 */
package com.dq17.ballworld.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.material.model.entity.MaterialSpecialSearch;
import com.dq17.ballworld.material.model.vm.MaterialSpecialSearchHistoryVM;
import com.dq17.ballworld.material.view.ui.adapter.MaterialSpecialSearchHistoryAdapter;
import com.dq17.ballworld.material.view.ui.adapter.MaterialSpecialSearchHotAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家比赛历史搜索
 */
public class MaterialSpecialSearchHistoryFragment extends BaseFragment {
    private MaterialSpecialSearchHistoryVM mPresenter;
    public static MaterialSpecialSearchHistoryFragment newInstance() {
        return new MaterialSpecialSearchHistoryFragment();
    }
    @Override
    public void initVM() {
        mPresenter = getViewModel(MaterialSpecialSearchHistoryVM.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_special_search_history_layout;
    }
    /**
     * placeholder is the page-level view returned by getPlaceholderView; placeholder2 is a
     * separate overlay driven only by the search-result event in bindEvent.
     */
    private PlaceholderView placeholder,placeholder2;
    private LinearLayout llHistory, llClearHistory;
    private RecyclerView rvHistory;
    private TextView tvHotSearch;
    private RecyclerView rvHot;
    private MaterialSpecialSearchHistoryAdapter historyAdapter;
    private MaterialSpecialSearchHotAdapter hotAdapter;

    @Override
    protected void initView() {
        placeholder = (PlaceholderView)findView(R.id.placeholder);
        placeholder2 = (PlaceholderView) findView(R.id.placeholder2);
        llHistory = (LinearLayout)findView(R.id.llHistory);
        llClearHistory = (LinearLayout)findView(R.id.llClearHistory);
        rvHistory = (RecyclerView)findView(R.id.rvHistory);

        tvHotSearch = (TextView)findView(R.id.tvHotSearch);
        rvHot = (RecyclerView)findView(R.id.rvHot);
        // FlexboxLayoutManager lets history entries of varying width wrap onto new lines instead
        // of sitting in fixed columns.
        rvHistory.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MaterialSpecialSearchHistoryAdapter(new ArrayList<>());
        rvHistory.setAdapter(historyAdapter);

        int space = (int) AppUtils.getDimension(R.dimen.dp_10);
        // topDistance is the width left over after a dp_24 margin and four dp_80 cells, split four
        // ways. For example, with a 1080 px screen, dp_24 at 72 px and dp_80 at 240 px it gives
        // (1080 - 72 - 960) / 4 = 12.
        int  topDistance = (int) ((ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24) - 4 * AppUtils.getDimension(R.dimen.dp_80)) / 4);
        rvHot.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvHot.addItemDecoration(new GridSpaceItemDecoration(4, space, topDistance));
        hotAdapter = new MaterialSpecialSearchHotAdapter(new ArrayList<>());
        rvHot.setAdapter(hotAdapter);
    }
    @Override
    protected void bindEvent() {
        // Retry reloads both sources, since either list may be the one that failed; their
        // observers then resolve the loading state again.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPageLoading();
                mPresenter.getHistory();
                mPresenter.getHot();
            }
        });
        llClearHistory.setOnClickListener((View view) -> mPresenter.clearHistory());
        //历史搜索
        mPresenter.historyData.observe(this, result -> {
            // A successful history result shows the section even when its list is empty, and its
            // type 0 call only hides the loading view because rvHistory was just made visible. On
            // failure type 1 is used, so a history failure shows the empty page, never the error
            // page, and only when hot searches are hidden too.
            if(result.isSuccessed()){
                llHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.VISIBLE);
                historyAdapter.setNewData(result.getData());
                showPlaceHolder(0, getString(R.string.info_place_holder_no_data));
            }else{
                llHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                showPlaceHolder(1, getString(R.string.info_place_holder_no_data));
            }
        });
        //热门搜索
        mPresenter.hotData.observe(this, new Observer<LiveDataResult<List<MaterialSpecialSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialSpecialSearch>> result) {
                // Loading is shown on every hot update and resolved in showPlaceHolder. An empty
                // hot list counts as empty (type 1), and a failed call counts as an error (type 2)
                // with the server message or the no-network text.
                showPageLoading();
                if(result.isSuccessed()){
                    if(result.getData() != null && !result.getData().isEmpty()){
                        rvHot.setVisibility(View.VISIBLE);
                        tvHotSearch.setVisibility(View.VISIBLE);
                        hotAdapter.setNewData(result.getData());
                        showPlaceHolder(0, getString(R.string.info_place_holder_no_data));
                    }else{
                        rvHot.setVisibility(View.GONE);
                        tvHotSearch.setVisibility(View.GONE);
                        showPlaceHolder(1, getString(R.string.info_place_holder_no_data));
                    }
                }else{
                    rvHot.setVisibility(View.GONE);
                    tvHotSearch.setVisibility(View.GONE);
                    showPlaceHolder(2, TextUtils.isEmpty(result.getErrorMsg())?getString(R.string.info_refresh_no_net):result.getErrorMsg());
                }
            }
        });
        //LiveEventBus监听比赛搜索结果
        LiveEventBus
                .get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class)
                .observe(this, new Observer<LiveDataResult>() {
                    @Override
                    public void onChanged(LiveDataResult result) {
                        // The sender sets successed to true when the search left nothing to show,
                        // so here it means "show the overlay". Error code -1 marks a failed
                        // request and picks the no-network image and message; any other value
                        // picks the no-results text. A false value hides the overlay because
                        // results exist.
                        if(result.isSuccessed()){
                            placeholder2.setVisibility(View.VISIBLE);
                            if(result.getErrorCode() == -1){
                                placeholder2.setEmptyImage(R.drawable.wuwangluo01);
                                placeholder2.showEmpty(TextUtils.isEmpty(result.getErrorMsg())?getString(R.string.info_refresh_no_net):result.getErrorMsg());
                            }else{
                                placeholder2.setEmptyImage(R.drawable.bg_live_search_empty_img);
                                placeholder2.showEmpty(getString(R.string.info_not_search_about_content));
                            }
                        }else{
                            placeholder2.setVisibility(View.GONE);
                        }
                    }
                });
        //LiveEventBus 监听搜索事件
        LiveEventBus
                .get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                .observe(this, new Observer<MaterialSpecialSearch>() {
                    @Override
                    public void onChanged(MaterialSpecialSearch key) {
                        // Every search posted on this key, whether from this fragment or
                        // elsewhere, is added to history through the view model.
                        if(key == null){
                            return;
                        }
                        //更新搜索历史
                        mPresenter.updateHistory(key);
                    }
                });
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a click position past the end of the adapter data, for example
            // position 3 when only three entries remain.
            if(historyAdapter.getData() == null || historyAdapter.getData().size() <= position){
                return;
            }
            MaterialSpecialSearch key = historyAdapter.getData().get(position);
            // Entries without a nickname are ignored. Otherwise a new object carrying just the
            // nickname is posted rather than the adapter's own instance.
            if(key == null || TextUtils.isEmpty(key.getNickname())){
                return;
            }
            //进行搜索
            LiveEventBus
                    .get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                    .post(new MaterialSpecialSearch(key.getNickname()));
        });

        // Same flow as history clicks: the hot entry's nickname becomes the search term, and the
        // post also adds it to history through the search-event observer.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(hotAdapter.getData() == null || hotAdapter.getData().size() <= position){
                return;
            }
            MaterialSpecialSearch key = hotAdapter.getData().get(position);
            if(key == null || TextUtils.isEmpty(key.getNickname())){
                return;
            }
            //进行搜索
            LiveEventBus
                    .get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                    .post(new MaterialSpecialSearch(key.getNickname()));
        });
    }
    @Override
    protected void initData() {

        // Both requests start together. Whichever result arrives second decides whether the page
        // ends up empty or in error, because showPlaceHolder checks the visibility of both lists.
        mPresenter.getHistory();
        mPresenter.getHot();
    }
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * type 0 means data was shown, 1 means empty and 2 means error. When both lists are gone,
     * types 1 and 2 switch the page to the empty or error state and hide placeholder2 so the two
     * don't overlap, while type 0 leaves the state untouched. If either list is visible, only the
     * loading view is hidden, so one list with data keeps the page showing even when the other
     * failed.
     */
    private void showPlaceHolder(int type, String msg){
        if(rvHot.getVisibility() == View.GONE && rvHistory.getVisibility() == View.GONE){
            if(type == 1){
                showPageEmpty(msg);
                placeholder2.setVisibility(View.GONE);
            }else if(type == 2){
                showPageError(msg);
                placeholder2.setVisibility(View.GONE);
            }
            return;
        }
        hidePageLoading();
    }

    @Override
    protected void processClick(View v) {

    }
}
