/*
 * Loads, saves and caches images through Glide on behalf of the image strategy interface, and the
 * instance holds no state of its own. loadImage chooses a GIF or a bitmap request, then passes it
 * to buildGift or buildBitmap, which add the thumbnail and the listener. It then copies that
 * builder, applies the RequestOptions made by buildOptions from the ImageOptions, and binds the
 * result to the ImageView. The bitmap loaders and saveImage block on Glide futures, so their
 * blocking work runs on ImageUtils worker threads and results go back to callers on the UI thread.
 * The cache and pause/resume methods pass straight to Glide after a null-context check.
 */
package com.yb.ballworld.common.glide.strategy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.yb.ballworld.common.glide.progress.OnImageListener;
import com.yb.ballworld.common.glide.progress.OnImageSaveListener;
import com.yb.ballworld.common.glide.transformation.BlurTransformation;
import com.yb.ballworld.common.glide.transformation.CircleTransformation;
import com.yb.ballworld.common.glide.transformation.RoundedCornersTransformation;
import com.yb.ballworld.common.glide.utils.ImageUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 基于Glide的图片加载策略实现
 */
public final class GlideImageStrategy implements ImageStrategy {

    /**
     * The class has no fields, so one shared instance can serve every caller.
     */
    @Override
    public ImageStrategy getStrategy() {
        return this;
    }

    @Override
    public ImageOptions.Builder getDefaultBuilder() {
        // Callers that start from this builder get a placeholder drawable rather than a resource
        // id, so buildOptions uses the drawable unless a placeholder id is set later.
        return new ImageOptions
                .Builder()
                .setPlaceHolderDrawable(new ColorDrawable(Color.parseColor("#F2F2F2")))
                .setDiskCacheStrategy(ImageOptions.DiskCache.AUTOMATIC)
                .setPriority(ImageOptions.LoadPriority.NORMAL)
                .setCrossFade(true)
                .setAutoGif(true);
    }

