/*
 * Serves images to a WebView as WebResourceResponse objects through one lazily created shared
 * instance. For URLs containing a JPEG, PNG or WebP extension, loadImage blocks while Glide
 * fetches the bitmap, then re-encodes it into an in-memory stream; GIF URLs come back as bytes
 * from Glide. Any other URL uses a disk cache keyed by the URL's MD5. A cache hit streams the
 * stored file. A miss returns a piped stream at once and fills it from an OkHttp callback, which
 * keeps GIF data as it is, re-encodes other images as WebP and then saves the bytes to the cache.
 * isImgUrl is a separate test of whether a URL ends in an image extension.
 */
package com.yb.ballworld.common.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.ImageUtils;
import com.yb.ballworld.common.utils.MD5Utils;
import com.yb.ballworld.common.utils.ScreenUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * webview 图片存储与加载
 */
public class WebViewImageLoad {

    private WebViewImageLoad() {
    }

    /**
     * Null until the first getInstance call, which creates the only instance.
     */
    public static WebViewImageLoad sLoad = null;

    public static WebViewImageLoad getInstance() {
        if (sLoad == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (WebViewImageLoad.class) {//保证异步处理安全操作
                if (sLoad == null) {
                    sLoad = new WebViewImageLoad();
                }
            }
        }
        return sLoad;
    }

    private OkHttpClient mClient = new OkHttpClient();
    /**
     * Static and shared, opened on the first loadImage call that reaches the fallback branch.
     */
    private static DiskLruCache mCache;

    /**
     * With matches(), the whole string must end in one of the extensions, and no dot is required.
     * Because input is lower-cased first, the upper-case alternatives never take part.
     */
    private static final Pattern IMG_URL =
            Pattern.compile(".*?(gif|jpeg|png|jpg|bmp|webp|ico|GIF|JPEG|PNG|JPG|BMP|WEBP|ICO)");

    public static boolean isImgUrl(String url) {
        if (url == null || url.trim().length() == 0) {
            return false;
        }

        return IMG_URL.matcher(url.toLowerCase(Locale.ROOT)).matches();
    }

