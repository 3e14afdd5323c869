/*
 * Draws a ring split between two values, with a title above it and each value printed to one side.
 * The constructor reads the styled attributes first and only then calls `initPainters`, because
 * the paints and ring bounds are built from the radius, width and title size just read. `onDraw`
 * sizes each ring segment in proportion to the two values, and draws an evenly split placeholder
 * ring with zeros when neither value is positive. The setters change the title or values and call
 * `invalidate` to trigger a redraw.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.score.R;

public class BasketballMatchArcView extends View {
    //背景环画笔
    private Paint mArcPaint;
    private Paint mTextPaint;
    //圆环宽度
    private float mArcWidth;
    //圆环半径
    private float mArcRadio;
    //圆环左侧颜色
    private int mLeftColor;
    //圆环右侧颜色
    private int mRightColor;
    private int mTitleColor;
    //数值文字颜色
    private int mArcVColor;
    // 起始角度
    private static final int startAngle = -90;
    /**
     * Bounds centred on the origin, with the stroke centred on the circle of radius `mArcRadio`;
     * they are built once from the radius read at construction.
     */
    private RectF mOval;
    private String mTitle;
    private float mTitleSize;
    private float mLeftV;
    private float mRightV;

    public BasketballMatchArcView(Context context) {
        this(context, null);
    }

    public BasketballMatchArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketballMatchArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArcPaint = new Paint();
        mTextPaint = new Paint();
        mTitle = "title";
        mLeftV = 0f;
        mRightV = 0f;
        // Attributes come from the `FootballMatchArcView` styleable, and the array is recycled
        // right after reading.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FootballMatchArcView, defStyleAttr, 0);
        initAttributes(typedArray);
        typedArray.recycle();
        initPainters();
    }

    protected void initAttributes(TypedArray typedArray) {
        mTitle = typedArray.getString(R.styleable.FootballMatchArcView_arc_title);
        mTitleColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_title_color, getResources().getColor(R.color.color_1e1e1e));
        mTitleSize = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_title_size, sp2px(11));
        // Defaults when unset: radius 13 dp, stroke 4 dp, title 11 sp. Values are read as integers
        // and stored as floats.
        mArcRadio = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_radio, dp2px(13f));
        mArcWidth = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_width, dp2px(4f));
        mLeftColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_left_color, getResources().getColor(R.color.color_e9eaeb));
        mRightColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_right_color, getResources().getColor(R.color.color_ff6b00));
        mLeftV = typedArray.getInteger(R.styleable.FootballMatchArcView_arc_left_value, 0);
        mRightV = typedArray.getInteger(R.styleable.FootballMatchArcView_arc_right_value, 0);
        mArcVColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_value_color, getResources().getColor(R.color.color_1e1e1e));
    }

    protected void initPainters() {
        mArcPaint.setColor(Color.BLUE);
        mArcPaint.setStrokeCap(Paint.Cap.BUTT);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setAntiAlias(true);
        mTextPaint.setColor(mTitleColor);
        mTextPaint.setStrokeWidth(dp2px(4f));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTitleSize);
        mTextPaint.setAntiAlias(true);
        mOval = new RectF(-mArcRadio, -mArcRadio, mArcRadio, mArcRadio);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the origin in the view, then shifts it 5 dp down to leave room for the title
        // above the ring.
        canvas.translate(getWidth() / 2, getHeight() / 2 + dp2px(5f));
        mArcPaint.setColor(mLeftColor);
        // Requiring a positive value keeps the sum used as the divisor from being zero in the
        // usual case.
        if (mLeftV > 0 || mRightV > 0) {
            // The left share of the full circle. For left 3 and right 1 it is 3/4·360 = 270
            // degrees.
            float leftSweep = mLeftV * 1f / (mLeftV + mRightV) * 360;
            // The negative sweep runs counter-clockwise from the top; with 270 degrees it ends at
            // the 3 o'clock position.
            canvas.drawArc(mOval, startAngle, -leftSweep, false, mArcPaint);
            mArcPaint.setColor(mRightColor);
            // The right segment runs clockwise from the top for the remaining angle plus one
            // degree (91 for the example), overlapping the left segment's end by a degree.
            canvas.drawArc(mOval, startAngle, 360 - leftSweep + 1f, false, mArcPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(mTitleColor);
            canvas.drawText(mTitle, 0, -(mArcRadio + dp2px(9f)), mTextPaint);
            mTextPaint.setColor(mArcVColor);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            // `String.valueOf` on a float prints a decimal, so a value of 3 shows as "3.0". It is
            // right-aligned 10 dp left of the ring, with its baseline 4 dp below centre.
            canvas.drawText(String.valueOf(mLeftV), -(mArcRadio + dp2px(10f)), dp2px(4f), mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(String.valueOf(mRightV), mArcRadio + dp2px(10f), dp2px(4f), mTextPaint);
        } else {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(mTitleColor);
            canvas.drawText(mTitle, 0, -(mArcRadio + dp2px(9f)), mTextPaint);
            mTextPaint.setColor(mArcVColor);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("0", -(mArcRadio + dp2px(10f)), dp2px(4f), mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("0", mArcRadio + dp2px(10f), dp2px(4f), mTextPaint);
            mArcPaint.setColor(Color.parseColor("#E9EAEB"));
            canvas.drawArc(mOval, startAngle, -180, false, mArcPaint);
            mArcPaint.setColor(Color.parseColor("#DCDCDC"));
            canvas.drawArc(mOval, startAngle, 180, false, mArcPaint);
        }
    }

    public void setTitle(String newTitle) {
        this.mTitle = newTitle;
        invalidate();
    }

    /**
     * Redraws on the next frame; the segment split is recomputed in `onDraw` from these two
     * values.
     */
    public void setValues(float leftValue, float rightValue) {
        this.mLeftV = leftValue;
        this.mRightV = rightValue;
        invalidate();
    }

    public void setData(String newTitle, float leftValue, float rightValue) {
        this.mTitle = newTitle;
        this.mLeftV = leftValue;
        this.mRightV = rightValue;
        invalidate();
    }

    private float dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    private float sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }

}
