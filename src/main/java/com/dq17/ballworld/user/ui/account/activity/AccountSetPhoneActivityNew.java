/*
 * Lets a signed-in user replace their bound phone number. The current number is shown masked; the
 * user picks an area code, types a new number and a verification code, then submits. The shared
 * field areaNo drives the length filter, the format checks in the text and focus listeners, and
 * both server requests, so it must be set before any of them runs. When geeUtils exists, a code
 * request first passes a human-verification step whose success callback starts the countdown and
 * calls sendAuthCode(mobile). A successful update triggers a fresh profile fetch, which patches
 * the cached LoginManager user, posts an update event and closes the screen.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.UpdateUserInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserAreaNo;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.SuperTextView;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.user.R;

public class AccountSetPhoneActivityNew extends SystemBarActivity {
    private Button btSend;//提交
    private TextView getAuthCode;//获取验证码
    private CommonTitleBar commonTitleBar;
    private SuperTextView stvPhone;//原手机号码
    private CommonEditText cetPhoneNumber;//新手机号码
    private CommonEditText cetAuthCode;//验证码

    private LinearLayout lyAreaCode;
    private TextView tvAreaCode;//区域码number
    private TextView tvCountry;//区域

    /**
     * Area-code keys matched as strings in constraintPhoneLength; they are stored without a plus
     * sign, which is added only when shown in tvAreaCode.
     */
    private final String CODE_DEFAULT = "86";//中国
    private final String CODE_PH = "63";//菲律宾
    private final String CODE_Cam = "855";//柬埔寨
    private final String CODE_MALA = "60";//马来西亚
    private final String CODE_HK = "852";//香港
    /**
     * The account's current number from the intent extra, used by sendAuthCode to refuse a code
     * request for the same number; it stays null when no UserInfo was passed, so that check then
     * never matches.
     */
    private String initMobile;
    /**
     * Last spaces-stripped number read by sendAuthCode or sendUserMobile; the verifier callback
     * and sendUserMobileSuccess read it later, so it must be written before either of them fires.
     */
    private String mobile = "";
    private String code = "";
    /**
     * Extra keys read back in onActivityResult for request code 1001.
     */
    public static String AREA_CODE = "AREA_CODE";
    public static String AREA_COUNTRY = "AREA_COUNTTRY";
    private UserLoginUtils userLoginUtils = new UserLoginUtils();
    private UserHttpApi userHttpApi = new UserHttpApi();
    private CountryCodePickerPopWin codePopupWindow = null;
    /**
     * Selected area code, starting at 86; the picker and onActivityResult change it, and every
     * format check and both API calls read it.
     */
    private String areaNo = CODE_DEFAULT;
    private String mCountry;
    private Gee4Utils geeUtils;

    /**
     * Puts the profile under the extra key info, which initData reads back as a Parcelable.
     */
    public static void startActivity(Activity context, UserInfo userInfo) {
        Intent intent = new Intent(context, AccountSetPhoneActivityNew.class);
        intent.putExtra("info", userInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_phone_new;
    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        getAuthCode = findViewById(R.id.getAuthCode);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        stvPhone = findViewById(R.id.stvPhone);
        cetPhoneNumber = findViewById(R.id.cetPhoneNumber);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        lyAreaCode = findViewById(R.id.lyAreaCode);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        tvCountry = findViewById(R.id.tvCountry);
        //输入时校验手机号格式
        cetPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field text is reformatted first; the checks below strip spaces so this
                // formatting does not affect the length or pattern tests.
                FormatUtil.setEditTextContent(cetPhoneNumber, s, start, before);
                // The pattern is checked only once the stripped number has the length FormatUtil
                // expects for areaNo, so a partly typed number is never flagged red; below that
                // length the text keeps the normal dark colour.
                if (FormatUtil.checkPhoneNumLength(areaNo,(cetPhoneNumber.getText().toString().replaceAll(" ","")))) {
                    if (!FormatUtil.checkPhoneNum(areaNo,(cetPhoneNumber.getText().toString().replaceAll(" ","")))) {
                        cetPhoneNumber.setTextColor(getResources().getColor(R.color.color_ff5d5d));
                        ToastUtils.showToast(AppUtils.getString(R.string.user_inputRightNumber));
                    } else {
                        cetPhoneNumber.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                    }
                } else {
                    cetPhoneNumber.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                }
                // The submit button state is re-evaluated on every edit of either field.
                enableSureBtn();
            }
        });
        cetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSureBtn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initPopWindow();

        if(geeUtils == null){
            // When verification passes, the countdown starts on getAuthCode and the code is
            // requested for the number that sendAuthCode() saved in mobile.
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    userLoginUtils.start(getAuthCode, cetPhoneNumber, getResources());
                    sendAuthCode(mobile);
                }

                @Override
                public void onFailed(int code, String error) {

                }
            });
        }
    }

    /**
     * Enables submit only when both fields are non-empty; the format checks happen later in
     * sendUserMobile, not here.
     */
    private void enableSureBtn() {
        String phone = cetPhoneNumber.getText().toString();
        String code = cetAuthCode.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            btSend.setEnabled(false);
        } else {
            btSend.setEnabled(true);
        }
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the click listener; processClick tells the views apart by id.
        btSend.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
        tvCountry.setOnClickListener(this);

        cetPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus checks the full format regardless of length, so an incomplete
                // number is flagged orange here even though the text watcher skipped it; regaining
                // focus resets the colour.
                if (!hasFocus) {
                    if (!FormatUtil.checkPhoneNum(areaNo, (cetPhoneNumber.getText().toString().replaceAll(" ", "")))) {
                        cetPhoneNumber.setTextColor(getResources().getColor(R.color.color_ff6b00));
                        ToastUtils.showToast(AccountSetPhoneActivityNew.this,
                                AppUtils.getString(R.string.user_inputRightNumber),
                                3);
                    }
                } else {
                    cetPhoneNumber.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                }
            }
        });
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title-bar action 2 closes the screen; other actions are ignored.
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without the info extra, the old-number row stays empty and initMobile stays null.
        UserInfo userInfo = intent.getParcelableExtra("info");
        if (userInfo != null) {
            String phone = DefaultV.stringV(userInfo.getMobile());
            String areaNo = DefaultV.stringV(userInfo.getAreaNo());
            // A plus is added only when missing, so "86" becomes "+86" and "+86" is left as is; an
            // empty area number stays empty.
            if (!TextUtils.isEmpty(areaNo) && !areaNo.contains("+")) {
                areaNo = "+" + areaNo;
            }
            phone = addHidePhoneNumber(phone);
            phone = areaNo + " " + phone;
            stvPhone.setRightString(phone);
            initMobile = userInfo.getMobile();
        }
    }

    /**
     * Masks indexes 3 to 6 with asterisks when the number is longer than six characters, e.g.
     * 13812345678 becomes 138****5678 and 1234567 becomes 123****; null, empty or short numbers
     * are returned unchanged.
     */
    public String addHidePhoneNumber(String tel) {
        if (!TextUtils.isEmpty(tel) && tel.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tel.length(); i++) {
                char c = tel.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
        return tel;
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.getAuthCode) {
            sendAuthCode();
        } else if (view.getId() == R.id.btSend) {
            sendUserMobile();
        } else if (view.getId() == R.id.tvAreaCode || view.getId() == R.id.tvCountry) {
            // Both the area-code label and the country label open the bottom picker that
            // initPopWindow built once.
            codePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void sendUserMobile() {
        // Spaces inserted by the formatter are removed before validation and before the stripped
        // values are sent.
        mobile = cetPhoneNumber.getText().toString().replace(" ", "");
        code = cetAuthCode.getText().toString().replace(" ", "");

        // The checks run in order: empty number, then code format, then number format for areaNo.
        // The first failure shows its error and returns, so only a number passing all three is
        // sent.
        if (TextUtils.isEmpty(mobile)) {
            //手机号不能为空
            userLoginUtils.showLoginError(getLayoutInflater(), AppUtils.getString(R.string.user_inputRightNumber), R.mipmap.aw_dc);
            return;
        }
        if (!FormatUtil.checkAuthCode(code)) {
            //验证码格式错误
            userLoginUtils.showLoginError(getLayoutInflater(), AppUtils.getString(R.string.user_error_code), R.mipmap.aw_dc);
            return;
        }
        if(!FormatUtil.checkPhoneNum(areaNo,mobile)){
            userLoginUtils.showLoginError(getLayoutInflater(), getString(R.string.user_phone_number_error), R.mipmap.aw_dc);
            return;
        }
            sendUserMobile(mobile, code);
    }

    private void sendAuthCode() {
        mobile = cetPhoneNumber.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_phone_num_length_6_20));
            return;
        }

        // A plain string comparison with the stored original, so the same digits are rejected even
        // when a different area code is selected.
        if (mobile.equals(initMobile)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_phone_new_num_same_origin));
            return;
        }

        String phoneNum = cetPhoneNumber.getText().toString().replace(" ", "");
        if (FormatUtil.checkPhoneNum(areaNo,phoneNum)) {
            // With the verifier present, the code is requested only from its success callback;
            // without it, the countdown starts and the request goes out directly.
            if(geeUtils != null){
                geeUtils.startVerify();
            }else{
                userLoginUtils.start(getAuthCode, cetPhoneNumber, getResources());
                sendAuthCode(mobile);
            }
        } else {
            ToastUtils.showToast(getString(R.string.user_phone_number_error));
        }
    }

    /**
     * Updates the cached user in place with the new number and with the area number taken from the
     * freshly fetched profile. It then posts update type 2 with the new number and closes.
     */
    public void sendUserMobileSuccess(UserInfo userInfo) {
        showToastMsgShort(getString(R.string.user_setting_user_success));
        UserInfo info = LoginManager.getUserInfo();
        if (info != null) {
            info.setMobile(mobile);
            info.setAreaNo(userInfo.getAreaNo());
            LoginManager.setUserInfo(info);
        }
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(2, mobile, "", "", "", ""));
        finish();
    }

    public void sendUserMobileFailed(String tempMes) {
        UserLoginUtils.Companion.newInstance().showLoginError(getLayouInflater(), tempMes, R.mipmap.aw_dc);
    }

    public void sendUserMobile(String mobile, String code) {
        // On success the profile is re-fetched through loadingData rather than relying on local
        // state; both outcomes are ignored once the activity is finishing.
        userHttpApi.updateUserDataNew(mobile, code,areaNo, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                if (!isFinishing()) {
                    loadingData();
                }
            }

            @Override
            public void onFailed(int status, String error) {
                if (!isFinishing()) {
                    sendUserMobileFailed(error);
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    public void sendAuthCode(String mobile) {
        // On failure the countdown started before this request is stopped via removeRunable, and
        // an empty error falls back to the connection-failure message.
        userHttpApi.getAuthCode(mobile,areaNo, "3", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                showToastMsgShort(AppUtils.getString(R.string.user_verify_code_send_success));
            }

            @Override
            public void onFailed(int status, String error) {
                showToastMsgShort(TextUtils.isEmpty(error) ? AppUtils.getString(R.string.user_net_error_connect_fail) : error);
                userLoginUtils.removeRunable();
            }
        });
    }

    public void loadingData() {
        // On failure the error is toasted and the screen closes without touching the cached user.
        userHttpApi.getUserInfo(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                sendUserMobileSuccess(userInfo);
            }

            @Override
            public void onFailed(int status, String error) {
                ToastUtils.showToast(error);
                hideDialogLoading();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent throws before areaNo changes; the exception is only printed, so the
        // previous selection stays.
        if (requestCode == 1001) {
            try {
                areaNo = String.valueOf(data.getIntegerArrayListExtra(AREA_CODE));
                mCountry = data.getStringExtra(AREA_COUNTRY);
                tvAreaCode.setText("+" + areaNo);
                tvCountry.setText(mCountry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initPopWindow() {
        //区号选择器
        codePopupWindow = new CountryCodePickerPopWin.Builder(this
                , new CountryCodePickerPopWin.OnCodePickedListener(){

            @Override
            public void OnCodePickedListener(UserAreaNo userAreaNo) {
                // A picked code updates areaNo, its length limit and both labels. The number field
                // is cleared because a number typed for the old code may not fit the new limit.
                areaNo = userAreaNo.getStateCode() + "";
                constraintPhoneLength(areaNo);
                tvCountry.setText(userAreaNo.getZhName());
                tvAreaCode.setText("+" + areaNo);
                cetPhoneNumber.setText("");
            }
        })
                .colorCancel(ContextCompat.getColor(this, R.color.grey_99))//顶部取消按钮文字颜色
                .colorConfirm(ContextCompat.getColor(this, R.color.color_ff3683FF))//顶部确定按钮文字颜色
                .textConfirm(getString(R.string.dialog_submit))//顶部确定按钮文字
                .textCancel(getString(R.string.dialog_cancel))//顶部取消按钮文字
                .isShowDay(false)//设置是否展示 日
                .build();
    }

    /**
     * 根据区域码限制手机号位数
     * @param code
     */
    private void constraintPhoneLength(String code) {
        // The limit counts the field text as shown, spaces included. For example, 86 and 63 allow
        // 13 characters, 60 allows 12, 855 and 852 allow 10, and any other code allows 22.
        switch (code){
            case CODE_DEFAULT:
            case CODE_PH:
                //中国及菲律宾限制13位
                cetPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_MALA:
                //马来西亚限制12位
                cetPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case CODE_Cam:
            case CODE_HK:
                //柬埔寨及香港限制10位
                cetPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                //其他区域限制22位
                cetPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verifier together with the activity.
        if(null != geeUtils) geeUtils.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(null != geeUtils) geeUtils.onConfigurationChanged(newConfig);
    }
}
