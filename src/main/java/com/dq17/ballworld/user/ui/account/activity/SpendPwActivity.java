/*
 * Lets the user set or change a spending password, using an SMS code sent to the logged-in phone.
 * initData asks SendPwVM whether a password exists, and the hasPassword result picks showType;
 * showType then drives the hints, the title, the service link and the success toast. Getting a
 * code runs local checks, then a Gee4Utils verification whose success asks the view model to send
 * the code. Submitting validates the fields, encrypts the password and calls setPassword. Results
 * come back through LiveData observers registered in bindEvent, and initVM must have set
 * mPresenter before bindEvent and initData call it.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.ui.account.activity.vm.SendPwVM;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.AnimationEditText;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.mission.LineServiceData;
import com.yb.ballworld.user.R;

/**
 * 设置消费密码
 */

public class SpendPwActivity extends SystemBarActivity {
    /**
     * Mode for a user with no spending password yet; it stays in effect until the hasPassword
     * result arrives, and also when that request fails.
     */
    public static final int TYPE_SETTING = 1;
    /**
     * Mode for a user who already has a password; this mode also shows the customer service link.
     */
    public static final int TYPE_ALTER = 2;

    private PlaceholderView placeholder;
    private CommonEditText editCode;
    private AnimationEditText editPassword,editRePassword;
    private CommonTitleBar commonTitleBar;
    private TextView tvPhone;
    private TextView tvCode;
    private TextView tvCenter;
    /**
     * Created once in initView; while it exists, sendAuthCode goes through its verification
     * instead of requesting the code directly.
     */
    private Gee4Utils geeUtils;
    private UserLoginUtils userLoginUtils;

    private SendPwVM mPresenter;
    private int showType = TYPE_SETTING;

    public static void goActivity(Activity context){
        Intent intent=new Intent(context, SpendPwActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initVM() {
        mPresenter = getViewModel(SendPwVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_spend_password_layout;
    }

    @Override
    protected void initView() {
        // Its onSuccess callback is what sends the code, using the same phone number and area code
        // as the direct path in sendAuthCode.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(SpendPwActivity.this, new Gee4Utils.GeeListener() {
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

        placeholder = findViewById(R.id.placeholder);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        editPassword = findView(R.id.edit_spend_password);
        editRePassword = findView(R.id.edit_return_spend_password);
        editCode =findView(R.id.common_edit_spend_code);
        tvCode=findView(R.id.get_auth_code_spend_password);
        tvCenter=findView(R.id.tv_center_amend_password);
        tvPhone=findViewById(R.id.tv_send_phone_number);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        userLoginUtils = UserLoginUtils.Companion.newInstance();
        //在线客服申请框
        findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getEchatUrl();
            }
        });

        findView(R.id.tv_center_amend_password).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // setPassword shows its own toast on failure, so nothing else is needed when it
                // returns false.
                if (setPassword()){
                    showDialogLoading();
                    // Only the password is encrypted; the verification code is sent as typed.
                    String password = StringParser.encryptPassword(editPassword.getText().toString());
                    mPresenter.setPassword(password, editCode.getText().toString());
                }
            }
        });

        // Retry repeats the same query as initData, whose answer arrives in the hasPassword
        // observer.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            mPresenter.getConsumerPurseData();
        });

        //是否已设置支付密码
        mPresenter.hasPassword.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                hidePageLoading();
                if (result.isSuccessed()) {
                    boolean data = result.getData();
                    // true means a password is already set, so the screen switches to change mode.
                    showType = data?TYPE_ALTER:TYPE_SETTING;
                } else {
                    showPageError(result.getErrorMsg());
                }

                // Runs on failure too, so after an error the fields are still set up for
                // TYPE_SETTING.
                showPageView();
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAuthCode();
            }
        });

        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON)finish();
            }
        });

        mPresenter.setPassword.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                hideDialogLoading();
                if (result.isSuccessed()) {
                    // showType was fixed by the hasPassword result, so the toast names the action
                    // the user just completed.
                    if (showType == TYPE_SETTING) {
                        showToastMsgShort(AppUtils.getString(R.string.user_pay_pwd_set_success));
                    } else {
                        showToastMsgShort(AppUtils.getString(R.string.user_pay_pwd_change_success));
                    }

                    finish();
                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });
        //监听第二个密码的输入，设置按钮是否设为可用
        editRePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three watchers call amendIsOk, so the confirm button state follows every
                // edit in any of the fields.
                amendIsOk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                amendIsOk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                amendIsOk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
