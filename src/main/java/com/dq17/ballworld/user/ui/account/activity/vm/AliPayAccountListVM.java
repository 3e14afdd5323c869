/*
 * Loads the bound withdrawal accounts of one type and unbinds an account, publishing each outcome
 * to its own LiveData. Both methods take the same path: the request's handle goes to onScopeStart,
 * and the callback wraps either the data or the error in a new LiveDataResult and sets it on the
 * matching field. An empty failure message is replaced by the connect-fail string, so observers
 * get a message rather than an empty one.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.WithdrawalAccount;
import com.dq17.ballworld.user.data.WithdrawalAccountReqBody;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * 支付宝账户列表 ViewModel
 */
public class AliPayAccountListVM extends BaseViewModel {

    private final UserHttpApi api = new UserHttpApi();

    /**
     * Holds the latest list result. A null list from the server is passed through as data, not
     * turned into an error.
     */
    public MutableLiveData<LiveDataResult<List<WithdrawalAccount>>> withdrawalAccountData = new MutableLiveData<>();

    /**
     * Holds the latest unbind result; on success it carries the server's string.
     */
    public MutableLiveData<LiveDataResult<String>> withdrawalAccountUnBindData = new MutableLiveData<>();

    public AliPayAccountListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取绑定账号列表
     */
    public void getWithdrawalAccountList(int type) {
        onScopeStart(api.getWithdrawalAccountList(type, new ApiCallback<List<WithdrawalAccount>>() {
            @Override
            public void onSuccess(List<WithdrawalAccount> data) {
                LiveDataResult<List<WithdrawalAccount>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                // setValue must run on the main thread. A new result object is built for each
                // response, so observers never receive a reused one.
                withdrawalAccountData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<WithdrawalAccount>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
                withdrawalAccountData.setValue(liveDataResult);
            }
        }));
    }

    /**
     * 解绑提现账号
     */
    public void unBindAccount(WithdrawalAccountReqBody model) {
        onScopeStart(api.postWithdrawalAccountUnbind(model, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                withdrawalAccountUnBindData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
                withdrawalAccountUnBindData.setValue(liveDataResult);
            }
        }));
    }
}
