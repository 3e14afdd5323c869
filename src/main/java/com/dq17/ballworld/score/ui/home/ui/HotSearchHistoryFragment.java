/*
 * Shows the user's search history and a hot-search list. Both are loaded from MatchHotVM in
 * initData and again on error retry. Tapping an item in either list posts its name on the
 * KEY_MATCH_SEARCH_EVENT bus; the host activity turns that into a search, and this fragment
 * observes the same event to pass it to updateHistory. Clearing history asks for confirmation
 * first. Each LiveData result shows or hides its own list, then showPlaceHolder picks content, an
 * empty page or an error depending on whether both lists are hidden.
 */
package com.dq17.ballworld.score.ui.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchSearchHotAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.material.widget.GridSpaceItemDecoration;
import com.yb.ballworld.score.R;

import java.util.List;

public class HotSearchHistoryFragment extends BaseFragment {
    private PlaceholderView placeholder;
    private LinearLayout llHistory, llClearHistory;
    private TextView tvHotSearch;
    private RecyclerView rvHistory, rvHot;

    private MatchSearchHistoryAdapter historyAdapter;
    private MatchSearchHotAdapter hotAdapter;
    private CommonDialog delDialog;
    private MatchHotVM mPresenter;

    public static HotSearchHistoryFragment newInstance() {
        return new HotSearchHistoryFragment();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchHotVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_search_history_layout;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        llHistory = findView(R.id.llHistory);
        llClearHistory = findView(R.id.llClearHistory);
        tvHotSearch = findView(R.id.tvHotSearch);
        rvHistory = findView(R.id.rvHistory);
        rvHot = findView(R.id.rvHot);

        tvHotSearch.setText("热门搜索");
        // Flexbox lets history chips wrap by their own width.
        rvHistory.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MatchSearchHistoryAdapter();
        rvHistory.setAdapter(historyAdapter);

        // Item width for the two-column hot grid is (screen width - dp_24 - 2 × dp_80) / 2. For
        // example, a 1080 px screen with dp_24 = 72 px and dp_80 = 240 px gives (1008 - 480) / 2 =
        // 264 px.
        int itemSpacing = (int) AppUtils.getDimension(R.dimen.dp_10);
        float screenWidth = ScreenUtils.getScreenWidth();
        float dimension = AppUtils.getDimension(R.dimen.dp_24);
        float width = screenWidth - dimension;
        int size = 2;
        float v = (width - size * AppUtils.getDimension(R.dimen.dp_80)) / size;
        int itemWidth = (int) v;
        rvHot.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHot.addItemDecoration(new GridSpaceItemDecoration(2, itemSpacing, itemWidth));

        hotAdapter = new MatchSearchHotAdapter();
        rvHot.setAdapter(hotAdapter);
        // Built once and reused; its listeners are set in bindEvent.
        delDialog = new CommonDialog(mContext, "", "你确定要删除历史记录吗？", false);
    }

    @Override
    protected void bindEvent() {

        delDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                delDialog.dismiss();
            }

            @Override
            public void sure() {
                // The dialog closes before the clear request is sent to the view model.
                delDialog.dismiss();
                mPresenter.clearHistory();
            }
        });

        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads both lists, and each observer then settles the loading page
                // through showPlaceHolder.
                showPageLoading();
                mPresenter.getHistory();
                mPresenter.getHot();
            }
        });
        llClearHistory.setOnClickListener(v -> {
            delDialog.show();
            // The sure text is set again each time the dialog is shown.
            delDialog.setSureText("确定");
        });
        mPresenter.historyData.observe(this, listLiveDataResult -> {
            // On success the history shows even when the list is empty, and type 0 then only hides
            // loading. On failure it is hidden, and the empty page appears only if the hot list is
            // hidden too.
            if (listLiveDataResult.isSuccessed()) {
                llHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.VISIBLE);
                historyAdapter.setNewData(listLiveDataResult.getData());
                showPlaceHolder(0, "暂无数据");
            } else {
                llHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                showPlaceHolder(1, "暂无数据");
            }
        });

        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                if (hotSearch == null) {
                    return;
                }
                // Each search, whether typed in the activity or tapped here, is handed to
                // updateHistory.
                mPresenter.updateHistory(hotSearch);
            }
        });

        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is checked against the current data size, and entries with no name are
            // skipped.
            if (historyAdapter.getData() != null && historyAdapter.getData().size() > position) {
                HotSearch hotSearch = historyAdapter.getData().get(position);
                if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) {
                    return;
                }
                // Posts a new HotSearch carrying only the name; the activity fills the input and
                // shows results.
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(hotSearch.getName()));
            }
        });
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (hotAdapter.getData() != null && hotAdapter.getData().size() > position) {
                HotSearch hotSearch = hotAdapter.getData().get(position);
                if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) {
                    return;
                }
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(hotSearch.getName()));
            }
        });

        mPresenter.hotData.observe(this, new Observer<LiveDataResult<List<HotSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<HotSearch>> listLiveDataResult) {
                // The loading page is shown first; every branch below then ends in
                // showPlaceHolder, which replaces or hides it.
                showPageLoading();
                if (listLiveDataResult.isSuccessed()) {
                    if (listLiveDataResult.getData() == null || listLiveDataResult.getData().isEmpty()) {
                        rvHot.setVisibility(View.GONE);
                        tvHotSearch.setVisibility(View.GONE);
                        showPlaceHolder(1, "暂无数据");
                    } else {
                        rvHot.setVisibility(View.VISIBLE);
                        tvHotSearch.setVisibility(View.VISIBLE);
                        List<HotSearch> data = listLiveDataResult.getData();
                        // Keeps only the first ten entries, because clearing the subList removes
                        // the rest from the result's own list. Example: 15 items leave items 0 to
                        // 9.
                        if (data.size() > 10) {
                            data.subList(10, data.size()).clear();
                        }
                        hotAdapter.setNewData(data);
                        showPlaceHolder(0, "暂无数据");
                    }
                } else {
                    rvHot.setVisibility(View.GONE);
                    tvHotSearch.setVisibility(View.GONE);
                    // Failure shows the error page only when the history is hidden too. An empty
                    // error text falls back to a default message.
                    showPlaceHolder(2, TextUtils.isEmpty(listLiveDataResult.getErrorMsg()) ? "网络异常" : listLiveDataResult.getErrorMsg());
                }
            }
        });

    }

    @Override
    protected void initData() {
        mPresenter.getHistory();
        mPresenter.getHot();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Type 1 shows the empty page and type 2 the error page, but only when both lists are hidden.
     * If either list is visible, the loading page is hidden instead. Type 0 with both lists hidden
     * changes nothing.
     */
    private void showPlaceHolder(int placeHolderType, String failMsg) {
        if (rvHot.getVisibility() == View.GONE && rvHistory.getVisibility() == View.GONE) {
            if (placeHolderType == 1) {
                showPageEmpty(failMsg);
            } else if (placeHolderType == 2) {
                showPageError(failMsg);
            }

        } else {
            hidePageLoading();
        }
    }

}
