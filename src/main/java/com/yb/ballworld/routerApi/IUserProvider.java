/*
 * ARouter provider through which other modules sign the user out and follow or unfollow a user by
 * string id, unlike the numeric id of IInfoHttpAPIProvider, with results reported through
 * LifecycleCallback.
 */
package com.yb.ballworld.routerApi;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * User actions for other modules, routed as "/USER/info_http_api_provider".
 */
public interface IUserProvider extends IProvider {

    void setLifecycleOwner(LifecycleOwner owner);

    void loginOut();

    void follow(String userId, LifecycleCallback<String> callback);

    void unFollow(String userId, LifecycleCallback<String> callback);
}
