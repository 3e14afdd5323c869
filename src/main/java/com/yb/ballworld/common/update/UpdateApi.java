/*
 * Issues app-support HTTP requests through RxHttp and delivers their results to a
 * LifecycleCallback on the main thread. When the callback has an owner, RxLife binds the
 * subscription to it. The upgrade check reduces the server's CheckInfo (current-build info plus
 * latest release) to a single PkgInfo whose status tells the caller what to prompt. If that
 * request errors, requestFile fetches a Base64-encoded JSON check file chosen by build mode and
 * applies the same latest-release rules. compareVersions is the numeric comparison both paths
 * share, and the other methods fetch skin data, an H5 address and a listing status, or download a
 * file with progress reporting.
 */
package com.yb.ballworld.common.update;

import android.text.TextUtils;
import android.util.Base64;

import capture.utils.SchedulersUtils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.data.VersionSQ;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Progress;

public class UpdateApi extends BaseHttpApi {
    /**
     * 升级检查
     */
    public static final String URL_CHECK_UPDATE = "/qiutx-support/v1/app/check/upgrade";
    /**
     * 空降H5接口
     */
    public static final String URL_H5_HOME = "/qiutx-support/get/h5/down/url";
    /**
     * 查询app皮肤信息
     */
    public static final String URL_SKIN_INFO = "/qiutx-support/v1/skin/info";
    /**
     * 说球上架状态检查接口
     */
    public static final String URL_SQ_CHECK = "/qiutx-support/v1/sq/app/check/upgrade";

    /**
     * Builds a new map from endpoint path to a Chinese description on each call, covering only the
     * upgrade-check and skin endpoints; the H5 and listing-status paths have no entry.
     */
    public static HashMap<String, String> getApiMap(){
        HashMap<String, String> map = new HashMap<>();
        map.put(URL_CHECK_UPDATE, "app更新检查");
        map.put(URL_SKIN_INFO, "查询APP皮肤信息");
        return map;
    }

