/*
 * Pages the comments of a user's space. load adds the user id and the homepage flag to
 * LoadMoreVM's paging parameters and hands the scoped callback to the comment list request.
 */
package com.dq17.ballworld.information.ui.personal.vm.info;

import android.app.Application;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoCommentBean;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.Map;

/**
 * Comments of a user's space; homePage when shown on another user's homepage.
 */
public class InfoZoneCommentPresenter extends LoadMoreVM<InfoCommentBean> {
    private PersonalHttpApi api = new PersonalHttpApi();
    /**
     * Defaults to "" so a load before setCurrentUserId still sends a non-null value.
     */
    private String userId = "";
    private boolean homePage;

    public InfoZoneCommentPresenter(Application application) {
        super(application);
    }

    public void setCurrentUserId(String userId) {
        this.userId = userId;
    }

    public void setHomePageCommen(boolean homePage) {
        this.homePage = homePage;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("userId", userId);
        // Sent as "1" or "0"; it stays false unless setHomePageCommen(true) was called.
        params.put("homePage", homePage ? "1" : "0");
        onScopeStart(api.getNewsCommentList(params, getScopeCallback()));
    }
}
