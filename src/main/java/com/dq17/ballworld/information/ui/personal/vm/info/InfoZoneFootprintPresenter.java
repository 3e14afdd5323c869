/*
 * Pages the news the user has read and deletes single entries, both through InfoZoneListVM's api
 * under onScopeStart.
 */
package com.dq17.ballworld.information.ui.personal.vm.info;

import android.app.Application;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * News the logged-in user has read (footprint).
 */
public class InfoZoneFootprintPresenter extends InfoZoneListVM {

    public InfoZoneFootprintPresenter(Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // Only the paging parameters from getParams are sent; no user id is added here.
        onScopeStart(api.getNewsList(PersonalHttpApi.NEWS_FOOTPRINT, getParams(), getScopeCallback()));
    }

    /** Removes an item from the footprint; the callback gets the raw body. */
    public void footprintDelete(String newsId, ApiCallback<String> callback) {
        // The raw body reaches the caller unchecked, so success must be read from its code there.
        onScopeStart(api.deleteNewsFootprint(newsId, callback));
    }
}
