/*
 * Draws a ring split between a left and a right count, with a title at its centre and the two
 * numbers on either side. Values arrive through setValues, setValuesHL or setData. These either
 * just redraw (both zero) or start a one-second animation that moves percentage from 0 to 1.
 * onDraw scales both arc sweeps by percentage, so the arcs grow from the top on each update. Which
 * side is coloured and which is grey depends on the two values together with sportType (from XML)
 * and type (from setValuesHL). The last set value persists across later calls.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zalmebex.sncomponent.chartlib.view.animation.AngleEvaluator;
import com.yb.ballworld.score.R;

/**
 * 圆弧统计图view
 */
public class FootballMatchArcView extends View {

    /**
     * One paint serves every arc, so onDraw resets its colour and stroke cap before each drawArc;
     * otherwise settings would carry over from the previous arc.
     */
    private Paint mArcPaint = new Paint();

    /**
     * Shared between title and values; alignment, colour and bold are reset before each drawText
     * for the same reason.
     */
    private Paint mTextPaint = new Paint();

    private String mTitle = "title";

    /**
     * Together with mRightV: when both are 0 or below, onDraw shows the empty grey ring instead of
     * a split.
     */
    private int mLeftV = 0;

    private int mRightV = 0;

    /**
     * 画弧的半径
     */
    private float mArcRadio;

    /**
     * Centred on the origin with half-size mArcRadio, which matches the translate to the view
     * centre in onDraw. The stroke is centred on this edge, so the ring spreads mArcWidth/2 on
     * both sides of the radius.
     */
    private RectF mOval;

    private int mLeftColor;

    private int mRightColor;

    private int mTitleColor;

    /**
     * 字体大小
     */
    private float mTitleSize;

    /**
     * type 为 2 时右边绘制的颜色
     */
    private int mRightDrawColor;

    /**
     * 弧宽
     */
    private float mArcWidth;

    /**
     * 数值字体颜色
     */
    private int mArcVColor;
    /**
     * 右侧弧的着色方式：0 左边颜色，1 右边颜色，2 mRightDrawColor，-1 默认
     */
    private int type = -1;

    /**
     * 顶部标题和数值整体的高度偏移量
     */
    private float heightOffset;

    /**
     * Reused to measure the title on every draw instead of allocating a Rect in onDraw.
     */
    private Rect calRect;

    /**
     * Animation progress from 0 to 1. It starts at 0, so the split arcs have zero sweep until an
     * animation runs or setTitle sets it to 1; the empty-ring state does not use it.
     */
    private float percentage;

    /**
     * -90 is twelve o'clock in Canvas angles (0 is three o'clock, positive is clockwise). Both
     * arcs start here: the left one sweeps counter-clockwise and the right one clockwise.
     */
    private static final int startAngle = -90;

    private ValueAnimator anim;

    /**
     * Read from XML with default 1. A value of 2 swaps which of mLeftColor and mRightColor paints
     * the highlighted arc.
     */
    private int sportType;

    public FootballMatchArcView(Context context) {
        this(context, null);
    }

