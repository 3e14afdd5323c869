/*
 * Runs the withdrawal screen, which moves money out of the consumer wallet to the wallet itself,
 * an Alipay account or a bank card, chosen by the bindType passed in the Intent. initData asks the
 * view model for the wallet, and its observer stores the result in purseData, which the submit
 * button and the password dialog both need before they do anything. The two text watchers keep the
 * submit button's enabled state in step with the amount and, for non-wallet targets, a six-digit
 * SMS code. The SMS code is requested only after the Gee4Utils check succeeds. Submitting checks
 * the amount, converts it to cents, confirms the pay password and sends the request, whose
 * observer refreshes the screen and returns to the withdrawal list.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.user.data.PurseData;
import com.dq17.ballworld.user.data.WithdrawalData;
import com.dq17.ballworld.user.ui.account.activity.vm.WithdrawalConsumerPurseVM;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.dq17.ballworld.user.widget.WithdrawalPasswordDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.helper.span.TextSpanHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.AnimationEditText;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.user.R;

public class WithdrawalConsumerPurseActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private PlaceholderView placeholder;
    private WithdrawalConsumerPurseVM mPresenter;
    private TextView tvMoney;
    private AnimationEditText editMoney;
    private TextView tvSubmit, tvHasMoney, tvLine, tvAccount, tvPhone, tvGetAuthCode;
    /**
     * Stays null until the wallet request succeeds with data, so the "withdraw all" button, the
     * submit button and the password dialog return early before then.
     */
    private PurseData purseData;
    private CommonEditText editAuthCode;
    private WithdrawalPasswordDialog passwordDialog;
    //金额
    private String withdrawalMoney;
    //授权码
    private String authCode;
    /**
     * 提现金额上限
     */
    private int withdrawalMaxMoney = 10000;
    /**
     * Shown in place of the password dialog when the wallet has no pay password set, so the user
     * can go and set one.
     */
    private CommonDialog unPassWordDialog;
    /**
     * Values for bindType; the same numbers come in through goActivity and are passed to
     * getWithdrawalData.
     */
    public static final int IS_PURSE = 0;
    public static final int IS_ALIPAY = 1;
    public static final int IS_BANK = 2;

    private RelativeLayout rlAccount;
    private TextView tvHint;
    private LinearLayout llAuthLayout;
    //默认为消费钱包
    private int bindType = IS_PURSE;
    private Gee4Utils geeUtils;
    private UserLoginUtils userLoginUtils;
    /**
     * The target account number; it is only masked for display and sent with the request, and is
     * unused in the wallet case.
     */
    private String account;

    /**
     * Callers pass one of IS_PURSE, IS_ALIPAY or IS_BANK plus the target account, which
     * getIntentData reads back under the same keys.
     */
    public static void goActivity(Activity activity, int bindType, String account) {
        Intent intent = new Intent(activity, WithdrawalConsumerPurseActivity.class);
        intent.putExtra("bindType", bindType);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(WithdrawalConsumerPurseVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_withdrawal_consumer_purse_layout;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // A missing extra falls back to IS_PURSE, the case that needs no account or SMS code.
            bindType = getIntent().getIntExtra("bindType", IS_PURSE);
            account = getIntent().getStringExtra("account");
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        // The verification listener is what actually sends the SMS code: sendAuthCode only starts
        // the check, and success here shows the loading dialog and calls the view model with the
        // stored phone number and area code. A failed check does nothing.
        if (geeUtils == null) {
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
        placeholder = findViewById(R.id.placeholder);
        tvMoney = findViewById(R.id.tv_money_count);
        tvHasMoney = findViewById(R.id.tv_has_withdrawal_money);
        tvLine = findViewById(R.id.tv_line);
        tvSubmit = findViewById(R.id.tv_submit);
        editMoney = findViewById(R.id.common_edit_withdrawal_money);
        editMoney.setInputTypeFace(TextSpanHelper.getNewNumberFontTypeface());
        tvHint = findViewById(R.id.tv_withdrawal_hint);
        rlAccount = findViewById(R.id.rl_account_layout);
        tvAccount = findViewById(R.id.tv_account_number);
        //显示账号数字字体(只有银行卡)
        tvAccount.setTypeface(bindType == IS_BANK ? TextSpanHelper.getNewNumberFontTypeface() : null);
        llAuthLayout = findViewById(R.id.ll_withdrawal_code);
        editAuthCode = findViewById(R.id.common_edit_spend_code);
        tvPhone = findViewById(R.id.tv_send_phone_number);
        tvGetAuthCode = findViewById(R.id.get_auth_code);
        unPassWordDialog = new CommonDialog(mContext, "", AppUtils.getString(R.string.user_unset_pay_pwd), true);
        passwordDialog = new WithdrawalPasswordDialog(mContext);

        showWithdrawalType();
    }

    private void showWithdrawalType() {
        // The nested ternary picks the title: wallet, bank card, or Alipay for any other value.
        commonTitleBar.setCenterTitle(AppUtils.getString(bindType == IS_PURSE ? R.string.user_consume_package : bindType == IS_BANK ? R.string.user_bank_card : R.string.user_alipay));
        rlAccount.setVisibility(bindType == IS_PURSE ? View.GONE : View.VISIBLE);
        llAuthLayout.setVisibility(bindType == IS_PURSE ? View.GONE : View.VISIBLE);
        // The account row and the SMS code row are hidden for the wallet, so the hint, the masked
        // account and the masked phone number are filled in only for the other two targets.
        if (rlAccount.getVisibility() == View.VISIBLE) {
            tvHint.setText(AppUtils.getString(bindType == IS_ALIPAY ? R.string.user_ti_xian_to_alipay : R.string.user_ti_xian_to_bank_card));
            tvAccount.setText(AppUtils.getString(bindType == IS_ALIPAY ? R.string.user_ti_xian_to_alipay : R.string.user_ti_xian_to_bank_card));
            StringBuilder builder = new StringBuilder();
            if (bindType == IS_BANK) {
                builder.append(AppUtils.getString(R.string.user_bank_card_num));
                // Masks the card number for display; the full number in account is still the one
                // sent with the request.
                builder.append(StringUtils.getBankAsterisk(account, true, 4, 4, 4));
            } else {
                builder.append(AppUtils.getString(R.string.user_alipay_account));
                builder.append(StringUtils.getAliPayAccountAsterisk(account));
            }
            tvAccount.setText(builder.toString());
            String phone = AppUtils.getString(R.string.user_verify_code_will_send_to_u_phone) + StringUtils.getPhoneAsterisk(LoginManager.getPhoneNum());
            tvPhone.setText(phone);
        }
    }

    @Override
    protected void bindEvent() {
        userLoginUtils = UserLoginUtils.Companion.newInstance();
        // A failed send shows the server message, or a generic network error when that is empty;
        // only a success starts the resend countdown.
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
        //提现申请
        mPresenter.withdrawalData.observe(this, new Observer<LiveDataResult<WithdrawalData>>() {
            @Override
            public void onChanged(LiveDataResult<WithdrawalData> result) {
                hideDialogLoading();
                try {
                    // Any exception thrown while handling the result is caught and printed, so a
                    // bad payload never closes the screen.
                    if (result.isSuccessed()) {
                        showToastMsgShort(AppUtils.getString(R.string.user_ti_xian_had_submit));
                        clearAndRefreshData(result.getData());
                        //刷新消费钱包
                        LiveEventBus.get("KEY_REFRESH_WITHDRAWAL_ACTIVITY", WithdrawalData.class).post(result.getData());
                        // CLEAR_TOP returns to an existing withdrawal list screen and drops this
                        // one from the back stack.
                        WithdrawalActivityNews.goActivity(WithdrawalConsumerPurseActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        showToastMsgShort(TextUtils.isEmpty(result.getErrorMsg()) ? AppUtils.getString(R.string.user_ti_xian_had_fail) : result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //消费钱包
        mPresenter.purseData.observe(this, new Observer<LiveDataResult<PurseData>>() {
            @Override
            public void onChanged(LiveDataResult<PurseData> result) {
                hidePageLoading();
                // Three outcomes: data is bound; a failed request shows the error page; a success
                // with no data shows the empty page.
                if (result.isSuccessed() && result.getData() != null) {
                    bindPurseData(result.getData());
                } else {
                    if (!result.isSuccessed()) {
                        showPageError(result.getErrorMsg());
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.user_no_data));
                    }
                }
            }
        });
        //全部提现
        findViewById(R.id.tv_all_withdrawal_money).setOnClickListener(v -> {
            // Fills in the whole balance and moves the cursor to its end; withdrawal limits are
            // still checked only at submit time.
            if (purseData == null) {
                return;
            }
            editMoney.setText(purseData.getBalance());
            editMoney.setSelection(purseData.getBalance().length());
        });

        commonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        editMoney.setOnEditTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The underline uses the highlight color while the field has focus or holds text,
                // and the grey color only when it is empty and unfocused.
                tvLine.setBackgroundColor(0xFF73C966);
            } else {
                tvLine.setBackgroundColor(TextUtils.isEmpty(editMoney.getText()) ? 0xFFE5E5EA : 0xFF73C966);
            }
        });

        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits the amount to two decimal places: with "2.345" the dot is at index 1, 5 -
                // 1 - 1 = 3 > 2, so the character at index 4 is deleted, leaving "2.34". Each
                // delete fires this watcher again, so longer pasted tails are cut one character at
                // a time.
                String value = s.toString().trim();
                int i = value.indexOf(".");
                if (i < 0) {
                    return;
                }
                if (value.length() - i - 1 > 2) {
                    s.delete(i + 3, i + 4);

                }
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

        // Order of checks: a zero or unparseable amount, then below the wallet's withdraw
        // threshold, then above the 10000 cap or the balance; only an amount that passes all three
        // reaches the password step.
        tvSubmit.setOnClickListener(v -> {
            if (purseData == null) {
                return;
            }
            String money = editMoney.getText().toString();
            double inputMoney = StringParser.toDouble(money);
            if (inputMoney == 0) {
                showToastMsgShort(AppUtils.getString(R.string.user_wu_xiao_ti_xian));
            } else if (inputMoney < StringParser.toDouble(purseData.getWithdrawThreshold())) {
                showToastMsgShort(AppUtils.getString(R.string.user_most_low_ball_money) + purseData.getWithdrawThreshold());
            } else if (StringParser.toDouble(money) > withdrawalMaxMoney ||
                    StringParser.toDouble(money) > StringParser.toDouble(purseData.getBalance())) {
                showToastMsgShort(AppUtils.getString(R.string.user_over_max));
            } else {
                // The SMS code and the amount in cents are saved in fields because the password
                // dialog sends them later. Rounding handles float error: "12.34" becomes
                // 1233.9999..., which rounds to 1234.
                authCode = editAuthCode.getText().toString();
                //金额转换为分
                withdrawalMoney = "" + (int) Math.round(StringParser.toDouble(money) * 100);
                // The literal string "null" is treated the same as an empty password, meaning no
                // pay password has been set.
                if ("null".equals(purseData.getPassword()) || TextUtils.isEmpty(purseData.getPassword())) {
                    unPassWordDialog.show();
                    unPassWordDialog.setSureText(AppUtils.getString(R.string.user_sure));
                } else {
                    passwordDialog.show();
                }
            }
        });

        passwordDialog.setOnSelectListener(new WithdrawalPasswordDialog.onSelectListener() {
            @Override
            public void onSure(String text) {
                if (purseData == null) {
                    return;
                }
                // The typed password is encoded with StringParser.encryptPassword and compared
                // with the wallet's stored value, and the encoded form is also what goes to the
                // server. The field is cleared first so a retry starts empty.
                String eText = StringParser.encryptPassword(text);
                passwordDialog.clearEditText();
                // An empty entry leaves the dialog open; a wrong password closes it and the user
                // must submit again.
                if (TextUtils.isEmpty(text)) {//输入密码为空
                    showToastMsgShort(AppUtils.getString(R.string.user_pwd_not_null));
                } else if (!purseData.getPassword().equals(eText)) {//密码错误
                    showToastMsgShort(AppUtils.getString(R.string.user_pay_pwd_error));
                    passwordDialog.dismiss();
                } else {//密码正确,提现申请
                    passwordDialog.dismiss();
                    showDialogLoading();
                    // bindType, account and authCode go with every request; for the wallet the
                    // code field is hidden, so authCode is whatever that field holds, normally
                    // empty.
                    mPresenter.getWithdrawalData(bindType, eText, withdrawalMoney, account, authCode);
                }
            }

            @Override
            public void onCancel() {
                // The dialog's cancel action opens the pay password screen as well as closing the
                // dialog.
                SpendPwActivity.goActivity(WithdrawalConsumerPurseActivity.this);
                passwordDialog.dismiss();
            }
        });

        //设置支付密码
        unPassWordDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // Opens the screen for setting a pay password; cancel only closes the dialog.
                SpendPwActivity.goActivity(WithdrawalConsumerPurseActivity.this);
                unPassWordDialog.dismiss();
            }

            @Override
            public void cancel() {
            }
        });

        tvGetAuthCode.setOnClickListener(view -> sendAuthCode());
    }

    private void enableSubmit() {
        // Any positive parsed amount enables submit for the wallet; the other targets also need
        // exactly six characters in the SMS code field, for example "0.5" plus a five-digit code
        // stays disabled.
        boolean isEnable = StringParser.toDouble(editMoney.getText().toString()) > 0;
        boolean isAuthCode = editAuthCode.getText().length() == 6;
        //消费钱包则单输入金额，其余都需要授权码
        tvSubmit.setEnabled(bindType == IS_PURSE ? isEnable : isEnable && isAuthCode);
    }

    private void clearAndRefreshData(WithdrawalData data) {
        editMoney.setText("");
        // The amount is cleared even when data is null; the balance label and the SMS code are
        // reset only when data is present.
        if (data == null) {
            return;
        }
        tvMoney.setText(data.getLeftAmount());
        if (!TextUtils.isEmpty(editAuthCode.getText())) {
            editAuthCode.setText("");
        }
    }

    private void bindPurseData(PurseData data) {
        purseData = data;
        String money = data.getBalance();
        tvMoney.setText(money);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The cap shown here is the same withdrawalMaxMoney checked at submit time, tinted with
        // the highlight color.
        builder.append(AppUtils.getString(R.string.user_dan_bi_max_ti_xian)).append(TextTinter.tint(String.valueOf(withdrawalMaxMoney), 0xFF73C966));
        tvHasMoney.setText(builder);
    }

    @Override
    protected void initData() {
        // The page loader stays up until the purseData observer hides it on success, error or
        // empty.
        showPageLoading();
        mPresenter.getConsumerPurse();
    }


    @Override
    protected void processClick(View v) {

    }

    /**
     * 获取验证码
     */
    private void sendAuthCode() {
        // Checks come in this order: network, a bound phone number, then an area code, each ending
        // with a toast; the direct send without the verification check runs only if geeUtils is
        // null.
        if (!NetWorkUtils.isNetConnected()) {
            showToastMsgShort(AppUtils.getString(R.string.user_no_net));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getPhoneNum())) {
            showToastMsgShort(AppUtils.getString(R.string.user_not_bind_phone_num));
        } else if (TextUtils.isEmpty(LoginManager.getAreaCode())) {
            showToastMsgShort(AppUtils.getString(R.string.user_phone_num_is_null));
        } else {
            if (geeUtils != null) {
                geeUtils.startVerify();
            } else {
                showDialogLoading(AppUtils.getString(R.string.user_sending_verify_code));
                mPresenter.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
            }
        }
    }

    public void authCodeTime() {
        // Starts the resend countdown on the get-code button after a successful send.
        userLoginUtils.start(tvGetAuthCode, null, getResources(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper built in initView.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes to the verification helper, which may be showing a check at
        // the time.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
