/*
 * Checks the server for a newer package for the current channel and version, opens the update or
 * deprecation screen, downloads the package and hands it to the system installer. check asks
 * UpdateApi and routes by status. The downloadApk overloads layer listeners over one core
 * download, and all of them share the isDownloading flag, the disposable and downloadingPkgInfo in
 * one singleton. A finished download is accepted only when its size matches the reported total;
 * that size is then stored in SpUtil under getSPKey so hasDownalod can recognise the file later.
 * Per-package counters and a timestamp in SpUtil limit how often the optional update dialog
 * appears from the home screen.
 */
package com.yb.ballworld.common.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.activity.DepretedAlertActivity;
import com.yb.ballworld.common.activity.InstallPermissoinActivity;
import com.yb.ballworld.common.activity.UpdateActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Progress;

public class UpdateManager {

    /**
     * Shared by every call: check sends the version query through it and the core downloadApk
     * sends the file transfer through it.
     */
    private static UpdateApi api = new UpdateApi();
    private static UpdateManager instance;
    /**
     * Values for the from argument of check. FROM_HOME makes optional updates subject to
     * enableTPopDialog; any other value opens the update screen directly.
     */
    public static final int FROM_SETING = 0;
    public static final int FROM_HOME = 1;
    /**
     * Handle of the running transfer, kept so cancelDownload can dispose it.
     */
    private Disposable disposable;
    /**
     * Set only by the core downloadApk and cleared on its success, its failure or a cancel. While
     * it is true, every download entry point returns at once, so a second request is dropped
     * rather than queued.
     */
    private boolean isDownloading;
    /**
     * Written by check: true for the obsolete status and false for a plain optional update. It
     * stays unchanged for obsolete_stop or when no path is given.
     */
    private boolean isForceUpdate;
    public boolean isForceUpdate() {
        return isForceUpdate;
    }
    private UpdateNotification notification;
    /**
     * Last percentage seen by the notifying downloadApk. setNewUpdateNotification replays it so a
     * rebuilt notification resumes from there rather than from zero.
     */
    private int curProgress = 0;
    /**
     * Package of the current or last download. UpdateNotification reads it for its tap intent, and
     * cancelDownload uses it to remove the partial file.
     */
    private PkgInfo downloadingPkgInfo;
    /**
     * The core downloadApk forwards every progress event to these listeners in addition to its own
     * callback, but not success or failure.
     */
    private List<LifecycleDownloadCallback> callbackList = new ArrayList<>();
    public PkgInfo getDownloadingPkgInfo() {
        return downloadingPkgInfo;
    }

    private UpdateManager() {
    }

    /**
     * Creates the instance on first use and returns the same one afterwards, so all download state
     * here is process-wide.
     */
    public static UpdateManager getInstance() {
        if (instance == null)
            instance = new UpdateManager();
        return instance;
    }

