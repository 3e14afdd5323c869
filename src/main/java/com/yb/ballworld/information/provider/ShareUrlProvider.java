/*
 * Makes share-related HTTP requests through the base API wrapper. `getShareUrl` fills the
 * short-URL path with a scene and a code and passes the parsed result or the error to a UI
 * callback. `getSystemShare` fetches the system share config as a raw string. Both return the
 * Disposable so the caller can cancel the request.
 */
package com.yb.ballworld.information.provider;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.information.data.ShareUrlData;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import rxhttp.RxHttp;

public class ShareUrlProvider extends BaseHttpApi {
    private static final String SHARE_URL = "/qiutx-news/shorturl/%s/%s";
    private static final String FIND_SHARE_SYSTEM = "/qiutx-support/cms/config/find/share/system";

    /**
     * Maps the short-URL path prefix to a readable label for that API.
     */
    public static HashMap<String,String> getApiMap(){
        HashMap<String,String> map = new HashMap<>();
        map.put("/qiutx-news/shorturl/","分享链接获取");
        return map;
    }

    public Disposable getShareUrl(String scene, String code, final OnUICallback<ShareUrlData> callback){
        // Example: scene "a" and code "b" give the path "/qiutx-news/shorturl/a/b". The callback
        // must be non-null because it is called directly.
        return getApi(RxHttp.get(String.format(SHARE_URL, scene, code)))
                .asResponse(ShareUrlData.class)
                .subscribe(data -> {
                    callback.onSuccess(data);
                }, (OnError) err -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }

    public Disposable getSystemShare(final ApiCallback<String> apiCallback) {
        return getApi(RxHttp.get(FIND_SHARE_SYSTEM))
                .asResponse(String.class)
                .subscribe(xpData -> apiCallback.onSuccess(xpData),
                        (OnError) err -> apiCallback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

}
