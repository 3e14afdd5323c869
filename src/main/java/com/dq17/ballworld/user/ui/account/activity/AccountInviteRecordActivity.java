/*
 * Lists the people a user invited, page by page, below two totals handed over by the invite page.
 * mPage and isLoadMore are shared between the request methods and the matchData observer. A
 * refresh resets the page to 1 and marks the list for replacement, a load-more bumps the page
 * first and marks it for appending. The observer uses that state to replace or append rows, show
 * the empty state, or roll the page back. The page count in each response decides when load-more
 * reports that no data is left.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.user.data.VisitorRecord;
import com.dq17.ballworld.user.ui.account.activity.vm.InviteRecordVM;
import com.dq17.ballworld.user.ui.account.adapter.VisitorRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录页面
 */
public class AccountInviteRecordActivity extends BaseRefreshActivity {
    /**
     * Created with an empty list; rows are added only by the matchData observer.
     */
    private VisitorRecordAdapter mAdapter;
    private InviteRecordVM mPresenter;
    private TextView tvVisit, tvaward;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the latest request. The first load and every refresh use 1.
     */
    private int mPage = 1;
    /**
     * True while the latest request is a load-more; the observer then appends rows instead of
     * clearing the list.
     */
    boolean isLoadMore;
    private boolean hasLoadData;
    private CommonTitleBar commonTitleBar;

    /**
     * The extras are read once in initData, and the two totals are not reloaded here, so they stay
     * as they were at launch.
     */
    public static void startActivity(Context context, String uid, String visit, String award) {
        Intent intent = new Intent();
        intent.setClass(context, AccountInviteRecordActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("visit", visit);
        intent.putExtra("award", award);
        context.startActivity(intent);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(InviteRecordVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_invite_record;
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        // getPlaceholderView and getSmartRefreshLayout return these fields, so they must be found
        // before anything calls those getters.
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        TextView centerTextView = commonTitleBar.getCenterTextView();
        centerTextView.setText(AppUtils.getString(R.string.user_invite_record));
        centerTextView.setTextColor(Color.parseColor("#555555"));
        commonTitleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        tvVisit = findViewById(R.id.tv_visit);
        tvaward = findViewById(R.id.award);
        recyclerView = this.findViewById(R.id.recycler);
        List<VisitorRecord.RecordsBean> data = new ArrayList<>();
        mAdapter = new VisitorRecordAdapter(data);
        recyclerView.setAdapter(mAdapter);
        initRefreshView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getSmartRefreshLayout().setEnableLoadMore(true);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1/2: left side of the title bar
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        String visit = getIntent().getStringExtra("visit");
        String award = getIntent().getStringExtra("award");
        tvVisit.setText(visit);
        // The award arrives as a string in hundredths; a null or non-numeric value makes parseInt
        // throw and crash the page. The cents are kept: for example, "350" shows 3.5.
        tvaward.setText("" + BigDecimal.valueOf(Integer.parseInt(award), 2).stripTrailingZeros().toPlainString());
        // The first request uses page 1 while isLoadMore is still false, so the observer clears
        // the empty list before adding rows.
        mPresenter.loadVisitRecord(mPage, true);
        mPresenter.matchData.observe(this, new Observer<LiveDataResult<VisitorRecord>>() {
            @Override
            public void onChanged(LiveDataResult<VisitorRecord> bean) {
                // No data counts as a failed request: both spinners stop, a load-more page is
                // rolled back and the page is left as it was (it never shows the loading view).
                if (null == bean.getData()) {
                    if (isLoadMore && mPage > 1) {
                        mPage--;
                    }
                    getSmartRefreshLayout().finishRefresh();
                    getSmartRefreshLayout().finishLoadMore();
                    return;
                }
                hidePageLoading();
                getSmartRefreshLayout().finishRefresh();

                List<VisitorRecord.RecordsBean> cachedData = bean.getData().getRecords();
                // An empty first page shows the empty state and returns before load-more is
                // finished. A later page never shows it, even when empty.
                if (mPage == 1) {
                    if (cachedData == null || cachedData.size() == 0) {
                        showPageEmpty(AppUtils.getString(R.string.user_no_data));
                        return;
                    } else {
                        getSmartRefreshLayout().setEnableLoadMore(true);
                    }
                } else {
                    getSmartRefreshLayout().setEnableLoadMore(true);
                }
                // pages arrives as a string. With pages "3", page 3 only finishes normally and
                // allows one more load, while a request for page 4 ends load-more with the
                // no-more-data footer.
                if (mPage > Integer.parseInt(bean.getData().getPages())) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    getSmartRefreshLayout().finishLoadMore();
                }
                // A refresh replaces the rows, while a load-more appends to them.
                if (!isLoadMore) {
                    mAdapter.getData().clear();
                }
                if (cachedData != null) {
                    mAdapter.addData(cachedData);
                    hasLoadData = true;
                }
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        onLoadMore();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Reset before the request so the observer treats the response as a first page and may
        // show the empty state.
        mPage = 1;
        refreshDataFromNet();
    }

    private void refreshDataFromNet() {
        isLoadMore = false;
        // A refresh passes false here, where the first load and load-more pass true.
        mPresenter.loadVisitRecord(mPage, false);
    }

    public void onLoadMore() {
        // The page counter advances before the request and is rolled back if the request fails.
        int page = ++mPage;
        isLoadMore = true;
        mPresenter.loadVisitRecord(page, true);
    }
}
