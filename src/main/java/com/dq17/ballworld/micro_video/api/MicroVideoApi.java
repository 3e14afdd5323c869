/*
 * Wraps the short-video backend endpoints (home feed, personal space, like, favourite, delete,
 * follow author, view count) and a progress-reporting file download as RxHttp requests. Each
 * method formats a path template or adds parameters, sends the request through the inherited
 * getApi wrapper, parses the reply and routes the outcome into a callback's onSuccess or onFailed.
 * Methods taking a ScopeCallback tie the subscription to the callback owner's lifecycle and
 * deliver on the main thread. Methods taking an ApiCallback set the schedulers themselves and hand
 * back a Disposable for the caller to dispose.
 */
package com.dq17.ballworld.micro_video.api;

import capture.utils.SchedulersUtils;

import com.dq17.ballworld.micro_video.bean.MicroVideoResponse;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.callback.ScopeCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * Holds no instance state, so one instance can serve many calls; the constants ending in %s are
 * String.format templates that need exactly one id argument.
 */
public class MicroVideoApi extends BaseHttpApi {
    /**
     * 微视频首页：
     */
    public static final String URL_MICRO_VIDEO_HOME = "/qiutx-news/app/v2/micro/videor/page";
    /**
     * 微视频点赞
     */
    public final static String URL_MICRO_VIDEO_LIKE = "/qiutx-news/app/news/like/%s";
    /**
     * 微视频取消点赞
     */
    public final static String URL_MICRO_VIDEO_UNLIKE = "/qiutx-news/app/news/unlike/%s";
    /**
     * 微视频删除
     */
    public final static String URL_MICRO_VIDEO_DELETE = "/qiutx-news/app/news/delete/%s";
    /**
     * 微视频收藏
     */
    public final static String URL_MICRO_VIDEO_FAVORITES = "/qiutx-news/app/news/favorites/%S";
    /**
     * 微视频取消收藏
     */
    public final static String URL_MICRO_VIDEO_UNFAVORITES = "/qiutx-news/app/news/favorites/removeConcerns/%S";
    /**
     * 微视频关注作者
     */
    private final static String URL_MICRO_VIDEO_ATTENTION = "/qiutx-news/app/post/attention/%s";
    /**
     * 微视频取消关注
     */
    private final static String URL_MICRO_VIDEO_ATTENTION_CANCEL = "/qiutx-news/app/post/attention/%s/cancel";
    /**
     * 微视频个人空间：
     */
    public static final String URL_MICRO_VIDEO_ZONE = "/qiutx-news/app/query/video/personal";
    /**
     * 微视频增加播放量，单个视频
     */
    public static final String URL_MICRO_SCAN_COUNT_ADD = "/qiutx-news/app/micro/views/%s";

    /**
     * Builds a fresh path-to-label map on each call, mapping request paths or path prefixes to
     * human-readable names of the operations.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(URL_MICRO_VIDEO_HOME, "微视频首页");
        map.put("/qiutx-news/app/news/like", "双击点赞");
        map.put("/qiutx-news/app/news/unlike", "取消点赞");
        map.put(URL_MICRO_VIDEO_DELETE, "删除微视频");
        map.put("/qiutx-news/app/news/like", "微视频收藏");
        map.put("/qiutx-news/app/news/like", "微视频取消收藏");
        map.put("/qiutx-news/app/post/attention", "关注微视频作者");
        map.put(URL_MICRO_VIDEO_ZONE, "微视频个人空间");
        map.put(URL_MICRO_SCAN_COUNT_ADD, "微视频浏览量");
        return map;
    }

    /**
     * 获取首页微视频数据
     */
    public Disposable getHomeVideo(Map<String, String> map, JSONArray notIds, ScopeCallback<MicroVideoResponse> scopeCallback) {
        // A null parameter map is replaced by an empty one so the add(map) step below always
        // receives a map.
        if (map == null) {
            map = new HashMap<>();
        }
        // Sends a JSON body made of every map entry plus a notIds array, e.g. one entry k=v and
        // notIds [3,5] give a body holding k and notIds; asResponse yields the MicroVideoResponse
        // payload and RxLife.asOnMain ends the request when the owner's lifecycle ends.
        return getApi(RxHttp.postJson(getBaseUrl() + URL_MICRO_VIDEO_HOME))
                .add(map)
                .add("notIds", notIds)
                .asResponse(MicroVideoResponse.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe((Consumer<MicroVideoResponse>) scopeCallback::onSuccess,
                        (OnError) httpError -> scopeCallback.onFailed(httpError.getErrorCode(), httpError.getErrorMsg()));
    }

    /**
     * 微视频点赞
     */
    public void postLike(String videoId, ScopeCallback<Response> scopeCallback) {
        // Returns nothing, so the only way this request is cut short is the owner lifecycle bound
        // through RxLife; the whole Response is parsed with asObject rather than unwrapped.
        getApi(RxHttp.postForm(String.format(URL_MICRO_VIDEO_LIKE, videoId)))
                .asObject(Response.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe((Consumer<Response>)
                                scopeCallback::onSuccess,
                        (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg())
                );
    }

    /**
     * 微视频取消点赞
     */
    public Disposable postUnlike(String videoId, ApiCallback<Response> callback) {
        // A null id is formatted as an empty string, so the path becomes the unlike prefix ending
        // in a slash; work runs on the SchedulersUtils scheduler and results come back on the
        // Android main thread.
        return getApi(RxHttp.postForm(String.format(URL_MICRO_VIDEO_UNLIKE, videoId == null ? "" : videoId)))
                .asObject(Response.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Response>)
                                callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg())
                );
    }

