/*
 * Posts one-off counters to the news service with the common headers, and reports the backend's
 * string reply or failure to the callback on the main thread.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.callback.ApiCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Counters the backend keeps: shares and news views.
 */
public class StatisticsHttpApi extends BaseHttpApi {
    public static final String URL_SHARE_NUM = "/qiutx-news/app/share/count";
    public static final String URL_NEWS_LOOK = "/qiutx-news/app/news/look";

    /**
     * Counts one share of item id; urlType names the kind of item.
     */
    public Disposable calcShareNum(String urlType, String id, ApiCallback<String> callback) {
        // Sends the JSON body {type, id}. No owner is bound, so the caller must dispose the
        // returned Disposable to drop a pending callback.
        return getApi(RxHttp.postJson(getBaseUrl() + URL_SHARE_NUM))
                .add("type", urlType)
                .add("id", id)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * Counts one view of a news item; sign is signed over timeStamp by the caller.
     */
    public Disposable newsLook(String newsId, String sign, String timeStamp, ApiCallback<String> callback) {
        // The three values go out as JSON fields with these names; the callback runs even if its
        // screen is gone, since no lifecycle binding is used here.
        return getApi(RxHttp.postJson(getBaseUrl() + URL_NEWS_LOOK))
                .add("newsId", newsId)
                .add("sign", sign)
                .add("timeStamp", timeStamp)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }
}
