/*
 * Runs a two-stage password recovery screen. First the user enters a phone number with an area
 * code and an SMS code. Once the server accepts the code, the same screen swaps to a new-password
 * form. Clicks go through processClick, which validates input locally and calls
 * UserFindPassPresenter, and results come back through three observers registered in bindEvent.
 * The isReset flag decides which form is visible and what the back icon does. The code check must
 * succeed before a reset, because checkCodeOnSuccess stores the ticket and phone number in
 * LoginManager that the reset request reads back.
 */
package com.dq17.ballworld.user.ui.login;

import android.content.res.Configuration;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zensaro.support.qiniu.android.utils.StringUtils;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.utils.ButtonUtils;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.ProhibitSpecialCharFilter;
import com.yb.ballworld.baselib.data.UserAreaNo;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.user.R;

public class UserFindPassActivity extends SystemBarActivity{
    private ImageView ivPassBack;
    private LinearLayout lySubmit;
    private LinearLayout lyReset;
    private TextView tvTitle;
    private TextView tvAreaCode;
    private TextView tvCountry;
    private TextView tvLoginPhone;
    private CommonEditText cetInputPhone;
    private CommonEditText cetAuthCode;
    private CommonEditText etPass;
    private CommonEditText etAffirmNewPassword;
    private TextView getAuthCode;
    private TextView tvForgetPassword;
    private Button btSubmitForget;
    private Button btSubmitReset;
    private UserFindPassPresenter mPresenter;
    /**
     * False while the phone and code form is shown, true once checkCodeOnSuccess has switched to
     * the new-password form; setViewState renders the screen from it.
     */
    private boolean isReset;
    private UserLoginUtils userLoginUtils;
    private LayoutInflater inflater;
    private Gee4Utils geeUtils;
    /**
     * Area codes switched on in constraintPhoneLength; as final fields with literal values they
     * are constants and can serve as case labels.
     */
    private final String CODE_DEFAULT = "86";
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";
    /**
     * Area code sent with every request; it starts equal to CODE_DEFAULT and is replaced only by
     * the country picker.
     */
    String areaNo = "86";
    private CountryCodePickerPopWin codePopupWindow = null;
    //错误提示
    private TextView tv_error, tv_error2;
    /**
     * Phone number captured in sendAuthCode and kept in a field because the verification callback
     * sends the code later, after that method has returned.
     */
    private String phoneStr;

    @Override
    public void initVM() {
        mPresenter = getViewModel(UserFindPassPresenter.class);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_find_pwd;
    }