    /**
     * Quality 80 affects JPEG and WebP; PNG is lossless and ignores it. The whole encoded image is
     * held in memory.
     */
    private InputStream getBitmapInputStream(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, 80, baos);
        byte[] bitmapByte = baos.toByteArray();
        ByteArrayInputStream bs = new ByteArrayInputStream(bitmapByte);
        return bs;
    }

    /**
     * 异步存储图片
     */
    private WebResourceResponse loadImageAsyn(WebView webView, String url) {
        try {
            PipedOutputStream out = new PipedOutputStream();
            PipedInputStream is = new PipedInputStream(out);
            Bitmap.CompressFormat compressFormat = null;
            String contentType = "";
            if (url.toLowerCase(Locale.ROOT).contains(".jpg") || url.toLowerCase(Locale.ROOT).contains(".jpeg")) {
                compressFormat = Bitmap.CompressFormat.JPEG;
                contentType = "image/jpg";
            } else if (url.toLowerCase(Locale.ROOT).contains(".png")) {
                compressFormat = Bitmap.CompressFormat.PNG;
                contentType = "image/png";
            } else if (url.toLowerCase(Locale.ROOT).contains(".webp")) {
                compressFormat = Bitmap.CompressFormat.WEBP;
                contentType = "image/webp";
            }
            if(!TextUtils.isEmpty(contentType)){
                Bitmap.CompressFormat tempFormat = compressFormat;
                Glide.with(webView)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(url)
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                InputStream is = null;
                                try {
                                    is = AppContext.getAppContext().getAssets().open("img/loading_error.png");
                                    byte[] bytes = new byte[is.available()];
                                    is.read(bytes);
                                    is.close();
                                    out.write(bytes);
                                    out.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                if (resource != null) {
                                    try {
                                        out.write(ImageUtils.bitmap2Bytes(resource, tempFormat));
                                        out.close();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                return false;
                            }
                        });


                return new WebResourceResponse(contentType, "UTF-8", is);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 同步加载图片
     */
    public WebResourceResponse loadImage(String url) {
        // Stays null when any step throws, so the caller receives null for a failed load.
        WebResourceResponse response = null;
        try {
            // Branches are tested in this order with contains, so "a.png.jpg" takes the JPEG
            // branch and "a.jpg?w=1" also counts as JPEG.
            if (url.toLowerCase(Locale.ROOT).contains(".jpg") || url.toLowerCase(Locale.ROOT).contains(".jpeg")) {
                // get() blocks the calling thread until Glide finishes; a failed load throws from
                // get() and ends in the outer catch.
                Bitmap bitmap = Glide.with(AppContext.getAppContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get();
                return new WebResourceResponse("image/jpg", "UTF-8", getBitmapInputStream(bitmap, Bitmap.CompressFormat.JPEG));
            } else if (url.toLowerCase(Locale.ROOT).contains(".png")) {
                Bitmap bitmap = Glide.with(AppContext.getAppContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get();
                return new WebResourceResponse("image/png", "UTF-8", getBitmapInputStream(bitmap, Bitmap.CompressFormat.PNG));
            } else if (url.toLowerCase(Locale.ROOT).contains(".webp")) {
                Bitmap bitmap = Glide.with(AppContext.getAppContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get();
                return new WebResourceResponse("image/webp", "UTF-8", getBitmapInputStream(bitmap, Bitmap.CompressFormat.WEBP));
            } else if (url.toLowerCase(Locale.ROOT).contains(".gif")) {
                // Decoding as a GIF and returning byte[] gives the file data rather than a single
                // decoded Bitmap frame.
                FutureTarget<byte[]> submit = Glide.with(AppContext.getAppContext()).as(byte[].class).diskCacheStrategy(DiskCacheStrategy.ALL).load(url).decode(GifDrawable.class).submit();
                return new WebResourceResponse("image/gif", "UTF-8", new ByteArrayInputStream(submit.get()));
            } else {
                // Opened in the cache directory under "webviewImage/", with one value per entry
                // and a size limit of 200 * 1024 * 1024 = 209,715,200 bytes.
                if (mCache == null) {
                    mCache = DiskLruCache.open(new File(AppContext.getAppContext().getCacheDir(), "webviewImage/"),
                            1, 1, 200 * 1024 * 1024);
                }

                // The piped reader is handed to the WebView before any data exists; reads block
                // until the callback writes or closes the writer.
                PipedOutputStream out = new PipedOutputStream();
                InputStream is = new PipedInputStream(out);
                // The lower-cased MD5 of the URL is the cache key, so the same URL always maps to
                // the same entry.
                String key = MD5Utils.encode(url).toLowerCase();
                DiskLruCache.Snapshot snapshot = mCache.get(key);
                // On a hit the stored file stream replaces the pipe, and the pipe is left unused.
                if (snapshot != null) {
                    is = snapshot.getInputStream(0);
                } else {
                    // On a miss the request runs asynchronously, so this method returns
                    // immediately with the pipe.
                    final Request request = new Request.Builder().url(url).build();
                    //异步请求
                    mClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Closing the writer ends the stream for the WebView, which then sees
                            // an empty body instead of waiting.
                            try {
                                out.close();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                byte[] bytes = response.body().bytes();
                                //根据宽高缩放图片
                                Bitmap bitmap = ImageUtils.bytes2Bitmap(bytes);
                                int targetWidth = ScreenUtils.getScreenWidth(AppContext.getAppContext());
                                // The height keeps the aspect ratio at screen width; for example,
                                // a 1080 px screen and a 540x300 image give 1080 / 540 * 300 =
                                // 600.
                                Bitmap bitmap1 = ImageUtils.compressByScale(bitmap, targetWidth, (int) (targetWidth * 1.0 / bitmap.getWidth() * bitmap.getHeight()));
                                //gif直接存储原数据，其他转为webp
                                if (bytes[0] != 'G'
                                        || bytes[1] != 'I'
                                        || bytes[2] != 'F') {
                                    // A GIF body starts with the signature "GIF", as in "GIF89a",
                                    // so only other data is re-encoded as WebP from the scaled
                                    // bitmap.
                                    bytes = ImageUtils.bitmap2Bytes(bitmap1, Bitmap.CompressFormat.WEBP);
                                }
                                //输出
                                out.write(bytes);
                                // The pipe's buffer is small, so the write above returns only as
                                // the WebView drains it. The cache entry is therefore saved after
                                // the page has read the image, and close marks the end of the
                                // stream.
                                out.close();
                                //存储
                                DiskLruCache.Editor edit = mCache.edit(key);
                                // Commit makes the entry visible, so later requests for the same
                                // URL take the snapshot path.
                                OutputStream edOut = edit.newOutputStream(0);
                                edOut.write(bytes);
                                edit.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    // Any failure, including in decoding or caching, closes the
                                    // writer so the WebView is not left blocked; it keeps whatever
                                    // bytes were already written.
                                    out.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                }
                // This response is always labelled image/png, whether the bytes come from the
                // cache, WebP encoding or an unchanged GIF.
                response = new WebResourceResponse("image/png", "UTF-8", is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