    /**
     * Tries to launch the system package installer for file and reports whether an install screen
     * was started. It returns false for a missing or non-.apk file or on any exception, which lets
     * installApk fall back to its own path. On API 24 and above the file is exposed through
     * FileProvider, called by reflection with the authority from getPackageName, and the intent
     * grants read access to that content URI; older versions pass a plain file URI.
     */
    private static boolean buglyInstall(Context context, File file) {
        try {
            if (null != file && file.exists()) {
                if (!file.getName().endsWith(".apk")) return false;
                //提高读权限
                file.setReadable(true, false);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                //判断版本是否在7.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Class callClazz = Class.forName("androidx.core.content.FileProvider");
                    if (null == callClazz) return false;
                    Uri contentUri = (Uri) reflectClass("androidx.core.content.FileProvider","getUriForFile",null,new Class[]{Context.class, String.class, File.class},new Object[]{context,getPackageName(),file});
                    if (null == contentUri) return false;
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                // context need not be an activity, and starting an activity from a non-activity
                // context requires the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * FileProvider authority built from the app package name plus .fileProvider. getUriForFile
     * fails unless a provider is registered under this exact authority, and buglyInstall then
     * returns false.
     */
    private static String getPackageName() {
        return AppUtils.getPackageName() + ".fileProvider";
    }

    /**
     * Invokes a named declared method by reflection; pass instance as null for a static method.
     * Any lookup or invocation failure is swallowed and yields null, so callers cannot tell a
     * failure from a genuine null return.
     */
    public static Object reflectClass(String callClass, String method, Object instance, Class[] clazz, Object[] paramers) {
        try {
            Class callClazz = Class.forName(callClass);
            Method callMethod = callClazz.getDeclaredMethod(method, clazz);
            callMethod.setAccessible(true);
            return callMethod.invoke(instance, paramers);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Runs the check with no callback, so the result shows up only as a screen being opened.
     */
    public void check(int from) {
        check(from, null);
    }

    /**
     * Queries the server with the current channel and version name and acts on the returned
     * status. If either value is empty, no request is made and callback is never invoked. callback
     * receives true only when no update path was taken; from home it still receives false when
     * enableTPopDialog suppresses the dialog. A failed request reports a fixed message instead of
     * the server's.
     */
    public void check(int from, LifecycleCallback<Boolean> callback) {
        String qtxChannel = "";
        String versionName = "";
        try {
            qtxChannel = AppUtils.getQtxChannel();
            versionName = AppUtils.getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(qtxChannel) && !TextUtils.isEmpty(versionName)) {
            // Taken from callback so the request callback shares its lifecycle owner; it stays
            // null when no callback is given.
            LifecycleOwner owner = null;
            if (callback != null)
                owner = callback.getOwner();
            api.check(qtxChannel, versionName
                    ,  new LifecycleCallback<PkgInfo>(owner) {
                @Override
                public void onSuccess(PkgInfo data) {
                    // stays true unless an update or deprecation screen is reached
                    boolean isLatest = true;
                    if (data != null) {
                        try {
                            String status = data.getStatus();
                            // obsolete opens UpdateActivity as a forced update, but only when a
                            // path is present; with an empty path, isLatest stays true.
                            if ("obsolete".equals(status)) {
                                if (!TextUtils.isEmpty(data.getPath())) {
                                    isLatest = false;
                                    isForceUpdate = true;
                                    UpdateActivity.startActivity(AppUtils.getContext(), data, isForceUpdate, from);
                                }
                            } else if ("obsolete_stop".equals(status)) {
                                data.getPath();
                                isLatest = false;
                                DepretedAlertActivity.startActivity(AppUtils.getContext(), data);
                            } else if (!TextUtils.isEmpty(data.getPath())) {
                                isLatest = false;
                                isForceUpdate = false;

                                // From the home screen the optional dialog is rate-limited by
                                // enableTPopDialog; from anywhere else it always opens.
                                if (from == FROM_HOME) {
                                    if (enableTPopDialog(data)) {
                                        UpdateActivity.startActivity(AppUtils.getContext(), data, isForceUpdate, from);
                                    }
                                } else {
                                    UpdateActivity.startActivity(AppUtils.getContext(), data, isForceUpdate, from);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (callback != null)
                        callback.onSuccess(isLatest);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    if (callback != null)
                        callback.onFailed(errCode, BaseCommonConstant.Net_Had_Exception_Please_Try_Again);
                }
            });


        }
    }


    /**
     * Replaces the notification with a new one that starts at curProgress, so the bar resumes from
     * the last reported percentage.
     */
    public void setNewUpdateNotification() {
        notification = new UpdateNotification();
        notification.cancel();
        notification.updateProgress(curProgress);
        notification.setTitle(BaseCommonConstant.Downloading);
    }
    /**
     * Download entry point that drives the progress notification, fans every event out to
     * callbackList and installs the file once it arrives. It returns immediately while a download
     * runs, so the notification is not reset in the middle of a transfer.
     */
    public void downloadApk(PkgInfo pkgInfo, List<LifecycleDownloadCallback<String>> callbackList) {
        if (isDownloading)
            return;
        if (notification == null)
            notification = new UpdateNotification();
        notification.cancel();
        notification.updateProgress(0);
        notification.setTitle(BaseCommonConstant.Downloading);
        downloadApk(pkgInfo, new LifecycleDownloadCallback<String>(null) {
            @Override
            public void progress(Progress progress) {

                if (progress != null && notification != null) {
                          curProgress = progress.getProgress();

                    notification.updateProgress(progress.getProgress());
                }
                if (null != progress)
                    if (null != callbackList) {
                        for (LifecycleDownloadCallback tempCallback : callbackList) {
                            if (null != tempCallback) tempCallback.progress(progress);
                        }
                    }
            }

            @Override
            public void onSuccess(String data) {
                if (notification != null) {
                    notification.updateProgress(100);
                    notification.setTitle(BaseCommonConstant.Download_Complete);
                }
                // installApk runs before the listeners are notified, so the installer screen is
                // requested first.
                if (!TextUtils.isEmpty(data)) {
                    installApk(data);
                } else {
                    onFailed(-100, BaseCommonConstant.Download_Fail);
                }
                if (null != callbackList) {
                    for (LifecycleDownloadCallback tempCallback : callbackList) {
                        if (null != tempCallback) tempCallback.onSuccess(data);
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (notification != null) {
                    notification.setTitle(BaseCommonConstant.Download_Fail);
                }
                if (null != callbackList) {
                    for (LifecycleDownloadCallback tempCallback : callbackList) {
                        if (null != tempCallback) tempCallback.onFailed(errCode, errMsg);
                    }
                }
            }
        });
    }

    /**
     * Same fan-out to listeners as downloadApk, but with no notification and no automatic install.
     */
    @Deprecated
    public void downloadApkTemp(PkgInfo pkgInfo, List<LifecycleDownloadCallback<String>> callbackList) {
        if (isDownloading)
            return;
        downloadApk(pkgInfo, new LifecycleDownloadCallback<String>(null) {
            @Override
            public void progress(Progress progress) {
                if (null != progress)
                    if (null != callbackList) {
                        for (LifecycleDownloadCallback tempCallback : callbackList) {
                            if (null != tempCallback) tempCallback.progress(progress);
                        }
                    }
            }

            @Override
            public void onSuccess(String data) {
                if (null != callbackList) {
                    for (LifecycleDownloadCallback tempCallback : callbackList) {
                        if (null != tempCallback) tempCallback.onSuccess(data);
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (null != callbackList) {
                    for (LifecycleDownloadCallback tempCallback : callbackList) {
                        if (null != tempCallback) tempCallback.onFailed(errCode, errMsg);
                    }
                }
            }
        });
    }


    /**
     * Returns the live list, not a copy; listeners added to it receive progress from every
     * download.
     */
    public List<LifecycleDownloadCallback> getCallbackList() {
        return callbackList;
    }

    /**
     * Core download that every other entry point ends in. It sets isDownloading, deletes any old
     * file at the save path, records downloadingPkgInfo and starts the transfer through api,
     * keeping the Disposable for cancelDownload. A call made while a download runs is ignored and
     * gets no callback at all.
     */
    public void downloadApk(PkgInfo pkgInfo, LifecycleDownloadCallback<String> callback) {
        if (isDownloading)
            return;
        isDownloading = true;
        String savePath = getSavePath(pkgInfo);
        File file = new File(savePath);
        if (file.exists())
            file.delete();
        LifecycleOwner owner = null;
        if (callback != null)
            owner = callback.getOwner();
        downloadingPkgInfo = pkgInfo;
        disposable = api.download(pkgInfo.getPath()
                , savePath, new LifecycleDownloadCallback<String>(owner) {
                    // Total size taken from the event that reaches 100 percent. It stays 0 if no
                    // such event arrives, and the size check in onSuccess then fails.
                    long totalSize = 0;

                    @Override
                    public void progress(Progress progress) {
                        if (callback != null)
                            callback.progress(progress);

                        if (null != progress && 100 == progress.getProgress())
                            totalSize = progress.getTotalSize();

                        //通知其它监听
                        if (null != callbackList) {
                            for (LifecycleDownloadCallback tempCallback : callbackList) {
                                if (null != tempCallback) tempCallback.progress(progress);
                            }
                        }

                    }

                    @Override
                    public void onSuccess(String data) {
                        isDownloading = false;
                        boolean allReceive = false;
                        // The result counts as complete only if the file exists, is larger than 1
                        // MiB (1,048,576 bytes) and equals totalSize. For example, a
                        // 20,000,000-byte file with totalSize 20,000,000 is accepted and its size
                        // stored for hasDownalod, while a 500 KB file is rejected even if it
                        // arrived whole.
                        if (!TextUtils.isEmpty(data) && file.exists()) {
                            long fileSize = file.length();
                            if (fileSize > 1024 * 1024 && fileSize == totalSize) {
                                SpUtil.put(getSPKey(pkgInfo), fileSize);
                                allReceive = true;
                            }
                        }
                        if (allReceive) {
                            if (callback != null)
                                callback.onSuccess(data);
                        } else {
                            // An incomplete result goes through this callback's own onFailed, so
                            // the caller sees a failure instead of success.
                            onFailed(-1, BaseCommonConstant.Net_Exception);
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        isDownloading = false;
                        if (callback != null)
                            callback.onFailed(errCode, errMsg);
                    }

                });
    }

    /**
     * Stops the running transfer, deletes the partial file and its stored size, and clears
     * isDownloading so a new download can start. It does nothing when no download is active.
     */
    public void cancelDownload() {
        if (isDownloading) {
            try {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                if (downloadingPkgInfo != null)
                    deleteDownloadAPk(downloadingPkgInfo);

                isDownloading = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Builds <external files dir>/apk/<channel>/<version>/update.apk, so each channel and version
     * gets its own file. It returns an empty string when the directory is unavailable or pkgInfo
     * is null.
     */
    public String getSavePath(PkgInfo pkgInfo) {
        try {
            File file = AppUtils.getContext().getExternalFilesDir("apk/" + pkgInfo.getChannel() + "/" + pkgInfo.getVersion());
            return file.getAbsolutePath()+"/update.apk";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Key for the stored file size, and with the suffixes install, available and pop_dialog, for
     * the counters and timestamp below. Because it joins path, channel and version, a new path or
     * version starts with fresh counters. A null field contributes the text null.
     */
    public String getSPKey(PkgInfo pkgInfo) {
        try {
            return pkgInfo.getPath() + pkgInfo.getChannel() + pkgInfo.getVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Tries the direct installer intent first and falls back only if that fails. On API 26 and
     * above, if the app may not yet request package installs, InstallPermissoinActivity is opened
     * with the path instead of installing.
     */
    public void installApk(String path) {
        if (buglyInstall(AppUtils.getContext(), AppUtils.getFileByPath(path)))
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                PackageManager packageManager = AppUtils.getApplication().getPackageManager();
                if (packageManager!=null&&!packageManager.canRequestPackageInstalls()) {
                    InstallPermissoinActivity.startActivity(AppUtils.getContext(),path);
                } else {
                    //直接安装
                    install(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            install(path);
        }
    }

    /**
     * Install-click counter per package; saving clamps negative values to 0.
     */
    public int getClickInstallCount(PkgInfo pkgInfo) {
        return SpUtil.getInt(getSPKey(pkgInfo)+"install",0);
    }

    public void saveClickInstallCount(PkgInfo pkgInfo, int clickInstallCount) {
        clickInstallCount = clickInstallCount < 0?0:clickInstallCount;
        SpUtil.put(getSPKey(pkgInfo)+"install",clickInstallCount);
    }

    //自增
    public void recordInstallCount(PkgInfo pkgInfo){
        // Read, increment and write back through SpUtil; for example, a stored 2 becomes 3.
        int clickInstallCount = getClickInstallCount(pkgInfo);
        clickInstallCount+=1;
        saveClickInstallCount(pkgInfo, clickInstallCount);
    }

    /**
     * Counts a dismissal of the optional dialog for this package, which enableTPopDialog reads
     * back. A null pkgInfo is ignored.
     */
    public void recordCancelCount(PkgInfo pkgInfo){
        if (pkgInfo==null)
            return;

        String key = getSPKey(pkgInfo);
        int clickAvailableCount = getClickCancelCount(pkgInfo);

        clickAvailableCount+=1;
        saveClickCancelCount(pkgInfo, clickAvailableCount);
    }

    public int getClickCancelCount(PkgInfo pkgInfo) {
        return SpUtil.getInt(getSPKey(pkgInfo)+"available",0);
    }

    public void saveClickCancelCount(PkgInfo pkgInfo, int clickAvailableCount) {
        clickAvailableCount = clickAvailableCount < 0?0:clickAvailableCount;
        SpUtil.put(getSPKey(pkgInfo)+"available",clickAvailableCount);
    }

    /**
     * Decides whether the optional dialog may show from home. It always may for the first two
     * dismissals (count 0 or 1). After that it may only when more than three days, 3*24*60*60*1000
     * = 259,200,000 ms, have passed since the stored timestamp, and showing it then stores the
     * current time. With no timestamp stored, the default of 0 lets the first check after the
     * second dismissal pass.
     */
    public boolean enableTPopDialog(PkgInfo pkgInfo){
        if (pkgInfo==null)
            return false;

        int clickAvailableCount = getClickCancelCount(pkgInfo);
        if (clickAvailableCount<2)
            return true;

        long oldCancleTimestamp = SpUtil.getLong(getSPKey(pkgInfo)+"pop_dialog",0);
        long times = System.currentTimeMillis();
        if (times-oldCancleTimestamp>3*24*60*60*1000){
            setLastPopDialogTime(pkgInfo,times);
            return true;
        }

        return false;
    }

    /**
     * Stores the time the dialog was last allowed after the dismissal limit was reached.
     */
    public void setLastPopDialogTime(PkgInfo pkgInfo,long times){
        if (pkgInfo==null)
            return;

        SpUtil.put(getSPKey(pkgInfo)+"pop_dialog",times);


    }


    /**
     * Fallback install through AppUtils with the same FileProvider authority as getPackageName;
     * failures are only logged.
     */
    private void install(String filePath){
        try {
            AppUtils.installApp(filePath, AppUtils.getPackageName() + ".fileProvider");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True only when a verified download stored a size and the file at the save path still has
     * exactly that size, so a partly written or replaced file is not reused.
     */
    public boolean hasDownalod(PkgInfo pkgInfo) {
        try {
            long savedSize = SpUtil.getLong(getSPKey(pkgInfo), 0);
            if (savedSize > 0) {
                String savePath = getSavePath(pkgInfo);
                File file = new File(savePath);
                if (file.exists() && file.length() == savedSize)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears the stored size first, so hasDownalod reports false even if deleting the file fails.
     */
    public void deleteDownloadAPk(PkgInfo pkgInfo) {
        try {
            SpUtil.put(getSPKey(pkgInfo), 0L);
            String savePath = getSavePath(pkgInfo);
            File file = new File(savePath);
            if (file.exists())
                file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
