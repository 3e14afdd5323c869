/*
 * Collects the details needed to bind a bank card for withdrawal and submits them through
 * BindBankCardVM: a bank name picked from a server-supplied list, the card number, the holder's
 * name, an ID number and an SMS code. Asking for a code first runs the Gee4Utils check, and only
 * its success makes the VM send a code to the logged-in user's phone. Results come back as
 * LiveData observed in bindEvent: the bank list fills a local cache, a sent code starts a
 * countdown on the request button, and a successful bind posts
 * "KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS" and closes the screen. mPresenter must be set by
 * initVM, and the views and dialog by initView, before bindEvent and initData use them.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.WithdrawalAccountReqBody;
import com.dq17.ballworld.user.ui.account.activity.vm.BindBankCardVM;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.dq17.ballworld.user.widget.WithdrawalBindBankCardDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.helper.span.TextSpanHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.RegexUtils;
import com.yb.ballworld.baselib.widget.AnimationEditText;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.BankCardUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡
 */
public class BindBankCardActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private TextView tvBankCard;
    private AnimationEditText editRankNumber;
    private AnimationEditText editCardUserName;
    private AnimationEditText editUserCard;
    private CommonEditText editAuthCode;
    private TextView tvGetAuthCode;
    private TextView tvSubmit;
    private TextView tvSendPhone;
    private BindBankCardVM mPresenter;

    /**
     * Cache of bank names from the VM; it is only replaced by a successful, non-empty reply.
     */
    private List<String> bankList = new ArrayList<>();

    private WithdrawalBindBankCardDialog bankListDialog;

    /**
     * Set when a tap on the bank row had to fetch the list first, so the dialog opens once the
     * reply arrives.
     */
    private boolean isDialogClick = false;
    /**
     * When true, a successful bind also opens the withdrawal account list before this screen
     * closes.
     */
    private boolean fromWallet = false;

    private Gee4Utils geeUtils;
    private UserLoginUtils userLoginUtils;

    public static void goActivity(Activity activity,boolean fromWallet){
        Intent intent = new Intent(activity, BindBankCardActivity.class);
        intent.putExtra("fromWallet",fromWallet);
        activity.startActivity(intent);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(BindBankCardVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_withdrawal_bind_card_layout;
    }

    @Override
    protected void initView() {
        if (geeUtils == null) {
            // Verification must pass before a code is requested; its success shows the loading
            // dialog and sends the code to the phone and area code held by LoginManager.
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.user_sending_verify_code));
                    mPresenter.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }

        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvBankCard = findViewById(R.id.tv_select_rank_card);
        editRankNumber = findViewById(R.id.edit_rank_card_number);
        editRankNumber.setInputTypeFace(TextSpanHelper.getNewNumberFontTypeface());
        editCardUserName = findViewById(R.id.edit_rand_card_name);
        editUserCard = findViewById(R.id.edit_spend_id_card);
        editAuthCode = findViewById(R.id.common_edit_spend_code);
        tvGetAuthCode = findViewById(R.id.get_auth_code_spend_password);
        tvSendPhone = findViewById(R.id.tv_bind_bank_card_phone);
        tvSubmit = findViewById(R.id.tv_center_bind_rank_card);
        // Built here because bindEvent attaches its select listener, so this must run first.
        bankListDialog = new WithdrawalBindBankCardDialog(mContext);

    }

    @Override
    protected void bindEvent() {

        // Kept in a field because authCodeTime runs its countdown.
        userLoginUtils = UserLoginUtils.Companion.newInstance();

        commonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                backAction();
            }
        });

        // On success, notifies bus listeners, optionally opens the bank-type account list, then
        // finishes; otherwise shows the VM's error message.
        mPresenter.withdrawalAccountBindData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> v) {
                if (v.isSuccessed()) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_bind_success));
                    LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).post(new Intent());
                    if (fromWallet){
                        WithdrawalAccountListActivity.start(mContext,WithdrawalAccountListActivity.BANK_TYPE_BANK);
                    }
                    finish();
                } else {
                    showToastMsgShort(v.getErrorMsg());
                }
            }
        });
        mPresenter.bankList.observe(this, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> v) {
                // The flag check sits outside the success test, so a tap-triggered fetch still
                // opens the dialog when the reply fails or is empty, showing whatever the cache
                // holds.
                if (v.isSuccessed() && !v.getData().isEmpty()) {
                    bankList.clear();
                    bankList.addAll(v.getData());
                }
                if (isDialogClick) {
                    showBankListDialog();
                    isDialogClick = false;
                }
            }
        });


        findViewById(R.id.rl_select_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty cache, the tap refetches with the same argument as initData and
                // defers the dialog to the bankList observer.
                if (bankList.isEmpty()) {
                    isDialogClick = true;
                    mPresenter.getRankCardList(2);
                } else {
                    showBankListDialog();
                }
            }
        });

        bankListDialog.addSelectListener(new WithdrawalBindBankCardDialog.onSelectListener() {
            @Override
            public void onSure(String bankName) {
                tvBankCard.setText(bankName);
            }

            @Override
            public void onCancel() {

            }
        });

        // Each of the four inputs re-runs enableSubmit on every change, so the button tracks
        // whether all of them are filled.
        editRankNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editCardUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editUserCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.tv_center_bind_rank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in screen order, and the first failure shows its message and stops
                // the submit. The code must be exactly 6 characters.
                if (TextUtils.isEmpty(tvBankCard.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.user_please_bank_card));
                    return;
                }
                if (!BankCardUtil.checkBankCard(editRankNumber.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.user_please_input_bank_card));
                    return;
                }

                if (!RegexUtils.verifyName(editCardUserName.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.user_please_input_name));
                    return;
                }
                if (!RegexUtils.isIDCard(editUserCard.getText())) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_please_input_id_num));
                    return;
                }
                if (editAuthCode.getText().length() != 6) {
                    showToastMsgShort(AppUtils.getString(R.string.user_verify_code_error));
                    return;
                }

                WithdrawalAccountReqBody request = new WithdrawalAccountReqBody();
                // Bank type "2" is the same value passed to getRankCardList when the bank list is
                // fetched.
                request.setBankType("2");
                request.setAccount(editRankNumber.getText());
                request.setBankName(tvBankCard.getText().toString());
                request.setName(editCardUserName.getText());
                request.setIdCard(editUserCard.getText());
                request.setCode(editAuthCode.getText().toString());
                mPresenter.bindRequest(request);
            }
        });

        tvGetAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeAction();
            }
        });

        // A sent code hides the loading dialog and starts the resend countdown; a failure falls
        // back to a connection-error text when the message is empty.
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.user_verify_code_send_success));
                authCodeTime();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        });
    }

    /**
     * Checks network, bound phone number and area code in that order before any request, since the
     * code goes to the phone stored in LoginManager.
     */
    private void getCodeAction() {
        if (!NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
            showToastMsgShort(AppUtils.getString(R.string.user_no_net));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getPhoneNum())) {
            //没有绑定手机，需要先绑定手机
            showToastMsgShort(AppUtils.getString(R.string.user_not_bind_phone_num));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getAreaCode())) {
            showToastMsgShort(AppUtils.getString(R.string.user_phone_num_is_null));
            return;
        }

        if (geeUtils != null) {
            geeUtils.startVerify();
        } else {
            showDialogLoading(AppUtils.getString(R.string.user_sending_verify_code));
            mPresenter.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
        }
    }

    /**
     * The list is set on the dialog after show() on each call, so the dialog always gets the
     * current cache.
     */
    private void showBankListDialog() {
        bankListDialog.show();
        bankListDialog.setBankList(bankList);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            fromWallet = intent.getBooleanExtra("fromWallet",false);
        }
        // Shows the number the code will go to, masked by StringUtils.getPhoneAsterisk.
        String str = AppUtils.getString(R.string.user_verify_code_will_send_to_u_phone) + StringUtils.getPhoneAsterisk(LoginManager.getPhoneNum());
        tvSendPhone.setText(str);
        // Prefetches the bank list so the first tap on the bank row can usually open the dialog at
        // once.
        mPresenter.getRankCardList(2);
    }

    /**
     * Only checks that the four inputs are non-empty and ignores the bank name; the format checks
     * run in the submit click handler.
     */
    private void enableSubmit() {
        boolean canSubmit = !TextUtils.isEmpty(editAuthCode.getText()) && !TextUtils.isEmpty(editUserCard.getText())
                && !TextUtils.isEmpty(editCardUserName.getText()) && !TextUtils.isEmpty(editRankNumber.getText());
        tvSubmit.setEnabled(canSubmit);
    }

    public void authCodeTime() {
        // Runs the UserLoginUtils countdown on the request button, so userLoginUtils must already
        // be set by bindEvent.
        userLoginUtils.start(tvGetAuthCode, null, getResources(), false);
    }

    @Override
    public void onBackPressed() {
        backAction();
        // backAction already calls finish(); super.onBackPressed() then runs the default back
        // handling as well.
        super.onBackPressed();
    }

    private void backAction() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper created in initView along with the activity.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation and other configuration changes so the verification view can adjust.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

}
