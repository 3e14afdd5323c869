/*
 * Pages a user's publications, adding the three filters of InfoPublishLoadParams to the paging
 * parameters when they have been set.
 */
package com.dq17.ballworld.information.ui.personal.vm.info;

import android.app.Application;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoPublishLoadParams;

import java.util.Map;

/**
 * A user's news publications, filtered by InfoPublishLoadParams.
 */
public class InfoZonePublishPresenter extends InfoZoneListVM {
    private InfoPublishLoadParams loadParams;

    public InfoZonePublishPresenter(Application application) {
        super(application);
    }

    public void setLoadParams(InfoPublishLoadParams loadParams) {
        this.loadParams = loadParams;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // Without setLoadParams, only the paging parameters are sent, with no user or filter.
        if (loadParams != null) {
            params.put("userId", loadParams.userId);
            // Values go in exactly as stored, including empty strings.
            params.put("mediaType", loadParams.mediaType);
            params.put("reviewStatus", loadParams.reviewStatus);
        }
        onScopeStart(api.getNewsList(PersonalHttpApi.NEWS_PUBLISH, params, getScopeCallback()));
    }
}