    /**
     * 查询自定义皮肤
     * @param callback
     */
    public void getSkinInfo(LifecycleCallback<String> callback){
        // The skin endpoint is prefixed with getUpdateUrl, the same host as the upgrade check, not
        // getBaseUrl.
        Observable<String> observable = getApi(RxHttp.get(getUpdateUrl() + URL_SKIN_INFO))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread());
        Consumer<String> onNext = result -> {
            callback.onSuccess(result);
        };
        // Errors stop here and never reach the callback, so the caller only ever sees a successful
        // result from this request.
        OnError onError = new OnError() {
            @Override
            public void onError(ErrorInfo error) {
            }
        };
        // With an owner, RxLife ends the subscription along with the owner; without one, the
        // request runs to completion unbound.
        if(callback.getOwner() != null) observable.as(RxLife.as(callback.getOwner())).subscribe(onNext, onError);
        else observable.subscribe(onNext, onError);
    }
    /**
     * 升级检查，接口失败时改为读取备用检查文件
     */
    public void check(String channel,final String versionName, LifecycleCallback<PkgInfo> callback) {
        // The query carries the channel, a fixed type of 1 and the caller's versionName; the
        // response is read as CheckInfo and mapped to one PkgInfo.
        Observable<PkgInfo> observable = getApi(RxHttp.get(getUpdateUrl() + URL_CHECK_UPDATE))
                .add("channel",channel)
                .add("type",1)
                .add("version",versionName)
                .asResponse(CheckInfo.class)
                .map(new Function<CheckInfo, PkgInfo>() {
                    @Override
                    public PkgInfo apply(CheckInfo checkInfo) {
                        // A PkgInfo with no status means no update prompt, and every early return
                        // hands back this object.
                        PkgInfo pkgInfo = new PkgInfo();
                        if(checkInfo == null){
                            return pkgInfo;
                        }
                        // Any exception inside this block is caught below, and pkgInfo is returned
                        // with whatever fields were set so far.
                        try {
                            PkgInfo info = checkInfo.getInfo();
                            PkgInfo latest = checkInfo.getLatest();
                            // officialUrl is copied before any status checks, so it is kept even
                            // when info is null or has no status.
                            pkgInfo.setOfficialUrl(checkInfo.getOfficialUrl());
                            if (info == null) {
                                return pkgInfo;
                            } else {
                                String status = info.getStatus();
                                if (TextUtils.isEmpty(status)) {
                                    return pkgInfo;
                                } else {
                                    // The current build is obsolete, so the result starts as
                                    // "obsolete_stop" and is relaxed to "obsolete" only when
                                    // latest has a non-empty status other than "obsolete". For
                                    // example, latest "available" gives "obsolete", while latest
                                    // "obsolete" or an empty status keeps "obsolete_stop".
                                    if (status.equals("obsolete")) {
                                        pkgInfo.setStatus("obsolete_stop");
                                        if (latest != null){
                                            String status1 = latest.getStatus();
                                            if (!TextUtils.isEmpty(status1)) {
                                                if(!status1.equals("obsolete")){
                                                    pkgInfo.setStatus("obsolete");
                                                }
                                            }
                                        }
                                        pkgInfo.setPath(latest.getPath());
                                        pkgInfo.setMsg(latest.getMsg());
                                        pkgInfo.setVersion(latest.getVersion());
                                        pkgInfo.setChannel(channel);
                                    } else {
                                        // Otherwise the result depends on latest being newer than
                                        // versionName: "available" becomes "obsolete",
                                        // "deprecated" becomes "available", and any other status
                                        // leaves pkgInfo empty. For example, versionName 1.2 with
                                        // latest 1.3 "deprecated" yields status "available".
                                        String version = latest.getVersion();
                                        boolean b = compareVersions(versionName, version);
                                        if (b && latest != null) {
                                            String status1 = latest.getStatus();
                                            if (TextUtils.isEmpty(status1)) {
                                                return pkgInfo;
                                            } else {
                                                if(!status1.equals("obsolete")){
                                                    if(status1.equals("available")){
                                                        pkgInfo.setStatus("obsolete");
                                                        pkgInfo.setPath(latest.getPath());
                                                        pkgInfo.setMsg(latest.getMsg());
                                                        pkgInfo.setVersion(latest.getVersion());
                                                        pkgInfo.setChannel(channel);
                                                    }else if(status1.equals("deprecated")){
                                                        pkgInfo.setStatus("available");
                                                        pkgInfo.setPath(latest.getPath());
                                                        pkgInfo.setMsg(latest.getMsg());
                                                        pkgInfo.setVersion(latest.getVersion());
                                                        pkgInfo.setChannel(channel);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            return pkgInfo;
                        }
                        return pkgInfo;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
        Consumer<PkgInfo> onNext = result -> callback.onSuccess(result);
        OnError onError = new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        // Any failure of the upgrade request switches to the check file, so the
                        // callback gets either this mapping or the file's result.
                        requestFile(channel,versionName,callback);
                    }
                };
        if(callback.getOwner() != null) observable.as(RxLife.as(callback.getOwner())).subscribe(onNext, onError);
        else observable.subscribe(onNext, onError);
    }

    /**
     * 文件下载
     */
    public Disposable download(String url,String filePath, LifecycleDownloadCallback<String> callback) {
        // asDownloadProgress writes to filePath and emits Progress events. Each event reaches
        // callback.progress on the main thread before the filter, and only the completed event
        // continues on to the map.
        Observable<String> downloadObservable = RxHttp.get(url)
                .asDownloadProgress(filePath)  //指定下载路径
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(progress -> callback.progress(progress))
                .filter(Progress::isCompleted)  //过滤事件，只有下载完成后，才继续往下流动
                .map(Progress::getResult);
        // onSuccess receives the result string carried by the completed Progress.
        Consumer<String> onNext = s -> callback.onSuccess(s);
        // Every download error is reported as code -1 with the shared Download_Fail message, and
        // the throwable itself is dropped.
        Consumer<Throwable> onError = throwable -> callback.onFailed(-1, BaseCommonConstant.Download_Fail);
        // Both branches return the Disposable, so the caller can cancel the download whether or
        // not it is bound to an owner.
        if(callback.getOwner() != null){
            return downloadObservable.as(RxLife.as(callback.getOwner())).subscribe(onNext, onError);
        }
        return downloadObservable.subscribe(onNext, onError);
    }

    /**
     * 获取空降H5地址
     */
    public Disposable getH5Url(LifecycleCallback<String> callback) {
        //通过RxLife扩展方法，在Activity/Fragment/ViewModel内部异步操作结束后，会自动取消RxHttp请求
        return getApi(RxHttp.get(getBaseUrl() + URL_H5_HOME))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        s -> callback.onSuccess(s),
                        (OnError) e -> callback.onFailed(e.getErrorCode(),e.getErrorMsg())
                );
    }

    /**
     * @Description  获取说球的上架状态
     */
    public void getShuoQiuStatus(LifecycleCallback<VersionSQ> callback) {
        //通过RxLife扩展方法，在Activity/Fragment/ViewModel内部异步操作结束后，会自动取消RxHttp请求
        getApi(RxHttp.get(getBaseUrl() + URL_SQ_CHECK))
                .asResponse(VersionSQ.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        s -> {
                            // This request is prefixed with getBaseUrl, and unlike check, an error
                            // goes straight to onFailed with the ErrorInfo's code and message.
                            callback.onSuccess(s);
                        },
                        (OnError) e -> callback.onFailed(e.getErrorCode(),e.getErrorMsg())
                );
    }


    /**
     * 比较版本号
     *
     * @param localVersion    旧版本号
     * @param newVersion 新版本号
     * @return 若新版本号高于旧版本号，返回true，否则，返回false
     */
    public static boolean compareVersions(String localVersion, String newVersion) {

        // The comparison runs inside a try; any exception falls through to the final false.
        try {
            if (TextUtils.isEmpty(localVersion) || TextUtils.isEmpty(newVersion)) {
                return false;
            }

            // Identical strings are never newer, which also skips the split.
            if (localVersion.equals(newVersion)) {
                return false;
            }

            String[] oldVersionsString = localVersion.split("\\.");
            String[] newVersionString = newVersion.split("\\.");

            int oldVersionsLen = oldVersionsString.length;
            int newVersionsLen = newVersionString.length;

            // When the local version has fewer parts, it is padded with "0" up to the new
            // version's length so the loop can index both arrays. For example, "1.2" against
            // "1.2.1" becomes ["1","2","0"].
            String[] oldVersionsNew = oldVersionsString;

            if (oldVersionsLen < newVersionsLen) {
                oldVersionsNew = new String[newVersionsLen];
                for (int k = 0; k < newVersionsLen; k++) {
                    if (k < oldVersionsLen) {
                        oldVersionsNew[k] = oldVersionsString[k];
                    } else {
                        oldVersionsNew[k] = "0";
                    }
                }
            }

            // Only the new version's parts are walked, so extra local parts are ignored: "1.2.1"
            // against "1.2" finishes the loop equal and returns false.
            for (int i = 0; i < newVersionsLen; i++) {
                int oldVersion = StringParser.toInt(oldVersionsNew[i], -1);
                int newVersion1 = StringParser.toInt(newVersionString[i], -1);

                // A part that does not parse to a non-negative int (the fallback here is -1) makes
                // the whole result false, e.g. "1.2a".
                if (oldVersion < 0 || newVersion1 < 0) {
                    return false;
                }

                // The first differing part decides. "1.9" against "1.10" compares 9 with 10 and
                // returns true, while "1.2" against "1.2.0" finds every part equal and reaches the
                // final false.
                if (newVersion1 < oldVersion) {
                    return false;
                }

                if (newVersion1 > oldVersion) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fallback for check: builds a file name from the channel plus a build-mode suffix. Dev, test
     * and beta modes use the test host, and any other mode uses the production host; for example,
     * channel "gp" outside those modes requests android_gp_prod.json.
     */
    private void requestFile(final String channel,final String versionName, LifecycleCallback<PkgInfo> callback) {
        String fileNameUrl;
        if (DebugUtils.isDevModel()) {
            String fileName = "android_"+channel+"_dev" + ".json";
            fileNameUrl = "https://check-test.example/check/" + fileName;
        }else if(DebugUtils.isTestModel()){
            String fileName = "android_"+channel+"_test" + ".json";
            fileNameUrl = "https://check-test.example/check/" + fileName;
        }else if(DebugUtils.isBetaModel()){
            String fileName = "android_"+channel+"_beta" + ".json";
            fileNameUrl = "https://check-test.example/check/" + fileName;
        }else{
            String fileName = "android_"+channel+"_prod" + ".json";
            fileNameUrl = "https://check-prod.example/check/" + fileName;
        }
        // This request has no RxLife binding; the work runs on the SchedulersUtils scheduler and
        // the result is delivered on the main thread.
        RxHttp.get(fileNameUrl)
                .asString()
                .map(new Function<String, PkgInfo>() {
                    @Override
                    public PkgInfo apply(String s) throws Exception {
                        // Logs the raw response body before decoding.
                        Logan.w3("onSuccess", s);
                        PkgInfo pkgInfo = new PkgInfo();
                        try {
                            // The body is Base64-decoded before Gson parses it as CheckInfo. A
                            // decode or parse failure is caught below, and the empty pkgInfo is
                            // returned.
                            String result = new String(Base64.decode(s, 0));
                            CheckInfo checkInfo = new Gson().fromJson(result, CheckInfo.class);
                            if (checkInfo == null) {
                                return pkgInfo;
                            }
                            // Only latest is used here; the current-build info branch of check is
                            // not applied, so this path never produces "obsolete_stop".
                            PkgInfo latest = checkInfo.getLatest();
                            if(latest == null){
                                return pkgInfo;
                            }else{
                                String version = latest.getVersion();
                                // Same mapping as check: a newer latest with status "available"
                                // gives "obsolete", "deprecated" gives "available", and anything
                                // else leaves pkgInfo empty.
                                boolean b = compareVersions(versionName, version);
                                if (b) {
                                    String status1 = latest.getStatus();
                                    if (TextUtils.isEmpty(status1)) {
                                        return pkgInfo;
                                    } else {
                                        if (!status1.equals("obsolete")) {
                                            if (status1.equals("available")) {
                                                pkgInfo.setStatus("obsolete");
                                                pkgInfo.setPath(latest.getPath());
                                                pkgInfo.setMsg(latest.getMsg());
                                                pkgInfo.setVersion(latest.getVersion());
                                                pkgInfo.setChannel(channel);
                                            } else if (status1.equals("deprecated")) {
                                                pkgInfo.setStatus("available");
                                                pkgInfo.setPath(latest.getPath());
                                                pkgInfo.setMsg(latest.getMsg());
                                                pkgInfo.setVersion(latest.getVersion());
                                                pkgInfo.setChannel(channel);
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Reached both on success and after a caught exception, so a malformed
                        // file still reports success with an empty PkgInfo.
                        return pkgInfo;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    callback.onSuccess(s);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo e) {
                        // Only a failure of the file request itself reaches onFailed; this is the
                        // only route by which check reports an error to its caller.
                        callback.onFailed(e.getErrorCode(),e.getErrorMsg());
                    }
                });
    }
}