    public FootballMatchArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initPainters, because the paints and mOval copy mArcWidth,
     * mTitleColor, mTitleSize and mArcRadio; in the reverse order they would be built from zero
     * values.
     */
    public FootballMatchArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.FootballMatchArcView, defStyle, 0);
        initAttributes(a);
        a.recycle();
        initAnim();
        initPainters();

    }

    /**
     * No invalidate here, so the new colour appears only on the next draw; the same holds for
     * setRightColor.
     */
    public void setLeftColor(int leftColor) {
        this.mLeftColor = leftColor;
    }

    public void setRightColor(int rightColor) {
        this.mRightColor = rightColor;
    }

    /**
     * Defaults when the XML leaves an attribute out: radius 13dp, arc width 4dp, title 11sp,
     * offset 5dp, values shown. mRightDrawColor always comes from a fixed colour resource, not
     * from an attribute.
     */
    protected void initAttributes(TypedArray typedArray) {
        String title = typedArray.getString(R.styleable.FootballMatchArcView_arc_title);
        if (title != null) {
            mTitle = title;
        }
        mTitleColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_title_color, getResources().getColor(R.color.color_959db0));
        mTitleSize = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_title_size, sp2px(11F));

        mArcRadio = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_radio, dp2px(13F));
        mArcWidth = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_width, dp2px(4F));

        mLeftColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_left_color, getResources().getColor(R.color.color_ff4343));
        mRightColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_right_color, getResources().getColor(R.color.color_647aef));

        mLeftV = typedArray.getInteger(R.styleable.FootballMatchArcView_arc_left_value, 0);
        mRightV = typedArray.getInteger(R.styleable.FootballMatchArcView_arc_right_value, 0);
        mArcVColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_value_color, getResources().getColor(R.color.color_1e1e1e));
        sportType = typedArray.getInt(R.styleable.FootballMatchArcView_arc_sport_type, 1);
        showValue = typedArray.getBoolean(R.styleable.FootballMatchArcView_arc_show_value, true);

        heightOffset = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_height_offset, dp2px(5F));
        mRightDrawColor = getResources().getColor(R.color.color_66e58d);
    }

    protected void initPainters() {
        mArcPaint.setColor(Color.BLUE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setAntiAlias(true);

        mTextPaint.setColor(mTitleColor);
        mTextPaint.setStrokeWidth(dp2px(4));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTitleSize);
        mTextPaint.setAntiAlias(true);

        mOval = new RectF(-mArcRadio, -mArcRadio, mArcRadio, mArcRadio);

        calRect = new Rect();
    }

    private boolean showValue;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view centre, lifted by heightOffset; every coordinate below is
        // relative to that point.
        canvas.translate(getWidth() / 2, getHeight() / 2 - heightOffset);

        if (2 == sportType) {
            mArcPaint.setColor(mRightColor);
        } else {
            mArcPaint.setColor(mLeftColor);
        }
        // Empty state: draws the title, "0" on both sides, and a full grey ring made of two
        // 180-degree arcs going opposite ways from the top.
        if (mLeftV <= 0 && mRightV <= 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(mTitleColor);
            mTextPaint.setFakeBoldText(false);
            int height;
            mTextPaint.getTextBounds(mTitle, 0, mTitle.length(), calRect);
            height = calRect.height();
            canvas.drawText(mTitle, 0, height / 2, mTextPaint);

            mTextPaint.setFakeBoldText(true);
            mTextPaint.setColor(mArcVColor);
            if (showValue) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText("0", -(mArcRadio + dp2px(10)), dp2px(6), mTextPaint);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("0", mArcRadio + dp2px(10), dp2px(6), mTextPaint);
            }

            // 都为0的时候画一个灰色整圆
            if (2 == sportType) {
                mArcPaint.setColor(getContext().getResources().getColor(R.color.color_f2f4f9));
            } else {
                mArcPaint.setColor(getContext().getResources().getColor(R.color.color_f2f4f9));
            }
            canvas.drawArc(mOval, startAngle, 180, false, mArcPaint);
            canvas.drawArc(mOval, startAngle, -180, false, mArcPaint);
            return;
        }
        // 左边占总和的弧度大小，这里简单的乘以360
        float sweepAngle = mLeftV * 1.0f / (mLeftV + mRightV) * 360;

        // 左弧的角度，随动画百分比增长
        float sweepLeftAngle = sweepAngle * percentage;
        // 同上,右边弧度的大小
        float sweepRightAngle = (360 - sweepAngle) * percentage;
        // With type -1, the larger side is coloured and the other is grey, and a tie goes to the
        // left. The grey arc is drawn first with BUTT caps, then the coloured arc with ROUND caps
        // on top, so the rounded ends overlap the grey. For 3 versus 1: grey 90 degrees clockwise,
        // colour 270 degrees counter-clockwise.
        if (type == -1 && mLeftV >= mRightV) {
            // 画右弧
            mArcPaint.setColor(getResources().getColor(R.color.color_f3f3f3));
            mArcPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawArc(mOval, startAngle, sweepRightAngle, false, mArcPaint);

            if (2 == sportType) {
                mArcPaint.setColor(mRightColor);
            } else {
                mArcPaint.setColor(mLeftColor);
            }
            mArcPaint.setStrokeCap(Paint.Cap.ROUND);
            // 画左边颜色区域
            canvas.drawArc(mOval, startAngle, -sweepLeftAngle, false, mArcPaint);
        } else {
            //画左边灰色
            mArcPaint.setColor(getResources().getColor(R.color.color_f3f3f3));
            mArcPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawArc(mOval, startAngle, -sweepLeftAngle, false, mArcPaint);
            // Reached whenever type is not -1, or when right exceeds left; the left side is always
            // grey here. sportType picks the base colour, then type 0, 1 or 2 overrides it.
            if (2 == sportType) {
                mArcPaint.setColor(mLeftColor);
            } else {
                mArcPaint.setColor(mRightColor);
            }
            if (type == 0) {
                mArcPaint.setColor(mLeftColor);
            } else if (type == 1) {
                mArcPaint.setColor(mRightColor);
            } else if (type == 2) {
                mArcPaint.setColor(mRightDrawColor);
            }
            mArcPaint.setStrokeCap(Paint.Cap.ROUND);
            // 画右边颜色区域
            canvas.drawArc(mOval, startAngle, sweepRightAngle, false, mArcPaint);
        }

        //画上方的标题
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(mTitleColor);
        mTextPaint.setFakeBoldText(false);
        int height;
        // The title baseline sits at half the measured text height (integer division), which
        // roughly centres the text vertically on the origin.
        mTextPaint.getTextBounds(mTitle, 0, mTitle.length(), calRect);
        height = calRect.height();
        canvas.drawText(mTitle, 0, height / 2, mTextPaint);

        //画数值
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setColor(mArcVColor);
        // Each value is placed 10dp beyond the radius with a 6dp baseline. The left value is
        // right-aligned so it ends at that point, and the right value is left-aligned so it starts
        // there.
        if (showValue) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(String.valueOf(mLeftV), -(mArcRadio + dp2px(10)), dp2px(6), mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(String.valueOf(mRightV), mArcRadio + dp2px(10), dp2px(6), mTextPaint);
        }

    }

    /**
     * 初始化动画
     *
     * @return ValueAnimator
     */
    private ValueAnimator initAnim() {
        // Runs from 0f to 1f through the chart library's AngleEvaluator. evaluatorData casts each
        // animated value to float, so the evaluator has to produce Float values.
        anim = ValueAnimator.ofObject(new AngleEvaluator(), 0f, 1f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        return anim;
    }

    /**
     * 开始动画
     */
    protected void startAnimation() {
        // Any running animator is cancelled so it stops writing percentage. A fresh animator is
        // built each call, so update listeners never pile up on one instance. Each frame updates
        // percentage and redraws over 1000 ms.
        if (anim != null) {
            anim.cancel();
        }
        anim = initAnim();
        if (anim == null) {
            invalidate();
            return;
        }
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(animation -> {
            evaluatorData(animation);
            invalidate();
        });
        anim.setDuration(1000).start();
    }

    /**
     * 动画中的回调数据
     *
     * @param animation 动画回调数据
     */
    protected void evaluatorData(ValueAnimator animation) {
        percentage = (float) animation.getAnimatedValue();
    }

    public void setTitle(String title) {
        this.mTitle = title;
        // Forcing percentage to 1 shows full arcs without animating; a running animation will
        // overwrite it on its next frame.
        percentage = 1.0f;
        invalidate();
    }

    public void setValues(int leftValue, int rightValue) {
        mLeftV = leftValue;
        mRightV = rightValue;
        // Both zero only redraws, because the empty-ring drawing ignores percentage. Any other
        // pair restarts the growth from 0, including when only one side is non-zero.
        if (leftValue == 0 && rightValue == 0) {
            invalidate();
        } else {
            startAnimation();
        }
    }

    /**
     * @param leftValue   左值
     * @param rightValue  右值
     * @param typeHL      右侧弧的着色方式：0 左边颜色，1 右边颜色，2 mRightDrawColor，
     *                    -1 左值不小于右值时按默认方式绘制
     */
    public void setValuesHL(int leftValue, int rightValue, int typeHL) {
        // The colouring mode is kept, so later calls to setValues or setData still use it.
        this.type = typeHL;
        this.mLeftV = leftValue;
        this.mRightV = rightValue;

        if (leftValue == 0 && rightValue == 0) {
            invalidate();
        } else {
            startAnimation();
        }
    }

    public void setData(String title, int leftValue, int rightValue) {
        this.mTitle = title;
        this.mLeftV = leftValue;
        this.mRightV = rightValue;
        if (leftValue == 0 && rightValue == 0) {
            invalidate();
        } else {
            startAnimation();
        }
    }

    private float dp2px(float dpValue) {
        // Adds 0.5 while keeping a float: 10dp at density 3 gives 30.5.
        return dpValue * getResources().getDisplayMetrics().density + 0.5f;
    }

    private float sp2px(float spValue) {
        // Uses scaledDensity, so title sizes follow the user's font-scale setting.
        return spValue * getResources().getDisplayMetrics().scaledDensity;
    }
}