    /**
     * 微视频删除
     */
    public void postDelete(String videoId, ScopeCallback<Response> scopeCallback) {
        // Same shape as postLike: form POST to the formatted delete path, whole Response handed to
        // onSuccess, error code and message to onFailed.
        getApi(RxHttp.postForm(String.format(URL_MICRO_VIDEO_DELETE, videoId)))
                .asObject(Response.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe((Consumer<Response>)
                                scopeCallback::onSuccess,
                        (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg())
                );
    }

    /**
     * 微视频收藏
     */
    public void postFavorites(String videoId, ScopeCallback<Response> scopeCallback) {
        // Follows the postLike pattern, with the id put into the favourites path template.
        getApi(RxHttp.postForm(String.format(URL_MICRO_VIDEO_FAVORITES, videoId)))
                .asObject(Response.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe((Consumer<Response>)
                                scopeCallback::onSuccess,
                        (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg())
                );
    }

    /**
     * 微视频取消收藏
     */
    public Disposable postUnFavorites(String videoId, ApiCallback<Response> callback) {
        // Uses the ApiCallback form, so the caller owns the returned Disposable; the null id is
        // formatted as an empty string as in postUnlike.
        return getApi(RxHttp.postForm(String.format(URL_MICRO_VIDEO_UNFAVORITES, videoId == null ? "" : videoId)))
                .asObject(Response.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Response>)
                                callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg())
                );
    }

    /**
     * 获取个人微视频数据
     */
    public Disposable getZoneVideo(Map<String, String> map, ApiCallback<MicroVideoResponse> callback) {
        // An absent parameter map becomes an empty map, which sends the GET with no query
        // parameters.
        if (map == null) {
            map = new HashMap<>();
        }
        // Unlike getHomeVideo, the parameters travel as query parameters on a GET and there is no
        // notIds list; threading is set explicitly instead of through a lifecycle owner.
        return getApi(RxHttp.get(getBaseUrl() + URL_MICRO_VIDEO_ZONE))
                .add(map)
                .asResponse(MicroVideoResponse.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<MicroVideoResponse>) callback::onSuccess, (OnError) error ->
                        callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 关注微视频作者
     */
    public Disposable postAttention(String postId, ScopeCallback<Response> scopeCallback) {
        // Returns the lifecycle-bound Disposable, so the caller may also cancel the follow request
        // before the owner ends.
        return getApi(RxHttp.postForm(String.format(URL_MICRO_VIDEO_ATTENTION, postId)))
                .asObject(Response.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe((Consumer<Response>) scopeCallback::onSuccess,
                        (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Puts the given id before the /cancel suffix of the attention path and reports through the
     * owner-bound callback like postAttention.
     */
    public Disposable postUnAttention(String userId, ScopeCallback<Response> scopeCallback) {
        return getApi(RxHttp.postForm(String.format(URL_MICRO_VIDEO_ATTENTION_CANCEL, userId))).asObject(Response.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe((Consumer<Response>) scopeCallback::onSuccess,
                        (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    /**
     * 微视频浏览量添加
     */
    public Disposable addMicroVideoScanCount(String videoId, ScopeCallback<Response> scopeCallback) {
        // Issues a GET to the formatted views path and treats the returned Response as the success
        // value; the OnError cast lets the lambda read an error code and message instead of a bare
        // Throwable.
        return getApi(RxHttp.get(String.format(URL_MICRO_SCAN_COUNT_ADD, videoId))).asObject(Response.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe((Consumer<Response>) scopeCallback::onSuccess,
                        (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 下载文件并展示进度
     *
     * @param url           下载地址
     * @param filePath      保存路径
     * @param scopeCallback 回调监听
     */
    public void download(String url, String filePath, LifecycleDownloadCallback<String> scopeCallback) {
        // Each progress event reaches scopeCallback.progress on the main thread, but only the
        // completed event passes the filter and is mapped to the saved file path for onSuccess;
        // any failure is reported as code -1 with a fixed message, discarding the original error.
        RxHttp.get(url)
                .asDownloadProgress(filePath)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) //指定回调(progress)在主线程执行
                .doOnNext(progress -> scopeCallback.progress(progress))
                .filter(progress -> progress.isCompleted()) //过滤出下载完成事件
                .map(progress -> progress.getResult()) //获取下载好的文件完整路径
                .as(RxLife.as(scopeCallback.getOwner()))
                .subscribe(s ->
                                scopeCallback.onSuccess(s),
                        e -> scopeCallback.onFailed(-1, "下载失败"));
    }
}
