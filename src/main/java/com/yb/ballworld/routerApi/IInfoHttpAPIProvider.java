/*
 * Lets other modules follow or unfollow a user by numeric id, with the outcome reported through a
 * ScopeCallback.
 */
package com.yb.ballworld.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Follow requests of the information module, routed as "/INFORMATION/info_http_api_provider".
 */
public interface IInfoHttpAPIProvider extends IProvider {

    void followUser(int userId, ScopeCallback callback);

    void unfollowUser(int userId, ScopeCallback callback);
}
