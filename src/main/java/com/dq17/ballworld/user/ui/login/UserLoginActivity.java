/*
 * Drives a phone-number login screen with two modes, verification code and password, plus
 * third-party authorization buttons, and hands all network work to UserLoginPresenter, whose
 * LiveData results it observes. Input watchers keep the login and get-code buttons enabled only
 * when the fields of the active mode are filled. sendLogin and sendAuthCode validate the input
 * and, when geeUtils exists, run its human check first; the check's success callback resumes
 * either password login or code sending, chosen by isLoginByPassGee. Each successful login or bind
 * reaches setUserInfo, which either opens AccountSetPwdActivity for a first registration or
 * reloads data and ends in loginSuccess. The area code chosen in the picker feeds phone
 * validation, the phone length limit and every request.
 */
package com.dq17.ballworld.user.ui.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.zensaro.support.qiniu.android.utils.StringUtils;

import com.ralnoria.util.ToastUtils;
import com.alveren.updata.ThirdDataReturnManager;
import com.dq17.ballworld.user.data.ThirdLoginData;
import com.dq17.ballworld.user.ui.account.activity.AccountSetPwdActivity;
import com.dq17.ballworld.user.utils.ButtonUtils;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.base.utils.ProhibitSpecialCharFilter;
import com.yb.ballworld.baselib.data.UserAreaNo;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.yb.ballworld.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.api.H5UrlConstant;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.thirdparty.gism.GismUtil;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthInfo;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthListener;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthProvider;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.information.data.LoginParams;
import com.yb.ballworld.user.R;

import java.io.Serializable;
import java.util.Map;

/**
 * Registered under the router path shown. Callers may pass a LoginParams extra "params", a boolean
 * "appointment" and an int "GO_USER_LOGIN_CHANNEL", and each is read in a different lifecycle
 * hook.
 */
@Route(path = "/USER/LoginRegisterActivity")
public class UserLoginActivity extends SystemBarActivity {
    /**
     * Area code used until the picker supplies another. It is also the first case in
     * constraintPhoneLength.
     */
    public static final String CODE_DEFAULT = "86";
    private SlidingTabLayout tbLogin;
    private ImageView ivPassBack;
    private TextView tvAreaCode;
    private TextView tvCountry;
    private TextView tvForgetPassword;
    private TextView tv_error;
    private TextView tvTermsService;
    private TextView tvTermsPrivate;
    private TextView getAuthCode;
    private CommonEditText cetInputPhone;
    private CommonEditText cetAuthCode;
    private LoginPasswordEditTextWithoutLightLine etPass;
    private UserLoginPresenter mPresenter;
    private CheckBox rbRead;
    private LinearLayout llVerifyCode;
    private RelativeLayout ryPassword;
    private ImageView ivQQ, ivWechat, ivSina, ivHuawei;
    private AuthProvider authProvider;
    private Button btLogin;
    /**
     * Selects the active mode: false shows the code layout and true shows the password layout.
     * Only the tab listener changes it, so the screen starts in code mode.
     */
    private boolean isLoginByPass;
    /**
     * Runs the countdown on the get-code button. It is created in bindEvent, and the human-check
     * callback and onGetCodeFail both call it, so they rely on bindEvent having run.
     */
    private UserLoginUtils userLoginUtils;
    /**
     * Area codes with their own phone length limits in constraintPhoneLength. They are final
     * String fields set from literals, which makes them constants that can serve as switch case
     * labels.
     */
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";

    private LoginParams params;//附加链接参数

    @Override
    public void initVM() {
        // The presenter is fetched here so bindEvent can observe its LiveData fields. The optional
        // "params" extra is kept only when it really is a LoginParams, and it is later sent only
        // with code login.
        mPresenter = getViewModel(UserLoginPresenter.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable instanceof LoginParams) {
                params = (LoginParams) serializable;
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_f7f7f7)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_login2;
    }

