/*
 * Runs a live search for teams and pushes the outcome into the inherited refreshData LiveData, as
 * either a data result or an error result. setSearch must be called before load or startSearch,
 * because the request reads the stored text when it is sent. load only delegates to startSearch,
 * so each load sends a new search.
 */
package com.dq17.ballworld.main.search.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.Teams;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.List;

public class LiveSearchResultTeamhVM extends LoadMoreVM<Teams> {
    private LiveHttpApi api = new LiveHttpApi();
    private String search;

    public LiveSearchResultTeamhVM(Application application) {
        super(application);
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    protected void load() {
        startSearch();
    }

    public void startSearch() {
        // Passes null for the handler and forwards "8" unchanged as the second argument;
        // onScopeStart ties the request to this ViewModel's scope.
        onScopeStart(api.postLiveSearch(search, "8", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch liveSearch) {
                // Only a non-null response is published; a null one leaves refreshData untouched.
                if (liveSearch != null) {
                    List<Teams> teamsList = liveSearch.getTeamList();
                    LiveDataResult<List<Teams>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(teamsList);
                    refreshData.setValue(liveDataResult);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<Teams>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, errMsg);
                refreshData.setValue(liveDataResult);
            }
        }));
    }
}
