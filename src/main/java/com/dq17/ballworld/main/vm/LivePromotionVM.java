/*
 * Fetches first-deposit style promotion data and publishes it to registerMoney as a LiveDataResult
 * that wraps either the data or an error code and message. Nothing is requested while the anchor
 * config says activities are hidden.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.RegisterMoneyActivities;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.config.anchor.AnchorConfig;

/**
 * 首充等活动
 */
public class LivePromotionVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public LiveDataWrap<RegisterMoneyActivities> registerMoney = new LiveDataWrap<>();//首充等活动

    public LivePromotionVM(Application application) {
        super(application);
    }

    public void getMoneyRegister() {
        // When activities are hidden, the method returns before any request, so registerMoney
        // keeps whatever value it already had.
        if(!AnchorConfig.isShowActivities()){
            return;
        }
        liveHttpApi.getMoneyRegister(new ScopeCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onSuccess(RegisterMoneyActivities data) {
                if (data != null) {
                    LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                    result.setData(data);
                    registerMoney.setValue(result);
                } else {
                    // A null body becomes an error result with code 0 and an empty message.
                    onFailed(0,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                // Code and message are passed through unchanged, so a server failure text reaches
                // observers as sent.
                result.setError(code,msg);
                registerMoney.setValue(result);
            }
        });
    }
}
