/*
 * Loads a user's upcoming match through two independent requests: one fetches the appointment list
 * and publishes the first playable appointment to nextMatchData, and the other publishes the
 * server's next-notice match to nextMatchData2. Each request reports only through its own
 * LiveDataWrap. An empty result goes down the same failure path as a network error.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.entity.AnchorAppointment;
import com.yb.ballworld.baselib.data.live.data.entity.NextNoticeMatch;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveOfflineVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public LiveDataWrap<Integer> matchData = new LiveDataWrap<>();//比赛id
    public LiveDataWrap<AnchorAppointment> nextMatchData = new LiveDataWrap<>();//下场比赛数据
    public LiveDataWrap<NextNoticeMatch> nextMatchData2 = new LiveDataWrap<>();//下场比赛数据

    public LiveOfflineVM(Application application) {
        super(application);
    }

    // 请求我的预约列表
    public void getSubscribeList(String userId) {
        // An empty list or one with no usable appointment is treated as a failed request by
        // calling this callback's own onFailed, so observers see one error shape either way.
        liveHttpApi.getAnchorAppointmentList(userId, new ScopeCallback<List<AnchorAppointment>>(this) {
            @Override
            public void onSuccess(List<AnchorAppointment> data) {
                AnchorAppointment temp = getNextMatch(data);
                if (temp != null) {
                    nextMatchData.setData(temp);
                } else {
                    onFailed(-1, "没数据");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The incoming code and message are dropped, so observers always get -1 with an
                // empty message.
                nextMatchData.setError(-1, "");
            }
        });
    }

    //请求下一场比赛
    public void getNextNoticeMatch(String userId) {
        liveHttpApi.getNextNoticeMatch(userId, new ScopeCallback<NextNoticeMatch>(this) {
            @Override
            public void onSuccess(NextNoticeMatch data) {
                if (data != null) {
                    nextMatchData2.setData(data);
                } else {
                    onFailed(-1, "没数据");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                nextMatchData2.setError(-1, "");
            }
        });
    }

    //找到下一场比赛的数据
    private AnchorAppointment getNextMatch(List<AnchorAppointment> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        // Keeps list order and returns the first hit. For items with status "0", then status "1"
        // with code "41", then status "1" with code "10", the third is returned. Null entries are
        // skipped.
        for (AnchorAppointment a : data) {
            if (a != null) {
                if ("1".equals(a.getStatus())) {
                    String code = a.getStatusCode();
                    //跳过状态码为 "40","41","42","43" 的比赛
                    if(!("40".equals(code) || "41".equals(code) || "42".equals(code) || "43".equals(code))){
                        return a;
                    }
                }
            }
        }
        return null;
    }
}
