/*
 * Binds a phone number to a third-party login. A caller starts it with toActivity, which passes a
 * ThirdLoginData extra; getIntentData checks that extra and finishes early if it is missing. The
 * user picks a dial code, enters a phone number, passes the geeUtils check to request an SMS code,
 * and then submits. The phone number, code, areaNo and the login data then go to ThirdBindPhoneVM.
 * Its two LiveData streams report the results back: a successful login returns the UserInfo as the
 * activity result and closes the screen. The areaNo field is shared by the picker, the phone
 * checks and every request.
 */
package com.dq17.ballworld.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.zensaro.support.qiniu.android.utils.StringUtils;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.ThirdLoginData;
import com.dq17.ballworld.user.ui.presenter.ThirdBindPhoneVM;
import com.dq17.ballworld.user.utils.ButtonUtils;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.ty.sportapp.view.FinishImageView;
import com.yb.ballworld.base.utils.ProhibitSpecialCharFilter;
import com.yb.ballworld.baselib.data.UserAreaNo;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.user.R;

import java.io.Serializable;

/**
 * Describe:三方登录绑定手机号界面
 */

public class ThirdBindPhoneActivity extends SystemBarActivity {

    /**
     * Default dial code and the starting value of areaNo; it and the other codes below are the
     * cases matched in constraintPhoneLength.
     */
    public static final String CODE_DEFAULT = "86";
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";
    private LinearLayout lyAreaCode;
    private TextView tvCountry;
    private TextView tvAreaCode;
    private CommonEditText cetInputPhone;
    private CommonEditText cetAuthCode;
    private TextView getAuthCode;
    private TextView tvNext;
    private FinishImageView ivFinish;

    /**
     * Request code for startActivityForResult; the calling activity uses it to recognise the
     * result set in setUserInfo.
     */
    public static final int IS_THIRD_LOGIN = 1122;

    /**
     * Intent extra key for the ThirdLoginData sent in by toActivity.
     */
    public static final String THIRD_DATA = "third_login_return";

    /**
     * Result extra key for the UserInfo returned by setUserInfo.
     */
    public static final String BIND_DATA = "bind_data_return";

    private CountryCodePickerPopWin codePopupWindow = null;

    private ThirdLoginData thirdLoginData;
    private ThirdBindPhoneVM mPresenter;
    /**
     * Dial code without the plus sign, used in every phone check and request. Until the picker
     * fires it stays "86", and no length filter is set on the phone field.
     */
    private String areaNo = CODE_DEFAULT;
    private Gee4Utils geeUtils;
    /**
     * sendAuthCode stores the number here, with spaces removed, before verification starts.
     * onSuccess reads it later, so the code goes to the number as it was when the button was
     * tapped.
     */
    private String phoneStr;
    private UserLoginUtils userLoginUtils;

    private Handler mHandler = new Handler();

    /**
     * Starts for result so that setUserInfo's RESULT_OK intent reaches the caller under
     * IS_THIRD_LOGIN.
     */
    public static void toActivity(Activity activity, ThirdLoginData data) {
        Intent intent = new Intent(activity, ThirdBindPhoneActivity.class);
        intent.putExtra(THIRD_DATA, data);
        activity.startActivityForResult(intent, IS_THIRD_LOGIN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_bind_phone;
    }

    @Override
    protected void initView() {
        // Only a successful check sends the SMS and starts the countdown on the button. onFailed
        // does nothing, so a failed check leaves the button and fields as they were.
        geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
            @Override
            public void onSuccess() {
                mPresenter.sendAuthCode(phoneStr, areaNo);
                userLoginUtils.start(getAuthCode, cetInputPhone, getResources());
            }

            @Override
            public void onFailed(int code, String desc) {

            }
        });

        // Title, text and back button come from the shared title bar inside the layout. The back
        // button is matched in processClick by its titlebar_back id.
        ConstraintLayout mTitleBar = findViewById(R.id.titlebar_new);
        TextView titleTv = mTitleBar.findViewById(R.id.titlebar_title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleTv.setText(AppUtils.getString(R.string.user_third_bind_phone));
        ivFinish = mTitleBar.findViewById(R.id.titlebar_back);

        lyAreaCode = findViewById(R.id.lyAreaCode);
        tvCountry = findViewById(R.id.tvCountry);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        cetInputPhone = findViewById(R.id.cetInputPhone);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        getAuthCode = findViewById(R.id.getAuthCode);
        tvNext = findViewById(R.id.tv_third_bind_phone);
        // Must run after the field lookups above, because the picker callback writes to tvCountry,
        // tvAreaCode and both input fields.
        initPopWindow();
    }

