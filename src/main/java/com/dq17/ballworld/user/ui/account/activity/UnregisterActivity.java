/*
 * Deletes the logged-in account after SMS code confirmation. initVM takes the mobile number and
 * area code from the current user, and initView displays them. Tapping getAuthCode runs Gee4Utils
 * verification, and only its success requests a code through mPresenter.getCode. The codeData
 * observer then hands the button to userLoginUtils. Typing at least six characters enables btSend,
 * which asks for confirmation and calls unregister with the code. The unregisterData observer logs
 * out and returns to the main user tab.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.user.ui.account.activity.vm.UnregisterVM;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.dialog.CommonDialog2;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DigitUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.user.R;

public class UnregisterActivity extends SystemBarActivity {
    private CommonEditText cetAuthCode;
    private TextView getAuthCode;
    private Button btSend;
    private Gee4Utils geeUtils;
    private TextView tvPhone;
    private String phoneNum;
    private String areaNo;
    private UserLoginUtils userLoginUtils;
    /**
     * A view model whose codeData and unregisterData LiveData are observed in bindEvent; getCode,
     * unregister and logout are the calls this screen makes on it.
     */
    private UnregisterVM mPresenter;

    @Override
    public void initVM() {
        mPresenter = getViewModel(UnregisterVM.class);
        // The mobile number and area code come only from the logged-in user. Both are passed
        // through DefaultV.stringV whether or not a user was found.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            phoneNum = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        phoneNum = DefaultV.stringV(phoneNum);
        areaNo = DefaultV.stringV(areaNo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unregister_layout;
    }

    @Override
    protected void initView() {
        userLoginUtils = new UserLoginUtils();
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: 左侧返回按钮
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        btSend = findViewById(R.id.btSend);
        // The button starts disabled. Only the text watcher at the end of bindEvent enables it.
        btSend.setEnabled(false);
        getAuthCode = findViewById(R.id.getAuthCode);
        cetAuthCode = findViewById(R.id.cetAuthCode);

        tvPhone = findViewById(R.id.tv_phone);
        // initView formats phoneNum and areaNo set in initVM, so it relies on initVM having run
        // first. For area code 44 the label reads "+44 " followed by the masked form from
        // DigitUtil.hidePhone.
        tvPhone.setText("+" + areaNo + " " + DigitUtil.hidePhone(phoneNum));
        // Created once and reused. Its success callback is the path that requests the code after
        // verification passes.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    mPresenter.getCode(phoneNum, areaNo);
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own lastTime, so the send button and the code button are
            // debounced separately.
            private long lastTime;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Trace: the first tap finds lastTime 0 and passes. A second tap 400 ms later
                // returns early without updating lastTime. If the clock reads at or below
                // lastTime, the check is skipped and the tap proceeds.
                if (currentTimeMillis > lastTime) {
                    if (currentTimeMillis - lastTime < 1000) {
                        return;
                    }
                }
                lastTime = currentTimeMillis;

                if (!NetWorkUtils.isNetConnected()) {
                    showToastMsgLong(AppUtils.getString(R.string.user_net_error_connect_fail));
                    return;
                }

                // The dialog has an empty title and shows only the delete-account question.
                CommonDialog2  commonDialog = new CommonDialog2(UnregisterActivity.this, "",
                               AppUtils.getString(R.string.user_are_u_sure_delete_account));
                commonDialog.setSureOrCancelListener(new CommonDialog2.SureOrCancelListener() {
                            @Override
                            public void cancel() {
                                if (null != commonDialog) {
                                        commonDialog.dismiss();
                                }
                            }

                            @Override
                            public void sure() {
                                if (null != commonDialog) {
                                    commonDialog.dismiss();
                                    // The code is read from the field only when the user confirms,
                                    // so edits made while the dialog was open are included.
                                    mPresenter.unregister(cetAuthCode.getText().toString());
                                }
                            }
                        });
                commonDialog.show();
                commonDialog.setSureText(AppUtils.getString(R.string.user_sure));
            }
        });

        getAuthCode.setOnClickListener(new View.OnClickListener() {
            private long lastTime;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis > lastTime) {
                    if (currentTimeMillis - lastTime < 1000) {
                        return;
                    }
                }
                lastTime = currentTimeMillis;

                if (!NetWorkUtils.isNetConnected()) {
                    showToastMsgLong(AppUtils.getString(R.string.user_net_error_connect_fail));
                    return;
                }

                // Without a Gee4Utils instance the code is requested directly, skipping
                // verification.
                if (geeUtils != null) {
                    geeUtils.startVerify();
                } else {
                    mPresenter.getCode(phoneNum, areaNo);
                }
            }
        });
        mPresenter.codeData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    showToastMsgShort(AppUtils.getString(R.string.user_verify_code_send_success));
                    // A new EditText that is not part of the layout is created only to fill the
                    // second argument of userLoginUtils.start, which also receives the getAuthCode
                    // button.
                    EditText cetPhoneNum = new EditText(UnregisterActivity.this);
                    userLoginUtils.start(getAuthCode, cetPhoneNum, getResources());
                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });
        mPresenter.unregisterData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // After a successful deletion, logout runs before the jump to the main
                    // screen's USER tab.
                    mPresenter.logout();
                    NavigationUtils.toMain(NavigationUtils.MainTab.USER);
                } else {
                    showToastMsgShort(result.getErrorMsg());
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
                // Six or more characters enable the button. For example, "12345" keeps it disabled
                // and "123456" enables it.
                btSend.setEnabled(s != null && s.length() >= 6);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper along with the activity.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes so the verification helper can react to them.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
