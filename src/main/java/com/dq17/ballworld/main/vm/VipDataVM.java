/*
 * Requests opening a VIP service for an anchor with an open type and id, and publishes the outcome
 * to openResponse as a LiveDataResult.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

public class VipDataVM extends BaseViewModel {

    private LiveHttpApi httpApi= new LiveHttpApi();

    public MutableLiveData<LiveDataResult<String>> openResponse = new MutableLiveData<>();

    public VipDataVM(Application application) {
        super(application);

    }

    //请求开通VIP服务
    public void openVip(String anchorId,String openType,String id) {
       // On success the raw response string is wrapped without parsing. On failure the server code
       // and message pass through unchanged, and no default text is supplied when the message is
       // empty.
       httpApi.getNobilityOpen(anchorId, openType, id,new ScopeCallback<String>(this) {
           @Override
           public void onSuccess(String data) {
               LiveDataResult<String> result = new LiveDataResult<>();
               result.setData(data);
               openResponse.setValue(result);
           }

           @Override
           public void onFailed(int code, String msg) {
               LiveDataResult<String> result = new LiveDataResult<>();
               result.setError(code,msg);
               openResponse.setValue(result);
           }
       });
    }
}
