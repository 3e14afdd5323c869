/*
 * Backs withdrawal from the consumer purse: sending a verification code, reading purse data, and
 * placing a withdrawal order. Each request goes through onScopeStart and answers on its own
 * LiveDataWrap field.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.user.data.PurseData;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.WithdrawalData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.user.R;

public class WithdrawalConsumerPurseVM extends BaseViewModel {
    private UserHttpApi httpApi = new UserHttpApi();

    public LiveDataWrap<Boolean> getAuthCode = new LiveDataWrap<>();
    public LiveDataWrap<PurseData> purseData = new LiveDataWrap<>();
    public LiveDataWrap<WithdrawalData> withdrawalData = new LiveDataWrap<>();
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();

    public WithdrawalConsumerPurseVM(Application application) {
        super(application);
    }

    public void sendAuthCode(String areaCode, String mobile) {
        // The arguments go to getAuthCode as areaCode first and mobile second, with the fixed type
        // argument "7". The returned string is forwarded unchanged.
        onScopeStart(httpApi.getAuthCode(areaCode,mobile,"7", new ApiCallback<String>() {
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
     * 获取私账余额数据
     */
    public void getConsumerPurse() {
        onScopeStart(httpApi.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData purseData) {
                // The outer class name is needed because the parameter purseData shadows the field
                // of the same name. A null body is passed on as data as-is.
                WithdrawalConsumerPurseVM.this.purseData.setData(purseData);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A null or empty message falls back to the connect-fail string.
                WithdrawalConsumerPurseVM.this.purseData.setError(code,
                        TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }

    /**
     * 下单
     */
    public void getWithdrawalData(int withdrawalAccountType, String account, String ownerName, String bankName, String posttingAmount) {

        // All five values are passed through unchanged. posttingAmount stays a string, and this
        // method does no parsing or checking of it.
        onScopeStart(httpApi.withdrawalData(withdrawalAccountType, account, ownerName, bankName, posttingAmount,
                new ApiCallback<WithdrawalData>() {
                    @Override
                    public void onSuccess(WithdrawalData withdrawalData) {
                        // A null order body is turned into a failure carrying the no-data message,
                        // so observers never receive null as data here.
                        if (withdrawalData != null) {
                            WithdrawalConsumerPurseVM.this.withdrawalData.setData(withdrawalData);
                        }else{
                            onFailed(-1,AppUtils.getString(R.string.user_no_data));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Unlike the purse call, the message is passed on as-is, with no fallback
                        // text when it is empty.
                        WithdrawalConsumerPurseVM.this.withdrawalData.setError(code, msg);
                    }
        }));
    }
}
