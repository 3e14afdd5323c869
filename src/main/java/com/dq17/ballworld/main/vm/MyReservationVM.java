/*
 * Pages through the user's match appointments through the LoadMoreVM base, whose params and scope
 * callback drive load(). It also adds or cancels an appointment and picks the most popular anchor
 * from a list.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyReservationVM extends LoadMoreVM<MatchInfo> {
    private LiveHttpApi httpApi = new LiveHttpApi();

    //按人气从高到低排序
    private Comparator hotComparator = (Comparator<AnchorInfo2>) (o1, o2) -> {
        // Orders by parsed anchorHot, highest first, returning a sign instead of casting the long
        // difference. For hot 500 against 300, the difference is 200, so -1 puts 500 first.
        long dis = StringParser.toLong(o1.getAnchorHot()) - StringParser.toLong(o2.getAnchorHot());
        if (dis > 0) {
            return -1;
        }
        if (dis < 0) {
            return 1;
        }
        return 0;
    };

    public MyReservationVM(Application application) {
        super(application);
    }

    @Override
    protected void load() {
        httpApi.getAppointmentPage(getParams(), getScopeCallback());
    }

    //提交 预订
    public void postAppointment(boolean cancel, String matchId, LifecycleCallback<String> callback) {
        if (cancel) {
            httpApi.postAppointmentCancel(matchId, callback);
        } else {
            httpApi.postAppointmentAdd(matchId, callback);
        }
    }

    public String getHotAnchorId(List<AnchorInfo2> liveAnchors) {
        // Sorts the caller's list in place and returns the top anchor's id. The list must not be
        // empty, because get(0) on an empty list throws.
        Collections.sort(liveAnchors, hotComparator);
        return liveAnchors.get(0).getAnchorId();
    }
}
