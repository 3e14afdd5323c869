/*
 * Runs a live search for community posts and pushes the outcome into the inherited refreshData
 * LiveData, as either a data result or an error result. setSearch must be called before load or
 * startSearch, because the request reads the stored text when it is sent. load only delegates to
 * startSearch, so each load sends a new search.
 */
package com.dq17.ballworld.main.search.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;

public class LiveSearchResultPostVM extends LoadMoreVM<CommunityPost> {
    private LiveHttpApi api = new LiveHttpApi();
    private String search;

    public LiveSearchResultPostVM(Application application) {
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
        // No handler is supplied here (null), and the literal "6" is forwarded unchanged as the
        // second argument; onScopeStart ties the request to this ViewModel's scope.
        onScopeStart(api.postLiveSearch(search, "6", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch liveSearch) {
                // A null response publishes nothing, so observers see no change.
                if (liveSearch != null) {
                    List<CommunityPost> postList = liveSearch.getPostList();
                    LiveDataResult<List<CommunityPost>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(postList);
                    refreshData.setValue(liveDataResult);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CommunityPost>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, errMsg);
                refreshData.setValue(liveDataResult);
            }
        }));
    }
}
