/*
 * Renders one frame of a parsed animation. The view box is scaled uniformly to fit the bounds and
 * centred, then each sprite's bitmap for the current frame is drawn through its affine matrix and
 * alpha. The player moves between frames with setCurrentFrame and hides or shows the output with
 * setCleared.
 */
package com.zalmebex.sncomponent.svgalib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 画出动画的某一帧：画布按比例缩放到控件内，各图层按该帧的透明度、位置与变换绘制
 */
public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity entity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private int currentFrame;
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity entity) {
        this.entity = entity;
    }

    SVGAVideoEntity getEntity() {
        return entity;
    }

    void setCurrentFrame(int frame) {
        // Redraws only when the frame actually changes, so repeated updates with the same value
        // cost nothing.
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    void setCleared(boolean cleared) {
        this.cleared = cleared;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared || entity == null || entity.viewBoxWidth <= 0 || entity.viewBoxHeight <= 0) return;
        Rect b = getBounds();
        // E.g. bounds 300×200 and view box 600×300: the scale is min(0.5, 0.667) = 0.5, the
        // content is 300×150, and it is shifted down by (200 − 150) / 2 = 25.
        float scale = Math.min(b.width() / entity.viewBoxWidth, b.height() / entity.viewBoxHeight);
        int save = canvas.save();
        canvas.translate(b.left + (b.width() - entity.viewBoxWidth * scale) / 2, b.top + (b.height() - entity.viewBoxHeight * scale) / 2);
        canvas.scale(scale, scale);
        for (SVGAVideoEntity.Sprite sprite : entity.sprites) {
            // A sprite with fewer frames than the current index is not drawn.
            if (currentFrame >= sprite.frames.size()) continue;
            SVGAVideoEntity.Frame f = sprite.frames.get(currentFrame);
            Bitmap bitmap = sprite.imageKey == null ? null : entity.images.get(sprite.imageKey);
            // Sprites without a decoded bitmap, or fully transparent in this frame, are skipped.
            if (f.alpha <= 0 || bitmap == null) continue;
            // A row-major 2D affine matrix: x' = a·x + c·y + tx and y' = b·x + d·y + ty.
            matrix.setValues(new float[]{f.a, f.c, f.tx, f.b, f.d, f.ty, 0, 0, 1});
            int s = canvas.save();
            canvas.concat(matrix);
            // Alpha is truncated to the 0–255 range; e.g. 0.5 becomes 127.
            paint.setAlpha((int) (f.alpha * 255));
            canvas.drawBitmap(bitmap, null, new RectF(f.x, f.y, f.x + f.width, f.y + f.height), paint);
            canvas.restoreToCount(s);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
