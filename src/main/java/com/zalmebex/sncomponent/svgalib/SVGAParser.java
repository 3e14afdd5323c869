/*
 * Loads animation bytes from assets or a URL on a shared cached thread pool, inflates them with
 * zlib, parses them into an SVGAVideoEntity, and posts the result to the main thread. Each decode
 * call ends there in exactly one onComplete or onError; any exception along the way becomes
 * onError. init must run before decodeFromAssets, which reads assets through the stored context.
 */
package com.zalmebex.sncomponent.svgalib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

/**
 * 在后台读取并解析 SVGA 2.x 文件（zlib 压缩的 protobuf），结果在主线程回调；解析不了（如 1.x 的 zip 格式）时回调 onError
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /**
     * Companion.shareParser lazily creates one process-wide parser; it is synchronized so
     * concurrent first calls still get the same instance.
     */
    public static final Companion Companion = new Companion();

    public static class Companion {
        private SVGAParser shared;

        public synchronized SVGAParser shareParser() {
            if (shared == null) shared = new SVGAParser();
            return shared;
        }
    }

    /**
     * Static, so all parsers share the pool; each request runs on a worker thread of its own.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public void init(Context context) {
        // Keeps only the application context, so a shared parser does not hold on to a passed
        // Activity.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                deliver(parse(read(in)), callback);
            } catch (Exception e) {
                deliver(null, callback);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                // Connecting and reading each time out after 20 seconds. HTTP error statuses make
                // getInputStream throw, so they also end in onError.
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(20000);
                try (InputStream in = conn.getInputStream()) {
                    deliver(parse(read(in)), callback);
                }
            } catch (Exception e) {
                deliver(null, callback);
            } finally {
                // The connection is released whether the download succeeded or failed.
                if (conn != null) conn.disconnect();
            }
        });
    }

    private void deliver(SVGAVideoEntity entity, ParseCompletion callback) {
        main.post(() -> {
            // Runs on the main looper; a null entity, which comes from any failure, maps to
            // onError.
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }

    private static byte[] read(InputStream in) throws Exception {
        // Buffers the whole stream in memory before parsing, reading 8 KB chunks until the end of
        // the stream.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static SVGAVideoEntity parse(byte[] data) throws Exception {
        // Inputs under 4 bytes, or starting with the zip signature "PK", are rejected as not zlib
        // data.
        if (data.length < 4 || data[0] == 'P' && data[1] == 'K') return null;
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            // Stops when no output comes and more input or a dictionary is needed, as with
            // truncated data, instead of looping forever.
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
            out.write(buf, 0, n);
        }
        inflater.end();
        SVGAVideoEntity entity = SVGAVideoEntity.parse(out.toByteArray());
        // A result without a positive view box width counts as a failed parse.
        return entity.viewBoxWidth > 0 ? entity : null;
    }
}
