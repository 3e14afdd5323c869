/*
 * Gathers what a withdrawal screen needs: the purse balance, whether an Alipay account and a bank
 * card are bound, and whether the logged-in user holds a supplier role. Each check is an
 * independent request through onScopeStart that reports to its own LiveDataWrap, so the checks can
 * be started in any order.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.user.data.PurseData;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.WithdrawalAccount;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.user.R;

import java.util.List;

public class WithdrawalVM extends BaseViewModel {
    private UserHttpApi httpApi = new UserHttpApi();

    public LiveDataWrap<PurseData> purseData = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasAliPayData=new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasBankData=new LiveDataWrap<>();
    public LiveDataWrap<Boolean> userIdentity=new LiveDataWrap<>();

    public WithdrawalVM(Application application) {
        super(application);
    }

    public void getUserMoney() {
        onScopeStart(httpApi.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData purseData) {
                // The parameter shadows the field, so the outer class name selects the field; a
                // null body is published as data.
                WithdrawalVM.this.purseData.setData(purseData);
            }

            @Override
            public void onFailed(int code, String msg) {
                WithdrawalVM.this.purseData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }

    /**
     * 判断是否绑定了支付宝
     */
    public void getAliPayList() {
        onScopeStart(httpApi.getWithdrawalAccountList(1, new ApiCallback<List<WithdrawalAccount>>() {
            @Override
            public void onSuccess(List<WithdrawalAccount> data) {
                // The reply is reduced to a boolean: true only for a non-null, non-empty list, so
                // a null body counts as not bound rather than as an error.
                hasAliPayData.setData(data != null && !data.isEmpty());
            }

            @Override
            public void onFailed(int code, String msg) {
                hasAliPayData.setError(code,msg);
            }
        }));
    }

    /**
     * 判断是否绑定了银行卡
     */
    public void getBankList() {
        onScopeStart(httpApi.getWithdrawalAccountList(2, new ApiCallback<List<WithdrawalAccount>>() {
            @Override
            public void onSuccess(List<WithdrawalAccount> data) {
                // Same reduction as getAliPayList, but the list is queried with type 2.
                hasBankData.setData(data != null && !data.isEmpty());
            }

            @Override
            public void onFailed(int code, String msg) {
                hasBankData.setError(code,msg);
            }
        }));
    }

    public void getUserIdentity() {
        // The uid comes from LoginManager rather than from a parameter, so this always checks the
        // current session's user.
        onScopeStart(httpApi.getUserIdentity(LoginManager.getUid(), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
              // Any one of the three flags is enough; for example, an anchor whose
              // getIsProphecyAuthor is 0 still counts. A null body counts as not a supplier.
              boolean  supplier = personalInfo != null && (personalInfo.getIsProphecyAuthor() == 1||personalInfo.isAuthor()||personalInfo.isAnchor());
                if (supplier){
                    userIdentity.setData(true);
                }else {
                    // Non-suppliers go through onFailed, which here emits false as data rather
                    // than an error.
                    onFailed(-1,"");
                }

            }
            @Override
            public void onFailed(int code, String msg) {
                // Both network failures and the non-supplier case end up here, so observers only
                // ever see true or false on userIdentity, never an error.
                userIdentity.setData(false);
            }
        }));
    }
}