//在线客服申请框
        mPresenter.serviceBean.observe(this, new Observer<LiveDataResult<LineServiceData>>() {
            @Override
            public void onChanged(LiveDataResult<LineServiceData> it) {
                if (it.isSuccessed()) {
                    LineServiceData result = it.getData();
                    // Jump type "1" opens the service URL in an external browser; any other value
                    // opens it inside WebActivity, titled with the online service string.
                    if (result.getEchatJumpType().equals("1")) {
                        AppUtils.startBrowser(result.getEchatUrl());
                    } else {
                        WebActivity.start(getContext(),
                                result.getEchatUrl(), AppUtils.getString(R.string.user_online_service), true,
                                false, 1);
                    }
                } else {
                    ToastUtils.showToast(it.getErrorMsg());

                }
            }
        });
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String value) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.user_verify_code_send_success));
                // Runs only after the request succeeded, so tvCode is handed to userLoginUtils
                // only for a code that was actually sent.
                authCodeTime();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                // Falls back to the connection-failure text when the server gives no message.
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        });
    }

    private void showPageView() {
        String hint1 = AppUtils.getString( showType == TYPE_ALTER?R.string.user_please_input_new_pwd
                :R.string.user_please_input_pwd);
        String hint2 = AppUtils.getString(showType == TYPE_ALTER?R.string.user_online_input_new_pwd_again
                :R.string.user_online_input_pwd_again);
        // getDimension returns pixels, which is what the single-argument AbsoluteSizeSpan
        // constructor expects.
        int sizeHint = (int) mContext.getResources().getDimension(R.dimen.sp_12);
        SpannableString ss1 = new SpannableString(hint1);
        // The span runs from this index to the end of hint1 and draws that tail at sp_12 size;
        // hint1 must be at least this long or setSpan throws. hint2 gets no span.
        int index = showType == TYPE_ALTER?6:5;
        ss1.setSpan(new AbsoluteSizeSpan(sizeHint),index, hint1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editPassword.setHint(ss1);
        editRePassword.setHint(hint2);

        commonTitleBar.setCenterTitle(AppUtils.getString( showType == TYPE_ALTER ?
                R.string.user_online_change_pay_pwd:R.string.user_set_pay_pwd));
        // The service link is offered only in change mode.
        findViewById(R.id.tv_service).setVisibility(showType == TYPE_ALTER?View.VISIBLE:View.GONE);
    }

    /**
     * 设置密码合法性校验
     */
    private boolean setPassword(){
        // Checks run in the order code, match, emptiness, and only the first failure is toasted.
        // Example: code "12345" fails here with the verify-code toast even if both passwords
        // match; code "123456" with passwords "abc123" and "abc124" gets the not-same toast.
        if (!TextUtils.isEmpty(editCode.getText())&&editCode.getText().length()>=6){
            // This compares the text content of the two fields.
            if (TextUtils.equals(editPassword.getText(), editRePassword.getText())) {
                // Reached only when both fields match, so an empty first field means both are
                // empty.
                if (TextUtils.isEmpty(editPassword.getText()))showToastMsgShort(AppUtils.getString(R.string.user_pwd_not_null));
                else return true;
            }else {
                showToastMsgShort(AppUtils.getString(R.string.user_two_pwd_not_same));
            }
        }else{
            showToastMsgShort(AppUtils.getString(R.string.user_verify_code_error));
        }
        return false;
    }

    /**
     * 发送短信
     */
    private void sendAuthCode() {
        // Checks the network, then the bound phone number, then the area code, stopping at the
        // first that is missing.
        if (!NetWorkUtils.isNetConnected()) {
            showToastMsgShort(AppUtils.getString(R.string.user_no_net));
        } else if (TextUtils.isEmpty(LoginManager.getPhoneNum())) {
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

    /**
     * 更新确认按钮是否可用
     */
    private void amendIsOk(){
        // Stricter than setPassword: both passwords need at least 6 characters and the code
        // exactly 6. Example: "abc123", "abc123" and code "12345" leave the button disabled; one
        // more code digit enables it.
        boolean IsOk = editPassword.getText().length() >= 6 && editRePassword.getText().length() >= 6&&
                editCode.getText().length() == 6;
        tvCenter.setEnabled(IsOk);
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getConsumerPurseData();//查询是否设置支付密码
        String string = AppUtils.getString(R.string.user_verify_code_will_send_to_u_phone)
                + StringUtils.getPhoneAsterisk( LoginManager.getPhoneNum());
        tvPhone.setText(string);
    }

    public void authCodeTime(){
        // Relies on userLoginUtils, which bindEvent creates, so this must not run before
        // bindEvent.
        userLoginUtils.start(tvCode,null,getResources());
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            // Releases the verifier created in initView.
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            // Forwards rotation and other configuration changes to the verifier.
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
