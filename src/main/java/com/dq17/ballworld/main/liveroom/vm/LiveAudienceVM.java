/*
 * Requests the audience list of a room by room id and local room id, and publishes the result or
 * the error in audienceListLiveData. The value returned by the request call is passed to
 * onScopeStart.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.data.entity.Audience;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 功能描述：手机直播观众列表相关
 */
public class LiveAudienceVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<List<Audience>> audienceListLiveData = new LiveDataWrap<>();

    public LiveAudienceVM(@NonNull Application application) {
        super(application);
    }

    public void getAudienceList(String roomId, String localRoomId) {
        onScopeStart(liveHttpApi.getAudienceList(roomId,localRoomId,new ScopeCallback<List<Audience>>(this) {

            @Override
            public void onSuccess(List<Audience> data) {
                // Published as received, with no null check or filtering, so observers must handle
                // a null or empty list.
                audienceListLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Error code and message pass through unchanged.
                audienceListLiveData.setError(code,msg);
            }
        }));
    }
}
