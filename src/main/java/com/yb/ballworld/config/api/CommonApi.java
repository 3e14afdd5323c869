/*
 * Builds RxHttp requests on the shared base URL from BaseHttpApi. Banner lists come back as an
 * Observable or, in the callback form, are delivered on the main thread. The bandwidth report is
 * sent as soon as it is called, and its result and errors are ignored.
 */
package com.yb.ballworld.config.api;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Requests shared by several modules: banners by position and the bandwidth report of players.
 */
public class CommonApi extends BaseHttpApi {
    public static final String URL_BANNER = "/qiutx-news/banner/find/position";
    public static final String URL_BANDWIDTH_REPORT = "/qiutx-support/v1/bandwidth/report";

    /**
     * Banners of a position (1 live tab, 3 activity centre, 8 live room ...).
     */
    public Observable<List<CommonBannerInfo>> getBanner(int position) {
        // Sends the fixed client tag and the position as request parameters, then parses the
        // response as a list of CommonBannerInfo.
        return getApi(RxHttp.get(getBaseUrl() + URL_BANNER))
                .add("client", "APP/H5")
                .add("position", position)
                .asResponseList(CommonBannerInfo.class);
    }

    public Disposable getBanner(int position, ApiCallback<List<CommonBannerInfo>> callback) {
        // Moves delivery to the main thread so the callback can touch views, and passes the error
        // code and message to onFailed. The returned Disposable lets the caller cancel the request
        // when its screen goes away.
        return getBanner(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Reports the bytes a player received since the last report (type 0 live room, 1 match).
     */
    public Disposable postBandWidthReport(int type, int anchorId, int matchId, String leagueId, long bytes) {
        // Subscribing here with empty handlers starts the request at once and drops its outcome,
        // so a failed report is not retried. The caller only gets the Disposable, which it can use
        // to cancel.
        return getApi(RxHttp.postForm(getBaseUrl() + URL_BANDWIDTH_REPORT))
                .add("type", type)
                .add("anchorId", anchorId)
                .add("matchId", matchId)
                .add("leagueId", leagueId)
                .add("bandwidth", bytes)
                .asResponse(String.class)
                .subscribe(s -> {
                }, (OnError) e -> {
                });
    }
}
