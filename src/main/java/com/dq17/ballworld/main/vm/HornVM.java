/*
 * Loads pages of horn items through the LoadMoreVM base, which supplies the paging parameters and
 * the callback that receives each page.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.data.itemdata.TheHornItem;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.presenter.LoadMoreVM;

public class HornVM extends LoadMoreVM<TheHornItem> {
    private LiveHttpApi httpApi = new LiveHttpApi();
    public HornVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        httpApi.getHornData(getParams(),getScopeCallback());
    }
}
