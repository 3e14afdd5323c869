/*
 * Issues the home requests through sub and keeps a small SpUtil cache of JSON written by one
 * shared Gson: the tabs under KEY_TAB, the first page of each news list under a url-and-label key,
 * and the launch ad under KEY_LAUNCH_IMG. Cache hits call the callback directly on the calling
 * thread and return a null Disposable; network answers refresh the cache in doOnNext before the
 * callback sees them. getLaunchImg stores a downloaded file that getLaunchImgCache hands back on a
 * later start.
 */
package com.dq17.ballworld.information.http;

import android.content.Context;
import android.text.TextUtils;

import com.dq17.ballworld.information.ui.home.bean.LaunchImg;
import com.dq17.ballworld.information.ui.home.bean.TabEntity;
import com.dq17.ballworld.information.ui.home.bean.hot.InfoHotHeaderData;
import com.dq17.ballworld.information.ui.personal.bean.community.PostReleaseList;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoNewsList;
import com.google.gson.Gson;
import com.yb.ballworld.base.user.bean.ActRule;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.mission.LineServiceData2;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttp;

/**
 * News home requests: the server-defined tabs, the news/hot/video lists (first page cached), the
 * hot header, collected posts, the launch ad and the service line config.
 */
public class InfoHttpApi extends InfoBaseHttpApi {
    public static final String TAB_LIST = "/qiutx-news/app/news/label/list";
    public static final String NEWS_LIST = "/qiutx-news/app/news/list";
    public static final String HOT_LIST = "/qiutx-news/app/news/hot/list";
    public static final String VIDEO_LIST = "/qiutx-news/app/news/video/list";
    public static final String HOT_HEADER = "/qiutx-news/app/news/hot/header";
    public static final String ACT_RULE = "/qiutx-news/app/activity/invite/rule";
    public static final String NEWS_PUBLISH = "/qiutx-news/app/news/publish";
    public static final String LAUNCH_IMG = "/qiutx-news/app/launch/img";
    public static final String LINE_SERVICE = "/qiutx-support/v1/line/service";
    public static final String KEY_TAB = "info_tab_data";
    public static final String KEY_LAUNCH_IMG = "info_launch_img";
    private final Gson gson = new Gson();

    /** Collected posts of the logged-in user. */
    public Disposable getIndexCollectionList(Map<String, String> params, ApiCallback<? super PostReleaseList> callback) {
        return sub(getApi(RxHttp.get(PersonalHttpApi.POST_FAVORITES)).add(params).asResponse(PostReleaseList.class), callback);
    }

