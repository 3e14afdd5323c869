/*
 * Shows a paged list of withdrawal records under two totals that the caller passes in as whole
 * cents. startActivity puts the amounts into the intent, and initData formats them and requests
 * page 1. The refresh layout then drives onRefreshData and onLoadMoreData, which set mPage and
 * call loadWithdrawPage. Each response settles the spinners, decides whether more pages remain and
 * appends records to the adapter. A refresh also clears the list and reads the account again to
 * update and post the withdrawn amount. mPage is shared by all these paths: it is sent with the
 * request and read again by the callback when the response arrives.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.user.data.InviteBean;
import com.dq17.ballworld.user.data.RemittanceRecord;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.ui.account.adapter.WithdrawRecordAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalRecordActivity extends BaseRefreshActivity
{
    private UserHttpApi userHttpApi = new UserHttpApi();

    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    private CommonTitleBar commonTitleBar;
    private SmartRefreshLayout refreshLayout;
    private TextView tvTotalCommission;
    private TextView tvAlreadyMoney;
    private WithdrawRecordAdapter mAdapter ;
    /**
     * 1-based page number: refresh resets it to 1, load-more increments it, and a failed load-more
     * decrements it again.
     */
    private int mPage = 1;
    /**
     * Records requested per page, sent with every record request.
     */
    private int pageSize = 10;
    private boolean hasLoadData;
    /**
     * onLoadMore and refreshDataFromNet set this field, but the response callback reads the
     * loadWithdrawPage parameter of the same name, which shadows it.
     */
    boolean isLoadMore;


    /**
     * Amounts are whole cents. The screen is started for a result with request code 1100, so the
     * caller's onActivityResult receives that code when this screen closes.
     */
    public static void startActivity(Activity activity, int totalCommission, int alreadyMoney)
    {
        Intent intent = new Intent();
        intent.setClass(activity, WithdrawalRecordActivity.class);
        intent.putExtra("totalCommission", totalCommission);
        intent.putExtra("alreadyMoney", alreadyMoney);
        activity.startActivityForResult(intent, 1100);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_withrawal_record;
    }

    @Override
    public void initVM()
    {

    }


    @Override
    protected void initView()
    {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        tvTotalCommission = findViewById(R.id.totalCommission);
        tvAlreadyMoney = findViewById(R.id.alreadyMoney);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recycler);
        // The adapter starts with an empty list. Each page is appended to it later, and a refresh
        // clears it through getData().
        List<RemittanceRecord.RecordsBean> data = new ArrayList<>();
        mAdapter = new WithdrawRecordAdapter(data);
        recyclerView.setAdapter(mAdapter);
        initRefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is on from the start; the response callback later decides whether to end it
        // with no more data.
        getSmartRefreshLayout().setEnableLoadMore(true);
    }

    @Override
    protected void bindEvent()
    {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener()
        {
            @Override
            public void onClicked(View v, int action, String extra)
            {
                // Action codes 1 and 2 both close the screen; any other action is ignored.
                switch (action)
                {
                    case 2:
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void processClick(View view)
    {

    }

    @Override
    protected void initData()
    {
        // A missing extra reads as 0, which is shown as "0".
        int totalCommission = getIntent().getIntExtra("totalCommission", 0);
        int alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);
        // The cents are kept, for example 12345 becomes "123.45".
        tvTotalCommission.setText(""+BigDecimal.valueOf(totalCommission, 2).stripTrailingZeros().toPlainString());
        tvAlreadyMoney.setText(""+BigDecimal.valueOf(alreadyMoney, 2).stripTrailingZeros().toPlainString());
        // The first load passes true, so it neither clears the list nor reads the account again.
        // mPage is still 1 here, so a failure is not rolled back.
        loadWithdrawPage(true);
    }

    @Override
    public HomePlaceholderView getPlaceholderView()
    {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout()
    {
        return refreshLayout;
    }

    @Override
    protected void onLoadMoreData()
    {
        super.onLoadMoreData();
        onLoadMore();
    }

    @Override
    protected void onRefreshData()
    {
        super.onRefreshData();
        // Refresh always starts again at page 1; the list is cleared only when the response
        // arrives.
        mPage = 1;
        refreshDataFromNet();
    }

    /**
     * The page is advanced before the request and is rolled back if the request fails.
     */
    public void onLoadMore()
    {
            mPage++;
            isLoadMore = true;
            loadWithdrawPage(true);

    }

    private void refreshDataFromNet()
    {
            isLoadMore = false;
            // false marks this as a refresh, so a successful response clears the list and reads
            // the account again.
            loadWithdrawPage(false);

    }

    /**
     * Requests page mPage with pageSize records, through a callback tied to this activity by
     * LifecycleCallback. The isLoadMore argument decides whether a success clears the list first
     * and whether a failure rolls mPage back.
     */
    public void loadWithdrawPage(boolean isLoadMore)
    {
        userHttpApi.getRemittanceRecord(pageSize, mPage, new LifecycleCallback<RemittanceRecord>(this)
        {
            @Override
            public void onSuccess(RemittanceRecord data)
            {
                // With no body, both spinners stop, but the page loading view stays and nothing is
                // added.
                if (data == null)
                {
                    getSmartRefreshLayout().finishRefresh();
                    getSmartRefreshLayout().finishLoadMore();
                    return;
                }
                hidePageLoading();
                getSmartRefreshLayout().finishRefresh();
                List<RemittanceRecord.RecordsBean> records = data.getRecords();
                // An empty first page shows the empty view and returns before finishLoadMore is
                // called and before the list is cleared or filled.
                if (mPage == 1)
                {
                    if (records == null || records.size() == 0)
                    {
                        showPageEmpty("没有数据");
                        return;
                    }
                    getSmartRefreshLayout().setEnableLoadMore(true);

                } else
                {
                    getSmartRefreshLayout().setEnableLoadMore(true);
                }
                // pages arrives as a string, and no-more-data is signalled only once mPage goes
                // past it. With pages "3", page 3 still ends with finishLoadMore; page 4 ends with
                // no more data.
                if (mPage > Integer.parseInt(data.getPages()))
                {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                } else
                {
                    getSmartRefreshLayout().finishLoadMore();
                }
                if (!isLoadMore)
                {

                    // Clearing only after the response arrives keeps the old rows on screen while
                    // a refresh is in flight.
                    mAdapter.getData().clear();
                    // The withdrawn amount is read again on each refresh. The label and the bus
                    // post use the same cents value: for example, 9950 shows "99.5" and posts
                    // 9950.
                    userHttpApi.getAccount(new LifecycleCallback<InviteBean>(WithdrawalRecordActivity.this)
                    {
                        @Override
                        public void onSuccess(InviteBean data)
                        {
                            if (data!=null)
                            {
                                try
                                {
                                    tvAlreadyMoney.setText(""+BigDecimal.valueOf(data.getAlreadyMoney(), 2).stripTrailingZeros().toPlainString());
                                    // Subscribers to KEY_WITHDRAW_ALREADYMONEY receive the raw
                                    // cents as an Integer. Any exception in this block is
                                    // swallowed, and the label keeps whatever was set before it.
                                    LiveEventBus.get("KEY_WITHDRAW_ALREADYMONEY", Integer.class).post(data.getAlreadyMoney());
                                }catch (Exception e)
                                {

                                }

                            }
                        }

                        // A failed account read leaves the label as it was.
                        @Override
                        public void onFailed(int code, String msg)
                        {

                        }
                    });
                }
                // Records are appended, so a load-more page follows the rows already shown, and
                // after a refresh they fill the list that was cleared above.
                if (records != null)
                {
                    mAdapter.addData(records);
                    hasLoadData = true;

                }

            }

            @Override
            public void onFailed(int code, String msg)
            {
                // On failure the spinners are stopped and a load-more page is rolled back so it is
                // requested again. The list keeps its state.
                if (isLoadMore && mPage > 1)
                {
                    mPage--;
                }
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().finishLoadMore();
            }
        });
    }


}
