/*
 * Pages a user's publications under audit through the shared InfoZoneListVM api, adding only the
 * user id to the paging parameters.
 */
package com.dq17.ballworld.information.ui.personal.vm.info;

import android.app.Application;

import com.dq17.ballworld.information.http.PersonalHttpApi;

import java.util.Map;

/**
 * A user's publications still in audit or refused.
 */
public class InfoAuditVM extends InfoZoneListVM {
    /**
     * Defaults to "" so load always sends a non-null userId, even when setUserid was never called.
     */
    private String userId = "";

    public InfoAuditVM(Application application) {
        super(application);
    }

    public void setUserid(String userId) {
        this.userId = userId;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("userId", userId);
        onScopeStart(api.getNewsList(PersonalHttpApi.NEWS_AUDIT, params, getScopeCallback()));
    }
}