    @Override
    protected void initView() {
        // Requesting a code goes through this verifier first; only its onSuccess sends the code
        // and starts userLoginUtils on the button, and its onFailed does nothing, so no code is
        // sent then.
        geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
            @Override
            public void onSuccess() {
                mPresenter.sendAuthCode(phoneStr, areaNo);
                userLoginUtils.start(getAuthCode, cetInputPhone, getResources());
            }

            @Override
            public void onFailed(int msg, String error) {

            }
        });
        ivPassBack = findViewById(R.id.ivPassBack);
        lySubmit = findViewById(R.id.lySubmit);
        lyReset = findViewById(R.id.lyReset);
        tvTitle = findViewById(R.id.tvTitle);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        tvCountry = findViewById(R.id.tvCountry);
        tvLoginPhone = findViewById(R.id.tvLoginPhone);
        cetInputPhone = findViewById(R.id.cetInputPhone);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        etPass = findViewById(R.id.etPass);
        etAffirmNewPassword = findViewById(R.id.etAffirmNewPassword);
        getAuthCode = findViewById(R.id.getAuthCode);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        btSubmitForget = findViewById(R.id.btSubmitForget);
        btSubmitReset = findViewById(R.id.btSubmitReset);
        userLoginUtils = UserLoginUtils.Companion.newInstance();
        tv_error = findViewById(R.id.tv_error);
        tv_error2 = findViewById(R.id.tv_error2);
        // The picker is built here, before bindEvent wires the area clicks that show it.
        initPopWindow();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        ViewUtils.INSTANCE.doubleTouchSize(ivPassBack);
        ivPassBack.setOnClickListener(this);
        tvLoginPhone.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        btSubmitForget.setOnClickListener(this);
        btSubmitReset.setOnClickListener(this);
        inflater = getLayouInflater();
        // Reformats the phone text on each change through FormatUtil; everywhere else the class
        // strips spaces before using the number.
        cetInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                FormatUtil.setEditTextContent(cetInputPhone, charSequence, start, before);
            }
        });
        // The get-code button starts enabled even with an empty phone field; sendAuthCode rejects
        // an invalid number when it is tapped.
        setAuthCodeState(true);
        // Edits to the code field re-run setRegButtonEnabled, which sets the get-code button from
        // the phone field and the button tag.
        cetAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setRegButtonEnabled();
            }
        });
        // The code field filter is built with 6, the same minimum length enforced on submit.
        cetAuthCode.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        etPass.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkState();
            }
        });
        etAffirmNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkState();
            }
        });
        etPass.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(32)});
        etAffirmNewPassword.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(32)});

        // Success only shows a toast and leaves the countdown that was started before the request
        // running; failure goes through onFailed below.
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showToast(AppUtils.getString(R.string.user_verify_code_send_success));
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure without a message falls back to the connection-failure string, which
                // is both toasted and shown through onFailed.
                if (TextUtils.isEmpty(message)) {
                    message = AppUtils.getString(R.string.user_net_error_connect_fail);
                }
                ToastUtils.showToast(message);
                UserFindPassActivity.this.onFailed(message);
            }
        });
        // Success moves to the password form through checkCodeOnSuccess; failure shares onFailed
        // with the other two requests.
        mPresenter.checkCodeResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                checkCodeOnSuccess(userInfo);
            }

            @Override
            public void onFailed(int code, String message) {
                UserFindPassActivity.this.onFailed(message);
            }
        });
        mPresenter.resetFindNewPassResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                onResetSuccess(userInfo);
            }

            @Override
            public void onFailed(int code, String message) {
                UserFindPassActivity.this.onFailed(message);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        int viewId = v.getId();
        // Taps repeated too fast on the same view id are dropped before any branch runs.
        if (ButtonUtils.isFastDoubleClick(viewId)) {
            return;
        }
        if (viewId == R.id.ivPassBack) {
            // In the password form, back returns to the phone form and clears the code and both
            // password fields but keeps the number; otherwise it posts true on LOGIN_FINISH and
            // leaves the screen.
            if (isReset) {
                isReset = false;
                setViewState();
                clearEditTextContent();
            } else {
                LiveEventBus.get("LOGIN_FINISH").post(true);
                onBackPressed();
            }
        } else if (viewId == R.id.tvLoginPhone) {
            finish();
        } else if (viewId == R.id.tvAreaCode || viewId == R.id.tvCountry) {
            codePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (viewId == R.id.getAuthCode) {
            sendAuthCode();
        } else if (viewId == R.id.btSubmitForget) {
            tv_error.setText("");
            // Spaces are removed before validation, e.g. "123 4567 8901" is checked and sent as
            // "12345678901".
            String phone = cetInputPhone.getText().toString().replace(" ", "");
            String code = cetAuthCode.getText().toString();
            // Checks stop at the first failure, each writing to tv_error, which was cleared first
            // so a passing attempt leaves no old message.
            if (!FormatUtil.checkPhoneNum(areaNo, phone)) {
                tv_error.setText(getString(R.string.user_phone_number_error));
                return;
            }
            if (TextUtils.isEmpty(code.trim())) {
                tv_error.setText(AppUtils.getString(R.string.user_input_verify_code));
                return;
            }
            // A code under 6 characters, or one FormatUtil.checkAuthCode rejects, also empties the
            // code field.
            if (code.length() < 6 || !FormatUtil.checkAuthCode(code)) {
                tv_error.setText(AppUtils.getString(R.string.user_error_code));
                cetAuthCode.setText("");
                return;
            }
            // The loading dialog shown here is hidden by checkCodeOnSuccess or onFailed.
            if (NetWorkUtils.isNetConnected()) {
                showDialogLoading(getString(R.string.user_setting_user_loading));
                mPresenter.checkCode(phone, code, areaNo);
            } else {
                ToastUtils.showToast(getString(R.string.app_recycler_error));
            }
        } else if (viewId == R.id.btSubmitReset) {
            resetNewPass();
        }
    }

    private void sendAuthCode() {
        tv_error.setText("");
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        boolean rightPhone = FormatUtil.checkPhoneNum(areaNo, phoneStr);
        if (rightPhone) {
            if (NetWorkUtils.isNetConnected()) {
                // geeUtils is assigned in initView, so the direct send in the else branch runs
                // only if that has not happened.
                if (geeUtils != null) {
                    geeUtils.startVerify();
                } else {
                    mPresenter.sendAuthCode(phoneStr, areaNo);
                    userLoginUtils.start(getAuthCode, cetInputPhone, getResources());
                }
            } else {
                ToastUtils.showToast(getString(R.string.app_recycler_error));
            }
        } else {
            tv_error.setText(getString(R.string.user_phone_number_error));
        }

    }

    /**
     * Stores the ticket and the stripped phone number for the later reset request, then switches
     * to the password form; setViewState also re-enables the get-code button and calls
     * removeRunable.
     */
    public void checkCodeOnSuccess(UserInfo data) {
        LoginManager.setTicket(data.getTicket());
        LoginManager.setPhoneNum(cetInputPhone.getText().toString().replace(" ", ""));
        isReset = true;
        hideDialogLoading();
        setViewState();
    }

    /**
     * Checks run in order and stop at the first failure, with a message in tv_error2: new password
     * empty, new too short or rejected by checkPassword, confirmation empty, confirmation too
     * short or rejected, then mismatch. So "abc" in the first field reports a format error even
     * when the confirmation differs.
     */
    private void resetNewPass() {
        String newPass = etPass.getText().toString();
        tv_error2.setText("");
        String confirmPass = etAffirmNewPassword.getText().toString();
        if (TextUtils.isEmpty(newPass)) {
            tv_error2.setText(AppUtils.getString(R.string.user_input_pwd));
            return;
        }
        if (newPass.length() < 6 || !FormatUtil.checkPassword(newPass)) {
            tv_error2.setText(getString(R.string.user_affirm_password_format_error));
            return;
        }
        if (TextUtils.isEmpty(confirmPass)) {
            tv_error2.setText(AppUtils.getString(R.string.user_please_input_sure_pwd));
            return;
        }
        if (confirmPass.length() < 6 || !FormatUtil.checkPassword(confirmPass)) {
            tv_error2.setText(getString(R.string.user_affirm_password_format_error));
            return;
        }
        if (confirmPass.equals(newPass)) {
            if (NetWorkUtils.isNetConnected()) {
                showDialogLoading(getString(R.string.user_setting_user_loading));
                mPresenter.resetFindNewPass(newPass, areaNo);
            } else {
                ToastUtils.showToast(getString(R.string.app_recycler_error));
            }

        } else {
            tv_error2.setText(getString(R.string.user_affirm_password_error));
        }
    }

    /**
     * Reset success is handled the same way as a loaded user.
     */
    public void onResetSuccess(UserInfo userinfo) {
        onLoadUserInfoSuccess(userinfo);
    }


    public void onLoadUserInfoSuccess(UserInfo userinfo) {
        // A non-null user is saved in LoginManager and posted on KEY_UserLoginSuccess; a null user
        // is skipped, but the dialog still closes and the activity still finishes.
        if (userinfo != null) {
            LoginManager.setUserInfo(userinfo);
            LiveEventBus.get("KEY_UserLoginSuccess").post(userinfo);
        }
        hideDialogLoading();
        finish();
    }

    /**
     * The get-code button stays disabled while the phone field is blank. With a number present, it
     * is disabled only when its tag compares equal to "1", and enabled for no tag or any other
     * tag.
     */
    private void setRegButtonEnabled() {
        if (!StringUtils.isNullOrEmpty(cetInputPhone.getText().toString().trim())) {
            if (getAuthCode.getTag() == null) {
                setAuthCodeState(true);
            } else {
                if (getAuthCode.getTag() == "1") {
                    setAuthCodeState(false);
                } else {
                    setAuthCodeState(true);
                }
            }
        } else {
            setAuthCodeState(false);
        }
    }

    /**
     * The enabled and disabled states also differ in text color and background, not only in
     * clickability.
     */
    private void setAuthCodeState(boolean state) {
        if (state) {
            getAuthCode.setEnabled(true);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.login_server_info_color));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg);
        } else {
            getAuthCode.setEnabled(false);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.grey_66));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg2);
        }
    }

    private void checkState() {
        int etPassLen = etPass.getText().length();
        int etAffirmNewPasswordLen = etAffirmNewPassword.getText().length();
    }

    private void setViewState() {
        // The back icon is a close icon on the phone form and a return icon on the password form.
        int icon = R.mipmap.btn_u_close_n;
        if (isReset) {
            icon = R.mipmap.btn_u_return_n;
        }
        ivPassBack.setImageDrawable(ContextCompat.getDrawable(this, icon));
        lySubmit.setVisibility(isReset ? View.GONE : View.VISIBLE);
        lyReset.setVisibility(isReset ? View.VISIBLE : View.GONE);
        setAuthCodeState(true);
        userLoginUtils.removeRunable();
        // The button gets the "again" text because a code was already requested before this form
        // switch.
        getAuthCode.setText(R.string.user_get_auth_code_again);
    }


    /**
     * Shared failure handler for all three requests. It clears the code field and hides the
     * loading dialog. It re-enables the get-code button when a phone number is present and shows
     * any non-empty message in tv_error. It then restores the initial button text and calls
     * removeRunable, paired with the start call made when a code is requested.
     */
    public void onFailed(String msg) {
        cetAuthCode.setText("");
        hideDialogLoading();

        if (!StringUtils.isNullOrEmpty(cetInputPhone.getText().toString().trim())) {
            setAuthCodeState(true);
        }
        if (!StringUtils.isNullOrEmpty(msg)) {
            tv_error.setText(msg);
            if (msg.contains(AppUtils.getString(R.string.user_verify_code_error))) {
                cetAuthCode.setText("");
            }
        }
        getAuthCode.setText(getString(R.string.user_get_auth_code));
        userLoginUtils.removeRunable();
    }


    /**
     * 初始化区号窗口
     */
    private void initPopWindow() {
        codePopupWindow = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void OnCodePickedListener(UserAreaNo code) {
                // The picked code becomes the new areaNo; the phone field is emptied because its
                // length limit and validation depend on the area.
                areaNo = code.getStateCode() + "";
                tvCountry.setText(code.getZhName());
                tvAreaCode.setText("+" + areaNo);
                cetInputPhone.setText("");
                tv_error.setText("");
                constraintPhoneLength(areaNo,cetInputPhone);
            }
        }).colorCancel(ContextCompat.getColor(this, R.color.grey_99))
                .colorConfirm(ContextCompat.getColor(this, R.color.color_ff3683FF))
                .textConfirm(getString(R.string.dialog_submit))
                .textCancel(getString(R.string.dialog_cancel))
                .isShowDay(false)
                .build();
        //监听窗口的关闭事件
        codePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    private void clearEditTextContent() {
        cetAuthCode.setText("");
        etPass.setText("");
        etAffirmNewPassword.setText("");
    }

    /**
     * setFilters replaces every filter on the field. For example, "852" matches CODE_HK and gets a
     * 10-character limit, while an unlisted code falls to the default of 22. Only the picker calls
     * this, so the initial area gets no limit from here.
     */
    private void constraintPhoneLength(String areaNo, EditText cetInputPhone) {
        switch (areaNo) {
            case CODE_DEFAULT:
            case CODE_PH:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});//13位
                break;
            case CODE_Cam:
            case CODE_HK:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});//10位
                break;
            case CODE_MALA:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});//12位
                break;
            default:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});//22位
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases geeUtils together with the activity.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to geeUtils.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
