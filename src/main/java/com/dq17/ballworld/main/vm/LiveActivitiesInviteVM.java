/*
 * Fetches the invite activity list for the current activity's link and lets the user claim an
 * invite reward. setActivities should run before getDataList, because its request uses the stored
 * activity's link; a blank CommonBannerInfo is used until then. The list or an error goes to
 * listData, while getDataReceive hands its outcome straight to the caller's callback.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.List;

public class LiveActivitiesInviteVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveActivitiesInvite>>> listData = new MutableLiveData<>();
    private CommonBannerInfo activities = new CommonBannerInfo();

    public LiveActivitiesInviteVM(@NonNull Application application) {
        super(application);

    }

    public void setActivities(CommonBannerInfo activities) {
        this.activities = activities;
    }

    public CommonBannerInfo getActivities() {
        return activities;
    }

    /**
     * 获取邀请活动列表
     */
    public void getDataList() {
        onScopeStart(liveHttpApi.getActivitiesInviteList(activities.getLink(), new ScopeCallback<List<LiveActivitiesInvite>>(this) {
            @Override
            public void onSuccess(List<LiveActivitiesInvite> data) {
                // A null or empty list is reported as error code -1 with an empty message, so
                // observers never receive an empty success.
                if (data != null && !data.isEmpty()){
                    LiveDataResult<List<LiveActivitiesInvite>> dataLiveDataResult = new LiveDataResult<>();
                    dataLiveDataResult.setData(data);
                    listData.setValue(dataLiveDataResult);
                }else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveActivitiesInvite>> dataLiveDataResult = new LiveDataResult<>();
                // Server code and message are kept as given, with no fallback text.
                dataLiveDataResult.setError(code,msg);
                listData.setValue(dataLiveDataResult);
            }
        }));
    }

    public void getDataReceive(String topic, String uid, LifecycleCallback<String> callback) {
        // topic and uid are forwarded unchanged, and no result is stored in this view model.
        onScopeStart(liveHttpApi.getActivityInviteReceive(topic, uid, callback));
    }
}
