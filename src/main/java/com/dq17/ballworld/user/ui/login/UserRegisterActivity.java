/*
 * Runs a two-step phone registration screen. The first step takes an area code, phone number and
 * SMS verification code and sends them through UserRegisterPresenter. Its ticket result switches
 * the screen to a second step that takes a nickname and password. The isSubmit flag picks which
 * step's layout is visible and what the back icon does. Text watchers keep the get-code and
 * register buttons in step with the inputs, and LiveData observers on the presenter send server
 * results to the success and failure handlers. A successful submit stores the returned user
 * through LoginManager, announces it on LiveEventBus and closes the activity.
 */
package com.dq17.ballworld.user.ui.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zensaro.support.qiniu.android.utils.StringUtils;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.UserTicket;
import com.dq17.ballworld.user.ui.account.activity.TermsServiceActivity;
import com.dq17.ballworld.user.utils.ButtonUtils;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.EditTextInhibitInputSpeChat;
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
import com.yb.ballworld.user.R;

public class UserRegisterActivity extends SystemBarActivity {
    /**
     * Created in initVM. It sends every network request and exposes the LiveData results observed
     * in bindEvent.
     */
    private UserRegisterPresenter mPresenter;
    /**
     * True while the nickname/password step is shown. onRegisterSuccess sets it, and the back icon
     * or the login link clears it.
     */
    private boolean isSubmit;
    private ImageView ivPassBack;
    private TextView tvTitle;
    private TextView tvAreaCode;
    private PopupWindow popupWindow;
    private LinearLayout lyRegister;
    private LinearLayout lySubmit;
    private LinearLayout llServer;
    private Button btRegister;
    private Button btSubmit;
    private CommonEditText cetInputPhone;
    private CommonEditText cetAuthCode;
    private TextView tvForgetPassword;

    private CommonEditText etPass;
    private TextView tv_no_check;
    private CommonEditText cetInputNick;

    private TextView tv_error;
    private TextView tv_error2;

    /**
     * Phone number, with spaces removed, captured when step one succeeds. sendSubmit sends this
     * value, so editing the phone field afterwards has no effect on the submit request.
     */
    private String phoneNumber;
    private String password;

    private CheckBox rbRead;
    /**
     * Ticket returned by step one; submitUser sends it together with phoneNumber.
     */
    private String registTicket;
    private TextView tvLoginPhone;
    private TextView getAuthCode;
    private TextView tvTermsService;         //用户协议按钮
    private TextView tvCountry;
    private CountryCodePickerPopWin codePopupWindow = null;
    /**
     * Dialling code without the plus sign, starting as "86". The picker replaces it. FormatUtil
     * uses it to validate numbers, it is sent with every request, and constraintPhoneLength uses
     * it to choose the length limit.
     */
    private String areaNo = "86";

    private UserLoginUtils userLoginUtils;

    /**
     * Mirrors the terms checkbox and starts true. sendRegister sends its request only while this
     * is true.
     */
    private boolean isChecked = true;

    private LayoutInflater inflater;

    /**
     * These codes are switch case labels in constraintPhoneLength. They must stay final and be
     * initialised with literals so they count as constant expressions.
     */
    private final String CODE_DEFAULT = "86";
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";

    @Override
    public void initVM() {
        mPresenter = getViewModel(UserRegisterPresenter.class);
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
        return R.layout.user_activity_register;
    }

    @Override
    protected void initData() {
    }

