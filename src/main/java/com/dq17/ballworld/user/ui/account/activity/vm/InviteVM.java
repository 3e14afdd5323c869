/*
 * Supplies the account request to the item template base class and, separately, publishes the
 * withdrawn amount as formatted text. getItemData passes the caller's callback to the account
 * request and returns its Disposable. getAccount makes its own account request and posts only the
 * formatted amount to liveData.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.user.data.InviteBean;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.common.base.template.ItemTemplateVM;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

/**
 * 邀请好友 ViewModel
 */
public class InviteVM extends ItemTemplateVM<InviteBean> {

    private UserHttpApi userHttpApi = new UserHttpApi();
    public MutableLiveData<LiveDataResult<String>> liveData = new MutableLiveData<>();


    public InviteVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Overrides the template's data source with the account request, leaving the result handling
     * to the given callback.
     */
    @Override
    public Disposable getItemData(ApiCallback<InviteBean> callback) {
        return userHttpApi.getAccount(callback);
    }

    /**
     * Publishes only the already-withdrawn amount, in units with the cents kept, as text. For
     * example, 9950 becomes "99.5".
     */
    public void getAccount(){
        onScopeStart(userHttpApi.getAccount(new ApiCallback<InviteBean>() {
            @Override
            public void onSuccess(InviteBean data) {
                // A null body or a formatting exception leaves liveData unchanged; the exception
                // is only printed.
                if (data != null) {
                    try {
                        LiveDataResult<String> vm = new LiveDataResult<>();
                        vm.setData("" + BigDecimal.valueOf(data.getAlreadyMoney(), 2).stripTrailingZeros().toPlainString());
                        liveData.setValue(vm);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }

            // A failure publishes nothing, so observers keep the last amount they received.
            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }
}
