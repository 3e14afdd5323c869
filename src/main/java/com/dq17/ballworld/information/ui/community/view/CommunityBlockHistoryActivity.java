/*
 * Shows one user's list of violation (block) records with pull-to-refresh. The caller passes a
 * CommunityBlockBean through lunch, and initData reads it back to build a title with the
 * "@nickname" prefix coloured, hand the user id to CommunityBlockHistoryVM and start the first
 * fetch. The refresh gesture, the load-more gesture and the error-retry button all call into the
 * view model. Its blockList LiveData is observed in bindEvent, and that observer is the one place
 * where the adapter's rows, the empty and error pages and the load-more switch change.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.information.ui.community.adapter.CommunityBlockHistoryAdapter;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.dq17.ballworld.information.ui.community.presenter.CommunityBlockHistoryVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 违规记录
 */
public class CommunityBlockHistoryActivity extends BaseRefreshActivity {

    private RelativeLayout rlHeader;
    private RecyclerView rvBlockHistory;
    private CommonTitleBar commonTitleBar;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private CommunityBlockHistoryAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; the observer below edits whatever list
     * adapter.getData() returns.
     */
    private List<CommunityBlockBean> dataList = new ArrayList<>();

    private TextView tvTitle;


    // VM
    private CommunityBlockHistoryVM blockHistoryVM;

    /**
     * Puts the bean under the "blockBean" extra; initData reads that same key with
     * getSerializableExtra, so both keys must match or the screen loads nothing.
     */
    public static void lunch(Context context, CommunityBlockBean bean) {
        Intent intent = new Intent(context, CommunityBlockHistoryActivity.class);
        intent.putExtra("blockBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent and initData both dereference blockHistoryVM, so they depend on this having
        // run first.
        blockHistoryVM = getViewModel(CommunityBlockHistoryVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_block_history;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findViewById(R.id.placeholder);
        // Load-more starts off; the observer switches it on only after a successful result leaves
        // the list non-empty.
        enableRefresh(true);
        enableLoadMore(false);
        initRefreshView();

        tvTitle = findViewById(R.id.tvTitle);
        rlHeader = findViewById(R.id.rlHeader);
        rvBlockHistory = findViewById(R.id.rvBlockHistory);
        adapter = new CommunityBlockHistoryAdapter(dataList);
        rvBlockHistory.setAdapter(adapter);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        blockHistoryVM.freshBlockList();
    }

    @Override
    protected void onLoadMoreData() {
        blockHistoryVM.loadMoreBlockList();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                //返回
                finish();
            }
        });
        // 错误重试
        placeholder.setPageErrorRetryListener(view -> {
            // Retry shows the loading page again and repeats a full refresh, so a successful
            // result replaces the list instead of appending to it.
            showPageLoading();
            blockHistoryVM.freshBlockList();
        });
        // 监听列表数据
        blockHistoryVM.blockList.observe(this, new Observer<LiveDataResult<List<CommunityBlockBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityBlockBean>> liveDataResult) {
                // Every result, null included, first ends the loading page and both the refresh
                // and load-more animations, so no spinner is left running.
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (null == liveDataResult) {
                    return;
                }
                if (liveDataResult.isSuccessed()) {
                    // On success the error code is used as a marker: REFRESH means this result
                    // replaces the list, and any other code means it is appended as a further
                    // page.
                    if (liveDataResult.getErrorCode() == CommunityBlockHistoryVM.REFRESH) {
                        if (adapter.getData() != null) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (liveDataResult.getData() != null) {
                        // When the adapter has no list yet, the result becomes its list; otherwise
                        // the rows are appended to the existing list.
                        if (adapter.getData() == null) {
                            adapter.setNewData(liveDataResult.getData());
                        } else {
                            adapter.getData().addAll(liveDataResult.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Checked after merging, so an empty refresh shows the empty page, while an
                    // empty extra page keeps the rows already shown.
                    if (adapter.getData() != null && adapter.getData().isEmpty()) {
                        showPageEmpty(getString(R.string.info_no_about_record));
                    }
                    // Load-more stays available only while there are rows to page past.
                    smartRefreshLayout.setEnableLoadMore(adapter.getData() != null && !adapter.getData().isEmpty());
                } else {
                    // NODATA shows the empty page only if nothing is listed yet; rows from earlier
                    // pages stay visible.
                    if (liveDataResult.getErrorCode() == CommunityBlockHistoryVM.NODATA) {
                        if (adapter.getData() != null && adapter.getData().isEmpty()) {
                            showPageEmpty(getString(R.string.info_no_about_record));
                        }
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else if (liveDataResult.getErrorCode() == CommunityBlockHistoryVM.NOMORE) {
                        // NOMORE keeps the list and only shows the server message as a toast.
                        showToastMsgShort(liveDataResult.getErrorMsg());
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // Any other failure replaces the content with the no-network error page,
                        // whose retry listener is set above.
                        showPageError(getString(R.string.info_refresh_no_net));
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // 社区数据
            CommunityBlockBean blockBean = (CommunityBlockBean) intent.getSerializableExtra("blockBean");
            if (blockBean != null) {
                // For a nickname "Tom" the name part is "@Tom" with nameLen 4, so only characters
                // 0 to 3 get the colour and the tip text after it keeps the default colour.
                String blockName = "@" + blockBean.getNickName();
                String tip = getString(R.string.info_feng_jin_history);
                int nameLen = blockName.length();
                SpannableString spannableString = new SpannableString(blockName + tip);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_cb9a66)), 0, nameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(spannableString);

                // 初始化数据
                blockHistoryVM.setUserId(blockBean.getUserId());
                // The user id must be set before this fetch because the view model requests
                // records for that user; with no bean in the intent, nothing is fetched and no
                // loading page is shown.
                blockHistoryVM.freshBlockList();
                showPageLoading();
            }
        }
    }
}