    @Override
    public void loadImage(Object any, View view, OnImageListener listener, ImageOptions options) {

        // Only the view is checked here because it supplies the Context used for every Glide call
        // below; the listener is optional throughout.
        if (view == null) {
            if (listener != null) {
                listener.onFail("图片加载失败：any为null或者view为null");
            }
            ImageUtils.logD("图片加载失败：any为null或者view为null");
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            if (listener != null) {
                listener.onFail("图片加载失败：context为null");
            }
            ImageUtils.logD("图片加载失败：context为null");
            return;
        }

        // Anything thrown while the request is built or started, including the
        // IllegalStateException for non-ImageView targets, is caught below and reported through
        // the listener instead of reaching the caller.
        try {
            // The animated path needs both a source that ImageUtils.isGif recognises and autoGif
            // enabled in the options; otherwise even a GIF source is requested as a static Bitmap.
            if (ImageUtils.isGif(any) && options.isAutoGif()) {
                //加载动态图片
                RequestBuilder<GifDrawable> gifDrawableRequestBuilder = buildGift(
                        context,
                        any,
                        options,
                        Glide.with(context)
                                .asGif()
                                .load(any),
                        listener
                );
                if (view instanceof ImageView) {
                    // The per-view options go onto a copy of the configured builder, and into()
                    // starts the load and binds it to the view.
                    gifDrawableRequestBuilder
                            .clone()
                            .apply(buildOptions(view, context, any, options))
                            .into(((ImageView) view));
                } else {
                    // This throw is caught by the catch below, so a non-ImageView target reaches
                    // the caller as an onFail message.
                    throw new IllegalStateException("Glide只支持ImageView展示图片");
                }
            } else {
                //加载静态图片
                RequestBuilder<Bitmap> bitmapRequestBuilder = buildBitmap(
                        context,
                        any,
                        options,
                        Glide.with(context)
                                .asBitmap()
                                .load(any),
                        listener
                );

                if (view instanceof ImageView) {
                    bitmapRequestBuilder
                            .clone()
                            .apply(buildOptions(view, context, any, options))
                            .into((ImageView) view);
                } else {
                    // This mirrors the GIF branch; both view-type checks happen only after the
                    // request builder has been built.
                    throw new IllegalStateException("Glide只支持ImageView展示图片");
                }
            }
        } catch (Exception e) {
            // The listener hears the exception message here, not Glide's GlideException, because
            // the failure came before Glide took over.
            if (listener != null) {
                listener.onFail("图片加载失败：" + e.getMessage());
            }
            // This sets the error resource id directly, without the error-drawable fallback that
            // buildOptions applies.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(options.getErrorResId());
            }
        }
    }

    @Override
    public void loadBitmap(Context context, Object any, OnImageListener listener) {
        // The listener is used without a null check here and in the worker callbacks, so callers
        // must pass one.
        if (context == null || any == null) {
            listener.onFail("图片加载失败：context为null或者any为null");
            ImageUtils.logD("图片加载失败：context为null或者any为null");
            return;
        }

        // get() blocks until decode finishes, so it runs on a worker thread. RESOURCE caches the
        // decoded result, and SIZE_ORIGINAL asks for the full image size without downscaling to a
        // view.
        ImageUtils.runOnSubThread(() -> {
            try {
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(any)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                // Success is posted back to the UI thread so the listener can touch views
                // directly.
                ImageUtils.runOnUIThread(() -> listener.onSuccess(bitmap));
            } catch (Exception e) {
                // Every failure, including an interrupt, reaches the listener with the same fixed
                // message and no cause.
                ImageUtils.runOnUIThread(() -> listener.onFail("图片加载失败"));
            }
        });
    }

    /**
     * This blocks the calling thread until the bitmap is decoded, so call it off the UI thread. It
     * returns null for null inputs and after an execution failure or interrupt.
     */
    @Override
    public Bitmap loadBitmap(Context context, Object any) {
        if (context == null || any == null) {
            ImageUtils.logD("图片加载失败：context为null或者any为null");
            return null;
        }
        Bitmap mBitmap = null;
        try {
            mBitmap = Glide.with(context)
                    .asBitmap()
                    .load(any)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * 保存图片
     *
     * @param context 上下文
     * @param any     资源
     * @param path    保存的路径 如果不设置，使用默认保存路径
     */
    @Override
    public void saveImage(Context context, Object any, String path, OnImageSaveListener listener) {
        // onSaveStart fires before any check, so a listener always sees a start followed by
        // exactly one fail or success.
        if (listener != null) listener.onSaveStart();
        if (context == null || any == null) {
            ImageUtils.logD("图片保存失败：context为null或者any为null");
            if (listener != null) listener.onSaveFail("图片保存失败：context为null或者any为null");
            return;
        }

        // The permission is checked on the calling thread before any work is queued.
        if (!ImageUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (listener != null) listener.onSaveFail("图片保存失败：没有储存权限");
            return;
        }

        ImageUtils.runOnSubThread(() -> {
            try {
                // The file name is the current millisecond count plus an extension from isGif,
                // e.g. a count of 123456789 gives 123456789.jpg for a static image.
                String imageName = ImageUtils.isGif(any) ?
                        System.currentTimeMillis() + ".gif" :
                        System.currentTimeMillis() + ".jpg";

                // A custom directory gets a separator appended, e.g. "/sdcard/pics" becomes
                // "/sdcard/pics/", giving "/sdcard/pics/123456789.jpg". The default path from
                // ImageUtils is used as returned.
                String savePath = TextUtils.isEmpty(path) ?
                        ImageUtils.getImageSavePath(context) :
                        path + File.separator;

                File saveFile = new File(savePath + imageName);
                // downloadImage blocks on this worker thread and returns Glide's downloaded source
                // file, or null on failure; copyFile's boolean decides the outcome reported below.
                File resultFile = downloadImage(context, any);
                boolean isCopySuccess = ImageUtils.copyFile(resultFile, saveFile);
                // The media scanner is asked to index the target file whether or not the copy
                // succeeded.
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(saveFile)
                ));
                // With no listener, success is shown as a toast naming the directory. A listener
                // instead gets the directory and file name as separate arguments, and a failed
                // copy is then silent unless a listener is present.
                ImageUtils.runOnUIThread(() -> {
                    if (isCopySuccess) {
                        if (listener == null)
                            ImageUtils.showToast(context, "图片已保存至 " + savePath, Toast.LENGTH_LONG);
                        else
                            listener.onSaveSuccess(savePath, imageName);
                    } else {
                        if (listener != null) listener.onSaveFail("图片保存失败");
                    }
                });
            } catch (Exception e) {
                // Exceptions from the worker are reported and logged on the UI thread, keeping
                // every listener callback on one thread.
                ImageUtils.runOnUIThread(() -> {
                    if (listener != null) listener.onSaveFail("图片保存失败");
                    ImageUtils.logE("图片保存失败:" + e.getMessage());
                });
            }
        });
    }

    @Override
    public void clearImageDiskCache(Context context) {
        // Glide's clearDiskCache must run on a background thread, so callers are responsible for
        // the threading.
        if (context != null)
            Glide.get(context).clearDiskCache();
        else ImageUtils.logD("清理失败：context为null");
    }

    @Override
    public void clearImageMemoryCache(Context context) {
        // Glide's clearMemory must be called on the main thread, the opposite of the disk-cache
        // call above.
        if (context != null)
            Glide.get(context).clearMemory();
        else ImageUtils.logD("清理失败：context为null");
    }

    @Override
    public String getCacheSize(Context context) {
        // The context is passed on unchecked, unlike the other cache methods.
        return ImageUtils.getImageCacheSize(context);
    }

    @Override
    public void resumeRequests(Context context) {
        // This resumes loads paused by pauseRequests for the same context's request manager; the
        // two calls are meant to be used as a pair, e.g. around list scrolling.
        if (context != null) Glide.with(context).resumeRequests();
    }

    @Override
    public void pauseRequests(Context context) {
        // While paused, requests tied to this context's request manager do not start until
        // resumeRequests is called.
        if (context != null) Glide.with(context).pauseRequests();
    }

    /**
     * This blocks until Glide has fetched the source data into its cache and returns that cached
     * file. Context is not null-checked, and failures and interrupts return null.
     */
    @Override
    public File downloadImage(Context context, Object any) {
        try {
            return Glide.with(context).download(any).submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建一个Bitmap请求Request
     *
     * @param context 上下文
     * @param any     资源
     * @return Request
     */
    private RequestBuilder<Bitmap> buildBitmap(Context context,
                                               Object any,
                                               ImageOptions options,
                                               RequestBuilder<Bitmap> bitmapRequestBuilder,
                                               final OnImageListener listener) {
        final RequestBuilder<Bitmap> newBitmapRequestBuilder;

        // Cross-fade is set only on the passed builder. When a thumbnail URL is given, a new
        // builder replaces it, so the cross-fade and the multiplier thumbnail apply only when no
        // URL is set.
        if (options.isCrossFade()) {
            bitmapRequestBuilder.transition(BitmapTransitionOptions.withCrossFade());
        }

        // A multiplier such as 0.25 first loads a quarter-size version of the same source; 0 or a
        // negative value adds no thumbnail.
        if (options.getThumbnail() > 0.0f) {
            bitmapRequestBuilder.thumbnail(options.getThumbnail());
        }

        // The URL thumbnail is a separate small request shown until the full image arrives, built
        // as a fresh Bitmap request for the same model.
        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            newBitmapRequestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(any)
                    .thumbnail(Glide.with(context).asBitmap().load(options.getThumbnailUrl()));
        } else {
            newBitmapRequestBuilder = bitmapRequestBuilder;
        }

        // Both callbacks return false, so Glide still sets the resource or error drawable on the
        // target; the listener is only notified.
        newBitmapRequestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (listener != null)
                    listener.onFail(e == null ? null : e.getMessage());
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                    listener.onSuccess(resource);
                return false;
            }
        });

        return newBitmapRequestBuilder;
    }

    /**
     * 创建一个GifDrawable请求Request
     *
     * @param context 上下文
     * @param any     资源
     * @return Request
     */
    private RequestBuilder<GifDrawable> buildGift(Context context,
                                                  Object any,
                                                  ImageOptions options,
                                                  RequestBuilder<GifDrawable> gifDrawableRequestBuilder,
                                                  final OnImageListener listener) {
        final RequestBuilder<GifDrawable> newGifDrawableRequestBuilder;

        // The GIF path never adds cross-fade. The multiplier thumbnail is likewise discarded when
        // a thumbnail URL creates a new builder below.
        if (options.getThumbnail() > 0.0f) {
            gifDrawableRequestBuilder.thumbnail(options.getThumbnail());
        }

        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            newGifDrawableRequestBuilder = Glide.with(context)
                    .asGif()
                    .load(any)
                    .thumbnail(Glide.with(context).asGif().load(options.getThumbnailUrl()));
        } else {
            newGifDrawableRequestBuilder = gifDrawableRequestBuilder;
        }

        newGifDrawableRequestBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                if (listener != null)
                    listener.onFail(e == null ? null : e.getMessage());
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    // The listener takes a Bitmap, so an animated result is reported as its first
                    // frame only.
                    listener.onSuccess(resource == null ? null : resource.getFirstFrame());
                }
                return false;
            }
        });
        return newGifDrawableRequestBuilder;
    }

    /**
     * 创建请求配置
     *
     * @param context 上下文对象
     * @param any     资源
     * @return RequestOptions
     */
    private RequestOptions buildOptions(View view, Context context, Object any, ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();


        // Without storage permission the chosen policy is overridden to RESOURCE, caching only the
        // transformed result.
        final DiskCacheStrategy diskCacheStrategy;
        //如果没有储存权限，就将缓存策略设置为仅缓存转换过后得图片
        if (!ImageUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            diskCacheStrategy = DiskCacheStrategy.RESOURCE;
        } else {
            // Each option is matched by comparing getStrategy() values, and any value not matched
            // falls through to RESOURCE; e.g. DATA maps to DiskCacheStrategy.DATA.
            diskCacheStrategy =
                    options.getDiskCacheStrategy().getStrategy() == ImageOptions.DiskCache.NONE.getStrategy() ?
                            DiskCacheStrategy.NONE :

                            options.getDiskCacheStrategy().getStrategy() == ImageOptions.DiskCache.AUTOMATIC.getStrategy() ?
                                    DiskCacheStrategy.AUTOMATIC :

                                    options.getDiskCacheStrategy().getStrategy() == ImageOptions.DiskCache.DATA.getStrategy() ?
                                            DiskCacheStrategy.DATA :

                                            options.getDiskCacheStrategy().getStrategy() == ImageOptions.DiskCache.ALL.getStrategy() ?
                                                    DiskCacheStrategy.ALL :

                                                    DiskCacheStrategy.RESOURCE;
        }
        requestOptions.diskCacheStrategy(diskCacheStrategy);


        // Only LOW and HIGH are matched, so any other priority, including NORMAL, becomes
        // Priority.NORMAL.
        final Priority priority =
                options.getPriority().getPriority() == ImageOptions.LoadPriority.LOW.getPriority() ?
                        Priority.LOW :
                        options.getPriority().getPriority() == ImageOptions.LoadPriority.HIGH.getPriority() ?
                                Priority.HIGH :
                                Priority.NORMAL;
        requestOptions.priority(priority);

        requestOptions.skipMemoryCache(options.getSkipMemoryCache());

        // A non-zero resource id wins over a drawable, so the default grey drawable applies only
        // when no placeholder id was set.
        if (options.getPlaceHolderResId() != 0) {
            requestOptions.placeholder(options.getPlaceHolderResId());
        } else if (options.getPlaceHolderDrawable() != null) {
            requestOptions.placeholder(options.getPlaceHolderDrawable());
        }

        // Error images follow the same rule: a non-zero id first, then a drawable, otherwise none.
        if (options.getErrorResId() != 0) {
            requestOptions.error(options.getErrorResId());
        } else if (options.getErrorDrawable() != null) {
            requestOptions.error(options.getErrorDrawable());
        }

        if (options.isDontAnim()) requestOptions.dontAnimate();

        // The signature becomes part of the cache key. A tag lets callers force a reload of the
        // same model by changing it, and without one the model's string form is used, e.g. a null
        // model gives "null".
        if (options.getTag() != null) {
            requestOptions.signature(new ObjectKey(options.getTag()));
        } else {
            requestOptions.signature(new ObjectKey(String.valueOf(any)));
        }

        // This overrides the view-derived size with the exact pixel dimensions given.
        if (options.getSize() != null) {
            requestOptions.override(options.getSize().getWidth(), options.getSize().getHeight());
        }

        // Each transform call replaces the transformation set before it, so when several of
        // circle, blur and rounded corners are enabled, only the last one enabled takes effect.
        if (options.isCircle()) {
            requestOptions.transform(new CircleTransformation(
                    options.getCircleBorderWidth(),
                    options.getCircleBorderColor()));
        }

        if (options.isBlur()) {
            requestOptions.transform(new BlurTransformation(context, options.getBlurRadius(), options.getBlurSampling()));
        }

        // For centring scale types, CenterCrop runs first so the corners are rounded on the
        // cropped, visible bitmap. FIT_XY, FIT_START, FIT_END and MATRIX views, or non-ImageView
        // targets, get the rounding alone.
        if (options.isRoundedCorners()) {
            BitmapTransformation scaleType = null;
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER_INSIDE
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    scaleType = new CenterCrop();
                }
            }
            //居中类的ScaleType先居中裁剪，再做圆角处理
            if (scaleType == null) {
                requestOptions.transform(new RoundedCornersTransformation(
                        options.getRoundRadius(),
                        options.getRoundType()));
            } else {
                requestOptions.transform(
                        scaleType,
                        new RoundedCornersTransformation(
                                options.getRoundRadius(),
                                options.getRoundType()));
            }
        }
        // A new RequestOptions is built on every call, so options never leak between loads.
        return requestOptions;
    }

}
