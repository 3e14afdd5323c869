/*
 * Fetches the list of live-room activities and publishes it through activitiesData, and checks
 * whether a given activity type is absent from a list. Unlike the invite and login-gift view
 * models, it delivers an empty list as a success.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.data.live.data.entity.LiveActivities;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveActivities>>> activitiesData = new MutableLiveData<>();

    public LiveActivitiesVM(@NonNull Application application) {
        super(application);

    }

    /**
     * 获取直播间活动列表
     */
    public void getActivities(){
        onScopeStart(liveHttpApi.getActivities( new ScopeCallback<List<LiveActivities>>(this) {
            @Override
            public void onSuccess(List<LiveActivities> data) {
                LiveDataResult<List<LiveActivities>> dataLiveDataResult = new LiveDataResult<>();
                // null becomes an empty list, so a success result always carries a non-null list.
                if (data != null){
                    dataLiveDataResult.setData(data);
                    activitiesData.setValue(dataLiveDataResult);
                }else {
                    dataLiveDataResult.setData(new ArrayList<>());
                    activitiesData.setValue(dataLiveDataResult);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveActivities>> dataLiveDataResult = new LiveDataResult<>();
                dataLiveDataResult.setError(code,msg);
                activitiesData.setValue(dataLiveDataResult);
            }
        }));
    }

    /**
     * false = 不移除
     * @param data
     * @return
     */
    public boolean enableRemove(List<LiveActivities> data, String activityType) {
        // Counts entries whose type equals activityType, skipping null entries. Returns true only
        // when none match, which includes a null data list or an empty activityType. Example:
        // types A, B, A with activityType A give 2, so the result is false.
        int taeCount = 0;
        if (data != null && !TextUtils.isEmpty(activityType)){
            for (LiveActivities activity : data) {
                if (activity != null && activityType.equals(activity.getActivityType()))taeCount++;
            }
        }
        return taeCount == 0;
    }
}
