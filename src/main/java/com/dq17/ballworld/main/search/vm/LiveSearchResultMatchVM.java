/*
 * Fetches match search results with code "4". load() calls startSearch, which sends the keyword
 * from setSearch. It fills each MatchInfo's matchDate from its matchTime formatted as yyyy-MM-dd,
 * then publishes the list, or the error code and message, on the inherited refreshData.
 * getHotAnchorId is a separate helper that sorts a caller's anchors by heat.
 */
package com.dq17.ballworld.main.search.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.common.utils.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveSearchResultMatchVM extends LoadMoreVM<MatchInfo> {
    private LiveHttpApi api;
    private String search;

    public LiveSearchResultMatchVM(Application application) {
        super(application);
        api = new LiveHttpApi();
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    protected void load() {
        startSearch();
    }

    public void startSearch() {
        onScopeStart(api.postLiveSearch(search, "4", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                if (data != null) {
                    // Dates are written into the MatchInfo objects in place before publishing, so
                    // observers receive objects that already carry matchDate.
                    List<MatchInfo> list = data.getMatchList();
                    int size = list.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            MatchInfo info = list.get(i);
                            info.setMatchDate(TimeUtil.getStringByFormat(StringParser.toLong(info.getMatchTime()), "yyyy-MM-dd"));
                        }
                    }
                    // The list is published even when empty, so the observer decides whether to
                    // show an empty page.
                    LiveDataResult<List<MatchInfo>> result = new LiveDataResult<>();
                    result.setData(list);
                    refreshData.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchInfo>> result = new LiveDataResult<>();
                result.setError(code, msg);
                refreshData.setValue(result);
            }
        }));
    }

    /**
     * 按热度排序，返回热度最高的主播id
     */
    public String getHotAnchorId(List<AnchorInfo2> anchors) {
        // Reorders the caller's list in place, highest heat first, and reads index 0, so the list
        // must not be empty. Example: heats "8", "40" give order 40, 8, and the 40 anchor's id is
        // returned.
        Collections.sort(anchors, hotComparator);
        return anchors.get(0).getAnchorId();
    }

    private Comparator hotComparator = new Comparator<AnchorInfo2>() {
        @Override
        public int compare(AnchorInfo2 anchorInfo, AnchorInfo2 anchorInfo2) {
            // Parses both anchorHot strings as long and inverts the sign of the difference: a
            // larger heat sorts earlier, and equal heat returns 0, which keeps their input order
            // under Collections.sort.
            long a = StringParser.toLong(anchorInfo.getAnchorHot()) - StringParser.toLong(anchorInfo2.getAnchorHot());
            if (a > 0) {
                return -1;
            } else if (a < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    };
}
