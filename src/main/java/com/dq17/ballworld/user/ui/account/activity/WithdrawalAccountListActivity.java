/*
 * Lists the user's bound withdrawal accounts of one kind and lets the user add or unbind them. The
 * kind comes from the bindType extra, which defaults to 1; any other value is treated as the
 * bank-card kind. initData shows page loading and asks the view model for the list, and the
 * withdrawalAccountData observer then fills the adapter or shows the empty or error page. Tapping
 * an unbind link stores the row in curPos; after the dialog is confirmed, unBind sends a request,
 * and the unbind result observer removes that row. Bind-success events on the event bus re-fetch
 * the list, and tapping a row opens WithdrawalConsumerPurseActivity with that account.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.adapter.WithdrawalAccountListAdapter;
import com.dq17.ballworld.user.data.WithdrawalAccount;
import com.dq17.ballworld.user.data.WithdrawalAccountReqBody;
import com.dq17.ballworld.user.ui.account.activity.vm.AliPayAccountListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.List;

public class WithdrawalAccountListActivity extends SystemBarActivity {

    /**
     * Intent extra key written by start and read back in initView.
     */
    public static final String BANK_TYPE = "bindType";

    public static final int BANK_TYPE_ALI_PAY = 1;
    public static final int BANK_TYPE_BANK = 2;


    private CommonTitleBar commonTitleBar;
    private PlaceholderView placeholder;
    private Button btnBind;

    private WithdrawalAccountListAdapter accountListAdapter;

    private AliPayAccountListVM mPresenter;

    /**
     * Defaults to BANK_TYPE_ALI_PAY. The title, the button text and bindAction treat every value
     * other than 1 as the bank-card kind.
     */
    private int bindType = BANK_TYPE_ALI_PAY;
    /**
     * Row whose unbind is pending; it is -1 until an unbind link is tapped, and the unbind result
     * observer removes the row at this position.
     */
    private int curPos = -1;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WithdrawalAccountListActivity.class);
        intent.putExtra(BANK_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AliPayAccountListVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_account_list;
    }

    @Override
    protected void initView() {
        commonTitleBar = (CommonTitleBar) findView(R.id.common_title_bar);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        btnBind = (Button) findView(R.id.btn_bind);

        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        accountListAdapter = new WithdrawalAccountListAdapter();
        recyclerView.setAdapter(accountListAdapter);
        // The title and button text below branch on bindType, so it is read from the intent first.
        Intent intent = getIntent();
        if (intent != null) {
            bindType = intent.getIntExtra(BANK_TYPE, BANK_TYPE_ALI_PAY);
        }
        // For example, type 2 gives the bank-card title and the add-bank-card button label.
        commonTitleBar.setCenterTitle(AppUtils.getString( BANK_TYPE_ALI_PAY == bindType ? R.string.user_pay_by_alipay : R.string.user_bank_card));
        btnBind.setText(AppUtils.getString(BANK_TYPE_ALI_PAY == bindType ? R.string.user_new_add_alipay : R.string.user_new_add_bankcard));
    }


    @Override   
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the full load, so the page loading view shows again.
                initData();
            }
        });
        commonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAction();
            }
        });


        // Only the tv_un_band child acts; other child ids are ignored, and a null item stops
        // handling.
        accountListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    int id = view.getId();
                    WithdrawalAccount account = accountListAdapter.getItem(position);
                    if (account == null) return;
                    if (id == R.id.tv_un_band) {
                        // Saved before the dialog opens, because the network reply arrives later
                        // and the unbind observer needs to know which row to remove.
                        curPos = position;
                        showUnBindDialog(account);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        accountListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the current bindType and the tapped row's account string to the next
                // screen.
                WithdrawalConsumerPurseActivity.goActivity(WithdrawalAccountListActivity.this,bindType,accountListAdapter.getData().get(position).getAccount());

            }
        });

        mPresenter.withdrawalAccountData.observe(this, new Observer<LiveDataResult<List<WithdrawalAccount>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WithdrawalAccount>> dataResult) {
                // The loader is hidden in every case, including a null result, so the page never
                // stays stuck on loading.
                hidePageLoading();
                if (dataResult != null) {
                    if (dataResult.isSuccessed()) {
                        List<WithdrawalAccount> accountList = dataResult.getData();
                        // A successful but null or empty list shows the empty page without calling
                        // setNewData.
                        if (accountList != null && !accountList.isEmpty()) {
                            accountListAdapter.setNewData(accountList);
                        } else {
                            showPageEmpty("");
                        }

                    } else {
                        showPageError("");
                    }

                }
            }
        });


        mPresenter.withdrawalAccountUnBindData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                // Closes the loading dialog opened in unBind.
                hideDialogLoading();
                if (result != null) {
                    if (result.isSuccessed()) {
                        ToastUtils.showToast(AppUtils.getString(R.string.user_unbind_success));
                        // Removes the row by its stored position instead of fetching the list
                        // again.
                        accountListAdapter.remove(curPos);

                    } else {
                        ToastUtils.showToast(result.getErrorMsg());
                    }

                }
            }
        });

        // Both bind-success events re-fetch the list for the current bindType without showing page
        // loading, and the Intent payload is ignored.
        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                mPresenter.getWithdrawalAccountList(bindType);
            }
        });

        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                mPresenter.getWithdrawalAccountList(bindType);
            }
        });
    }

    private void bindAction() {
        if (BANK_TYPE_ALI_PAY == bindType) {
            AliPayBindActivity.start(getContext());
        } else {
            BindBankCardActivity.goActivity(this,false);
        }

    }

    /**
     * Sure dismisses the confirmation first and then starts the unbind, whose loading dialog takes
     * its place.
     */
    private void showUnBindDialog(WithdrawalAccount account) {
        CommonDialog dialog = new CommonDialog(this, "", AppUtils.getString(R.string.user_are_u_unbind_account));
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                unBind(account);
            }
        });
        dialog.show();
        dialog.setSureText(AppUtils.getString(R.string.user_sure));

    }

    /**
     * Copies the tapped account's fields into the request and sends an empty code. The loading
     * dialog shown here is hidden by the withdrawalAccountUnBindData observer.
     */
    private void unBind(WithdrawalAccount account) {
        WithdrawalAccountReqBody body = new WithdrawalAccountReqBody();
        body.setAccount(account.getAccount());
        body.setBankName(account.getBankName());
        body.setBankType(account.getBankType());
        body.setCode("");
        body.setId(account.getId());
        body.setIdCard(account.getIdCard());
        body.setName(account.getName());

        showDialogLoading();
        mPresenter.unBindAccount(body);
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getWithdrawalAccountList(bindType);
    }

    @Override
    protected void processClick(View v) {

    }
}
