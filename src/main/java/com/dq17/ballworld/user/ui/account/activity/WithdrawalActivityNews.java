/*
 * Shows the user's withdrawable amount and three withdrawal routes: consumer purse, bank card and
 * AliPay. initData starts four view-model loads. The purse, AliPay and bank observers each store
 * their result and call showPurseData, which counts down from three and settles the page into
 * content, error or empty only once all three have answered. The hasBank and hasAliPay flags set
 * by those observers decide whether tapping a row opens the account list or the bind screen.
 * LiveEventBus events re-query bind state after binding, or overwrite the shown amount.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.user.data.PurseData;
import com.dq17.ballworld.user.data.WithdrawalData;
import com.dq17.ballworld.user.ui.account.activity.vm.WithdrawalVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

/**
 * Registered under this route path, so the screen can be opened by path as well as through
 * goActivity.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/USER/WithdrawalActivityNews")
public class WithdrawalActivityNews extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private PlaceholderView placeholder;
    private TextView tvMoney, tvHint;
    private WithdrawalVM mPresenter;
    /**
     * Number of purse, AliPay and bank results still awaited; initData sets it to 3 and
     * showPurseData decrements it.
     */
    private int count = 0;
    /**
     * Holds the latest purse answer until the other results are in; the initial empty instance
     * keeps the field non-null.
     */
    private LiveDataResult<PurseData> purseDataResult = new LiveDataResult<>();
    /**
     * Bind state from the last successful lookup; it stays false when a lookup fails or returns
     * null, so the row leads to the bind screen.
     */
    private boolean hasAliPay = false, hasBank = false;

    public static void goActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawalActivityNews.class));
    }

    /**
     * Adds caller-supplied Intent flags; any exception from starting the activity is only printed,
     * so the caller gets no signal.
     */
    public static void goActivity(Activity activity, int flag) {
        try {
            Intent intent = new Intent(activity, WithdrawalActivityNews.class);
            intent.addFlags(flag);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(WithdrawalVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_withdraw_layout_news;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        tvHint = findViewById(R.id.tv_withdrawal_hint);
        tvMoney = findViewById(R.id.ticket_count);
        LinearLayout llBank = findViewById(R.id.ll_bank_type);
        TextView tvBank = llBank.findViewById(R.id.tv_withdrawal_type);
        ImageView imgBank = llBank.findViewById(R.id.ic_01);
        imgBank.setBackgroundResource(R.drawable.icon_yhk);
        tvBank.setText(AppUtils.getString(R.string.user_bank_card));
        LinearLayout llAli = findViewById(R.id.ll_alipay_type);
        TextView tvAliPay = llAli.findViewById(R.id.tv_withdrawal_type);
        tvAliPay.setText(AppUtils.getString(R.string.user_alipay));
        ImageView imgAli = llAli.findViewById(R.id.ic_01);
        imgAli.setBackgroundResource(R.drawable.icon_zfb);
        placeholder = findViewById(R.id.placeholder);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Another screen can post a WithdrawalData here to replace the shown amount with its left
        // amount without reloading the page.
        LiveEventBus.get("KEY_REFRESH_WITHDRAWAL_ACTIVITY", WithdrawalData.class).observe(this, new Observer<WithdrawalData>() {
            @Override
            public void onChanged(WithdrawalData withdrawalData) {
                tvMoney.setText(withdrawalData.getLeftAmount());
            }
        });

        //消费币提现
        findViewById(R.id.ll_consumer_purse_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawalConsumerPurseActivity.goActivity(WithdrawalActivityNews.this, WithdrawalConsumerPurseActivity.IS_PURSE, "");
            }
        });

        //银行卡消息
        findViewById(R.id.ll_bank_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the hasBankData observer has answered, this is false and the tap opens
                // the bind screen.
                if (hasBank) {
                    WithdrawalAccountListActivity.start(WithdrawalActivityNews.this, WithdrawalAccountListActivity.BANK_TYPE_BANK);
                } else {
                    //绑定新银行卡
                    BindBankCardActivity.goActivity(WithdrawalActivityNews.this,true);
                }
            }
        });

        //支付宝消息
        findViewById(R.id.ll_alipay_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAliPay) {
                    WithdrawalAccountListActivity.start(WithdrawalActivityNews.this, WithdrawalAccountListActivity.BANK_TYPE_ALI_PAY);
                } else {
                    //绑定新支付宝
                    AliPayBindActivity.start(WithdrawalActivityNews.this,true);
                }
            }
        });

        //返回关闭
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        //会员返回是否可以提现金额数据
        mPresenter.userIdentity.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> data) {
                // The flag picks which label sits above the amount; the identity result is not
                // counted in showPurseData.
                tvHint.setText(data.getData() ? "可提现球钻数量" : "可提现现金数量");
            }
        });

        //返回钱包金额
        mPresenter.purseData.observe(this, new Observer<LiveDataResult<PurseData>>() {
            @Override
            public void onChanged(LiveDataResult<PurseData> result) {
                // Stored rather than shown at once, because the page state is decided only when
                // the last of the three counted loads arrives.
                purseDataResult = result;
                showPurseData();
            }
        });

        //返回是否绑定支付宝
        mPresenter.hasAliPayData.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                // A failed or null answer keeps the previous flag but still counts as one arrived
                // result.
                if (result.isSuccessed() && result.getData() != null) {
                    hasAliPay = result.getData();
                }
                showPurseData();
            }
        });

        //返回是否绑定银行卡
        mPresenter.hasBankData.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                if (result.isSuccessed() && result.getData() != null) {
                    hasBank = result.getData();
                }
                showPurseData();
            }
        });

        // Retry reruns the whole load, which resets the count to 3 and shows loading again.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        //绑定新支付宝回调
        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            // Re-queries only the AliPay bind state after a new account is bound, so a later tap
            // on that row can open the account list.
            @Override
            public void onChanged(Intent intent) {
                //刷新支付宝绑定状态
                mPresenter.getAliPayList();
            }
        });
        //绑定新银行卡成功回调
        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                //刷新银行卡绑定状态
                mPresenter.getBankList();
            }
        });

    }

    private void showPurseData() {
        // Each counted observer calls this once per load; after initData sets 3, the calls leave
        // 2, 1, then 0, and only the third reaches the block below.
        count--;
        if (count == 0) {
            //返回钱包金额
            hidePageLoading();
            // Purse success with data shows the balance; a failure shows the error page, whose
            // retry reloads; success without data shows the empty page.
            if (purseDataResult.isSuccessed() && purseDataResult.getData() != null) {
                bindPurseData(purseDataResult.getData());
            } else if (!purseDataResult.isSuccessed()) {
                showPageError(purseDataResult.getErrorMsg());
            } else {
                showPageEmpty(AppUtils.getString(R.string.user_no_data));
            }
        }
    }

    private void bindPurseData(PurseData data) {
        tvMoney.setText(data.getBalance());
    }


    @Override
    protected void initData() {
        // Loading stays visible until showPurseData sees the count reach zero.
        showPageLoading();
        // pending results: alipay, bank card and purse
        count = 3;
        // Four requests start here but only three feed the count; the identity result only changes
        // the hint label.
        mPresenter.getAliPayList();
        mPresenter.getBankList();
        mPresenter.getUserMoney();
        mPresenter.getUserIdentity();
    }
}
