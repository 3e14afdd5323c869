/*
 * Downloads a URL to a file path on a background HandlerThread, checks the result against an
 * expected size and reports through a DownloadListener. The worker thread and its Handler are
 * created on the first download and reused by later downloads on the same instance, so requests
 * run one after another in posting order. checkFile is also used on its own to decide whether a
 * cached file is usable.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {
    public static String TAG;

    /**
     * Result codes passed to onError and returned by checkFile, with RESULT_UNKNOWN_ERROR covering
     * exceptions.
     */
    public static int RESULT_OK;
    public static int RESULT_INVALID_ARGS;
    public static int RESULT_SIZE_MISMATCH;
    public static int RESULT_NOT_EXISTS;
    public static int RESULT_UNKNOWN_ERROR;

    static {
        TAG = "FileDownloader";
        RESULT_OK = 0;
        RESULT_INVALID_ARGS = 1;
        RESULT_SIZE_MISMATCH = 2;
        RESULT_NOT_EXISTS = 3;
        RESULT_UNKNOWN_ERROR = 9999;
    }

    protected HandlerThread workerThread;
    protected Handler handler;

    protected Context context;

    public interface DownloadListener {
        void onSuccess(String url, String targetPath, int filesize);

        void onError(int errorCode, String url, String targetPath, int filesize);
    }

    public FileDownloader(Context ctx) {
        this.context = ctx;
    }

    public void download(final String url, final String targetPath, final int filesize,
                         String saveName, final DownloadListener listener) {

        // A missing url or path fails at once on the caller's thread with RESULT_INVALID_ARGS;
        // every other outcome is reported later on the worker thread.
        if (url == null || targetPath == null) {
            if (listener != null) {
                listener.onError(RESULT_INVALID_ARGS, url, targetPath, filesize);
            }
            return;
        }

        if (workerThread == null || handler == null) {
            workerThread = new HandlerThread("FaceDowloader" + System.currentTimeMillis());
            workerThread.start();
            handler = new Handler(workerThread.getLooper());
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "download " + url);
                    URL myFileUrl = new URL(url);
                    URLConnection conn = myFileUrl.openConnection();
                    InputStream is = conn.getInputStream();
                    int contentLength = conn.getContentLength();
                    Log.d(TAG, "contentLength = " + contentLength);
                    Log.d(TAG, "downloadFilePath = " + targetPath);
                    // mkdirs creates the path and its parents as directories, and deleting the
                    // path right after removes that last folder or any older file. This leaves the
                    // parent folders in place for the FileOutputStream.
                    File file = new File(targetPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File importFile = new File(targetPath);
                    if (importFile.exists()) {
                        importFile.delete();
                    }
                    // Copies in 1024-byte chunks until read returns -1; the content length is only
                    // logged here, never checked.
                    byte[] bs = new byte[1024];
                    int len;
                    OutputStream os = new FileOutputStream(targetPath);
                    while ((len = is.read(bs)) != -1) {
                        os.write(bs, 0, len);
                    }
                    os.close();
                    is.close();

                    // Exceptions are printed and reported to the listener as RESULT_UNKNOWN_ERROR.
                    if (listener != null) {
                        // The size check runs only when there is a listener to tell.
                        int checkResult = checkFile(targetPath, filesize);
                        if (checkResult == RESULT_OK) {
                            listener.onSuccess(url, targetPath, filesize);
                        } else {
                            listener.onError(checkResult, url, targetPath, filesize);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(RESULT_UNKNOWN_ERROR, url, targetPath, filesize);
                    }
                }
            }
        });
    }


    /**
     * An expectSize of -1 means no size is known, and it returns RESULT_OK before the null or
     * existence checks. Otherwise a missing file gives RESULT_NOT_EXISTS and a different size
     * gives RESULT_SIZE_MISMATCH; for example, a 2048-byte file with expectSize 2048 gives
     * RESULT_OK.
     */
    public static int checkFile(String filename, int expectSize) {
        Log.d(TAG, "checkFile " + filename);
        if (expectSize == -1) {
            return RESULT_OK;
        }

        if (filename == null) {
            return RESULT_INVALID_ARGS;
        }

        FileInputStream fis = null;
        try {
            File file = new File(filename);
            if (!file.exists()) {
                return RESULT_NOT_EXISTS;
            }
            fis = new FileInputStream(file);
            int size = fis.available();
            if (size != expectSize) {
                Log.d(TAG, "checkFile, size=" + size + ",expect=" + expectSize);
                return RESULT_SIZE_MISMATCH;
            } else {
                Log.d(TAG, "checkFile SUCCESS");
                return RESULT_OK;
            }
        } catch (Throwable t) {
            // Exceptions fall through to RESULT_UNKNOWN_ERROR after the stream is closed in
            // finally.
            t.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        Log.e(TAG, "checkFile=ERROR_UNKNOWN");
        return RESULT_UNKNOWN_ERROR;
    }

}