    @Override
    protected void bindEvent() {
        // Uses the views from initView and mPresenter from initVM, so both must have run before
        // this.
        userLoginUtils = UserLoginUtils.Companion.newInstance();
        lyAreaCode.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        ivFinish.setOnClickListener(this);
        // The get-code button starts enabled, even while the phone field is empty.
        setAuthCodeState(true);
        /*
         * 手机号输入改变监听
         */
        cetInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FormatUtil.setEditTextContent(cetInputPhone, s, start, before);
                // Length is checked first so a half-typed number is not painted red. Only once the
                // length fits does the content check run, turning the text red and showing a toast
                // if it fails.
                if (FormatUtil.checkPhoneNumLength(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.checkPhoneNum(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                        cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
                        showToastMsgShort(AppUtils.getString(R.string.user_inputRightNumber));
                    } else {
                        cetInputPhone.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                        showToastMsgShort("");
                    }
                } else {
                    cetInputPhone.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                    showToastMsgShort("");
                }
                enableLoginBtn();
            }
        });

        /*
         * 验证码输入改变监听
         */
        cetAuthCode.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        // Each edit to the code field refreshes the get-code button and then the submit button.
        cetAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonEnabled();
                enableLoginBtn();
            }
        });


        // Hides the loading dialog that onNextBindPhone showed. On success, setUserInfo closes the
        // screen with the result; on failure, the server's message is shown and the user can
        // retry.
        mPresenter.userInfoData.observe(this, new Observer<LiveDataResult<UserInfo>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<UserInfo> res) {
                hideDialogLoading();
                if (res.isSuccessed()) {
                    setUserInfo(res.getData());
                } else {
                    showToastMsgShort(res.getErrorMsg());
                }
            }
        });

        // Only reports whether the SMS request succeeded. The countdown was already started when
        // the request went out.
        mPresenter.isGetCodeReturn.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<Boolean> booleanLiveDataResult) {
                if (booleanLiveDataResult.isSuccessed()) {
                    showToastMsgShort(AppUtils.getString(R.string.user_verify_code_send_success));
                } else {
                    showToastMsgShort(booleanLiveDataResult.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing intent just returns; a missing or wrong-type extra shows a toast and finishes,
        // since binding cannot go on without thirdLoginData.
        if (getIntent() == null) {
            return;
        }
        Serializable serializable = getIntent().getSerializableExtra(THIRD_DATA);
        if (serializable != null && serializable instanceof ThirdLoginData) {
            thirdLoginData = (ThirdLoginData) serializable;
        } else {
            showToastMsgShort(AppUtils.getString(R.string.user_param_error));
            finish();
        }
    }

    @Override
    protected void processClick(View v) {
        int viewId = v.getId();
        // Taps repeated too quickly on the same view id are dropped, so one tap cannot send two
        // SMS or two login requests.
        if (ButtonUtils.isFastDoubleClick(viewId)) {
            return;
        }

        //选择地区
        if (viewId == R.id.lyAreaCode) {
            // Shows the country code picker at the bottom of the screen; a pick comes back through
            // the callback in initPopWindow.
            codePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (viewId == R.id.getAuthCode) {
            //发送验证码
            sendAuthCode();
        } else if (viewId == R.id.titlebar_back) {
            finish();
        } else if (viewId == R.id.tv_third_bind_phone) {
            onNextBindPhone();
        }
    }

    private void onNextBindPhone() {
        // Checks run in order: phone format, blank code, code format, then network. Each failure
        // returns before the loading dialog, so the dialog only appears when a request is really
        // sent.
        String phoneNum = cetInputPhone.getText().toString().replace(" ", "");
        if (!FormatUtil.checkPhoneNum(areaNo, phoneNum)) {
            cetInputPhone.setTextColor(Color.parseColor("#e8546d"));
            showToastMsgShort(getString(R.string.user_phone_number_error));
            return;
        }

        String authCode = cetAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode.trim())) {
            showToastMsgShort(AppUtils.getString(R.string.user_input_verify_code));
            return;
        }
        if (!FormatUtil.checkAuthCode(authCode)) {
            showToastMsgShort(AppUtils.getString(R.string.user_verify_code_error));
            // Clearing the invalid code fires the code watcher, which disables the submit button
            // until a new code is typed.
            cetAuthCode.setText("");
            return;
        }
        if (!NetWorkUtils.isNetConnected()) {
            ToastUtils.showToast(getString(R.string.app_recycler_error));
            return;
        }
        showDialogLoading(getString(R.string.user_login_text));
        mPresenter.sendLoginByAuthCode(phoneNum, authCode, areaNo, thirdLoginData);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(ThirdBindPhoneVM.class);
    }

    private void initPopWindow() {
        codePopupWindow = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void OnCodePickedListener(UserAreaNo dialCode) {
                // Example: a pick with state code 852 sets areaNo to "852", caps the phone field
                // at 10 characters, and shows "+852". Both inputs are then cleared, because a
                // number typed for the old code may no longer be valid.
                areaNo = "" + dialCode.getStateCode();
                constraintPhoneLength(areaNo);
                tvCountry.setText(dialCode.getZhName());
                tvAreaCode.setText("+" + areaNo);
                cetInputPhone.setText("");
                clearEditTextContent();
            }
        })
                .colorCancel(ContextCompat.getColor(this, R.color.grey_99))
                .colorConfirm(ContextCompat.getColor(this, R.color.color_cb9a66))
                .textConfirm(getString(R.string.dialog_submit))
                .textCancel(getString(R.string.dialog_cancel))
                .isShowDay(false)
                .build();
    }

    /**
     * 根据区号输入限定手机号长度
     */
    private void constraintPhoneLength(String dialCode) {
        // Cases fall through in pairs: HK and Cambodia get 10, the Philippines and China get 13,
        // Malaysia gets 12, and any other code gets 22. The cap counts raw characters, spaces
        // included, since spaces are only stripped when the text is read.
        switch (dialCode) {
            case CODE_HK:
                //香港
            case CODE_Cam:
                //柬埔寨
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case CODE_PH:
                //菲律宾
            case CODE_DEFAULT:
                //中国
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_MALA:
                //马来西亚
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            default:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        }

    }

    private void clearEditTextContent() {
        cetAuthCode.setText("");
    }

    private void enableLoginBtn() {
        // Submit is enabled only when both fields are non-blank after trimming; full validation
        // waits for onNextBindPhone.
        if (!TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) &&
                !TextUtils.isEmpty(cetAuthCode.getText().toString().trim()))
            tvNext.setEnabled(true);
        else
            tvNext.setEnabled(false);
    }

    private void setButtonEnabled() {
        // Does nothing while the phone field is blank. A tag matching "1" disables the button; any
        // other tag, or none, enables it.
        if (!StringUtils.isNullOrEmpty(cetInputPhone.getText().toString().trim())) {
            if (getAuthCode.getTag() == null) {
                setAuthCodeState(true);
            } else if (getAuthCode.getTag() == "1") {
                setAuthCodeState(false);
            } else {
                setAuthCodeState(true);
            }
        }
    }

    /**
     * Switches enabled state, text colour and background together, so the button's look always
     * matches whether it can be tapped.
     */
    private void setAuthCodeState(boolean enable) {
        if (enable) {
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
     * Resets after a failed code request: clears the code, re-enables the button if a phone is
     * present, restores the label, and stops the countdown through removeRunable.
     */
    public void onGetCodeFail() {
        cetAuthCode.setText("");
        if (!StringUtils.isNullOrEmpty(cetInputPhone.getText().toString().trim())) {
            setAuthCodeState(true);
        }
        getAuthCode.setText(getString(R.string.user_get_auth_code));
        userLoginUtils.removeRunable();
    }

    /**
     * 发送验证码
     */
    private void sendAuthCode() {
        // The network is checked before the phone, so offline users get the network message even
        // with a bad number. The direct-send branch runs only when geeUtils is null.
        if (!NetWorkUtils.isNetConnected()) {
            showToastMsgLong(AppUtils.getString(R.string.user_no_net));
            return;
        }

        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (FormatUtil.checkPhoneNum(areaNo, phoneStr)) {
            if (geeUtils != null) {
                geeUtils.startVerify();
            } else {
                mPresenter.sendAuthCode(phoneStr, areaNo);
                userLoginUtils.start(getAuthCode, cetInputPhone, getResources());
            }
        } else {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            showToastMsgShort(getString(R.string.user_phone_number_error));
        }
    }

    /**
     * Hands the logged-in user back to the caller as RESULT_OK under BIND_DATA, then closes the
     * screen.
     */
    public void setUserInfo(UserInfo userInfo) {

        Intent intent = new Intent();
        intent.putExtra(BIND_DATA, userInfo);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending handler work and releases geeUtils along with the activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to geeUtils so its verification UI can adapt.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
