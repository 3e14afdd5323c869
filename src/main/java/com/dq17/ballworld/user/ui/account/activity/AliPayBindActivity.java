/*
 * Lets a logged-in user bind an Alipay withdrawal account by entering an account, a real name and
 * an SMS code sent to the phone stored in LoginManager. Tapping the code link checks the network,
 * the phone and the area code, then runs Gee4Utils verification, whose onSuccess calls
 * getCodeRequest; a successful getCodeData result hands the code views to userLoginUtils. The bind
 * button is enabled only while all three fields are non-empty, and bindAction validates each field
 * before sending a body with bank type "1". The withdrawalAccountBindData observer shows a toast
 * with the outcome and, on success, posts a bus event and finishes, first opening the Alipay
 * account list when fromWallet is set.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.WithdrawalAccountReqBody;
import com.dq17.ballworld.user.ui.account.activity.vm.AliPayBindVM;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.AnimationEditText;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.user.R;

public class AliPayBindActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private AnimationEditText etAccount;
    private AnimationEditText etName;
    private CommonEditText etCode;
    private TextView tvCode;
    private Button btnBind;

    private TextView tvPhone;

    private AliPayBindVM mPresenter;
    private UserLoginUtils userLoginUtils;
    /**
     * Read from the "fromWallet" extra in initData; when true, a successful bind starts
     * WithdrawalAccountListActivity on the Alipay type before this screen finishes.
     */
    private boolean fromWallet = false;

    /**
     * Same as start(context, false), so a bind started here never opens the account list
     * afterwards.
     */
    public static void start(Context context) {
        start(context, false);
    }

    /**
     * The context is cast to Activity, so a non-Activity Context such as the application context
     * throws ClassCastException.
     */
    public static void start(Context context, boolean fromWallet) {
        Intent todayGame = new Intent(context, AliPayBindActivity.class);
        todayGame.putExtra("fromWallet", fromWallet);
        ((Activity) context).startActivity(todayGame);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(getNavigationBarColor()).init();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AliPayBindVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_pay_bind;
    }

    /**
     * While this helper exists, code requests from getCodeAction go through its verification; only
     * its onSuccess leads to getCodeRequest, and onFailed does nothing, so a failed check sends no
     * code.
     */
    private Gee4Utils geeUtils;

    @Override
    protected void initView() {
        // The null check keeps a single helper even if initView runs more than once.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    getCodeRequest();
                }

                @Override
                public void onFailed(int code, String s) {
                }
            });
        }

        userLoginUtils = UserLoginUtils.Companion.newInstance();

        commonTitleBar = findView(R.id.common_title_bar);
        etAccount = findView(R.id.et_account);
        etName = findView(R.id.et_name);
        etCode = findView(R.id.et_code);
        tvCode = findView(R.id.tv_code);
        btnBind = findView(R.id.btn_bind);

        tvPhone = findView(R.id.tv_phone);

        // The hint is set only when a phone number is stored; the number goes through
        // StringUtils.hideNo with "*", 3 and 2 before being appended, and with no number tvPhone
        // keeps its layout text.
        String phone = LoginManager.getPhoneNum();
        if (!TextUtils.isEmpty(phone)) {
            String showPhone = AppUtils.getString(R.string.user_verify_code_will_send_to_u_phone) + StringUtils.hideNo(phone, "*", 3, 2);
            tvPhone.setText(showPhone);
        }
    }

    @Override
    protected void bindEvent() {

        // The left title button only calls backAction, which finishes the screen.
        commonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                backAction();
            }
        });

        // Each of the three watchers calls enableBindBtn, so every edit to any field updates the
        // button state.
        etAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableBindBtn();
            }
        });

        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableBindBtn();
            }
        });

        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableBindBtn();
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeAction();
            }
        });

        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAction();
            }
        });

        //绑定提款账号
        mPresenter.withdrawalAccountBindData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> resultData) {
                // The loading dialog is hidden before the result is checked, so it closes on
                // success, on error and on a null result.
                hideDialogLoading();
                // A null result is treated as a connection failure rather than a server error.
                if (resultData != null) {
                    if (resultData.isSuccessed()) {
                        ToastUtils.showToast(AppUtils.getString(R.string.user_bind_success));
                        // The event carries an empty Intent; listeners on this key learn only that
                        // a bind succeeded.
                        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).post(new Intent());
                        if (fromWallet) {
                            // The list screen is started before finish() closes this one, and only
                            // when the screen was opened with fromWallet.
                            WithdrawalAccountListActivity.start(AliPayBindActivity.this, WithdrawalAccountListActivity.BANK_TYPE_ALI_PAY);
                        }
                        finish();
                    } else {
                        ToastUtils.showToast(resultData.getErrorMsg());
                    }
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_net_error_connect_fail));
                }
            }
        });

        //验证码
        mPresenter.getCodeData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> resultData) {
                // A null result shows the connection-failure toast; an unsuccessful result shows
                // the server's error message.
                if (resultData != null) {
                    if (resultData.isSuccessed()) {
                        ToastUtils.showToast(AppUtils.getString(R.string.user_verify_code_send_success));
                        // On a successful send, tvCode and etCode are passed to
                        // userLoginUtils.start along with the resources and false.
                        userLoginUtils.start(tvCode, etCode, getResources(), false);
                    } else {
                        ToastUtils.showToast(resultData.getErrorMsg());
                    }
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_net_error_connect_fail));
                }
            }
        });

    }

    /**
     * Checks only that the fields are non-empty; format and length rules wait for bindAction. For
     * example, account "a", name "b" and an empty code leave the button disabled.
     */
    private void enableBindBtn() {
        String account = etAccount.getText().toString();
        String name = etName.getText().toString();
        String code = etCode.getText().toString();

        boolean enable = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(code);
        btnBind.setEnabled(enable);
    }

    /**
     * Checks run in this order: network, then phone, then area code, and the first failure shows a
     * toast and returns. Only after all pass does the code request go through geeUtils, or
     * straight to getCodeRequest when geeUtils is null.
     */
    private void getCodeAction() {
        if (!NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
            showToastMsgShort(AppUtils.getString(R.string.user_no_net));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getPhoneNum())) {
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
            getCodeRequest();
        }
    }

    /**
     * Uses the phone and area code stored in LoginManager; nothing typed on this screen is sent.
     */
    private void getCodeRequest() {
        mPresenter.getCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
    }

    /**
     * Validates the account, its Alipay format, the name and the code in that order, stops at the
     * first failure with a toast, and calls bindRequest only when all of them pass.
     */
    private void bindAction() {

        String account = etAccount.getText().toString();
        String name = etName.getText().toString();
        String code = etCode.getText().toString();

        WithdrawalAccountReqBody body = new WithdrawalAccountReqBody();
        // The bank type is set before validation; any early return below discards the body unsent.
        body.setBankType("1");

        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_alipay_account_not_null));
            return;
        }

        // Only accounts accepted by FormatUtil.isAliPayAccount reach the body.
        if (!FormatUtil.isAliPayAccount(account)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_input_alipay_account));
            return;
        } else {
            body.setAccount(account);
        }

        /**
         * 名字15位
         */
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_rellay_name_not_null));
            return;
        } else if (name.length() > 15) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_please_input_name));
            return;
        } else {
            body.setName(name);
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_verify_code_not_null));
            return;
        } else if (!FormatUtil.checkAuthCode(code)) {
            showToastMsgShort(AppUtils.getString(R.string.user_verify_code_error));
            return;
        } else {
            body.setCode(code);
        }

        // The result arrives through the withdrawalAccountBindData observer set up in bindEvent.
        mPresenter.bindRequest(body);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // fromWallet stays false when the extra is absent or there is no intent.
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The verification helper is released after the activity's own teardown.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new configuration to the verification helper.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // backAction already calls finish(), and super.onBackPressed runs after it.
        backAction();
        super.onBackPressed();
    }

    private void backAction() {
        finish();
    }
}
