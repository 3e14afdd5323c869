/*
 * Sets a login password for the user passed in the intent and returns to the caller with
 * RESULT_OK. Submitting validates the two entries, then chains two requests: a ticket fetch, then
 * the password call with the user's mobile, the password and that ticket. After that, and also
 * when the back icon is tapped, getUserInfo reloads the profile, stamps it with the area number
 * from the intent, stores it in LoginManager and posts login and avatar events before closing.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.UpdateUserInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.PasswordEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.user.R;

public class AccountSetPwdActivity extends SystemBarActivity {
    private PasswordEditText etPwd;//密码
    private PasswordEditText etPwdAgain;//再次输入密码
    private Button btSend;//提交
    private ImageView ivPassBack;//返回
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Used to delay closing after the profile refresh in getUserInfo.
     */
    Handler mHandler = new Handler();

    private UserInfo userInfo;
    private String areaNo;

    /**
     * Started with request code 1100 so that the caller receives the RESULT_OK set before finish.
     */
    public static void startActivity(Activity context, UserInfo userInfo, String areaNo) {
        Intent intent = new Intent(context, AccountSetPwdActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("areaNo", areaNo);
        context.startActivityForResult(intent,1100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_pwd;
    }

    @Override
    protected void initView() {
        ivPassBack = findViewById(R.id.ivPassBack);
        etPwd = findViewById(R.id.et_set_pwd);
        etPwdAgain = findViewById(R.id.et_set_pwd_again);
        btSend = findViewById(R.id.btSend);
    }

    @Override
    protected void bindEvent() {
        // The back icon posts the type-6 update event and refreshes the profile, which then closes
        // the screen, instead of finishing directly.
        ivPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get("KEY_UpdateUserInfo").post(
                        new UpdateUserInfo(6, "", "", "", "", ""));
                getUserInfo();
            }
        });
        btSend.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        LiveEventBus.get("KEY_UpdateUserInfo").post(
                new UpdateUserInfo(6, "", "", "", "", ""));
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userInfo = intent.getParcelableExtra("info");
        areaNo = intent.getStringExtra("areaNo");
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.btSend) {
            String pwd = etPwd.getText().toString();
            String pwdAgain = etPwdAgain.getText().toString();
            if (check(pwd, pwdAgain)) {
                setPwd(pwd);
            }
        }
    }

    /**
     * Checks a length of at least 6, then FormatUtil's password rule, then a match with the
     * confirmation. The first failure shows its message and returns false; both format failures
     * share one message.
     */
    private boolean check(String newPwd, String again) {

        if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6) {//密码过短
            UserLoginUtils.Companion.newInstance().showLoginError(getLayouInflater(), getString(R.string.user_affirm_password_format_error), R.mipmap.aw_dc);
            return false;
        }

        if (!FormatUtil.checkPassword(newPwd)) {
            UserLoginUtils.Companion.newInstance().showLoginError(getLayouInflater(), getString(R.string.user_affirm_password_format_error), R.mipmap.aw_dc);
            return false;
        }

        if (!newPwd.equals(again)) {//两次密码不一致
            UserLoginUtils.Companion.newInstance().showLoginError(getLayouInflater(), getString(R.string.user_affirm_password_error), R.mipmap.aw_dc);
            return false;
        }
        return true;
    }

    private void setPwd(String pwd) {
        showDialogLoading("提交中…");
        if (userInfo != null) {
            // The ticket from this first call authorises appSetPassword. The mobile sent with it
            // comes from the intent's UserInfo, not from the fetched one.
            userHttpApi.getSetPasswordTicket(new LifecycleCallback<UserInfo>(this) {
                @Override
                public void onSuccess(UserInfo userInfo1) {
                    appSetPassword(userInfo.getMobile(), pwd, userInfo1.getTicket());
                }

                @Override
                public void onFailed(int status, String error) {
                    if (!isFinishing()) {
                        hideDialogLoading();
                    }
                    error = TextUtils.isEmpty(error) ? AppUtils.getString(R.string.user_pwd_set_fail) : error;
                    showToastMsgShort(error);
                }
            });

        }
    }

    private void appSetPassword(String mobile, String pwd, String ticket) {
        userHttpApi.appSetPassword(mobile, pwd, ticket, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(
                        new UpdateUserInfo(6, "", "", "", "", ""));
                showToastMsgShort(AppUtils.getString(R.string.user_pwd_set_success));
                getUserInfo();
            }

            @Override
            public void onFailed(int status, String error) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(
                        new UpdateUserInfo(6, "", "", "", "", ""));
                // A failure callback carrying status 200 is handled as success: it shows the
                // success toast and then refreshes the profile.
                if (status == 200) {
                    showToastMsgShort(AppUtils.getString(R.string.user_pwd_set_success));
                    getUserInfo();
                } else {
                    error = TextUtils.isEmpty(error) ? AppUtils.getString(R.string.user_pwd_set_fail) : error;
                    showToastMsgShort(error);
                }

            }
        });
    }

    public void getUserInfo() {
        userHttpApi.getUserInfo(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The fetched profile's area number is replaced with the one passed in the intent
                // before it is cached.
                userInfo.setAreaNo(areaNo);
                LoginManager.setUserInfo(userInfo);
                LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());

                // One second after the events are posted, the loading dialog is hidden (unless the
                // activity is already finishing) and the screen closes with RESULT_OK.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            hideDialogLoading();
                        }
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onFailed(int status, String error) {
                // Even when the refresh fails, the screen toasts the error and still closes with
                // RESULT_OK.
                ToastUtils.showToast(error);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
