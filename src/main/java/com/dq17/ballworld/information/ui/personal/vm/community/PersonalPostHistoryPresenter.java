/*
 * Serves two lists of posts from one view model. release picks the endpoint in load, and
 * everything else, the paging and the user id, is the same for both.
 */
package com.dq17.ballworld.information.ui.personal.vm.community;

import android.app.Application;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.ZoneParams;

import java.util.Map;

/**
 * Posts a user has viewed (footprint), or, with setRelease(true), the posts the user published.
 */
public class PersonalPostHistoryPresenter extends LoadMoreVM<CommunityPost> {
    private final PersonalHttpApi api = new PersonalHttpApi();
    private ZoneParams zoneParams = new ZoneParams();
    /**
     * False by default, so without setRelease(true) load asks for viewed posts.
     */
    private boolean release;

    public PersonalPostHistoryPresenter(Application application) {
        super(application);
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("userId", zoneParams.getUserId());
        // The flag is read on every load, so changing it takes effect on the next page or refresh.
        onScopeStart(api.getPostList(release ? PersonalHttpApi.POST_LIST : PersonalHttpApi.POST_RECORD, params, getScopeCallback()));
    }
}
