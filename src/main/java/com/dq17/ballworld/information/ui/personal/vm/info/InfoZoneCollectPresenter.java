/*
 * Pages the collected news through InfoZoneListVM's api and removes single items from the
 * collection, running both under onScopeStart.
 */
package com.dq17.ballworld.information.ui.personal.vm.info;

import android.app.Application;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;

import java.util.Map;

/**
 * News collected by the logged-in user; isIndex when opened from the news home rather than the
 * user's space.
 */
public class InfoZoneCollectPresenter extends InfoZoneListVM {
    /**
     * Sent as "1" or "0" on every load; it stays false unless setIndex(true) is called.
     */
    private boolean isIndex;

    public InfoZoneCollectPresenter(Application application) {
        super(application);
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("isIndex", isIndex ? "1" : "0");
        onScopeStart(api.getNewsList(PersonalHttpApi.NEWS_FAVORITES, params, getScopeCallback()));
    }

    /** Removes a collected item; the callback gets the raw body. */
    public void collectionDelete(String newsId, ApiCallback<String> callback) {
        // Runs under onScopeStart like the list request. The caller must read the body's code
        // itself to know whether the removal succeeded.
        onScopeStart(api.deleteNewsCollect(newsId, callback));
    }
}
