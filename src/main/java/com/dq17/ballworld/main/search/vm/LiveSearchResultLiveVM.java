/*
 * Fetches live-room search results. load() calls startSearch, which posts the keyword from
 * setSearch with code "3" and no news handler. It then publishes the response's live-room list, or
 * the error code and message, on the inherited refreshData. A null response body publishes
 * nothing.
 */
package com.dq17.ballworld.main.search.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.List;

public class LiveSearchResultLiveVM extends LoadMoreVM<LiveSearchLive> {
    private LiveHttpApi api;
    /**
     * Null until setSearch is called; it is sent to the API as it is.
     */
    private String search;

    public LiveSearchResultLiveVM(Application application) {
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
        // The whole result set comes back from one request: no page index is sent, only the
        // keyword and the code.
        onScopeStart(api.postLiveSearch(search, "3", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                if (data != null) {
                    List<LiveSearchLive> list = data.getLiveRooms();
                    LiveDataResult<List<LiveSearchLive>> result = new LiveDataResult<>();
                    result.setData(list);
                    refreshData.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveSearchLive>> result = new LiveDataResult<>();
                result.setError(code, msg);
                refreshData.setValue(result);
            }
        }));
    }
}
