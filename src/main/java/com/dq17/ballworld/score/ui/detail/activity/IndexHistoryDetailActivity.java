/*
 * Shows a match's index history for one bookmaker company. The caller's IndexParams arrive in the
 * Intent and the company list arrives through the static map. initVM picks one of four strategies
 * from the index type, and that strategy then supplies the title, the column header view, the head
 * label and the list adapter. Every reload goes through load(), which copies the match id, the
 * selected book id, the index type and the title-bar toggle into the view model before asking it
 * to refresh. Refresh results replace the list and fill the head view's three rows, while
 * load-more results are appended.
 */
package com.dq17.ballworld.score.ui.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.vm.IndexHistoryDetailVM;
import com.dq17.ballworld.score.ui.detail.widget.IndexHistoryHeadView;
import com.dq17.ballworld.score.ui.match.dialog.IndexCompanySelectDialog;
import com.dq17.ballworld.score.ui.match.score.adapter.DXIndexHistoryStrategy;
import com.dq17.ballworld.score.ui.match.score.adapter.EURIndexHistoryStrategy;
import com.dq17.ballworld.score.ui.match.score.adapter.IndexHistoryStrategy;
import com.dq17.ballworld.score.ui.match.score.adapter.JQIndexHistoryStrategy;
import com.dq17.ballworld.score.ui.match.score.adapter.RQIndexHistoryStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.CompanyWheel;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;
import com.yb.ballworld.score.data.IndexParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexHistoryDetailActivity extends BaseRefreshActivity {

    /**
     * Company lists are passed through this static map keyed by params.getKey() rather than
     * through the Intent, so they must be put here before the activity starts and are removed in
     * onDestroy, unless the activity is destroyed to be recreated. A null or empty key stores
     * nothing, and the detail page then gets an empty list.
     */
    private static Map<String, List<CompanyWheel>> map = new HashMap<>();

    private CommonTitleBar commonTitleBar;
    /**
     * Custom right view of the title bar, used as an on/off toggle. Its selected state is the last
     * argument sent to setParams on every request.
     */
    private View rightView;
    private HomePlaceholderView placeholder;
    private FrameLayout titleContainer;
    private IndexHistoryHeadView headView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> adapter;

    private IndexParams params;
    private IndexHistoryStrategy strategy;
    private IndexHistoryDetailVM indexHistoryDetailVM;
    /**
     * Starts as the book from params and is replaced by each company picked in the dialog. Every
     * request uses its book id.
     */
    private CompanyWheel selectedCompany;
    /**
     * Taken from the static map in initVM. When it is empty, tapping the company name does
     * nothing.
     */
    private List<CompanyWheel> companyList;

    /**
     * Puts the list into the map before the Intent is built, so the new screen's initVM can find
     * it under the same key. When params is null, the extra is null and initVM falls back to a new
     * IndexParams.
     */
    public static void start(Context context, IndexParams params, List<CompanyWheel> list, String allHalfTitle) {
        if (params != null && !TextUtils.isEmpty(params.getKey())) {
            map.put(params.getKey(), list);
        }
        Intent intent = new Intent(context, IndexHistoryDetailActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("allHalfTitle", allHalfTitle);
        context.startActivity(intent);
    }

    @Override
    public void initVM() {
        indexHistoryDetailVM = getViewModel(IndexHistoryDetailVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            // A missing or differently typed extra leaves params null, which the next step
            // handles.
            if (serializable != null && serializable instanceof IndexParams) {
                params = (IndexParams) serializable;
            }
        }
        if (params == null) {
            params = new IndexParams();
        }
        companyList = DefaultV.listV(map.get(params.getKey()));
        // The initial selection is rebuilt from the book name and id in params, not taken from
        // companyList, so it need not match any listed entry.
        selectedCompany = new CompanyWheel(params.getBookName(), params.getBookId());
        // Must be set here because initView reads strategy for the title, the header view and the
        // adapter.
        strategy = getStrategy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_history_detail;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 is handled, and it closes the screen. Any other action has no
                // effect.
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
        rightView = commonTitleBar.getRightCustomView();
        // The toggle's starting state comes from params.isSameHistory(), so the first load already
        // uses it.
        rightView.setSelected(params.isSameHistory());
        // With a strategy title "A" and an allHalfTitle extra "B", the title reads "A-B". A
        // missing extra gives null, which Java string concatenation prints as "null".
        commonTitleBar.setCenterTitle(strategy.getTitle() + "-" + getIntent().getStringExtra("allHalfTitle"));
        placeholder = findViewById(R.id.placeholder);
        titleContainer = findViewById(R.id.layout_title_container);
        titleContainer.addView(strategy.getTitleView(this, titleContainer, params.getMatchType()));
        headView = findViewById(R.id.layout_head);
        // stringV guards a null strategy name before the fixed suffix is appended.
        headView.setTypeName(DefaultV.stringV(strategy.getName()) + AppUtils.getString(R.string.score_chu_pan));
        headView.setCompanyName(selectedCompany.getBookName());
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initRefreshView();
        enableRefresh(true);
        // Load-more starts off and is only turned on by a refresh that returns a non-empty list.
        enableLoadMore(false);
        setFooterNoMoreDataMsg(AppUtils.getString(R.string.score_no_more_content));
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = strategy.getAdapter(params.getMatchType());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Four index-type values map to each of three strategies, and every other value falls through
     * to RQIndexHistoryStrategy. For example, 14 matches the second group and gives
     * DXIndexHistoryStrategy, while 5 matches none and gives RQIndexHistoryStrategy.
     */
    private IndexHistoryStrategy getStrategy() {
        int index = params.getIndexType();
        if (index == 2 || index == 128
                || index == 12 || index == 133) {
            return new EURIndexHistoryStrategy();
        } else if (index == 3 || index == 122
                || index == 14 || index == 134) {
            return new DXIndexHistoryStrategy();
        } else if (index == 9 || index == 130
                || index == 26 || index == 135) {
            return new JQIndexHistoryStrategy();
        } else {
            return new RQIndexHistoryStrategy();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        load();
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // Sends the same four values as load() before loadMore, so appended pages use the toggle
        // and company currently shown.
        indexHistoryDetailVM.setParams(params.getMatchId(), selectedCompany.getBookId(),
                params.getIndexType(), rightView.isSelected());
        indexHistoryDetailVM.loadMore();
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through initData, so it shows the full-page loader rather than the
                // dialog spinner.
                IndexHistoryDetailActivity.this.initData();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is flipped before load() runs, so the request reads the new state.
                v.setSelected(!v.isSelected());
                showDialogLoading();
                load();
            }
        });
        headView.setCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog(companyList);
            }
        });
        indexHistoryDetailVM.refreshData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> result) {
                // Every loading indicator is cleared before the null check, so even a null result
                // stops the spinners. resetNoMoreData lets the footer load again after an earlier
                // end-of-data state.
                hidePageLoading();
                hideDialogLoading();
                IndexHistoryDetailActivity.this.getSmartRefreshLayout().finishLoadMore();
                IndexHistoryDetailActivity.this.getSmartRefreshLayout().finishRefresh();
                IndexHistoryDetailActivity.this.getSmartRefreshLayout().resetNoMoreData();
                if (result == null) {
                    return;
                }
                // Head statistics come only from the first item. A null first item or an empty
                // list leaves this null.
                IndexHistoryData historyData = null;
                if (result.isSuccessed()) {
                    List<IndexHistoryItem> list = DefaultV.listV(result.getData());
                    if (!list.isEmpty()) {
                        IndexHistoryItem item = list.get(0);
                        if (item != null) {
                            historyData = item.getIndexHistory();
                        }
                    } else {
                        // The empty page is shown, but the adapter still receives the empty list
                        // on the next line.
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    }
                    adapter.setNewData(list);
                    // Load-more is enabled only when the refresh returned at least one item.
                    getSmartRefreshLayout().setEnableLoadMore(!list.isEmpty());
                } else {
                    adapter.setNewData(new ArrayList<IndexHistoryItem>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                }
                // The fallback object means the head rows get the values of a new
                // IndexHistoryData, not whatever the previous company's refresh left there.
                if (historyData == null) {
                    historyData = new IndexHistoryData();
                }
                // The head view reads indices 0 to 2, so the strategy's array must hold at least
                // three entries.
                String[] multTV03 = strategy.getMultTV03(historyData);
                headView.setMulTV003(multTV03[0], multTV03[1], multTV03[2]);
                headView.setMulTV002(historyData.getWinRate(), historyData.getDrawRate(), historyData.getLoseRate());
                headView.setMulTV001(historyData.getValue0(), historyData.getValuex(), historyData.getValue1());
            }
        });
        indexHistoryDetailVM.loadMoreData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> result) {
                hidePageLoading();
                hideDialogLoading();
                IndexHistoryDetailActivity.this.getSmartRefreshLayout().finishLoadMore();
                IndexHistoryDetailActivity.this.getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // A null adapter list is replaced outright. Otherwise the page is appended in
                    // place and the whole list is redrawn.
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(DefaultV.listV(result.getData()));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only the error code Integer.MAX_VALUE marks the end of the data. Any other
                    // failure just stops the spinner and keeps the items already shown.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only this screen's key, so entries for other keys stay until their own screens
        // are destroyed; a configuration change keeps it for the recreated screen.
        if (!isChangingConfigurations() && params != null && !TextUtils.isEmpty(params.getKey())) {
            map.remove(params.getKey());
        }
    }

    @Override
    protected void initData() {
        // The first load and retries use the full-page loader, while the toggle and company
        // changes use the dialog spinner.
        showPageLoading();
        load();
    }

    private void showDateSelectDialog(List<CompanyWheel> list) {
        // A null or empty list shows no dialog.
        if (list == null || list.isEmpty()) {
            return;
        }
        IndexCompanySelectDialog dialog = new IndexCompanySelectDialog().setList(list)
                .setOnCompanySelectListener(company -> {
                    // A null pick is ignored, keeping the current company and skipping the reload.
                    if (company == null) {
                        return;
                    }
                    selectedCompany = company;
                    headView.setCompanyName(company.getBookName());
                    showDialogLoading();
                    load();
                });
        // Preselects the current company in the dialog. It is non-null after initVM, so this
        // always applies.
        if (selectedCompany != null) {
            dialog.setSelectCompany(selectedCompany);
        }
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Needs both initVM and initView to have run, because it reads params, selectedCompany and
     * rightView.
     */
    private void load() {
        indexHistoryDetailVM.setParams(params.getMatchId(), selectedCompany.getBookId(),
                params.getIndexType(), rightView.isSelected());
        indexHistoryDetailVM.refresh();
    }

}
