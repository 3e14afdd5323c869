/*
 * Sends a live-room detail request for an anchor, room and video code to report the room's
 * popularity, ignoring the response.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;

public class LiveVideoVM extends BaseViewModel {

    LiveHttpApi api = new LiveHttpApi();

    public LiveVideoVM(Application application) {
        super(application);
    }

    //上报当前的直播间的人气
    public void recordPlayCount(String anchorId, String roomID, String videoCode) {
        // The room id string is parsed to a long before sending. Both callbacks are empty, so only
        // the request itself has an effect and callers get no result.
        api.getLiveDetailV3(anchorId, StringParser.toLong(roomID), videoCode, new ScopeCallback<LiveDetailEntityV3>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV3 data) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
}
