/*
 * Renders a View into a bitmap, builds rectangular GradientDrawables with a fill colour and
 * rounded corners, and decodes an image file at a reduced sample size. The drawable builders
 * return null if construction throws. The decoder reads the file twice, once for the image bounds
 * and once for the pixels, and picks a power-of-two sample size so that the longer side ends up
 * near the limit.
 */
package com.yb.ballworld.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImgUtil {
    public static Bitmap createViewBitmap(View v) {
        // The view must already be laid out, because Bitmap.createBitmap throws when the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public static Bitmap createViewBitmap(View v, int height) {
        // Uses the view's width with a caller-chosen height; drawing is clipped to the bitmap, so
        // a smaller height crops the bottom and a larger one leaves the extra area transparent.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 获取圆角形状选择器
     */
    public static GradientDrawable getCornerDrawable(int conerColor, int strokeColor, int strokeWidth, float[] radius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(conerColor);
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            // Four radii, in pixels, are read as top-left, top-right, bottom-right and
            // bottom-left, and each is doubled into the x/y pair that setCornerRadii expects; any
            // other length leaves the corners square.
            if (radius != null && radius.length == 4) {
                gradientDrawable.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1]
                        , radius[2], radius[2], radius[3], radius[3]});
            }
            return gradientDrawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取圆角形状选择器
     */
    public static GradientDrawable getCornerDrawable(int conerColor, int radius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(conerColor);
            // Unlike the stroke overload, this radius is in dp and is converted with DpUtil.
            gradientDrawable.setCornerRadius(DpUtil.dp2px(radius));
            return gradientDrawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取圆角形状选择器
     */
    public static GradientDrawable getCornerDrawable(int conerColor, float[] radius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(conerColor);
            // Same corner order as the stroke overload, but each radius is converted from dp
            // first.
            if (radius != null && radius.length == 4) {
                gradientDrawable.setCornerRadii(new float[]{DpUtil.dp2px(radius[0]), DpUtil.dp2px(radius[0]), DpUtil.dp2px(radius[1]), DpUtil.dp2px(radius[1])
                        , DpUtil.dp2px(radius[2]), DpUtil.dp2px(radius[2]), DpUtil.dp2px(radius[3]), DpUtil.dp2px(radius[3])});
            }
            return gradientDrawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * @param filePath
     * @param maxSize  传递-1 默认为 1200
     * @return
     */
    public static Bitmap fileToBitmap(String filePath, int maxSize) throws IOException {
        // Any negative maxSize, not only -1, selects 1200.
        if (maxSize < 0) {
            maxSize = 1200;
        }
        Bitmap bitmap;
        File file = new File(filePath);
        ///首次读取图片不加载大小等信息,进行降频处理
        BitmapFactory.Options op = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and allocates no pixels.
        op.inJustDecodeBounds = true;//只加载基本信息
        FileInputStream is = new FileInputStream(file);
        BitmapFactory.decodeStream(is, null, op);
        is.close();
        int max = Math.max(op.outHeight, op.outWidth);
        int ratio = 1;
        // The exponent is log2(max/maxSize) rounded to the nearest integer, so the result can be a
        // little above maxSize: max 5000 gives 2.06, then 2, inSampleSize 4 and 1250 px; max 3000
        // gives 1.32, then 1, inSampleSize 2 and 1500 px.
        if (max > maxSize)//开始降频处理
            ratio = (int) Math.pow(2d, (int) Math.round(Math.log(maxSize / (double) (max)) / Math.log(0.5)));
        ///打开数据流并且进行降频防止内存溢出
        op = new BitmapFactory.Options();
        // Fresh options, so inJustDecodeBounds is false for the real decode.
        op.inSampleSize = ratio;
        is = new FileInputStream(file);
        // A new stream is opened because the first one was consumed; decodeStream returns null if
        // the file cannot be decoded.
        bitmap = BitmapFactory.decodeStream(is, null, op);
        is.close();
        return bitmap;
    }
}
