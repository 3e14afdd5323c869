/*
 * Backs bank-card binding: it loads the selectable bank names, requests a verification code and
 * submits the binding. Bank names and the code result go into LiveDataWrap fields, while the bind
 * result is wrapped in a LiveDataResult, as in AliPayBindVM. The bank list and bind requests are
 * handed to onScopeStart; the code request is not.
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
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.user.R;

import java.util.List;

public class BindBankCardVM extends BaseViewModel
{
    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * Receives either the bank name list or an error, and an empty list also arrives as an error.
     */
    public LiveDataWrap<List<String>> bankList = new LiveDataWrap<>();
    public MutableLiveData<LiveDataResult<String>> withdrawalAccountBindData= new MutableLiveData<>();
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();
    public BindBankCardVM(@NonNull Application application)
    {
        super(application);
    }

    public void getRankCardList(int type)
    {
        // An empty list is sent to onFailed with code -1 and the no-data string, so observers see
        // it as an error, not as an empty list.
        onScopeStart(httpApi.getRankCardList(type, new ApiCallback<List<String>>()
        {
            @Override
            public void onSuccess(List<String> data)
            {
                if (!data.isEmpty()){
                    bankList.setData(data);
                }else {
                    onFailed(-1, AppUtils.getString(R.string.user_no_data));
                }
            }


            @Override
            public void onFailed(int code, String msg)
            {
                // An empty message from the server falls back to the connect-fail string.
                bankList.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }

    public void sendAuthCode(String mobile, String mobileAreaCode) {
        // The value returned by getAuthCode is not given to onScopeStart. The failure message is
        // published exactly as received, with no fallback text.
        httpApi.getAuthCode(mobile, mobileAreaCode, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sendAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                sendAuthCodeResult.setError(code,msg);
            }
        });
    }

    /**
     * 绑定提现账号
     */
    public void bindRequest(WithdrawalAccountReqBody model) {
        // Same request and result handling as AliPayBindVM.bindRequest.
        onScopeStart(httpApi.postWithdrawalAccountBind(model, new ApiCallback<String>() {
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
