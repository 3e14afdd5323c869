/*
 * Loads images into ImageViews through Glide, either at a size requested from the server or at the
 * source's original size, and also builds a frame animation and saves images. Every load ends in
 * glideLoad. It drops the request when the context or view is null or the Activity is finishing.
 * It then sends .gif URL strings down a bare request and all other sources down a request with
 * options, crossfade and placeholder. The loadWrap overloads first rewrite the URL through
 * ImgSizeUtil so the server returns an image sized to the view or to given pixels, while
 * loadOrigin passes the source unchanged. The named helpers only fix a placeholder drawable or an
 * options object.
 */
package com.yb.ballworld.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.FrameAnimation;
import com.yb.ballworld.common.glide.ImageEngine;
import com.yb.ballworld.common.glide.progress.OnImageListener;
import com.yb.ballworld.common.glide.progress.OnImageSaveListener;
import com.yb.ballworld.common.glide.utils.ImageUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * 图片加载封装
 */
public class ImgLoadUtil {

    // ==================== 封装加载方法（按控件或指定尺寸从服务器请求图片）====================

    public static void loadWrap(Context context, String imgUrl, ImageView imageView, int placeholderId, RequestOptions requestOptions, boolean isAnimted) {
        // The view is checked here as well as in glideLoad because it is used below to post the
        // work.
        if (context == null || imageView == null) {
            return;
        }
        // The work is posted to run later on the UI thread, which gives a view that is not yet
        // laid out a chance to be measured. An unmeasured view reports 0, and the URL then asks
        // for w_0 and h_0.
        imageView.post(() -> {
            // A null or empty URL comes back as "", and a URL containing ".gif" comes back
            // unchanged.
            String bigImgUrl = ImgSizeUtil.getImgSizeUrl(imgUrl, imageView);
            glideLoad(context, bigImgUrl, imageView, placeholderId, requestOptions, isAnimted);
        });
    }

    public static void loadWrap(Context context, String imgUrl, ImageView imageView, int placeholderId, RequestOptions requestOptions) {
        loadWrap(context, imgUrl, imageView, placeholderId, requestOptions, true);
    }

    public static void loadWrap(Context context, String imgUrl, ImageView imageView, int placeholderId) {
        loadWrap(context, imgUrl, imageView, placeholderId, null, true);
    }

    /**
     * With placeholder 0 and no options, glideLoad takes its CustomTarget branch, so no
     * placeholder or error drawable is shown.
     */
    public static void loadWrap(Context context, String imgUrl, ImageView imageView) {
        loadWrap(context, imgUrl, imageView, 0, null, true);
    }

    /**
     * Unlike the view-based overload, this builds the URL at once from the given pixel sizes, with
     * no posting, and leaves the null checks to glideLoad.
     */
    public static void loadWrap(Context context, String imgUrl, ImageView imageView, int placeholderId, RequestOptions requestOptions, int widthPixels, int heightPixels) {
        String bigImgUrl = ImgSizeUtil.getImgSizeUrl(imgUrl, widthPixels, heightPixels);
        glideLoad(context, bigImgUrl, imageView, placeholderId, requestOptions, true);
    }

    public static void loadWrap(Context context, String imgUrl, ImageView imageView, int placeholderId, int widthPixels, int heightPixels) {
        String bigImgUrl = ImgSizeUtil.getImgSizeUrl(imgUrl, widthPixels, heightPixels);
        glideLoad(context, bigImgUrl, imageView, placeholderId, null, true);
    }

    public static void loadWrap(Context context, String imgUrl, ImageView imageView, int widthPixels, int heightPixels) {
        String bigImgUrl = ImgSizeUtil.getImgSizeUrl(imgUrl, widthPixels, heightPixels);
        glideLoad(context, bigImgUrl, imageView, 0, null, true);
    }


    /**
     * The square, rectangle and small-rectangle helpers differ only in the placeholder, which
     * glideLoad also uses as the error drawable.
     */
    public static void loadWrapSquare(Context context, String imgUrl, ImageView imageView) {
        loadWrap(context, imgUrl, imageView, R.drawable.icon_default_info_ball);
    }


    public static void loadWrapRectangle(Context context, String imgUrl, ImageView imageView) {
        loadWrap(context, imgUrl, imageView, R.drawable.icon_default_hor);
    }

    public static void loadWrapRectangleSmall(Context context, String imgUrl, ImageView imageView) {
        loadWrap(context, imgUrl, imageView, R.drawable.icon_default_placeholder);
    }


    public static void loadWrapAvatar(Context context, String imgUrl, ImageView imageView) {
        loadWrap(context, imgUrl, imageView, R.drawable.ic_user_default);
    }

    public static void loadWrapAvatar(Context context, String imgUrl, ImageView imageView, int widthPixels, int heightPixels) {
        loadWrap(context, imgUrl, imageView, R.drawable.ic_user_default, widthPixels, heightPixels);
    }

    public static void loadWrapTeamLogo(Context context, String imgUrl, ImageView imageView) {
        loadWrap(context, imgUrl, imageView, R.mipmap.ic_placeholder_match_event);
    }

