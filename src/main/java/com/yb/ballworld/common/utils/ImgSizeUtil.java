/*
 * Appends a resize query to image URLs so the server returns an image filled to the requested
 * pixel size. For example, "a.jpg" at 200 x 100 becomes
 * "a.jpg?x-image-process=image/resize,m_fill,w_200,h_100", joined with "&" instead when the URL
 * already has a query. Empty URLs become "", and URLs containing ".gif" (case-sensitive) are
 * returned unchanged. The other overloads take sizes in dp or from a view's current width and
 * height.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 图片大小帮助类
 */
public class ImgSizeUtil {

    public static String getImgSizeUrl(String imgUrl, int widthPixel, int heightPixel) {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        if (imgUrl.contains(".gif")) {
            return imgUrl;
        }
        String w = "w_" + widthPixel;
        String h = "h_" + heightPixel;
        String end = "x-image-process=image/resize,m_fill,";
        end = end.concat(w).concat(",").concat(h);
        if (imgUrl.contains("?")) {
            return imgUrl.concat("&").concat(end);
        }
        return imgUrl.concat("?").concat(end);
    }


    public static String getImgSizeUrl(Context context, String imgUrl, int width, int height) {
        if (context == null || TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        width = dp2px(context, width);
        height = dp2px(context, height);
        return getImgSizeUrl(imgUrl, width, height);
    }


    public static String getImgSizeUrl(String imgUrl, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        return getImgSizeUrl(imgUrl, width, height);
    }

    private static int dp2px(Context mContext, float dpValue) {
        if (mContext == null) {
            return 0;
        }
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // This rounds to the nearest pixel: 33 dp at density 1.5 gives 49.5 + 0.5 = 50 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