    /**
     * initPopWindow must run here, before bindEvent wires the area-code clicks, because
     * processClick calls showAtLocation on codePopupWindow without a null check.
     */
    @Override
    protected void initView() {
        ivPassBack = findViewById(R.id.ivPassBack);
        lyRegister = findViewById(R.id.lyRegister);
        lySubmit = findViewById(R.id.lySubmit);
        tvTitle = findViewById(R.id.tvTitle);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        tvCountry = findViewById(R.id.tvCountry);
        tvLoginPhone = findViewById(R.id.tvLoginPhone);

        cetInputPhone = findViewById(R.id.cetInputPhone);
        cetInputNick = findViewById(R.id.cetInputNick);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        etPass = findViewById(R.id.etPass);

        getAuthCode = findViewById(R.id.getAuthCode);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        btRegister = findViewById(R.id.btRegister);
        btSubmit = findViewById(R.id.btSubmit);
        tvTermsService = findViewById(R.id.tvTermsService);
        rbRead = findViewById(R.id.rbRead);

        llServer = findViewById(R.id.llServer);

        // Drives the verification-code countdown that sendAuthCode starts on the getAuthCode
        // button.
        userLoginUtils = UserLoginUtils.Companion.newInstance();


        tv_error = findViewById(R.id.tv_error);
        tv_error2 = findViewById(R.id.tv_error2);
        tv_no_check = findViewById(R.id.tv_no_check);

        initPopWindow();
    }

