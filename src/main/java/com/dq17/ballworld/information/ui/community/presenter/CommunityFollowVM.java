/*
 * Loads followed-community posts by passing the base paging params and callback to the follow
 * request.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import android.app.Application;

public class CommunityFollowVM extends CommunityBaseVM {

    public CommunityFollowVM(Application application) {
        super(application);
    }

    @Override
    protected void load() {
        api.getFollowCommunityPost(getParams(), getScopeCallback());
    }
}