    /** Tabs, replayed from cache first when fromCache and cached; a fresh copy is cached. */
    public Disposable getInfoTabData(boolean fromCache, ApiCallback<TabEntity> callback) {
        String value = SpUtil.getString(KEY_TAB);
        // A cached copy is used only when asked for and non-empty; a parse failure is just logged
        // and falls through to the network request.
        if (fromCache && !TextUtils.isEmpty(value)) {
            try {
                callback.onSuccess(gson.fromJson(value, TabEntity.class));
                // Returning null marks the cache hit, so callers that keep the Disposable must
                // allow null.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every network answer overwrites the cache, also when fromCache is false, so a forced
        // refresh keeps the next cached start current.
        return sub(getApi(RxHttp.get(TAB_LIST)).asResponse(TabEntity.class)
                .doOnNext(t -> SpUtil.put(KEY_TAB, gson.toJson(t))), callback);
    }

    /** Fills the tab cache ahead of the news tab. */
    public Disposable getInfoTabDataCache() {
        // Has no callback and uses IGNORE, so a failure leaves the previously cached tabs in
        // place.
        return getApi(RxHttp.get(TAB_LIST)).asResponse(TabEntity.class)
                .subscribe(t -> SpUtil.put(KEY_TAB, gson.toJson(t)), IGNORE);
    }

    /**
     * One page of a news list (url NEWS_LIST, HOT_LIST or VIDEO_LIST); the first page of each tab
     * (params "labelId") is cached and replayed when fromCache.
     */
    public Disposable getInfoList(String url, Map<String, String> params, boolean fromCache, ApiCallback<? super InfoNewsList> callback) {
        // Key example: NEWS_LIST with labelId 5 gives "/qiutx-news/app/news/list_5"; without a
        // labelId the key ends in "_null", so all such lists share one entry.
        String key = url + "_" + params.get("labelId");
        String value = fromCache ? SpUtil.getString(key) : null;
        // The replay ignores pageNum, so with fromCache true the cached first page is delivered
        // whatever page was asked for.
        if (!TextUtils.isEmpty(value)) {
            try {
                callback.onSuccess(gson.fromJson(value, InfoNewsList.class));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sub(getApi(RxHttp.get(url)).add(params).asResponse(InfoNewsList.class).doOnNext(l -> {
            // Only the page whose pageNum param is the string "1" is stored, so later pages never
            // replace the first-page cache.
            if ("1".equals(params.get("pageNum"))) SpUtil.put(key, gson.toJson(l));
        }), callback);
    }

    public Disposable getInfoHotHeader(ApiCallback<InfoHotHeaderData> callback) {
        return sub(getApi(RxHttp.get(HOT_HEADER)).asResponse(InfoHotHeaderData.class), callback);
    }

    public Disposable getActRule(ApiCallback<ActRule> callback) {
        return sub(getApi(RxHttp.get(ACT_RULE)).asResponse(ActRule.class), callback);
    }

    /** Publishes an article (mediaType 0, pictures imgUrls) or a video (mediaType 1, videoUrl); it then waits for audit. */
    public Disposable publishNews(String title, String content, java.util.List<String> imgUrls, String videoUrl, int mediaType, ApiCallback<String> callback) {
        return sub(getApi(RxHttp.postJson(NEWS_PUBLISH)).add("title", title).add("content", content).add("imgUrls", imgUrls)
                .add("videoUrl", videoUrl).add("mediaType", mediaType).asResponse(String.class), callback);
    }

    /**
     * Fetches the launch ad, downloads its file into the cache dir and stores the bean, with
     * localPath, under KEY_LAUNCH_IMG for the next start.
     */
    public Disposable getLaunchImg(Context context) {
        // observeOn(Schedulers.io()) moves the subscriber, including the blocking download below,
        // off the thread that delivers the answer.
        return getApi(RxHttp.get(LAUNCH_IMG)).asResponse(LaunchImg.class).observeOn(Schedulers.io())
                .subscribe(img -> {
                    if (TextUtils.isEmpty(img.getFileUrl())) {
                        // An answer without a file url clears the stored ad, so getLaunchImgCache
                        // returns null on the next start.
                        SpUtil.remove(KEY_LAUNCH_IMG);
                        return;
                    }
                    // The name comes from the url's hashCode in hex, so the same url maps to the
                    // same file and is downloaded once; a hashCode of 255 gives launch_ff.
                    File file = new File(context.getCacheDir(), "launch_" + Integer.toHexString(img.getFileUrl().hashCode()));
                    if (!file.exists()) {
                        // Downloading into a .tmp file and renaming it afterwards keeps the final
                        // name from ever pointing to a partial file, which the exists check would
                        // take as complete.
                        File tmp = new File(file.getPath() + ".tmp");
                        try (Response resp = new OkHttpClient().newCall(new Request.Builder().url(img.getFileUrl()).build()).execute()) {
                            if (!resp.isSuccessful()) throw new IOException("HTTP " + resp.code());
                            try (InputStream in = resp.body().byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                                byte[] b = new byte[8192];
                                for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
                            }
                        }
                        if (!tmp.renameTo(file)) throw new IOException("rename failed");
                    }
                    img.setLocalPath(file.getAbsolutePath());
                    SpUtil.put(KEY_LAUNCH_IMG, gson.toJson(img));
                }, IGNORE);
    }

    /** The launch ad stored by getLaunchImg, or null. */
    public static LaunchImg getLaunchImgCache() {
        try {
            LaunchImg img = new Gson().fromJson(SpUtil.getString(KEY_LAUNCH_IMG), LaunchImg.class);
            // Returns the bean only while a path is stored and its file still exists, so a cleared
            // cache dir yields null; parse errors also yield null through the catch.
            return img != null && img.getLocalPath() != null && new File(img.getLocalPath()).exists() ? img : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Service line settings of this channel (risk flag, chat url, ...). */
    public Disposable getEchatUrl2(ApiCallback<LineServiceData2> callback) {
        return sub(getApi(RxHttp.get(LINE_SERVICE)).asResponse(LineServiceData2.class), callback);
    }
}