    @Override
    protected void bindEvent() {
        ViewUtils.INSTANCE.doubleTouchSize(ivPassBack);
        ivPassBack.setOnClickListener(this);
        if (tvLoginPhone != null) tvLoginPhone.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        btRegister.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        tvTermsService.setOnClickListener(this);

        inflater = getLayouInflater();

        // Checking the box hides the not-agreed warning and sets the flag. Unchecking only clears
        // the flag; sendRegister and sendSubmit show the warning.
        rbRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_no_check.setVisibility(View.GONE);
                    UserRegisterActivity.this.isChecked = true;
                } else {
                    UserRegisterActivity.this.isChecked = false;
                }
            }
        });

        // The get-code button starts enabled, before anything has been typed.
        setAuthCodeState(true);


        // The phone text may contain spaces from formatting, so they are removed before
        // validating. The number turns red only when the length check passes and the format check
        // fails. A number that is still being typed therefore stays neutral with no error text.
        cetInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                FormatUtil.setEditTextContent(cetInputPhone, s, start, before);
                if (FormatUtil.checkPhoneNumLength(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.checkPhoneNum(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                        cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
                        tv_error.setText(AppUtils.getString(R.string.user_inputRightNumber));
                    } else {
                        cetInputPhone.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                        tv_error.setText("");
                    }
                } else {
                    cetInputPhone.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                    tv_error.setText("");
                }

                // Re-evaluated on every phone edit, because the register button needs both phone
                // and code to be non-blank.
                enableLoginBtn();

            }
        });

        // Each code edit refreshes both the get-code button state and the register button.
        cetAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setRegButtonEnabled();
                enableLoginBtn();
            }
        });
        // The verification code passes through ProhibitSpecialCharFilter with argument 6; the
        // password field below uses the same filter with 12.
        cetAuthCode.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});

        cetInputNick.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubButtonEnabled();
            }
        });
        cetInputNick.setFilters(new InputFilter[]{new EditTextInhibitInputSpeChat()});

        etPass.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubButtonEnabled();
            }
        });
        etPass.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});

        // On failure, onGetCodeFail clears the code field and re-enables the button. The toast
        // falls back to a generic connection message when the server message is empty.
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast(AppUtils.getString(R.string.user_verify_code_send_success));
            }

            @Override
            public void onFailed(int code, String message) {
                onGetCodeFail();
                ToastUtils.showToast(TextUtils.isEmpty(message) ? AppUtils.getString(R.string.user_net_error_connect_fail) : message);
            }
        });

        mPresenter.registerUserFirstStepResult.observe(this, new LiveDataObserver<UserTicket>() {
            @Override
            public void onSuccess(UserTicket ticket) {
                onRegisterSuccess(ticket);
            }

            @Override
            public void onFailed(int code, String message) {
                onRegisterFail(message);
            }
        });

        // onSubmitSuccess runs first: it stores the user, posts the events and closes the screen.
        // Then a loading dialog is shown and loadingData is requested, and its result goes back
        // through onSubmitSuccess or onSubmitFail.
        mPresenter.submitUserResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                onSubmitSuccess(userInfo);
                showDialogLoading(AppUtils.getString(R.string.user_hard_loading));
                mPresenter.loadingData();
            }

            @Override
            public void onFailed(int code, String message) {
                onSubmitFail(message);
            }
        });

        mPresenter.loadingDataResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                onSubmitSuccess(userInfo);
            }

            @Override
            public void onFailed(int code, String message) {
                onSubmitFail(message);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // A fast repeat click on the same view id is dropped before any handling.
        if (ButtonUtils.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.ivPassBack) {
            // In step two the back icon returns to step one and clears every field. In step one it
            // closes the screen.
            if (isSubmit) {
                clearEditTextContent();
                isSubmit = false;
                setRegisterState();
            } else {
                onBackPressed();
            }
        } else if (id == R.id.tvLoginPhone) {
            // Opens the login screen and finishes this one through onBackPressed.
            startActivity(new Intent(this,UserLoginActivity.class));
            tvTitle.setText(getString(R.string.user_new_register));
            onBackPressed();
            isSubmit = false;
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
            // Both the code label and the country label open the same bottom picker, anchored to
            // the clicked view.
            codePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.getAuthCode) {
            sendAuthCode();
        } else if (id == R.id.btRegister) {
            sendRegister();
        } else if (id == R.id.btSubmit) {
            sendSubmit();
        } else if (id == R.id.tvTermsService) {
            jumpToTermsService();
        }
    }

    /**
     * Checks connectivity, then validates the space-free number against areaNo. An invalid number
     * turns the field red and shows an error, and no request is sent.
     */
    private void sendAuthCode() {
        tv_error.setText("");
        if (!NetWorkUtils.isNetConnected()) {
            showToastMsgLong("暂无网络");
            return;
        }
        String phoneNum = cetInputPhone.getText().toString().replace(" ", "");
        if (FormatUtil.checkPhoneNum(areaNo, phoneNum)) {
            if (!NetWorkUtils.isNetConnected()) {
                ToastUtils.showToast(getString(R.string.app_recycler_error));
                return;
            }
            // The countdown starts before the request is sent. If the request fails, onGetCodeFail
            // re-enables the button.
            userLoginUtils.start(getAuthCode, cetInputPhone, getResources());
            mPresenter.sendAuthCode(phoneNum, areaNo);
        } else {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
        }
    }

    /**
     * Checks run in this order: terms state, phone format, empty code, code format. If the terms
     * are unchecked, the warning appears and the field checks still run, but the final isChecked
     * test stops the request.
     */
    private void sendRegister() {
        tv_error.setText("");
        if (!rbRead.isChecked()) {
            tv_no_check.setVisibility(View.VISIBLE);
            isChecked = false;
        }
        String phoneNum = cetInputPhone.getText().toString().replace(" ", "");
        String authCode = cetAuthCode.getText().toString();

        if (!FormatUtil.checkPhoneNum(areaNo, phoneNum)) {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
            return;
        }

        // A code of only spaces trims to empty and gets this prompt. A non-blank code is sent as
        // typed once checkAuthCode accepts it.
        if (TextUtils.isEmpty(authCode.trim())) {
            tv_error.setText("请输入验证码");
            return;
        }
        // A code in the wrong format is cleared so it must be typed again.
        if (!FormatUtil.checkAuthCode(authCode)) {
            tv_error.setText(getString(R.string.user_error_code));
            cetAuthCode.setText("");
            return;
        }
        if (!FormatUtil.checkPhoneNum(areaNo, phoneNum)) {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
            return;
        }

        if (isChecked) {
            if (!NetWorkUtils.isNetConnected()) {
                ToastUtils.showToast(getString(R.string.app_recycler_error));
                return;
            }
            showDialogLoading(getString(R.string.user_setting_user_loading));
            mPresenter.registerUserFirstStep(phoneNum, authCode, areaNo);
        }


    }

    /**
     * Spaces are removed from anywhere in the nickname but the password is only trimmed. For
     * example, the nickname "a b" becomes "ab", while a password with an inner space stays as
     * typed.
     */
    private void sendSubmit() {
        tv_error2.setText("");
        String nick = cetInputNick.getText().toString().replace(" ", "");
        String pass = etPass.getText().toString().trim();

        if (TextUtils.isEmpty(nick)) {
            tv_error2.setText("昵称为空，请重新输入");
            cetInputNick.setText("");
            return;
        }

        // The password must be non-empty, at least 6 characters and accepted by
        // FormatUtil.checkPassword. The request uses phoneNumber and registTicket from step one.
        if (TextUtils.isEmpty(pass) || pass.length() < 6 || !FormatUtil.checkPassword(pass)) {
            tv_error2.setText(getString(R.string.user_affirm_password_format_error));
        } else {
            if (!NetWorkUtils.isNetConnected()) {
                ToastUtils.showToast(getString(R.string.app_recycler_error));
                return;
            }
            showDialogLoading(getString(R.string.user_setting_user_loading));
            mPresenter.submitUser(phoneNumber, pass, registTicket, nick);
        }
        // The terms warning appears here, but it does not stop a submit that has already been
        // sent.
        if (!rbRead.isChecked()){
            tv_no_check.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the ticket and phone for sendSubmit, then flips isSubmit and redraws the screen as
     * step two.
     */
    public void onRegisterSuccess(UserTicket ticket) {
        registTicket = ticket.getRegistTicket();
        hideDialogLoading();
        phoneNumber = cetInputPhone.getText().toString().replace(" ", "");
        isSubmit = true;
        setRegisterState();
    }

    /**
     * The server message replaces the error text only when it is non-empty. The code is always
     * cleared.
     */
    public void onRegisterFail(String msg) {
        hideDialogLoading();
        if (!StringUtils.isNullOrEmpty(msg)) {
            tv_error.setText(msg);
        }
        cetAuthCode.setText("");
    }

    public void onGetCodeFail() {
        cetAuthCode.setText("");
        // The get-code button is re-enabled only when the phone field is not blank.
        if (!StringUtils.isNullOrEmpty(cetInputPhone.getText().toString().trim())) {
            setAuthCodeState(true);
        }
    }


    /**
     * A null userInfo skips storing and the avatar event, but KEY_UserLoginSuccess is still
     * posted, with null. The chosen areaNo is written into the user before LoginManager stores it.
     */
    public void onSubmitSuccess(UserInfo userInfo) {
        password = etPass.getText().toString().trim();
        hideDialogLoading();
        if (userInfo != null) {
            userInfo.setAreaNo(areaNo);
            LoginManager.setUserInfo(userInfo);
            LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());
        }
        LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        onBackPressed();
    }

    public void onSubmitFail(String msg) {
        hideDialogLoading();
        ToastUtils.showToast(msg);
    }

    /**
     * A blank phone disables the get-code button. Otherwise a tag that is the literal "1" disables
     * it, and a null or any other tag enables it.
     */
    private void setRegButtonEnabled() {
        if (!StringUtils.isNullOrEmpty(cetInputPhone.getText().toString().trim())) {
            if (getAuthCode.getTag() == null) {
                setAuthCodeState(true);
            } else if (getAuthCode.getTag() == "1") {
                setAuthCodeState(false);
            } else {
                setAuthCodeState(true);
            }
        } else {
            setAuthCodeState(false);
        }
    }

    /**
     * Enables register only when phone and code are both non-blank after trimming; sendRegister
     * checks whether they are valid.
     */
    private void enableLoginBtn() {
        if (!TextUtils.isEmpty(cetInputPhone.getText().toString().trim())
                && !TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
            btRegister.setEnabled(true);
        } else {
            btRegister.setEnabled(false);
        }
    }

    private void setSubButtonEnabled() {
        String nickName = cetInputNick.getText().toString().trim();
        String pass = etPass.getText().toString().trim();


    }

    /**
     * true gives the active colour and background and enables clicks; false gives grey and the
     * alternate background and disables clicks.
     */
    private void setAuthCodeState(boolean isAdmit) {
        if (isAdmit) {
            getAuthCode.setEnabled(true);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.color_cb9a66));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg);


        } else {
            getAuthCode.setEnabled(false);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.grey_66));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg2);

        }
    }

    /**
     * Builds the area-code picker. Its callback applies the chosen code to validation, length
     * limit and labels, and resets the form.
     */
    private void initPopWindow() {
        codePopupWindow = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void OnCodePickedListener(UserAreaNo userAreaNo) {
                // Concatenating with "" turns the state code into the String form that the switch
                // in constraintPhoneLength compares.
                areaNo = userAreaNo.getStateCode() + "";

                constraintPhoneLength(areaNo, cetInputPhone);
                tvCountry.setText(userAreaNo.getZhName());
                tvAreaCode.setText("+" + areaNo);
                // The phone is cleared because both its length limit and its validity depend on
                // the area code. Clearing it also fires the phone watcher, which resets the colour
                // and disables register.
                cetInputPhone.setText("");

                tv_error.setText("");
                tv_error2.setText("");
                rbRead.setChecked(true);
            }
        }).colorCancel(ContextCompat.getColor(this, R.color.grey_99))
                .colorConfirm(ContextCompat.getColor(this, R.color.color_ff3683FF))
                .textConfirm(getString(R.string.dialog_submit))
                .textCancel(getString(R.string.dialog_cancel))
                .isShowDay(false)
                .build();
    }

    /**
     * Puts the chosen icon on the right side of the TextView, sized to its intrinsic bounds.
     */
    private void setDrawableOfCode(TextView tv, boolean isSelect) {
        Drawable drawable = isSelect ? getResources().getDrawable(R.mipmap.btn_u_return_n)
                : getResources().getDrawable(R.mipmap.am_dd);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void jumpToTermsService() {
        TermsServiceActivity.startActivity(this, 0);
    }

    /**
     * Every element follows isSubmit. Step two hides the register, terms and login-link views,
     * shows the submit layout, and swaps the close icon for a return icon. The get-code button is
     * re-enabled in both states.
     */
    private void setRegisterState() {
        lyRegister.setVisibility(isSubmit ? View.GONE : View.VISIBLE);
        lySubmit.setVisibility(isSubmit ? View.VISIBLE : View.GONE);
        llServer.setVisibility(isSubmit ? View.GONE : View.VISIBLE);
        tvTitle.setText(getString(isSubmit ? R.string.user_new_info : R.string.user_new_register));
        ivPassBack.setImageDrawable(ContextCompat.getDrawable(this, isSubmit ? R.mipmap.btn_u_return_n : R.mipmap.btn_u_close_n));
        tvLoginPhone.setVisibility(isSubmit ? View.GONE : View.VISIBLE);
        setAuthCodeState(true);
    }

    /**
     * Forces the step-two layout whatever isSubmit is (only the back icon still follows it) and
     * relabels the get-code button with the send-again text.
     */
    private void setRegisterState1() {
        lyRegister.setVisibility(View.GONE);
        lySubmit.setVisibility(View.VISIBLE);
        llServer.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.user_new_info));
        ivPassBack.setImageDrawable(ContextCompat.getDrawable(this, isSubmit ? R.mipmap.btn_u_return_n : R.mipmap.btn_u_close_n));
        tvLoginPhone.setVisibility(View.GONE);
        getAuthCode.setText(R.string.user_get_auth_code_again);
    }

    /**
     * Each setText fires that field's watcher, so the buttons' enabled states refresh as the
     * fields empty.
     */
    private void clearEditTextContent() {
        cetInputPhone.setText("");
        cetAuthCode.setText("");
        cetInputNick.setText("");
        etPass.setText("");
        rbRead.setChecked(true);

        tv_error.setText("");
        tv_error2.setText("");
        rbRead.setChecked(true);

    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling.
        super.onBackPressed();
        finish();
    }

    /**
     * Replaces every filter on cetInputPhone with a single length limit chosen by areaNo. For
     * example, "852" gives 10 characters, "60" gives 12, "86" gives 13, and any code not listed
     * gives 22.
     */
    private void constraintPhoneLength(String areaNo, EditText editText) {
        switch (areaNo) {
            case CODE_DEFAULT:
            case CODE_PH:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_MALA:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case CODE_HK:
            case CODE_Cam:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }
}
