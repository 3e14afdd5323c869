/*
 * Reuses all of the news list loading, including filters, paging and the page-1 cache, and only
 * points it at the video list endpoint.
 */
package com.dq17.ballworld.information.ui.home.vm;

import android.app.Application;

import com.dq17.ballworld.information.http.InfoHttpApi;

/**
 * The video news tab.
 */
public class InfoVideoListVM extends InfoNewsListVM {
    public InfoVideoListVM(Application application) {
        super(application);
    }

    @Override
    protected String getUrl() {
        return InfoHttpApi.VIDEO_LIST;
    }
}
