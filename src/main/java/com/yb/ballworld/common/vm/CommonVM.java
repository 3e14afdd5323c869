/*
 * commitAppStart posts a form, with no parameters added here, to the base url plus URL_APP_START
 * inside the view model's scope. The answer is read as a String, and both the result and any error
 * are ignored, so nothing on screen changes whether the call succeeds or fails.
 */
package com.yb.ballworld.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;

import rxhttp.RxHttp;

/**
 * Requests shared by screens: the daily "app started" report of a signed-in user (a task).
 */
public class CommonVM extends BaseViewModel {
    public static final String URL_APP_START = "/qiutx-usercenter/v1/task/appStart";

    public CommonVM(@NonNull Application application) {
        super(application);
    }

    public void commitAppStart() {
        onScopeStart(getRxHttp(RxHttp.postForm(com.yb.ballworld.common.api.BaseHttpApi.getBaseUrl() + URL_APP_START))
                .asResponse(String.class)
                .subscribe(s -> {
                }, (OnError) e -> {
                }));
    }
}
