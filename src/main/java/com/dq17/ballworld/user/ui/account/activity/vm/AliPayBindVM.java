/*
 * Requests a verification code and submits a withdrawal account binding, publishing each outcome
 * as a new LiveDataResult on its own LiveData. Both requests are handed to onScopeStart. On
 * failure, an empty message is replaced by the connect-fail string.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.WithdrawalAccountReqBody;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.user.R;

/**
 * 支付宝账户绑定 ViewModel
 */
public class AliPayBindVM extends BaseViewModel {

    private final UserHttpApi api = new UserHttpApi();

    /**
     * Latest bind result; on success it carries the server's string.
     */
    public MutableLiveData<LiveDataResult<String>> withdrawalAccountBindData = new MutableLiveData<>();

    /**
     * Latest code request result, with the same success and error shape as the bind result.
     */
    public MutableLiveData<LiveDataResult<String>> getCodeData = new MutableLiveData<>();

    public AliPayBindVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取验证码
     */
    public void getCode(String mobile, String mobileAreaCode) {
        // Sends the same type value "7" as BindBankCardVM.sendAuthCode.
        onScopeStart(api.getAuthCode(mobile, mobileAreaCode, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                getCodeData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
                getCodeData.setValue(liveDataResult);
            }
        }));
    }

    /**
     * 绑定提现账号
     */
    public void bindRequest(WithdrawalAccountReqBody model) {
        // The body is sent as given; no field is checked here.
        onScopeStart(api.postWithdrawalAccountBind(model, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                withdrawalAccountBindData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
                withdrawalAccountBindData.setValue(liveDataResult);
            }
        }));
    }
}
