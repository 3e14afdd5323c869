/*
 * Backs the payment-password flow: checking whether a password is already set, sending a
 * verification code, submitting a new password with a code, and fetching the customer-service
 * line. Each request is passed to onScopeStart and reports through its own LiveDataWrap field, so
 * an observer watches the field that matches the call it made. setPassword takes the vcode as a
 * plain argument, and nothing here links it to the result of sendAuthCode.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.user.data.PurseData;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.mission.LineServiceData;
import com.yb.ballworld.user.R;

public class SendPwVM extends BaseViewModel {
    public LiveDataWrap<Boolean> setPassword = new LiveDataWrap<>();
    private UserHttpApi userHttpApi = new UserHttpApi();
    public LiveDataWrap<Boolean> hasPassword = new LiveDataWrap<>();
    public LiveDataWrap<LineServiceData> serviceBean = new LiveDataWrap<>();
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();
    public SendPwVM(Application application) {
        super(application);
    }

    /**
     * 设置支付密码
     */
    public void setPassword(String password, String vcode) {
        onScopeStart(userHttpApi.setPayPassword(password, vcode, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The server's string reply is dropped; observers only learn that the call
                // succeeded, through the value true.
                setPassword.setData(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                setPassword.setError(code, msg);
            }
        }));
    }

    /**
     * 发送验证码
     * @param mobile 手机号
     * @param areacode 区号
     */
    public void sendAuthCode(String mobile, String areacode) {
        // "7" is a fixed type argument given to getAuthCode; the string returned on success is
        // forwarded unchanged.
        onScopeStart(userHttpApi.getAuthCode(mobile, areacode, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                sendAuthCodeResult.setData(s);
            }

            @Override
            public void onFailed(int code, String msg) {
                sendAuthCodeResult.setError(code, msg);
            }
        }));
    }

    /**
     * 获取余额私账数据
     */
    public void getConsumerPurseData() {
        onScopeStart(userHttpApi.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData purseData) {
                // A null body is treated as a failure and routed through onFailed, so observers
                // see a single error path carrying the connect-fail text.
                if (purseData != null) {
                    //密码为空，前往设置
                    hasPassword.setData(!TextUtils.isEmpty(purseData.getPassword()));
                } else {
                    onFailed(-1, AppUtils.getString(R.string.user_net_error_connect_fail));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A null or empty message is replaced with the localized connect-fail string, so
                // the error always has text.
                hasPassword.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }

    /***
     * 获取客服地址
     */
    public void getEchatUrl() {
        onScopeStart(userHttpApi.getEchatUrl(new ApiCallback<LineServiceData>() {
            @Override
            public void onSuccess(LineServiceData lineServiceData) {
                if (lineServiceData != null) {
                    serviceBean.setData(lineServiceData);
                } else {
                    // Passing an empty message makes onFailed substitute the connect-fail string,
                    // so a null response still shows readable text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                serviceBean.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }
}
