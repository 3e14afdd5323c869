/*
 * Fetches banner entries for the advertising category "4" through LiveHttpApi and publishes them
 * on advertisingData, which the view observes for either a non-empty list or an error.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class AdvertisingVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<List<CommonBannerInfo>> advertisingData = new LiveDataWrap<>();

    public AdvertisingVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The request is handed to onScopeStart, as the load methods in the other view models here do,
     * and the callback is bound to this view model.
     */
    public void getAdvertising() {
        onScopeStart(api.getAdvertisingList("4", new ScopeCallback<List<CommonBannerInfo>>(AdvertisingVM.this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                // A null or empty list is routed into onFailed with code -1 and an empty message,
                // so observers get an error instead of an empty banner list.
                if (data != null && data.size() > 0) {
                    advertisingData.setData(data);
                } else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // An empty message is replaced with built-in fallback text, so the -1 case from an
                // empty response always shows that text.
                advertisingData.setError(errorCode, TextUtils.isEmpty(errorMsg)?"网络出了小差，连接失败~":errorMsg);
            }
        }));
    }
}
