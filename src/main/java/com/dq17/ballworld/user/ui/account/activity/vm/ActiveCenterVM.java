/*
 * Fetches the activity banner list and publishes it through centerList. getListData sends fixed
 * client and position parameters and hands the request to onScopeStart. A success publishes the
 * list; a failure publishes the error code and message.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveCenterVM extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * Holds either the list or the error from the latest getListData call.
     */
    public LiveDataWrap<List<CommonBannerInfo>> centerList = new LiveDataWrap<>();
    /**
     * 优惠活动列表
     */
    public void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("client", "APP/H5");
        map.put("position", "16");
        onScopeStart(httpApi.getUserActiveList(map
                , new ScopeCallback<List<CommonBannerInfo>>(this) {
                    @Override
                    public void onSuccess(List<CommonBannerInfo> data) {
                        // A null body is published as an empty list, so observers of centerList
                        // never receive null data on success.
                        if (null != data){
                            centerList.setData(data);
                        }else {
                            centerList.setData(new ArrayList<>());
                        }
                    }
                    @Override
                    public void onFailed(int code, String msg) {
                        centerList.setError(code, msg);
                    }

                }));
    }

    public ActiveCenterVM(@NonNull Application application) {
        super(application);
    }
}
