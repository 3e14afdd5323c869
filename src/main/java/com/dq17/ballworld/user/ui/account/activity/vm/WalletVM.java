/*
 * Supports the wallet screen: reading the current balance, creating a recharge order, and loading
 * payment methods. Results are wrapped in LiveDataResult and set through setValue. produceOrder
 * attaches the requested amount as the tag on every result it emits, so the observer gets that
 * amount back with either success or error.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.user.data.Amount;
import com.dq17.ballworld.user.data.RechargeEntity;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.WalletTabList;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class WalletVM extends BaseViewModel {

    private UserHttpApi userHttpApi=new UserHttpApi();

    public MutableLiveData<LiveDataResult<RechargeEntity>> liveData=new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Amount>> amountData=new MutableLiveData<>();
    public LiveDataWrap<List<WalletTabList>> tabList = new LiveDataWrap<>();
    public WalletVM(Application application) {
        super(application);
    }

    // 获取当前余额
    public void getCurrentAmount(){
        onScopeStart(userHttpApi.getCurAmount(new ApiCallback<Amount>() {
            @Override
            public void onSuccess(Amount amount) {
                // A null balance emits nothing, and failures are ignored too, so amountData keeps
                // its previous value in both cases.
                if(null != amount){
                    LiveDataResult<Amount> result=new LiveDataResult<>();
                    result.setData(amount);
                    amountData.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    /**
     * Every path below sets exactly one result on liveData with amount as its tag. For example, a
     * call with 100 yields a result tagged 100 whether the server accepted or rejected the order.
     */
    public void produceOrder(String channelId, int amount, String socketUrl, String payType) {
        onScopeStart(userHttpApi.recharge(channelId, amount, socketUrl, payType, new ApiCallback<RechargeEntity>() {
            @Override
            public void onSuccess(RechargeEntity rechargeEntity) {
                if (rechargeEntity != null) {
                    LiveDataResult<RechargeEntity> liveDataResult=null;
                    // Only retCode "SUCCESS" counts as success. Any other code becomes an error
                    // with code Integer.MIN_VALUE and the server's retMsg, which keeps it apart
                    // from the -1 used when the body is null.
                    if("SUCCESS".equals(rechargeEntity.getRetCode())){
                        liveDataResult = new LiveDataResult<>();
                        liveDataResult.setTag(amount);
                        liveDataResult.setData(rechargeEntity);
                        liveData.setValue(liveDataResult);
                    } else {
                        liveDataResult = new LiveDataResult<>();
                        liveDataResult.setError(Integer.MIN_VALUE, rechargeEntity.getRetMsg());
                        liveDataResult.setTag(amount);
                        liveData.setValue(liveDataResult);
                    }
                } else {
                    LiveDataResult<RechargeEntity> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setError(-1, AppUtils.getString(R.string.user_pay_fail));
                    liveDataResult.setTag(amount);
                    liveData.setValue(liveDataResult);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<RechargeEntity> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, msg);
                liveDataResult.setTag(amount);
                liveData.setValue(liveDataResult);
            }
        }));
    }

    public void getWalletList() {
        onScopeStart(userHttpApi.getWalletList(new ApiCallback<List<WalletTabList>>() {
            @Override
            public void onSuccess(List<WalletTabList> data) {
                // A null or empty list is reported as a failure carrying the no-payment-method
                // message, through onFailed.
                if (data != null && data.size() > 0) {
                    LiveDataResult<List<WalletTabList>> result = new LiveDataResult<>();
                    //如果是1,就是在但钱包中处理
                    List<WalletTabList> list = new ArrayList<>();
                    // Only methods whose openClient text contains "1" are kept; for example "1,2"
                    // passes and "2,3" does not. A filtered list that ends up empty is still
                    // reported as success.
                    for (WalletTabList bean : data) {
                        if (bean.getOpenClient().contains("1")) {
                            list.add(bean);
                        }
                    }
                    // The success flag is set explicitly in both branches, together with data on
                    // success or error on failure.
                    result.setSuccessed(true);
                    result.setData(list);
                    tabList.setValue(result);
                } else {
                    onFailed(-1, AppUtils.getString(R.string.user_no_pay_way));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<WalletTabList>> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setError(code, msg);
                tabList.setValue(result);
            }
        }));
    }

}
