/*
 * Loads the anchor match list for one sport type over a two-day window that ends at a given day,
 * and posts the outcome to matchData as a LiveDataResult. When a window is empty, it queries again
 * from the start date the server suggests, and lastStartTime keeps the same date from being
 * followed twice. Distinct codes on the result tell the observer whether it answers a first load,
 * a load-more or an update. The view model also sends match appointment add or cancel requests and
 * picks the hottest anchor from a list.
 */
package com.dq17.ballworld.main.anchor.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.data.FollowedHttpApi;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchInfoVM extends BaseViewModel {
    LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<MatchInfo>>> matchData = new MutableLiveData<>();
    FollowedHttpApi followAPi = new FollowedHttpApi();

    /**
     * Sent as sportType; call setMatchType before load, otherwise the request carries 0.
     */
    private int matchType;
    /**
     * Start date of the last follow-up query; cleared once a final result is posted, so a later
     * load may follow that date again.
     */
    private String lastStartTime = "";

    // 按热度从高到低排序
    private Comparator hotComparator = (o1, o2) -> {
        long hot1 = StringParser.toLong(((AnchorInfo2) o1).getAnchorHot());
        long hot2 = StringParser.toLong(((AnchorInfo2) o2).getAnchorHot());

        long result = hot1 - hot2;
        if (result > 0) {
            return -1;
        } else if (result < 0) {
            return 1;
        }
        return 0;
    };

    public MatchInfoVM(@NonNull Application application) {
        super(application);
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void load(long date, boolean loadMore, boolean isUpdate) {

        Map map = new HashMap();
        map.put("sportType", matchType + "");
        map.put("userId", getUserId());
        // The window starts two days (172,800,000 ms) before date; both ends are formatted as
        // yyyy-MM-dd in the default time zone.
        map.put("startDate", millisToDate((date - 2 * 24 * 60 * 60 * 1000) + ""));
        map.put("endDate", millisToDate(date + ""));

        api.getMatchInfos(LiveHttpApi.getLiveBaseUrl() + LiveHttpApi.ANCHOR_MATCH_INFO_LIST, map, new ScopeCallback<MatchInfoGroup>(MatchInfoVM.this) {
            @Override
            public void onSuccess(MatchInfoGroup matchInfoGroup) {
                LiveDataResult<List<MatchInfo>> result = new LiveDataResult<>();
                // A null body becomes a failure with code -1 and an empty message, which onFailed
                // replaces with the generic network text.
                if(null == matchInfoGroup){
                    onFailed(-1,"");
                    return;
                }

                List<MatchInfo> anchors = matchInfoGroup.getMatchInfos();
                if (anchors==null  || anchors.isEmpty()) {
                    // 当前区间无数据时，按服务端给出的开始时间继续向前查询
                    if (!TextUtils.isEmpty(matchInfoGroup.getStartTime()) && !matchInfoGroup.getStartTime().equals(lastStartTime) && !isUpdate) {
                        // Returns without posting, so the observer sees only the result of the
                        // last query in the chain.
                        load(dateToMillis(matchInfoGroup.getStartTime()), loadMore, isUpdate);
                        lastStartTime = matchInfoGroup.getStartTime();
                        return;
                    } else {
                        lastStartTime = "";
                    }

                    // Empty results carry 2147483646 for load-more, 2147483644 for an update and
                    // Integer.MIN_VALUE for a first load.
                    if (loadMore) {
                        result.setError(2147483646, "已加载全部");
                    } else if (isUpdate) {
                        result.setError(2147483644, "暂无更新数据");
                    } else {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    }
                } else {
                    lastStartTime = "";
                    result.setData(anchors);
                    // Data results also carry a code: 2147483645 for an update and
                    // Integer.MAX_VALUE for a load-more, while a first load sets none.
                    if (isUpdate) {
                        result.setErrorCode(2147483645);
                    } else{
                        if(loadMore)
                            result.setErrorCode(Integer.MAX_VALUE);
                    }
                }
                matchData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Reset so the next load can follow the server's start date again.
                lastStartTime = "";
                LiveDataResult<List<MatchInfo>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg)?"网络出了小差，连接失败~":errorMsg);
                matchData.setValue(result);
            }
        });
    }

    /**
     * Logged-in users are identified by uid and others by device id; an exception or a null id
     * yields an empty string.
     */
    private String getUserId() {
        String userId = "";
        try {
            if (LoginManager.isLogin()) {
                userId = "" + LoginManager.getUid();
            } else {
                userId = AppUtils.getDeviceId32();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId != null ? userId : "";
    }

    /**
     * Takes milliseconds as a string and returns an empty string when it is not a number.
     */
    private String millisToDate(String time) {
        try {
            Date date = new Date(Long.valueOf(time).longValue());
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            return sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses yyyy-MM-dd as midnight in the default time zone; returns 0 when the text does not
     * parse.
     */
    public long dateToMillis(String time) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sf.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * isCancel true sends a cancel request, false an add; the caller's callback gets the response
     * directly.
     */
    public void postAppointment(boolean isCancel, String matchId, LifecycleCallback<String> callback) {
        if (isCancel) {
            api.postAppointmentCancel(matchId, callback);
        } else {
            api.postAppointmentAdd(matchId, callback);
        }
    }
    /**
     * Sorts the caller's list in place, hottest first, and returns the first id, so the list must
     * not be empty.
     */
    public String getHotAnchorId(List<AnchorInfo2> anchorInfos) {
        Collections.sort(anchorInfos, hotComparator);

        return anchorInfos.get(0).getAnchorId();
    }

}
