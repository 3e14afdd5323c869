/*
 * Downloads videos into a micro_video folder of the app cache and maps a url to its local copy
 * once that copy is complete. addPreloadTask writes to a .tmp file and renames it to the final
 * name only when progress reports completion, so getPlayUrl, which only checks that the final file
 * exists, never hands out a partial download. Running downloads sit in a concurrent map keyed by
 * url, which blocks duplicate starts and lets removeAllPreloadTask dispose them all.
 */
package com.dq17.ballworld.micro_video.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Progress;

/**
 * Downloads upcoming micro videos into the app cache so that they start from the local copy.
 */
public class PreloadManager {
    private static PreloadManager instance;
    private final File dir;
    private final Map<String, Disposable> tasks = new ConcurrentHashMap<>();

    private PreloadManager(Context context) {
        dir = new File(context.getCacheDir(), "micro_video");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        // The application context is kept, so the singleton never holds on to an activity.
        if (instance == null) instance = new PreloadManager(context.getApplicationContext());
        return instance;
    }

    /**
     * Starts the download of url once; a finished or running one is not started again.
     */
    public void addPreloadTask(String url) {
        if (TextUtils.isEmpty(url) || tasks.containsKey(url) || cacheFile(url).exists()) return;
        File tmp = new File(dir, cacheFile(url).getName() + ".tmp");
        tasks.put(url, RxHttp.get(url).asDownloadProgress(tmp.getPath())
                .filter(Progress::isCompleted)
                .subscribe(p -> {
                    tmp.renameTo(cacheFile(url));
                    tasks.remove(url);
                }, e -> {
                    tmp.delete();
                    tasks.remove(url);
                }));
    }

    /**
     * The cached copy of url when it is complete, else url itself.
     */
    public String getPlayUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    public void removeAllPreloadTask() {
        for (Disposable d : tasks.values()) d.dispose();
        tasks.clear();
    }

    private File cacheFile(String url) {
        // The name is the hex form of url.hashCode(), e.g. a hash of -1 gives ffffffff.mp4, so the
        // same url always maps to the same file.
        return new File(dir, Integer.toHexString(url.hashCode()) + ".mp4");
    }
}
