/*
 * Holds an HTTP client and a public LiveDataWrap of live details for the mobile live chat screen;
 * the class issues no requests itself, so liveData carries only what is set into it from outside.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;

public class MobileLiveChatVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi=new LiveHttpApi();
    public LiveDataWrap<LiveDetailEntityV4> liveData=new LiveDataWrap<>();
    public MobileLiveChatVM(Application application) {
        super(application);
    }

}
