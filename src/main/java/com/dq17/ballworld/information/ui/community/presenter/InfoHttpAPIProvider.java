/*
 * An ARouter service at the path below that lets other modules follow or unfollow a user by id. It
 * passes the call and the caller's ScopeCallback straight to InforMationHttpApi's attention and
 * attention-cancel requests. init only stores the context it is given.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.routerApi.IInfoHttpAPIProvider;

@Route(path = "/INFORMATION/info_http_api_provider")
public class InfoHttpAPIProvider implements IInfoHttpAPIProvider {
    private InforMationHttpApi infoAPi = new InforMationHttpApi();

    private Context context;

    @Override
    public void followUser(int userId, ScopeCallback callback) {
        // Follow and unfollow share one API instance, created when the provider is constructed.
        infoAPi.attentionAuthor(userId,callback);
    }

    @Override
    public void unfollowUser(int userId, ScopeCallback callback) {
        infoAPi.attentionAuthorCancel(userId,callback);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
