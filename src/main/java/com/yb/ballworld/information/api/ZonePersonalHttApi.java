/*
 * Fetches profile data of a user for the space screens. Both requests are GETs with the user id as
 * query parameter, and their response bodies are parsed into PersonalInfo. The result reaches the
 * callback through the inherited sub, whose Disposable the caller keeps to cancel delivery.
 */
package com.yb.ballworld.information.api;

import com.dq17.ballworld.information.http.InfoBaseHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.data.PersonalInfo;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

/**
 * Profile of the logged-in user for the space helpers: community roles and anchor state.
 */
public class ZonePersonalHttApi extends InfoBaseHttpApi {
    public static final String PERSONAL_INFO = "/qiutx-news/app/personal/community/info";
    public static final String ANCHOR_APPLY_INFO = "/qiutx-news/app/personal/anchor/info";

    public Disposable getPersonalInfo(String userId, ApiCallback<PersonalInfo> callback) {
        return sub(getApi(RxHttp.get(PERSONAL_INFO)).add("userId", userId).asResponse(PersonalInfo.class), callback);
    }

    public Disposable getAnchorApplyInfo(String userId, ApiCallback<PersonalInfo> callback) {
        return sub(getApi(RxHttp.get(ANCHOR_APPLY_INFO)).add("userId", userId).asResponse(PersonalInfo.class), callback);
    }
}
