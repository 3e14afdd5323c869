/*
 * Draws a fixed two-team timeline: six segments in an upper and a lower band, minute labels,
 * boundary ticks with the last one highlighted, two copies of one icon, and two hard-coded filled
 * shapes. Nothing in the class takes match data. Every position comes from the dp constants and
 * fixed offsets in onDraw.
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

public class FootballMatchTimeLineView extends View {

    /**
     * Six segments of rectW dp make up the timeline, and each band is rectH dp tall, twice the
     * band height of the progress bar view.
     */
    private static final int rectW = 48;
    private static final int rectH = 18;
    private static final int bitmapMargin = 40;
    RectF rectF = new RectF();
    Path path = new Path();
    private Bitmap mBitmap;
    private Paint mPaintRect;
    private Paint mPaintText;
    private Paint mPaintBitmap;
    private Paint mPaintPath;
    private Bitmap mBitmapDown;
    private Bitmap mBitmapUp;

    public FootballMatchTimeLineView(Context context) {
        this(context, null);
    }

    public FootballMatchTimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaintRect = new Paint();
        mPaintRect.setAntiAlias(true);
        mPaintRect.setStrokeWidth(dp2px(2f));
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setColor(Color.parseColor("#999999"));
        mPaintText.setTextSize(sp2px(9f));
        mPaintBitmap = new Paint();
        mPaintBitmap.setAntiAlias(true);
        mPaintPath = new Paint();
        mPaintPath.setAntiAlias(true);

        // This single hr icon is drawn twice in onDraw, once in each band.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hr);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_placeholder_match_event);
        // Both team icons come from the same placeholder, scaled to 20 dp square.
        mBitmapUp = scaleBitmap(bm,dp2px(20),dp2px(20));
        mBitmapDown = scaleBitmap(bm,dp2px(20),dp2px(20));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the vertical centre, so negative y draws the upper band and positive
        // y the lower band.
        canvas.translate(0, getHeight() / 2);

        canvas.drawBitmap(mBitmapUp, mBitmapUp.getWidth() / 2, -(mBitmapUp.getHeight() * 3 / 2), mPaintBitmap);
        canvas.drawBitmap(mBitmapDown, mBitmapDown.getWidth() / 2, mBitmapDown.getHeight() / 2, mPaintBitmap);

        mPaintRect.setColor(Color.parseColor("#dae6f8"));
        float left = dp2px(bitmapMargin);
        float top = -dp2px(rectH);
        float right = left + dp2px(rectW);
        float bottom = 0;
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
        // Draws six rects side by side, advancing only left and right by rectW each time.
        for (int i = 0; i < 6; i++) {
            canvas.drawRect(rectF, mPaintRect);
            left += dp2px(rectW);
            right = left + dp2px(rectW);
            rectF.left = left;
            rectF.right = right;
        }


        mPaintRect.setColor(Color.parseColor("#f4dfdf"));
        left = dp2px(bitmapMargin);
        right = left + dp2px(rectW);
        top = 0;
        bottom = dp2px(rectH);
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
        for (int i = 0; i < 6; i++) {
            canvas.drawRect(rectF, mPaintRect);
            left += dp2px(rectW);
            right = left + dp2px(rectW);
            rectF.left = left;
            rectF.right = right;
        }

        // The seven labels sit on the seven segment boundaries, and the HT mark at index 3 is
        // highlighted.
        String[] texts = {"0'", "15'", "30'", "HT'", "60'", "75'", "90'"};
        for (int i = 0; i < texts.length; i++) {
            if (i == 3) {
                mPaintText.setColor(Color.parseColor("#f5a623"));
            } else {
                mPaintText.setColor(Color.parseColor("#999999"));
            }
            // Labels sit two band heights plus 12 dp above the axis.
            canvas.drawText(texts[i], dp2px(bitmapMargin) + dp2px(rectW) * i, -(dp2px(rectH) * 2) - dp2px(12f), mPaintText);
        }

        // The tick at index 6, the 90 mark, is drawn thicker and in blue; every tick reaches 6 dp
        // past two band heights on each side.
        for (int i = 0; i < 7; i++) {
            if (i == 6) {
                mPaintText.setColor(Color.parseColor("#0080ff"));
                mPaintText.setStrokeWidth(dp2px(1f));
            } else {
                mPaintText.setColor(Color.parseColor("#999999"));
                mPaintText.setStrokeWidth(dp2px(0.5f));
            }
            canvas.drawLine(dp2px(bitmapMargin) + dp2px(rectW) * i, -(dp2px(rectH) * 2) - dp2px(6), dp2px(bitmapMargin) + dp2px(rectW) * i, dp2px(rectH) * 2 + dp2px(6), mPaintText);
        }

        // Centres one icon in the second segment below the lower band and one in the third segment
        // above the upper band.
        canvas.drawBitmap(mBitmap, dp2px(bitmapMargin) + dp2px(rectW) + dp2px(rectW) / 2 - mBitmap.getWidth() / 2, dp2px(rectH) + mBitmap.getHeight() / 2, mPaintBitmap);
        canvas.drawBitmap(mBitmap, dp2px(bitmapMargin) + dp2px(rectW) * 2 + dp2px(rectW) / 2 - mBitmap.getWidth() / 2, -(dp2px(rectH) + mBitmap.getHeight() + mBitmap.getHeight() / 2), mPaintBitmap);

        float rectStartX = dp2px(bitmapMargin);
        // First shape: a filled outline above the axis from its start to 60 dp, peaking 12 dp high
        // at 30 dp.
        path.moveTo(rectStartX, 0);
        path.lineTo(rectStartX + dp2px(20), 0 - dp2px(8));
        path.lineTo(rectStartX + dp2px(30), 0 - dp2px(12));
        path.lineTo(rectStartX + dp2px(40), 0 - dp2px(10));
        path.lineTo(rectStartX + dp2px(60), 0 - dp2px(0));
        path.close();

        mPaintPath.setColor(Color.parseColor("#5697fd"));
        canvas.drawPath(path, mPaintPath);
        // A fresh path holds the second shape, below the axis from 60 dp to 90 dp.
        path = new Path();
        path.moveTo(rectStartX + dp2px(60), 0);
        path.lineTo(rectStartX + dp2px(70), dp2px(12));
        path.lineTo(rectStartX + dp2px(80), dp2px(10));
        path.lineTo(rectStartX + dp2px(90), 0);
        path.close();

        mPaintPath.setColor(Color.parseColor("#e47271"));
        canvas.drawPath(path, mPaintPath);
    }

    public void setLogos() {
    }

    private Bitmap scaleBitmap(Bitmap bitmap, float w, float h) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        Matrix mMatrix = new Matrix();
        float scaleW = w / width;
        float scaleH = h / height;
        mMatrix.postScale(scaleW, scaleH);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, mMatrix, true);
        return bitmap;
    }

    /**
     * Multiplies by density and adds half a pixel without rounding; at density 2, 48 dp gives
     * 96.5.
     */
    private float dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Uses the scaled density, so label size follows the user's font scale.
     */
    private float sp2px(float dp) {
        float px = dp * getResources().getDisplayMetrics().scaledDensity;
        return px;
    }
}
