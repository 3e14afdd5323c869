/*
 * Draws a static basketball match progress chart: two event icons at the left, four rows of four
 * tinted blocks straddling the vertical centre, time labels under the blocks, scale labels to the
 * right, and two filled polygons on the centre line. `init` builds the paints and scales the icon
 * bitmaps once, and `onDraw` reads them on every frame. All sizes go through `dp2px`/`sp2px`, so
 * the layout scales with screen density. Nothing is data-driven: every shape and label comes from
 * constants in `onDraw`.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.score.R;

public class BasketBallMatchProgressBarView extends View {

    private Paint mPaintRect;
    private Paint mPaintText;
    private Paint mPaintBitmap;
    private Bitmap mBitmap;
    private Bitmap mBitmapUp;
    private Bitmap mBitmapDown;
    private Paint mPaintPath;
    /**
     * Reused by every block drawn in `onDraw`; each row rewrites all four edges before its loop,
     * and each loop step moves only left and right.
     */
    RectF rectF = new RectF();
    Path path = new Path();
    /**
     * Horizontal offset in dp where the block grid, the time labels and the polygons begin, to the
     * right of the icons.
     */
    private static final int bitmapMargin = 40;
    /**
     * Block width in dp; consecutive blocks start `rectW + 1` dp apart, which leaves a gap of
     * about 1 dp between them.
     */
    private static final int rectW = 70;
    private static final int rectH = 16;

    public BasketBallMatchProgressBarView(Context context) {
        this(context, null);
    }

    public BasketBallMatchProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketBallMatchProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        mPaintRect = new Paint();
        mPaintRect.setAntiAlias(true);
        mPaintRect.setStrokeWidth(dp2px(2));
        mPaintRect.setColor(Color.RED);

        mPaintText = new Paint();
        mPaintText.setColor(Color.parseColor("#999999"));
        mPaintText.setAntiAlias(true);
        mPaintText.setTextSize(sp2px(9));
        mPaintText.setTextAlign(Paint.Align.CENTER);

        mPaintBitmap = new Paint();
        mPaintBitmap.setAntiAlias(true);

        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.jq);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_placeholder_match_event);
        // Both icons are scaled from the same decoded resource to 20 dp squares. Because `dp2px`
        // adds 0.5, at density 2 the target is 40.5 px per side.
        mBitmapUp = scaleBitmap(bitmap, dp2px(20), dp2px(20));
        mBitmapDown = scaleBitmap(bitmap, dp2px(20), dp2px(20));

        mPaintPath = new Paint();
        mPaintPath.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the vertical centre, so negative y is above the middle line and
        // positive y is below it.
        canvas.translate(0, getHeight() / 2);

        //绘制进球图片
        canvas.drawBitmap(mBitmapUp, mBitmapUp.getWidth() / 2, -mBitmapUp.getHeight() / 2 - mBitmapUp.getHeight(), mPaintBitmap);
        canvas.drawBitmap(mBitmapDown, mBitmapDown.getWidth() / 2, mBitmapDown.getHeight() / 2, mPaintBitmap);

        //绘制矩形块
        mPaintRect.setColor(Color.parseColor("#F1E8DE"));
        // First row sits directly above the centre line, from -rectH to 0 dp.
        float l = dp2px(bitmapMargin + 0);
        float t = -dp2px(rectH);
        float r = l + dp2px(rectW);
        float b = 0;

        rectF.left = l;
        rectF.top = t;
        rectF.right = r;
        rectF.bottom = b;
        for (int i = 0; i < 4; i++) {
            canvas.drawRect(rectF, mPaintRect);

            // Advances by `rectW + 1` dp per block. The 0.5 offsets in the two `dp2px` calls
            // cancel, so the gap is exactly one density unit (2 px at density 2).
            l = l + dp2px(rectW + 1);
            r = l + dp2px(rectW);

            rectF.left = l;
            rectF.right = r;
        }

        l = dp2px(bitmapMargin + 0);
        // Second row stacks above the first, from -2·rectH to -rectH.
        t = -2 * dp2px(rectH);
        r = l + dp2px(rectW);
        b = -dp2px(rectH);
        rectF.left = l;
        rectF.top = t;
        rectF.right = r;
        rectF.bottom = b;
        mPaintRect.setColor(Color.parseColor("#faf0e6"));
        for (int i = 0; i < 4; i++) {
            canvas.drawRect(rectF, mPaintRect);

            l = l + dp2px(rectW + 1);
            r = l + dp2px(rectW);

            rectF.left = l;
            rectF.right = r;
        }

        mPaintRect.setColor(Color.parseColor("#f0f0f0"));
        l = dp2px(bitmapMargin + 0);
        r = l + dp2px(rectW);
        // Third row starts on the centre line and runs down rectH; the fourth row follows below
        // it.
        t = 0;
        b = t + dp2px(rectH);
        rectF.left = l;
        rectF.top = t;
        rectF.right = r;
        rectF.bottom = b;
        for (int i = 0; i < 4; i++) {
            canvas.drawRect(rectF, mPaintRect);

            l = l + dp2px(rectW + 1);
            r = l + dp2px(rectW);

            rectF.left = l;
            rectF.right = r;
        }

        l = dp2px(bitmapMargin + 0);
        t = dp2px(rectH);
        r = l + dp2px(rectW);
        b = t + dp2px(rectH);
        rectF.left = l;
        rectF.top = t;
        rectF.right = r;
        rectF.bottom = b;
        mPaintRect.setColor(Color.parseColor("#f9f9f9"));
        for (int i = 0; i < 4; i++) {
            canvas.drawRect(rectF, mPaintRect);

            l = l + dp2px(rectW + 1);
            r = l + dp2px(rectW);

            rectF.left = l;
            rectF.right = r;
        }

        //绘制文字
        String[] strings = {"0", "12'", "24'", "36'", "FT"};
        for (int i = 0; i < strings.length; i++) {
            String str = strings[i];
            // `b` still holds the bottom of the fourth row, about 2·rectH dp, so the labels sit 12
            // dp below the grid.
            canvas.drawText(str, dp2px(bitmapMargin) + dp2px((rectW + 1)) * i, b + dp2px(12), mPaintText);

        }

        // Switching to left alignment puts the scale labels just past the grid. Their x is margin
        // + 288 dp, while the last block ends at margin + 3·71 + 70 = 283 dp.
        mPaintText.setTextAlign(Paint.Align.LEFT);
        // The three scale values sit at y = -rectH, 0 and +rectH, the row boundaries around the
        // centre line.
        canvas.drawText("20", dp2px(bitmapMargin) + dp2px((4 * rectW + 8)), -dp2px(rectH), mPaintText);
        canvas.drawText("0", dp2px(bitmapMargin) + dp2px((4 * rectW + 8)), 0, mPaintText);
        canvas.drawText("20", dp2px(bitmapMargin) + dp2px((4 * rectW + 8)), dp2px(rectH), mPaintText);

        // Placed above the top row, 38 dp over the centre line, near the grid's right end (margin
        // + 280 dp).
        canvas.drawText("40'", dp2px(bitmapMargin) + dp2px((4 * rectW)), -dp2px(rectH + 22), mPaintText);

        l = dp2px(bitmapMargin);
        // The first polygon rises above the centre line over the first 60 dp and is closed back to
        // its start. With the paint's default fill style it is drawn as a solid shape.
        path.moveTo(l, 0);
        path.lineTo(l + dp2px(20), 0 - dp2px(8));
        path.lineTo(l + dp2px(30), 0 - dp2px(12));
        path.lineTo(l + dp2px(40), 0 - dp2px(10));
        path.lineTo(l + dp2px(60), 0 - dp2px(0));
        path.close();
        mPaintPath.setColor(Color.parseColor("#5697fd"));
        canvas.drawPath(path, mPaintPath);

        // The second polygon starts where the first ends (60 dp) and dips below the centre line to
        // 90 dp.
        path = new Path();
        path.moveTo(l + dp2px(60), 0);
        path.lineTo(l + dp2px(70), 0 + dp2px(12));
        path.lineTo(l + dp2px(80), 0 + dp2px(10));
        path.lineTo(l + dp2px(90), 0);
        path.close();
        mPaintPath.setColor(Color.parseColor("#e47271"));
        canvas.drawPath(path, mPaintPath);
    }

    /**
     * 根据宽度和高度缩放图片，width 所需宽度，height 所需高度
     */
    private Bitmap scaleBitmap(Bitmap origin, float width, float height) {
        int h = origin.getHeight();
        int w = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(width / w, height / h);
        // 得到新的图片
        Bitmap newBmp = Bitmap.createBitmap(origin, 0, 0, w, h, matrix, true);
        return newBmp;
    }

    /**
     * dp转px
     */
    private float dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * Unlike `dp2px`, this returns spValue·scaledDensity with no offset, so text sizes follow the
     * user's font scale exactly.
     */
    private float sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }

}
