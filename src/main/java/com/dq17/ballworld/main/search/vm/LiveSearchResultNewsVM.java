/*
 * Runs a live search for news and pushes the outcome into the inherited refreshData LiveData, as
 * either a data result or an error result. setSearch must be called before load or startSearch,
 * because the request reads the stored text when it is sent. load only delegates to startSearch,
 * so each load sends a new search rather than fetching another page.
 */
package com.dq17.ballworld.main.search.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.common.vm.LiveSearchNewsHandler;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

public class LiveSearchResultNewsVM extends LoadMoreVM<InfoNews> {
    private LiveHttpApi api = new LiveHttpApi();
    private String search;
    /**
     * Created once and passed to every news request as postLiveSearch's third argument.
     */
    private LiveSearchNewsHandler newsHandler = new LiveSearchNewsHandler();

    public LiveSearchResultNewsVM(Application application) {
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
        // onScopeStart ties the request to this ViewModel's scope; the literal "5" is passed
        // unchanged as the second argument.
        onScopeStart(api.postLiveSearch(search, "5", newsHandler, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch liveSearch) {
                // A null response publishes nothing, so observers get no update rather than an
                // empty list.
                if (liveSearch != null) {
                    List<InfoNews> newsList = liveSearch.getNewsList();
                    LiveDataResult<List<InfoNews>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(newsList);
                    refreshData.setValue(liveDataResult);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<InfoNews>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, errMsg);
                refreshData.setValue(liveDataResult);
            }
        }));
    }
}
