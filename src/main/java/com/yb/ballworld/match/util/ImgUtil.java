/*
 * Static drawing helpers for three jobs: rendering a view into an ARGB_8888 bitmap, building
 * rectangular GradientDrawable backgrounds, and decoding an image file. The backgrounds take a
 * solid fill, an optional stroke and either per-corner or uniform radii. The decoder downsamples
 * by a power of two so the image's larger side lands near a limit. The methods share no state and
 * can be called in any order. The drawable builders return null instead of throwing.
 */
package com.yb.ballworld.match.util;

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
        // Bitmap.createBitmap throws for a zero width or height, so the view must already be
        // measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public static Bitmap createViewBitmap(View v, int height) {
        // Width comes from the view but height is the caller's. A smaller value crops the bottom,
        // and a larger one leaves the extra rows transparent.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    //根据需求构建圆角背景
    //stroke 描边（边框）的宽，颜色
    public static GradientDrawable getCornerDrawable(
            int Solidcolor, int backColor, int stroke, float[] corner) {
        try {
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);// 矩形
            gd.setColor(Solidcolor);
            gd.setStroke(stroke, backColor);// 加边框
            if (corner != null && corner.length == 4) {
                // Each of the four values feeds both the x and y radius of one corner, in
                // GradientDrawable's order: top-left, top-right, bottom-right, bottom-left. These
                // are raw pixels, unlike in the DpUtil-converted overloads. Any other array length
                // leaves square corners.
                gd.setCornerRadii(new float[]{corner[0], corner[0], corner[1], corner[1], corner[2], corner[2], corner[3], corner[3]});
            }
            return gd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //根据需求构建圆角背景，无描边
    public static GradientDrawable getCornerDrawable(int Solidcolor, int corner) {
        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);// 矩形
            gd.setColor(Solidcolor);
            // One radius, passed through DpUtil.dp2px, is applied to all four corners.
            gd.setCornerRadius(DpUtil.dp2px(corner));
            return gd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //根据需求构建圆角背景，无描边
    public static GradientDrawable getCornerDrawable(int Solidcolor, float[] corner) {
        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);// 矩形
            gd.setColor(Solidcolor);
            if (corner != null && corner.length == 4) {
                gd.setCornerRadii(new float[]{
                        DpUtil.dp2px(corner[0]), DpUtil.dp2px(corner[0]),
                        DpUtil.dp2px(corner[1]), DpUtil.dp2px(corner[1]),
                        DpUtil.dp2px(corner[2]), DpUtil.dp2px(corner[2]),
                        DpUtil.dp2px(corner[3]), DpUtil.dp2px(corner[3])});
            }
            return gd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap fileToBitmap(String path, int maxSize) throws IOException {
        if (maxSize < 0) {
            // Only a negative limit falls back to 1200.
            maxSize = 1200;
        }
        File file = new File(path);
        // 先只解码出图片的大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        FileInputStream in = new FileInputStream(file);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // 根据图片的大小，计算出缩放比例
        int scale = 1;
        if (options.outHeight > maxSize || options.outWidth > maxSize) {
            // Picks n so that 2^n is nearest to longest side / maxSize, rounding to the nearest n
            // rather than up. For maxSize 1200, a 4000 px side gives log(0.3)/log(0.5) ≈ 1.74, so
            // n is 2, scale is 4 and the side becomes 1000 px. A 3000 px side gives ≈ 1.32, so n
            // is 1, scale is 2 and the side becomes 1500 px, which shows the result can exceed
            // maxSize.
            scale = (int) Math.pow(2, (int) Math.round(Math
                    .log(maxSize
                            / (double) Math.max(options.outHeight,
                            options.outWidth))
                    / Math.log(0.5)));
        }

        // 按照指定的缩放比例对生成bitmap
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        // inSampleSize makes the decoder keep every scale-th pixel in each direction, so memory
        // drops by roughly scale squared.
        options2.inSampleSize = scale;
        // A fresh stream is opened because the bounds pass already read through the first one.
        FileInputStream in2 = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(in2, null, options2);
        in2.close();
        return bitmap;
    }
}
