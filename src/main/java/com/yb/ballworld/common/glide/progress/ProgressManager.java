/*
 * Wraps the response bodies of an OkHttp client so that each read reports progress to the
 * listeners registered for that url. addResponseListener must run before the request goes out. The
 * network interceptor removes the url's list when the response arrives, so one registration serves
 * one response. Reports are posted to the main thread through one shared Handler.
 */
package com.yb.ballworld.common.glide.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Download progress by url: an OkHttp client set up with with(builder) reports the bytes of each
 * response body to the listeners added for its url.
 */
public class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();
    /**
     * Keys are url text and are matched against the request url in its OkHttp string form; for
     * example, a host-only url gains a trailing slash.
     */
    private final Map<String, List<ProgressListener>> listeners = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public void addResponseListener(String url, ProgressListener listener) {
        if (url == null || listener == null) return;
        List<ProgressListener> list = listeners.get(url);
        // Lists are CopyOnWriteArrayList, so the main thread can iterate over one while listeners
        // are still being added.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            String url = chain.request().url().toString();
            // Removing the list, rather than just reading it, stops these listeners from firing
            // for a later request of the same url.
            List<ProgressListener> list = listeners.remove(url);
            if (list == null || response.body() == null) return response;
            return response.newBuilder().body(new ProgressBody(response.body(), list)).build();
        });
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final List<ProgressListener> list;

        ProgressBody(ResponseBody body, List<ProgressListener> list) {
            this.body = body;
            this.list = list;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Each source() call builds a new wrapper with its own running total.
            return Okio.buffer(new ForwardingSource(body.source()) {
                long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (IOException e) {
                        // The failure is posted to every listener with id 0 and then rethrown, so
                        // the loader still sees it.
                        main.post(() -> {
                            for (ProgressListener l : list) l.onError(0, e);
                        });
                        throw e;
                    }
                    if (n > 0) total += n;
                    // Every read is reported, including the final -1. A 2048-byte body read as
                    // 1024, 1024 and then -1 gives totals 1024, 2048 and 2048, with finish set
                    // only on the last report.
                    ProgressInfo info = new ProgressInfo(total, body.contentLength(), n, n == -1);
                    main.post(() -> {
                        for (ProgressListener l : list) l.onProgress(info);
                    });
                    return n;
                }
            });
        }
    }
}
