/*
 * Lets a user set or change the account password with an SMS code sent to the phone number carried
 * in the launching intent. Tapping the code button runs the Gee4Utils check first, and its success
 * callback requests the code. A successful send then fetches a ticket into strTicker. The confirm
 * button is enabled only while modifyPassoword(false) passes. Submitting sends phone, new
 * password, ticket and code in one request, posts an UpdateUserInfo event, and closes the screen
 * when the request succeeds. The modifyPwd extra only switches the button and title wording
 * between changing and first-time setting.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dq17.ballworld.user.data.UpdateUserInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.user.R;

public class AccountResetPwdActivity extends SystemBarActivity {

    private CommonEditText cetAuthCode;
    private TextView getAuthCode,tvSendCodeAlertPw;
    private Button btSend;
    private UserLoginUtils userLoginUtils = new UserLoginUtils();
    /**
     * Created in initView when null. The lifecycle methods at the bottom forward destroy and
     * configuration changes to it.
     */
    private Gee4Utils geeUtils;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Filled from the UserInfo extra in initData. While it is empty, sendAuthCode shows a toast
     * and makes no request.
     */
    private String phoneNum = "";
    /**
     * Area code used when no UserInfo extra arrives; otherwise it is replaced by the user's own
     * area number.
     */
    private String areaNo = "86";
    /**
     * Ticket stored by checkAuthCode after a code is sent. It stays empty until that request
     * succeeds, and whatever it holds at submit time is passed to appSetPassword.
     */
    private String strTicker = "";
    /**
     * The three extra keys must match the ones read back in initView and initData. Passing "1" as
     * modifyPwd selects the change-password wording; any other value, including null, selects the
     * set-password wording.
     */
    public static void startActivity(Activity activity, UserInfo info, String encryPhone, String modifyPwd){
        Intent intent = new Intent(activity, AccountResetPwdActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("encryPhone",encryPhone);
        intent.putExtra("modifyPwd",modifyPwd);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_reset_pwd;
    }

    private CommonEditText edtNewPassword;
    private CommonTitleBar commonTitleBar;
    private String modifyPwd;

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        modifyPwd = getIntent().getStringExtra("modifyPwd");
        getAuthCode = findViewById(R.id.getAuthCode);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        cetAuthCode.setRightIcon(R.mipmap.del);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtNewPassword.setRightIcon(R.mipmap.del);
        tvSendCodeAlertPw = findViewById(R.id.tvSendCodeAlertPw);
        btSend = findViewById(R.id.btSend);
        btSend.setText(AppUtils.getString("1".equals(modifyPwd) ? R.string.user_sure_change : R.string.user_sure_setting));
        commonTitleBar.getCenterTextView().setText(AppUtils.getString("1".equals(modifyPwd) ? R.string.user_change_account_pass : R.string.user_setting_account_pass));
        // The listener's onSuccess is the only route from a passed verification to the SMS
        // request. onFailed does nothing, so a failed check leaves the screen as it was.
        if(geeUtils == null){
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    sendAuthCode();
                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
        }
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        cetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are re-checked on every edit with isSub false, so the button toggles
                // without popping error messages.
                if (modifyPassoword(false)) {
                    btSend.setEnabled(true);
                } else {
                    btSend.setEnabled(false);
                }
            }
        });
        edtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped by splitting on them and rejoining. For example, typing a
                // space after "abc" gives "abc " with start 3, which is reset to "abc" with the
                // cursor back at 3. setText fires this watcher again, but the second pass finds no
                // space and stops.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    edtNewPassword.setText(sb.toString());
                    edtNewPassword.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (modifyPassoword(false)) {
                    btSend.setEnabled(true);
                } else {
                    btSend.setEnabled(false);
                }

                // Input over 12 characters only shows a format warning. The text is neither cut
                // nor blocked, and modifyPassoword sets no upper limit.
                if (s.length() > 12) {
                    UserLoginUtils.Companion.newInstance().showLoginError(getLayouInflater(), getString(R.string.user_affirm_password_format_error), R.mipmap.aw_dc);

                }
            }
        });
        getAuthCode.setOnClickListener(this);
        btSend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extra is type-checked before the cast, so a missing or different Parcelable leaves
        // phoneNum empty and areaNo at its default.
        Parcelable parcelable = getIntent().getParcelableExtra("info");
        if (parcelable instanceof UserInfo) {
            userInfo = (UserInfo) parcelable;
            phoneNum = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        encryPhone = getIntent().getStringExtra("encryPhone");
        tvSendCodeAlertPw.setText("手机"+encryPhone+"上，请注意查收");
        model = "1";
    }


    private UserInfo userInfo;
    private String encryPhone,model;

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.getAuthCode) {
            // initView creates geeUtils whenever it is null, so once the view is set up this click
            // goes through verification. sendAuthCode is then reached from the listener's success
            // callback.
            if (geeUtils != null){
                geeUtils.startVerify();
            }else {
                sendAuthCode();
            }

        } else if (view.getId() == R.id.btSend) {
            // With isSub true, the first failing rule is shown as an error popup and no request is
            // sent.
            if (modifyPassoword(true)) {
                appSetPassword(phoneNum,edtNewPassword.getText().toString(),strTicker,cetAuthCode.getText().toString());
            }
        }
    }


    /**
     * 发送验证码
     */
    private void sendAuthCode() {
        if (TextUtils.isEmpty(phoneNum)) {
            showToastMsgShort(AppUtils.getString(R.string.user_phone_num_not_null));
            return;
        }
        sendAuthCode(phoneNum);
    }


    /**
     * 修改密码
     */
    private boolean modifyPassoword(boolean isSub) {
        // Rules are checked in order, returning at the first failure: the code must be exactly 6
        // characters, the code must parse as an int, and the new password must have at least 6
        // characters. For example, "12a456" passes the length test but fails parsing. isSub only
        // decides whether a failure is also shown to the user.
        String authCode, todoPass;
        authCode = cetAuthCode.getText().toString();
        todoPass = edtNewPassword.getText().toString();
        if (authCode.length() != 6) {
            if (isSub) {
                UserLoginUtils.Companion.newInstance().showLoginError(getLayouInflater(), getString(R.string.user_error_code), R.mipmap.aw_dc);
            }
            return false;
        }
        try {
            // The parse only validates. Its value is discarded, and the code is later sent as the
            // original text.
            Integer.parseInt(authCode);
        } catch (NumberFormatException e) {
            if (isSub) {
                UserLoginUtils.Companion.newInstance().showLoginError(getLayouInflater(), getString(R.string.user_error_code), R.mipmap.aw_dc);
            }
            return false;
        }
        if (todoPass.length() < 6) {
            if (isSub) {
                UserLoginUtils.Companion.newInstance().showLoginError(getLayouInflater(), getString(R.string.user_login_input_new_password), R.mipmap.aw_dc);
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * 设置密码之前校验验证码的合法性
     */
    private void checkAuthCode() {
        // Runs once after each successful code send. Success stores a non-empty ticket; otherwise
        // strTicker keeps its previous value. The isFinishing checks keep callbacks away from a
        // closing screen.
        userHttpApi.getSetPasswordTicketV2(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {
                if (isFinishing()) return;
                if (data != null && !TextUtils.isEmpty(data.getTicket())) {

                    strTicker = data.getTicket();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) return;
                hideDialogLoading();
            }
        });
    }


    /**
     * 保存设置
     *
     * @param mobile       用户手机号
     * @param password     设置密码
     * @param ticket       校验凭据
     */
    private void appSetPassword(String mobile, String password, String ticket,String validCode) {
        // Both outcomes post UpdateUserInfo with type 6 on KEY_UpdateUserInfo, so listeners are
        // notified even when the request failed.
        userHttpApi.appSetPassword(mobile, password, ticket,validCode, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                model = "1";
                if (!isFinishing()) hideDialogLoading();
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                showToastMsgShort(AppUtils.getString(R.string.user_pwd_set_success));
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                model = "1";
                if (!isFinishing()) hideDialogLoading();
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                // A failure callback carrying code 200 is handled like success: a toast, then the
                // screen closes. Any other code shows the server message, or a generic failure
                // text when the message is empty.
                if (code == 200) {
                    showToastMsgShort(AppUtils.getString(R.string.user_pwd_set_success));
                    finish();
                    return;
                }
                String errorMessage;
                if (TextUtils.isEmpty(msg)) {
                    errorMessage = AppUtils.getString(R.string.user_pwd_set_fail);
                } else {
                    errorMessage = msg;
                }
                showToastMsgShort(errorMessage);
            }
        });
    }


    public void sendAuthCode(String phone) {
        // Either callback hides the loading dialog shown here.
        showDialogLoading(AppUtils.getString(R.string.user_sending_verify_code));
        userHttpApi.getAuthCode(phone, areaNo, "3", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(AppUtils.getString(R.string.user_verify_code_send_success));
                // On success, the code button and field are handed to userLoginUtils.start. The
                // ticket request is then started after the dialog is hidden, so a ticket is
                // fetched only for a code that was actually sent.
                userLoginUtils.start(getAuthCode, cetAuthCode, getResources());
                hideDialogLoading();
                checkAuthCode();
            }

            @Override
            public void onFailed(int code, String msg) {
                String errorMessage;
                if (TextUtils.isEmpty(msg)) {
                    errorMessage = AppUtils.getString(R.string.user_net_error_connect_fail);
                } else {
                    errorMessage = msg;
                }
                showToastMsgShort(errorMessage);
                hideDialogLoading();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper along with the activity.
        if (geeUtils != null){
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(geeUtils != null){
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