    /**
     * phoneStr and passStr hold the values taken at the last submit or code request. The
     * human-check callback reads these saved values later instead of reading the fields.
     */
    private String phoneStr;
    private String passStr;/*登录密码*/
    /**
     * Current area code as digits without a plus sign. Only the picker changes it, and phone
     * validation, the length limits and all login requests read it.
     */
    private String areaNo = CODE_DEFAULT;//默认中国
    private CountryCodePickerPopWin codePopupWindow = null;
    /**
     * Mirrors the agreement box. The parent-row click sets it, and sendLogin overwrites it from
     * rbRead just before the checks that read it.
     */
    private boolean isChecked = true;//默认选中同意协议,
    /**
     * Read from the "appointment" extra in initView. When true, loginSuccess also posts
     * KEY_APPOINTMENT_LOGIN_SUCCESS.
     */
    private boolean appointment = false;
    /**
     * Set in getIntentData. The value 1 makes a login that is not third-party post
     * KEY_INTENT_H5_ACTIVITIES before the activity finishes.
     */
    private int intentChannel = 0;

    private CommonEditText cetInvitation;
    private Gee4Utils geeUtils;

    @Override
    protected void initView() {
        // The human check is created only once. Its success resumes whichever action started it:
        // password login when isLoginByPassGee is set, otherwise the code request and the button
        // countdown.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    if (isLoginByPassGee) {
                        // 密码登陆
                        isLoginByPassGee = false;
                        loginByPass();
                    } else {
                        //验证码登陆
                        mPresenter.sendAuthCode(phoneStr, areaNo);
                        userLoginUtils.start(getAuthCode, cetInputPhone, getResources());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    // Clearing the flag on failure keeps a later code request from being taken for
                    // a pending password login.
                    isLoginByPassGee = false;
                }
            });
        }
        //启动友盟统计登陆页面
        UmengUtil.pageEvent(mContext, "", -1, "login");
        ivPassBack = findViewById(R.id.ivPassBack);
        tvAreaCode = findViewById(R.id.tvAreaCode);//国家区号
        tbLogin = findViewById(R.id.tbLogin);//tab,header控件
        llVerifyCode = findViewById(R.id.ll_verify_code);//验证码父布局
        ryPassword = findViewById(R.id.ryPassword);//密码父布局

        cetInputPhone = findViewById(R.id.cetInputPhone);//手机号输入框
        cetAuthCode = findViewById(R.id.cetAuthCode);//验证码输入框
        cetInvitation = findViewById(R.id.cet_invitation_code);//邀请码输入框
        tvCountry = findViewById(R.id.tvCountry);//国家
        getAuthCode = findViewById(R.id.getAuthCode);//验证码按钮
        etPass = findViewById(R.id.etPass);//密码输入框
        tvForgetPassword = findViewById(R.id.tvForgetPassword);//找回密码
        btLogin = findViewById(R.id.btLogin);//登陆
        tvTermsService = findViewById(R.id.tvTermsService);//协议
        tvTermsPrivate = findViewById(R.id.tvTermsPrivate);//隐私
        rbRead = findViewById(R.id.rbRead);//选中同意 checkBox
        tv_error = findViewById(R.id.tv_error);

        initTabLayout();//切换验证码密码
        initPopWindow();//手机区号

        LinearLayout layout = findViewById(R.id.ll_third_layout);

        ivQQ = layout.findViewById(R.id.iv_qq_single);
        ivWechat = layout.findViewById(R.id.iv_wechat_single);
        ivSina = layout.findViewById(R.id.iv_sina_single);
        ivHuawei = layout.findViewById(R.id.iv_huawei_single);
        // The ivHuawei button is made visible only for the channel value "F1"; otherwise it keeps
        // its layout visibility.
        if (AppUtils.getQtxChannel().equals("F1")) {
            ivHuawei.setVisibility(View.VISIBLE);
        }
        // Announces that the login screen opened. onPause posts the matching finish event.
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).post(true);

        Intent intent = getIntent();
        if (intent != null) {
            appointment = intent.getBooleanExtra("appointment", false);
        }
    }

    @Override
    protected void bindEvent() {
        userLoginUtils = UserLoginUtils.Companion.newInstance();
        ViewUtils.INSTANCE.doubleTouchSize(ivPassBack);
        ivPassBack.setOnClickListener(this);//返回
        tvAreaCode.setOnClickListener(this);//区号
        tvCountry.setOnClickListener(this);//国家
        getAuthCode.setOnClickListener(this);//获取验证码
        tvForgetPassword.setOnClickListener(this);//找回密码
        btLogin.setOnClickListener(this);//登陆
        tvTermsService.setOnClickListener(this);//用户协议
        tvTermsPrivate.setOnClickListener(this);//用户隐私
        ivHuawei.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivSina.setOnClickListener(this);
        // The get-code button starts enabled even before a phone number is typed, because
        // sendAuthCode checks the phone number on click.
        setAuthCodeState(true);

        // The whole agreement row toggles the box, and isChecked is kept in step with it.
        findView(R.id.rbReadParent).setOnClickListener(v -> {
            isChecked = !rbRead.isChecked();
            rbRead.setChecked(isChecked);
        });
        cetInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Lets FormatUtil reformat the text, then tests the number with spaces removed. A
                // failing checkPhoneNum turns the text red and shows the error only after
                // checkPhoneNumLength accepts the length, so a number that is still being typed is
                // never flagged.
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
                enableLoginBtn();
            }
        });

        cetAuthCode.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        cetAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The code and password watchers both refresh the get-code button and the login
                // button, since either field can change what is enabled.
                setButtonEnabled();
                enableLoginBtn();
            }
        });

        etPass.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                setButtonEnabled();
                enableLoginBtn();
            }
        });
        etPass.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});

        // Another screen can close this one by posting true to LOGIN_FINISH; a posted false is
        // ignored.
        LiveEventBus.get("LOGIN_FINISH", Boolean.class)
                .observe(this, aBoolean -> {
                    if (aBoolean) {
                        finish();
                    }
                });

        // Any post to KEY_UserLoginSuccess finishes this screen, whether this screen or another
        // one posted it. The H5 event is posted only for channel 1 when isThirdLogin is false;
        // isThirdLogin becomes true once third-party verification succeeds.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (intentChannel == 1) {
                    if (!isThirdLogin) {
                        LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).post(true);
                    }
                }
                finish();
            }
        });

        // Auth data arriving on the bus is passed on only when a provider exists and was built for
        // platform 7. processClick uses that value for the iv_wechat_single button.
        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class)
                .observe(this, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        if (UserLoginActivity.this.authProvider == null) {
                            return;
                        }
                        // 7: 微信
                        if (UserLoginActivity.this.authProvider.getPlatform() == 7) {
                            UserLoginActivity.this.authProvider.parseAuth(intent);
                        }
                    }
                });

        // Result of third-party verification. An account that is already bound goes straight to
        // bindThirdAccount. Otherwise ThirdBindPhoneActivity collects a phone number and returns
        // the user through onActivityResult.
        mPresenter.verifyData.observe(this, new Observer<LiveDataResult<ThirdLoginData>>() {
            @Override
            public void onChanged(LiveDataResult<ThirdLoginData> thirdLoginDataLiveDataResult) {
                hideDialogLoading();
                if (thirdLoginDataLiveDataResult.isSuccessed()) {
                    ThirdLoginData data = thirdLoginDataLiveDataResult.getData();
                    isThirdLogin = true;
                    UmengUtil.clickEvent1(mContext, "AJ_login", AppUtils.getString(R.string.user_third_login), AppUtils.getString(R.string.user_login_success), 200);
                    if (data.isIsBind()) {
                        mPresenter.bindThirdAccount(data);
                    } else {//在新页面绑定手机号
                        ThirdBindPhoneActivity.toActivity(UserLoginActivity.this, data);
                    }
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.user_login_fail));
                    UmengUtil.clickEvent1(mContext, "AJ_login", AppUtils.getString(R.string.user_third_login), AppUtils.getString(R.string.user_login_fail), -100);
                }
            }
        });

        // 发送验证码结果
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast("验证码发送成功！");
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed send resets the code field, the button label and the countdown, so the
                // user can ask again at once.
                onGetCodeFail();
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? "网络开了小差,连接失败~" : msg);
            }
        });

        mPresenter.sendLoginByAuthCodeResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // Any token is stored before setUserInfo, so the follow-up requests can carry it.
                // The two onRegisterEvent reporters are called for every successful code login,
                // for new and returning users alike.
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getToken())) {
                        LoginManager.setToken(data.getToken());
                    }
                    setUserInfo(data);
                    GismUtil.onRegisterEvent();
                    ThirdDataReturnManager.onRegisterEvent(UserLoginActivity.this, DomainCacheManager.getInstance().getBaseUrl(),
                            BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // 页面正在关闭时不处理
                if (isFinishing()) {
                    return;
                }
                // The request values are read back from the observer's tag, expected as a Map with
                // these keys, so the dialog in showLoginError can resend the same request. An
                // empty message is replaced by the check-network text.
                if (getTag() instanceof Map) {
                    try {
                        Map tag = (Map) getTag();
                        final String phoneNum = (String) tag.get("KEY_PHONE_NUM");
                        final String verifyCode = (String) tag.get("KEY_PASSWORD");
                        final String areaNo = (String) tag.get("KEY_AREA_NO");
                        final LoginParams loginParams = (LoginParams) tag.get("KEY_LOGIN_PARAMS");
                        if (TextUtils.isEmpty(msg)) {
                            msg = AppUtils.getString(R.string.user_please_check_net);
                        }
                        showLoginError(1, phoneNum, verifyCode, areaNo, loginParams, code, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The failure is reported even when no Map tag is present, using the code and the
                // possibly replaced message.
                UmengUtil.clickEvent1(getContext(), "AJ_login", AppUtils.getString(R.string.user_verify_code_login), msg, code);
            }
        });

        mPresenter.sendLoginByPassResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // When the activity is already finishing, only the user is stored and the success
                // event is posted. This skips setUserInfo with its follow-up loading and dialogs.
                if (data == null) {
                    return;
                }
                if (!isFinishing()) {
                    setUserInfo(data);
                    UmengUtil.clickEvent1(getContext(), "AJ_login", AppUtils.getString(R.string.user_pwd_login), AppUtils.getString(R.string.user_login_success), 200);
                } else {
                    LoginManager.setUserInfo(data);
                    LiveEventBus.get("KEY_UserLoginSuccess").post(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Same recovery as code login, but it reads KEY_USERNAME, uses type 0 and passes
                // no LoginParams.
                if (isFinishing()) {
                    return;
                }
                if (getTag() instanceof Map) {
                    try {
                        Map tag = (Map) getTag();
                        final String phoneNum = (String) tag.get("KEY_USERNAME");
                        final String pass = (String) tag.get("KEY_PASSWORD");
                        final String areaNo = (String) tag.get("KEY_AREA_NO");
                        if (TextUtils.isEmpty(msg)) {
                            msg = AppUtils.getString(R.string.user_please_check_net);
                        }
                        showLoginError(0, phoneNum, pass, areaNo, null, code, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UmengUtil.clickEvent1(getContext(), "AJ_login", AppUtils.getString(R.string.user_pwd_login), msg, code);
            }
        });

        // Result of loadingData, which setUserInfo requests for returning users. On failure the
        // screen still shows a toast and closes, even though the login itself succeeded.
        mPresenter.loadingDataResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(final UserInfo data) {
                if (data != null) {
                    // 更新用户信息
                    loginSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // 关闭加载框, 退出当前页
                ToastUtils.showToast(msg);
                hideDialogLoading();
                finish();
            }
        });

        mPresenter.bindThirdAccountResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(final UserInfo data) {
                // The token is stored before setUserInfo so the follow-up loading request can use
                // it.
                if (!TextUtils.isEmpty(data.getToken())) {
                    LoginManager.setToken(data.getToken());
                }
                // Bind outcomes are logged under the tag 0xAuth/hw as well as shown to the user.
                Logan.i("0xAuth/hw", AppUtils.getString(R.string.user_login_success));
                setUserInfo(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                UserLoginActivity.this.showToastMsgShort(msg);
                Logan.i("0xAuth/hw", AppUtils.getString(R.string.user_login_fail));
            }
        });
    }

    /**
     * Starts authorization for a platform number (7, 8, 9 or 10, as passed by processClick) with
     * the loading dialog shown. The provider is kept in authProvider so onActivityResult and the
     * bus observer can hand it later results. Success only asks the presenter to verify, so the
     * dialog stays up until verifyData arrives; failure and cancel hide it.
     */
    private void toAuth(final int platform) {
        showDialogLoading(getString(R.string.user_login_text));
        authProvider = new AuthProvider(this, platform, new AuthListener() {
            @Override
            public void onSuccess(final int platform, final AuthInfo authInfo) {

                mPresenter.verifyAuth(authInfo, platform);
            }

            @Override
            public void onFail(final int platform, final int loginType, final String content) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(content) ? AppUtils.getString(R.string.user_shou_quan_fail) : content);
            }

            @Override
            public void onCancel(final int platform) {
                hideDialogLoading();
            }
        });
        authProvider.auth();
    }

    @Override
    protected void initData() {
        OpenInstallUtils.getI().getChannelId();
        //openinall跳转页面获取邀请码
        if (!TextUtils.isEmpty(OpenInstallUtils.getI().getChannelCode())) {
            cetInvitation.setText(OpenInstallUtils.getI().getChannelCode());
        }
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // Repeated taps on the same view within the ButtonUtils interval are dropped, so a burst
        // of taps does not send duplicate requests.
        if (ButtonUtils.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.ivPassBack) {
            onBackPressed();
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
            // The area code and country labels open the same picker from the bottom.
            codePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.getAuthCode) {
            sendAuthCode();
        } else if (id == R.id.tvTermsService) {
            jumpToTermsService();
        } else if (id == R.id.tvTermsPrivate) {
            jumpToTermsPrivate();
        } else if (id == R.id.btLogin) {
            sendLogin();
        } else if (id == R.id.tvForgetPassword) {
            startActivity(new Intent(this, UserFindPassActivity.class));
        } else if (id == R.id.iv_qq_single) {
            toAuth(8);
        } else if (id == R.id.iv_huawei_single) {
            toAuth(9);
        } else if (id == R.id.iv_sina_single) {
            toAuth(10);
        } else if (id == R.id.iv_wechat_single) {
            toAuth(7);
        }
    }

    /**
     * Login is enabled only when the phone field and the field of the active mode are both
     * non-blank after trimming. The hidden mode's field is ignored.
     */
    private void enableLoginBtn() {
        if (isLoginByPass) {
            //判断手机号＃密码
            if (TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) ||
                    TextUtils.isEmpty(etPass.getText().toString().trim())) {
                btLogin.setEnabled(false);
            } else {
                btLogin.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) ||
                    TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
                btLogin.setEnabled(false);
            } else {
                btLogin.setEnabled(true);
            }
        }

    }

    /**
     * Acts only in code mode with a phone number present. With no tag the button is enabled, a tag
     * equal to "1" disables it, and any other tag enables it; outside code mode the button is left
     * as it is.
     */
    private void setButtonEnabled() {
        final String editStr = cetInputPhone.getText().toString().trim();
        if (!StringUtils.isNullOrEmpty(editStr) && !isLoginByPass) {
            if (getAuthCode.getTag() == null) {
                setAuthCodeState(true);
            } else {
                if (getAuthCode.getTag() == "1") {
                    setAuthCodeState(false);
                } else {
                    setAuthCodeState(true);
                }
            }
        }
    }

    /**
     * Requests a code after a network check and a phone check on the number with spaces removed.
     * When geeUtils is present the code is sent from its success callback, so the countdown starts
     * only after the human check passes.
     */
    private void sendAuthCode() {
        if (!NetWorkUtils.isNetConnected()) {
            showToastMsgLong(AppUtils.getString(R.string.user_no_net));
            return;
        }

        tv_error.setText("");
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (!FormatUtil.checkPhoneNum(areaNo, phoneStr)) {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
            return;
        }
        // 有人机验证时先验证,验证通过后再发送验证码
        if (geeUtils != null) {
            geeUtils.startVerify();
        } else {
            mPresenter.sendAuthCode(phoneStr, areaNo);
            userLoginUtils.start(getAuthCode, cetInputPhone, getResources());
        }
    }

    /**
     * true makes the button clickable with the active colour and background; false greys it out
     * and disables it.
     */
    private void setAuthCodeState(boolean b) {
        if (b) {
            getAuthCode.setEnabled(true);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.color_cb9a66));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg);
        } else {
            getAuthCode.setEnabled(false);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.grey_66));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg2);
        }
    }

    private void jumpToTermsService() {
        WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(),
                AppUtils.getString(R.string.user_dou_qiu_user_protocol), true, 0);
    }

    private void jumpToTermsPrivate() {
        WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicysUrl(),
                AppUtils.getString(R.string.user_dou_qiu_user_private), true, 0);
    }

    private boolean isLoginByPassGee;

    /**
     * 登录
     */
    private void sendLogin() {
        // Checks run in order: agreement, phone, mode-specific checks, then network. Each failure
        // shows one message and returns before any request is made.
        tv_error.setText("");
        if (!rbRead.isChecked()) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_gou_xuan_service));
            isChecked = false;
            return;
        }
        isChecked = true;

        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (!FormatUtil.checkPhoneNum(areaNo, phoneStr)) {
            cetInputPhone.setTextColor(Color.parseColor("#e8546d"));
            tv_error.setText(getString(R.string.user_phone_number_error));
            return;
        }
        if (isLoginByPass) {
            passStr = etPass.getText().toString();
            // Passwords shorter than six characters, or rejected by checkPassword, stop here. For
            // example, a five-character password fails before the network check.
            if (TextUtils.isEmpty(passStr) || passStr.length() < 6 || !FormatUtil.checkPassword(passStr)) {
                tv_error.setText(getString(R.string.user_affirm_password_format_error));
                return;
            }
            if (isChecked) {
                if (!NetWorkUtils.isNetConnected()) {
                    ToastUtils.showToast(getString(R.string.app_recycler_error));
                    return;
                }
                if (geeUtils != null) {
                    // The flag tells the check's success callback to call loginByPass, which reads
                    // the phoneStr and passStr saved above.
                    geeUtils.startVerify();
                    isLoginByPassGee = true;
                } else {
                    loginByPass();
                }
            }
        } else {
            String strVerifyCode = cetAuthCode.getText().toString();
            //验证码为空校验
            if (TextUtils.isEmpty(strVerifyCode.trim())) {
                tv_error.setText(AppUtils.getString(R.string.user_input_verify_code));
                return;
            }
            //验证码为格式校验
            if (!FormatUtil.checkAuthCode(strVerifyCode)) {
                tv_error.setText(AppUtils.getString(R.string.user_verify_code_error));
                // A code in the wrong format is cleared so the user types it again.
                cetAuthCode.setText("");
                return;
            }

            // The invitation code is optional, but when given it must have 4 to 10 characters. For
            // example, 3 or 11 characters are rejected, while 4 and 10 pass.
            if (!TextUtils.isEmpty(cetInvitation.getText()) && (cetInvitation.getText().length() < 4 || cetInvitation.getText().length() > 10)) {
                tv_error.setText(AppUtils.getString(R.string.user_permit_4_10));
                return;
            }

            if (isChecked) {
                if (!NetWorkUtils.isNetConnected()) {
                    ToastUtils.showToast(getString(R.string.app_recycler_error));
                    return;
                }
                showDialogLoading(getString(R.string.user_login_text));
                // Unlike password login, code login goes straight to the presenter without the
                // human check, and it sends params and the invitation code.
                mPresenter.sendLoginByAuthCode(phoneStr, strVerifyCode, areaNo, params, cetInvitation.getText().toString());
            }
        }
    }

    /**
     * Shared by the direct path and the human-check callback. It uses the saved phoneStr and
     * passStr, not the current fields.
     */
    private void loginByPass() {
        showDialogLoading(getString(R.string.user_login_text));
        mPresenter.sendLoginByPass(phoneStr, passStr, areaNo);
    }

    /**
     * Common step after each successful login or bind: it stores the user and binds the agent
     * code, then branches on getIsRes. For "1" it clears the code field, reports a saved channel
     * number, and posts a task that after 1000 ms hides the dialog, reports registration and opens
     * AccountSetPwdActivity. For any other value, including null, it shows a loading dialog and
     * calls loadingData, whose result reaches loginSuccess.
     */
    public void setUserInfo(UserInfo userInfo) {
        LoginManager.setUserInfo(userInfo);
        mPresenter.upAgentCode();//绑定代理id
        if (userInfo.getIsRes() != null && userInfo.getIsRes().equals("1")) {
            //第一次登录
            cetAuthCode.setText("");
            mHandler.postDelayed(() -> {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                UmengUtil.registerEvent(mContext);
                UmengUtil.clickEvent1(mContext, "AJ_register", AppUtils.getString(R.string.user_register), AppUtils.getString(R.string.user_register_success), 200);
                OpenInstallUtils.getI().reportRegister();
                AccountSetPwdActivity.startActivity(UserLoginActivity.this, userInfo, areaNo);
            }, 1000);


            String channelNum = SpUtil.getString("SP_CHANNEL_NUM");
            if (!TextUtils.isEmpty(channelNum)) {
                mPresenter.postChannelNum(channelNum, String.valueOf(userInfo.getUid()));
            }
        } else {
            //非第一次登录
            UmengUtil.clickEvent1(mContext, "AJ_login", AppUtils.getString(R.string.user_verify_code_login), AppUtils.getString(R.string.user_login_success), 200);

            showDialogLoading(AppUtils.getString(R.string.user_hard_loading));
            mPresenter.loadingData();
        }
    }

    @Override
    protected void getIntentData() {
        // Reads the entry channel, which matters only for the H5 event in the KEY_UserLoginSuccess
        // observer.
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            intentChannel = intent.getIntExtra("GO_USER_LOGIN_CHANNEL", 0);
        }
    }

    /**
     * 登录成功,保存用户信息并通知
     */
    public void loginSuccess(UserInfo userInfo) {
        // Stamps the chosen area code on the user before storing it, clears the send-logout flag,
        // and notifies other screens of the login and the avatar. The KEY_UserLoginSuccess
        // observer from bindEvent also receives this post and finishes the activity, so the 2000
        // ms task hides the dialog and finishes only if that has not happened yet.
        userInfo.setAreaNo(areaNo);
        LoginManager.setUserInfo(userInfo);
        LoginManager.setSendLogoutEvent(false);
        LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());
        if (appointment) {
            LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        }

        mHandler.postDelayed(() -> {
            if (!isFinishing()) {
                hideDialogLoading();
                finish();
            }
        }, 2000);
    }

    /**
     * Restores the get-code button after a failed send. The button is enabled only if a phone
     * number remains, its label is reset and the countdown is removed.
     */
    public void onGetCodeFail() {
        cetAuthCode.setText("");
        final String editStr = cetInputPhone.getText().toString().trim();
        if (!StringUtils.isNullOrEmpty(editStr)) {
            setAuthCodeState(true);
        }
        getAuthCode.setText(getString(R.string.user_get_auth_code));
        userLoginUtils.removeRunable();
    }

    /**
     * type 0 means password login and type 1 means code login; for type 1, passWord carries the
     * verification code. Error code 132007 opens a Yes/No dialog whose Yes repeats the same
     * request with an extra true argument. Any other code clears the code and password fields and
     * shows the message.
     */
    protected void showLoginError(final int type, final String phoneNumber, final String passWord, final String areaNo, final LoginParams loginParams, final int errorCode, String content) {
        if (TextUtils.isEmpty(content)) {
            content = AppUtils.getString(R.string.user_net_exception_please_try_again);
        }
        final String errorMessage = content;
        hideDialogLoading();
        if (errorCode == 132007) {
            CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.user_account_had_logout));
            commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (commonDialog != null)
                        commonDialog.dismiss();
                }

                @Override
                public void sure() {
                    if (commonDialog != null)
                        commonDialog.dismiss();
                    if (type == 0) {
                        showDialogLoading(getString(R.string.user_login_text));
                        mPresenter.sendLoginByPass(phoneNumber, passWord, areaNo, true);
                    } else if (type == 1) {
                        showDialogLoading(getString(R.string.user_login_text));
                        mPresenter.sendLoginByAuthCode(phoneNumber, passWord, areaNo, loginParams, true, cetInvitation.getText().toString());
                    }
                }
            });
            commonDialog.show();
            commonDialog.setSureText(AppUtils.getString(R.string.user_yes));
            commonDialog.setCancelText(AppUtils.getString(R.string.user_no));
        } else {
            cetAuthCode.setText("");
            etPass.setText("");
            tv_error.setText(errorMessage);
        }
    }

    /**
     * Tab 0 is code login and tab 1 is password login. Selecting or reselecting a tab does the
     * same work: it clears inputs, unchecks the agreement box and swaps the visible layouts.
     */
    private void initTabLayout() {
        tbLogin.setTitles(new String[]{AppUtils.getString(R.string.user_login_pass_by_phone_number), AppUtils.getString(R.string.user_pwd_login)});
        tbLogin.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                clearEditTextContent();
                if (position == 0) {
                    isLoginByPass = false;
                    llVerifyCode.setVisibility(View.VISIBLE);
                    ryPassword.setVisibility(View.GONE);
                } else if (position == 1) {
                    isLoginByPass = true;
                    llVerifyCode.setVisibility(View.GONE);
                    ryPassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {
                clearEditTextContent();
                if (position == 0) {
                    isLoginByPass = false;
                    llVerifyCode.setVisibility(View.VISIBLE);
                    ryPassword.setVisibility(View.GONE);
                } else if (position == 1) {
                    isLoginByPass = true;
                    llVerifyCode.setVisibility(View.GONE);
                    ryPassword.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * On a pick, the area code becomes the state code as text and the length limit and labels
     * follow. The phone field is also cleared, so a number typed for the old area is not checked
     * against the new one.
     */
    private void initPopWindow() {
        codePopupWindow = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void OnCodePickedListener(UserAreaNo userAreaNo) {
                areaNo = userAreaNo.getStateCode() + "";
                constraintPhoneLength(areaNo);
                tvCountry.setText(userAreaNo.getZhName());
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
     * This also unchecks the agreement box, so after a tab switch or an area change the user must
     * tick it again before sendLogin goes on.
     */
    private void clearEditTextContent() {
        tv_error.setText("");
        cetAuthCode.setText("");
        etPass.setText("");
        rbRead.setChecked(false);
    }

    /**
     * 手机号长度限制
     */
    private void constraintPhoneLength(String areaNo) {
        // Sets the maximum phone field length for an area code: 86 and 63 allow 13 characters, 60
        // allows 12, 855 and 852 allow 10, and any other code allows 22 (for example, area 1 gives
        // 22). It runs only when a code is picked, so before any pick the field keeps its layout
        // limit.
        switch (areaNo) {
            //默认限制13位
            case CODE_DEFAULT:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            //  菲律宾 63   需要13
            case CODE_PH:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            //  柬埔寨10位
            case CODE_Cam:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            //  马来西亚 60    12
            case CODE_MALA:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            //  香港地区    10位
            case CODE_HK:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            //  其他限制22位
            default:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 10087 go to the current provider, if there is one. A successful bind
        // from ThirdBindPhoneActivity returns the user as "bind_data_return" and continues through
        // setUserInfo. A successful result for request 1100 closes this screen.
        if (requestCode == 10087) {
            if (authProvider != null) {
                authProvider.parseAuth(data);
            }
        }
        if (resultCode == RESULT_OK && requestCode == ThirdBindPhoneActivity.IS_THIRD_LOGIN) {
            if (data == null) {
                return;
            }
            final Parcelable parcelable = data.getParcelableExtra("bind_data_return");
            if (parcelable instanceof UserInfo) {
                setUserInfo((UserInfo) parcelable);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1100) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The finish event is posted only when the activity is really finishing, not when it is
        // merely hidden.
        if (isFinishing()) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).post(true);
        }
    }


    /**
     * Created during activity construction on the main thread, it runs the delayed tasks from
     * setUserInfo and loginSuccess there.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending tasks means none of them opens AccountSetPwdActivity or touches
            // dialogs after destruction. The human check is released afterwards.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    /**
     * Set once third-party verification succeeds and never reset in this class, so a later success
     * event skips the H5 event.
     */
    private boolean isThirdLogin = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded to the human check when it exists.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
