/*
 * Fetches the videos related to an anchor and exposes them only through getVideo. The value
 * returned by the request call is handed to onScopeStart.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.data.LiveAboutVideo;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import java.util.List;

public class LiveAboutVideoVM extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();

    private LiveDataWrap<List<LiveAboutVideo>> video = new LiveDataWrap<>();

    public LiveAboutVideoVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<LiveAboutVideo>> getVideo() {
        return video;
    }

    public void loadVideo(String anchorId) {
        onScopeStart(httpApi.getLiveAboutVideo(anchorId, new ScopeCallback<List<LiveAboutVideo>>(this) {

            @Override
            public void onSuccess(List<LiveAboutVideo> data) {
                // The list is passed through GreenAnchorFillerUtil.optAboutVideoByGreen first, so
                // observers receive its output rather than the raw server list.
                video.setData(GreenAnchorFillerUtil.INSTANCE.optAboutVideoByGreen(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                // Code and message are forwarded unchanged, with no fallback text.
                video.setError(code, msg);
            }

        }));
    }
}
