/*
 * Static helpers shared by the picture engine: a cached thread pool for background work, a
 * main-thread Handler, file and folder operations, a permission check, cache size text, toasts and
 * logging. Debug logs depend on BFImage's flag; error logs do not.
 */
package com.yb.ballworld.common.glide.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.yb.ballworld.common.glide.BFImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helpers of the picture loader: threads, files, permission, cache size and logging.
 */
public class ImageUtils {
    private static final String TAG = "BFImage";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * In the cached pool, threads are created as needed and reused when idle, with no fixed upper
     * count.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runOnSubThread(Runnable r) {
        POOL.execute(r);
    }

    public static void runOnUIThread(Runnable r) {
        // On the main thread the task runs at once, before this method returns; on any other
        // thread it is queued for the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the source names a GIF (by its ".gif" ending).
     */
    public static boolean isGif(Object any) {
        // Lowercases the text, drops any query after ?, then checks the ending. "a.GIF?x=1" counts
        // as a GIF, "a.gif.png" does not, and non-String sources never do.
        return any instanceof String && ((String) any).toLowerCase(Locale.US).split("\\?")[0].endsWith(".gif");
    }

    /**
     * Folder where saved pictures go (the public Pictures folder), with a trailing separator.
     */
    public static String getImageSavePath(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A null public directory falls back to the app's own files folder.
        if (dir == null) dir = context.getFilesDir();
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean copyFile(File from, File to) {
        // A null or missing source gives false without touching the target.
        if (from == null || !from.exists()) return false;
        // Try-with-resources closes both streams on every path; any exception is logged and the
        // method returns false.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            logE(e.getMessage());
            return false;
        }
    }

    /**
     * Folder of Glide's disk cache (may be null when there is no cache storage).
     */
    public static File getImageCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Size of Glide's disk cache, e.g. "1.5MB".
     */
    public static String getImageCacheSize(Context context) {
        // Thresholds step by 1024: 500 gives "500B", 2048 gives "2.0KB" and 1572864 gives "1.5MB".
        long size = folderSize(Glide.getPhotoCacheDir(context));
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    /**
     * Recursive sum of file lengths; a null or missing file gives 0, and a folder whose listing is
     * null counts as empty.
     */
    private static long folderSize(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long s = 0;
        File[] files = f.listFiles();
        if (files != null) for (File c : files) s += folderSize(c);
        return s;
    }

    public static void showToast(Context context, String msg, int duration) {
        // Uses the application context, so the toast does not hold on to an activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void logD(String msg) {
        // String.valueOf turns a null message into "null" rather than failing.
        if (BFImage.INSTANCE.isDebug()) Log.d(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
