/*
 * Draws two proportional comparison bars with their counts, yellow-card, red-card and corner icons
 * on the flanks of the first row, and text beneath each icon column on the second row. onDraw
 * moves the origin to the view centre, raised by 10dp, then draws every row as offsets from it
 * using the paints and bitmaps prepared once in init. Each bar is 100dp wide and split at the left
 * share of its two counts, blue up to the split and red after it, with the counts placed 58dp out
 * on each side.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;

public class FootballMatchLineView extends View {
    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint bitmapPaint;

    private Bitmap bitmapJq;
    private Bitmap bitmapHongpai;
    private Bitmap bitmapHuangpai;

    private int shootTargetLeft;
    private int shootTargetRight;
    private int shootAsideLeft;
    private int shootAsideRight;
    private int cornerKickLeft;
    private int cornerKickRight;
    private int foulRedLeft;
    private int foulRedRight;
    private int foulYellowLeft;
    private int foulYellowRight;

    public FootballMatchLineView(Context context) {
        this(context, null);
    }

    public FootballMatchLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        // No cap is set, so the default butt cap ends each segment exactly at its coordinates and
        // the two colours meet without overlap.
        mLinePaint.setStrokeWidth(dp2px(4));

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.parseColor("#1e1e1e"));
        mTextPaint.setTextSize(sp2px(11));
        mTextPaint.setAntiAlias(true);

        bitmapPaint = new Paint();

        bitmapJq = BitmapFactory.decodeResource(getResources(), R.mipmap.jq);
        bitmapHongpai = BitmapFactory.decodeResource(getResources(), R.mipmap.hongpai);
        bitmapHuangpai = BitmapFactory.decodeResource(getResources(), R.mipmap.huangpai);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The extra 10dp upward shift leaves room for the second row, which is drawn 30 to 40dp
        // below the origin.
        canvas.translate(getWidth() / 2, getHeight() / 2 - dp2px(10));

        shootTargetLeft = 76;
        shootTargetRight = 24;
        String left = String.valueOf(shootTargetLeft);
        String right = String.valueOf(shootTargetRight);
        Paint paint = new Paint();
        Rect rect = new Rect();
        // Heights of the count strings, measured with the local paint; half of each is added to
        // the baseline so the digits sit roughly centred on the bar line.
        paint.getTextBounds(left, 0, left.length(), rect);
        int width = rect.height();
        paint.getTextBounds(right, 0, right.length(), rect);
        int width2 = rect.height();

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(AppUtils.getString(R.string.score_fight_ball_door), 0, -dp2px(10), mTextPaint);

        float start = -dp2px(50);
        // Split example: with 76 and 24, 100dp * 76 / 100 = 76dp from the left end, so the blue
        // part ends 26dp right of centre.
        float stop = -dp2px(50) + shootTargetLeft * dp2px(100) / (shootTargetLeft + shootTargetRight);
        mLinePaint.setColor(Color.parseColor("#3683ff"));
        canvas.drawLine(start, 0, stop, 0, mLinePaint);
        mLinePaint.setColor(Color.parseColor("#e15756"));
        canvas.drawLine(stop, 0, dp2px(50), 0, mLinePaint);

        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Counts sit 58dp from the centre, 8dp outside the bar ends, right-aligned on the left and
        // left-aligned on the right so they grow outward.
        canvas.drawText(left, -dp2px(58), dp2px(1) + width / 2, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(right, dp2px(58), dp2px(1) + width2 / 2, mTextPaint);

        // Icon columns at ±95, ±120 and ±145dp, each centred on its x by subtracting half the
        // bitmap width and vertically on the first bar's row.
        canvas.drawBitmap(bitmapHuangpai, -dp2px(95) - bitmapHuangpai.getWidth() / 2,-bitmapHuangpai.getHeight()/2, bitmapPaint);
        canvas.drawBitmap(bitmapHongpai, -dp2px(120) - bitmapHongpai.getWidth() / 2,-bitmapHongpai.getHeight()/2, bitmapPaint);
        canvas.drawBitmap(bitmapJq, -dp2px(145) - bitmapJq.getWidth() / 2,-bitmapJq.getHeight()/2, bitmapPaint);

        canvas.drawBitmap(bitmapHuangpai, dp2px(95) - bitmapHuangpai.getWidth() / 2,-bitmapHuangpai.getHeight()/2, bitmapPaint);
        canvas.drawBitmap(bitmapHongpai, dp2px(120) - bitmapHongpai.getWidth() / 2,-bitmapHongpai.getHeight()/2, bitmapPaint);
        canvas.drawBitmap(bitmapJq, dp2px(145) - bitmapJq.getWidth() / 2,-bitmapJq.getHeight()/2, bitmapPaint);

        shootAsideLeft = 48;
        shootAsideRight = 11;
        left = String.valueOf(shootAsideLeft);
        right = String.valueOf(shootAsideRight);
        paint.getTextBounds(left, 0, left.length(), rect);
        int width3 = rect.height();
        paint.getTextBounds(right, 0, right.length(), rect);
        int width4 = rect.height();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Second row: label at 30dp and bar at 40dp below the shifted origin, using the same split
        // and colours as the first row.
        canvas.drawText(AppUtils.getString(R.string.score_fight_pian_ball_door), 0, dp2px(30), mTextPaint);

        start = -dp2px(50);
        stop = -dp2px(50) + shootAsideLeft * dp2px(100) / (shootAsideLeft + shootAsideRight);
        mLinePaint.setColor(Color.parseColor("#3683ff"));
        canvas.drawLine(start, dp2px(40), stop, dp2px(40), mLinePaint);
        mLinePaint.setColor(Color.parseColor("#e15756"));
        canvas.drawLine(stop, dp2px(40), dp2px(50), dp2px(40), mLinePaint);

        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(left, -dp2px(58), dp2px(40) + dp2px(1) + width3 / 2, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(right, dp2px(58), dp2px(40) + dp2px(1) + width4 / 2, mTextPaint);

        mTextPaint.setColor(Color.parseColor("#7e7e7e"));
        // Text under each icon column is centred on that column's x and shares the second bar's
        // count baseline.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("2", dp2px(95), dp2px(40) + dp2px(1) + width4 / 2, mTextPaint);
        canvas.drawText("2", dp2px(120), dp2px(40) + dp2px(1) + width4 / 2, mTextPaint);
        canvas.drawText("2", dp2px(145), dp2px(40) + dp2px(1) + width4 / 2, mTextPaint);
        canvas.drawText("2", -dp2px(95), dp2px(40) + dp2px(1) + width3 / 2, mTextPaint);
        canvas.drawText("2", -dp2px(120), dp2px(40) + dp2px(1) + width3 / 2, mTextPaint);
        canvas.drawText("2", -dp2px(145), dp2px(40) + dp2px(1) + width3 / 2, mTextPaint);
    }

    /**
     * Same conversion as in the other widget: density times dp plus 0.5, returned as a float
     * without truncation.
     */
    private float dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    private float sp2px(float spValue) {
        float scale = getResources().getDisplayMetrics().scaledDensity;
        return spValue * scale;
    }
}