    public static void loadWrapTeamLogo(Context context, String imgUrl, ImageView imageView, int widthPixels, int heightPixels) {
        loadWrap(context, imgUrl, imageView, R.mipmap.ic_placeholder_match_event, widthPixels, heightPixels);
    }

    public static void loadOriginPlayerLogo(Context context, String imgUrl, ImageView imageView) {
        loadOrigin(context, imgUrl, imageView, R.drawable.common_placeholder_player);
    }

    public static void loadOriginLeague(Context context, String imgUrl, ImageView imageView) {
        loadOrigin(context, imgUrl, imageView, R.drawable.common_placeholder_league);
    }

    /**
     * The radius goes straight to BlurTransformation. Placeholder 0 routes the result through
     * glideLoad's CustomTarget branch with crossfade on.
     */
    public static void loadWrapBlur(Context context, String imgUrl, ImageView imageView, int radius) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformation(radius));
        loadWrap(context, imgUrl, imageView, 0, requestOptions);
    }

    /**
     * 球员背景
     */
    public static void loadPlayerBgImageBlur(Context context, String imgUrl, ImageView imageView) {
        // Unlike the other helpers, an empty URL returns before any request, so the view keeps
        // whatever it already shows.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        int screenWidth = DisplayUtil.getScreenWidth(context);
        // This is the width of one of two columns with three 12 dp gaps. If dip2px(12) gives 36, a
        // 1080 px screen yields (1080 - 108) / 2 = 486.
        int midImageWidth = (screenWidth - DisplayUtil.dip2px(12) * 3) / 2;
        // MultiTransformation applies the blur first and the colour filter second. The override
        // fixes the decoded size, with the height computed by passing midImageWidth through
        // dip2px.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new BlurTransformation(25, 2),
                        new ColorFilterTransformation(0x29000000)))
                .placeholder(R.drawable.icon_default_hor)
                .error(R.drawable.icon_default_hor)
                .override(midImageWidth, DisplayUtil.dip2px(midImageWidth));
        loadWrap(context, imgUrl, imageView, 0, requestOptions, true);
    }



    // ==================== 封装加载方法（从服务器请求原图大小）====================

    public static void loadOrigin(Context context, String imgUrl, ImageView imageView, int placeholderId, RequestOptions requestOptions, boolean isAnimted) {
        // There is no size rewrite here; the source goes to glideLoad exactly as given.
        glideLoad(context, imgUrl, imageView, placeholderId, requestOptions, isAnimted);
    }

    public static void loadOrigin(Context context, String imgUrl, ImageView imageView, int placeholderId) {
        glideLoad(context, imgUrl, imageView, placeholderId, null, true);
    }

    /**
     * The shortest overloads turn crossfade off and use placeholder 0, so the image is set without
     * a transition through the CustomTarget branch.
     */
    public static void loadOrigin(Context context, String imgUrl, ImageView imageView) {
        glideLoad(context, imgUrl, imageView, 0, null, false);
    }


    /**
     * Resource IDs, Uris and Files follow the same path as URLs. checkGifExt only inspects
     * Strings, so these sources never take the GIF branch.
     */
    public static void loadOrigin(Context context, int imgResId, ImageView imageView, int placeholderId, RequestOptions requestOptions, boolean isAnimted) {
        glideLoad(context, imgResId, imageView, placeholderId, requestOptions, isAnimted);
    }

    public static void loadOrigin(Context context, int imgResId, ImageView imageView, int placeholderId) {
        glideLoad(context, imgResId, imageView, placeholderId, null, true);
    }

    public static void loadOrigin(Context context, int imgResId, ImageView imageView) {
        glideLoad(context, imgResId, imageView, 0, null, false);
    }


    public static void loadOrigin(Context context, Uri uri, ImageView imageView, int placeholderId) {
        glideLoad(context, uri, imageView, placeholderId, null, true);
    }

    public static void loadOrigin(Context context, File file, ImageView imageView, int placeholderId) {
        glideLoad(context, file, imageView, placeholderId, null, true);
    }

    public static void loadOriginTeamLogo(Context context, String imgUrl, ImageView imageView) {
        loadOrigin(context, imgUrl, imageView, R.drawable.common_placeholder_team);
    }

    public static void loadOriginAvatar(Context context, String imgUrl, ImageView imageView) {
        loadOrigin(context, imgUrl, imageView, R.drawable.common_placeholder_avatar);
    }

    public static void loadOriginAvatar2(Context context, String imgUrl, ImageView imageView) {
        loadOrigin(context, imgUrl, imageView, R.drawable.ic_user_default);
    }

    public static void loadOriginHero(Context context, String imgUrl, ImageView imageView) {
        loadOrigin(context, imgUrl, imageView, R.drawable.common_placeholder_hero);
    }

    public static void loadOriginEquipment(Context context, String imgUrl, ImageView imageView) {
        loadOrigin(context, imgUrl, imageView, R.drawable.common_placeholder_equipment);
    }

    public static void loadOriginSkill(Context context, String imgUrl, ImageView imageView) {
        loadOrigin(context, imgUrl, imageView, R.drawable.common_placeholder_skill);
    }

    public static void loadOriginAdd(Context context, String imgUrl, ImageView imageView) {
        loadOrigin(context, imgUrl, imageView, R.mipmap.gx_gj);
    }


    // ==================== 高级加载方法 ====================

    public static void loadImageOrGif(String url, ImageView imageView, OnImageListener listener) {
        // This delegates entirely to ImageEngine and does not pass through glideLoad or its
        // context checks.
        ImageEngine.loadImageOrGif(url, imageView, listener);
    }


    // ==================== 封装帧动画 ====================

    public static FrameAnimation loadCommonFrameAnimation(Context context, ImageView imageView) {
        // The animation is built from the frame drawables listed in R.array.common_refresh.
        return new FrameAnimation(imageView, getRes(context, R.array.common_refresh), 60, 1);
    }

    /**
     * Each entry of the typed-array resource is read as a drawable ID, and an entry that is not a
     * resource reference becomes -1.
     */
    private static int[] getRes(Context context, int arrRes) {
        TypedArray ta = context.getResources().obtainTypedArray(arrRes);
        int n = ta.length();
        int[] resId = new int[n];
        for (int i = 0; i < n; i++) {
            resId[i] = ta.getResourceId(i, -1);
        }
        // recycle releases the TypedArray for reuse and it must not be read afterwards, which is
        // why the IDs are copied into the int array first.
        ta.recycle();
        return resId;
    }

    public static void loadRoundCornerWrap(Context context, String imgUrl, ImageView imageView, int placeholderId, int round, boolean isAnimted) {
        RoundedCorners roundedCorners = new RoundedCorners(round);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
        // For CENTER_CROP views the transformations are replaced by CenterCrop followed by
        // RoundedCorners, so the image is cropped to the view before the corners are rounded.
        // Other scale types get rounding only. The view's scale type is read before loadWrap's
        // null check, so imageView must not be null.
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            requestOptions.transform(new CenterCrop(), roundedCorners);
        }
        loadWrap(context, imgUrl, imageView, placeholderId, requestOptions, isAnimted);
    }



    // =========================== 保存图片 ===========================

    public static void saveImage(Context context, String imgUrl, OnImageSaveListener imageListener) {
        // When the context is null or the URL is empty, nothing is saved and the listener is not
        // called.
        if (context == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        String path = ImageUtils.getImageSavePath(context);
        ImageEngine.saveImage(context, imgUrl, path, imageListener);
    }


    /**
     * This is the shared end point of every load. Any exception raised while building or starting
     * the request is printed and swallowed, so callers never see a failure.
     */
    private static void glideLoad(Context context, Object imgObj, ImageView imageView, int placeholderId, RequestOptions requestOptions, boolean isAnimted) {
        if (context == null || imageView == null) {
            return;
        }
        // A finishing Activity is skipped because it will not show the result, and Glide.with
        // refuses an Activity that is already destroyed.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            // GIF URLs get only a placeholder and an error drawable. Caller options, crossfade and
            // the CustomTarget branch are all skipped, and the request goes straight into the
            // view.
            if (checkGifExt(imgObj)) {
                Glide.with(context)
                        .load(imgObj)
                        .placeholder(placeholderId)
                        .error(placeholderId)
                        .into(imageView);
            } else {

                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imgObj);
                // Caller options are merged first, and placeholderId is then set as both the
                // placeholder and the error drawable.
                if (requestOptions != null) {
                    requestBuilder.apply(requestOptions);
                }
                requestBuilder.placeholder(placeholderId)
                        .error(placeholderId);

                if (isAnimted) {
                    // This is a 300 ms crossfade. setCrossFadeEnabled(true) fades the old drawable
                    // out while the new one fades in, instead of drawing the new one over it.
                    requestBuilder.transition(
                            DrawableTransitionOptions.with(
                                    new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                            )
                    );
                }

                // With no placeholder, the result goes to a CustomTarget that sets the drawable
                // itself. The request is then not bound to the view as a ViewTarget, and
                // onLoadCleared leaves the view untouched.
                if (placeholderId == 0) {
                    requestBuilder.into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                } else {
                    requestBuilder.into(imageView);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The match ignores case. When there is a query string, ".gif" anywhere before the first "?"
     * counts, so "a.gif.jpg?x=1" is treated as a GIF. Without a query, the URL must end in ".gif".
     * Blank strings and non-String sources are never GIFs.
     */
    private static boolean checkGifExt(Object imgObj) {
        if (imgObj instanceof String) {
            String imgUrl = (String) imgObj;
            if (imgUrl.trim().length() == 0) {
                return false;
            }
            // 忽略大小写匹配 .gif
            int endIndex = imgUrl.indexOf("?");
            if (endIndex != -1) {
                if (imgUrl.substring(0, endIndex).toLowerCase().contains(".gif")) {
                    return true;
                }
            } else {
                if (imgUrl.toLowerCase().endsWith(".gif")) {
                    return true;
                }
            }
        }
        return false;
    }

}
