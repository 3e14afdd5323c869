/*
 * Draws a compact match timeline for a score list row: a grey bar split into two halves by a white
 * centre box labelled "H", eight tick marks per half, a green fill for the elapsed time, and event
 * icons with the host events above the bar and the guest events below it. Callers pass elapsed
 * seconds and the event lists through setScoreEvent, which stores them and requests a redraw.
 * onDraw then runs drawTimeLine, drawText and drawImage in that order, so the centre box covers
 * the fill and the icons sit on top. All three recompute the same geometry from the view padding,
 * fixed dp margins and textWidth, with each half standing for 45 minutes.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchEventBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.DpUtil;

/**
 * Event id constants below are matched one by one in drawIcon; an id equal to none of them draws
 * no icon.
 */
public class ScoreListEventView extends View {

    /* 进球事件 */
    public static final int GOAL_EVENT = 9;
    /* 角球事件 */
    public static final int CORNER_GOAL_EVENT = 30;
    /* 失球 */
    public static final int LOST_POINT_GOAL_EVENT = 40;

    /* 乌龙 */
    public static final int OWN_GOAL_EVENT = 99;

    /*点球*/
    public static final int POINT_GOAL_EVENT = 8;

    /* 红卡事件 */
    public static final int RED_CARD_EVENT = 22;
    /* 黄卡事件 */
    public static final int YELLOW_CARD_EVENT = 18;
    /* 两黄变一红事件 */
    public static final int TOW_YELLOW_CARD_EVENT = 21;
    /* 替换事件 */
    public static final int SUBSTITUTION_EVENT = 23;
    /*任意球*/
    public static final int REN_YI = 26;
    /*伤停*/
    public static final int IN_JURY = 34;

    private Paint paintTimeScale = new Paint();
    private Paint paintDefaultTimeScale = new Paint();
    /**
     * Fills both grey halves of the bar; drawTimeLine overwrites its colour with #eeeeee before
     * each draw.
     */
    private Paint paintHalf = new Paint();
    // 比分画笔
    private Paint paintScoreView = new Paint();
    // 前半段用的画笔
    private Paint paintFirstTimeBg = new Paint();
    // 后半段用的画笔
    private Paint paintSecondTimeBg = new Paint();
    // 中间文字
    private TextPaint paintMidText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by every event icon drawn through drawBitmap.
     */
    private Paint paintImage = new Paint();
    // 比分区域宽度
    private float scoreViewWidth = 0;
    // 比分区域高度
    private float scoreViewHeight = 40;
    // 图片高度
    private float imageHeight = 14;
    // 刻度线宽度
    private float timeScaleWith = 1;
    // 刻度线高度
    private float timeScaleHeight = 6;
    // 左边的border宽度,包括logo区域宽度
    private float leftPadding = 9;
    // 右侧border宽度,包括logo区域宽度
    private float rightPadding = 9;
    //中间文字大小
    private float midTextSize = 10;
    //中间文字颜色
    private int midTextColor = 0;
    //文字真实宽度
    private float realTextWidth = 0;
    //文字真实高度
    private float realTextHeight = 0;
    //背景颜色
    private int timeBgColor = 0;
    //前段起始颜色
    private int firstHalfStartColor = 0;
    //前半段结束颜色
    private int firstHalfEndColor = 0;
    //后半段起始色
    private int secondHalfStartColor = 0;
    //后半段结束色
    private int secondHalfEndColor = 0;
    //刻度线颜色
    private int timeScaleColor = 0;
    //默认的刻度线颜色
    private int timeScaleDefaultColor = 0;

    /**
     * init sets logoWidth to 0, so the bar starts at the left padding plus timeLineLeftMagin.
     * logoHeight (16dp) pushes the bar down from the top padding, leaving a strip above it for
     * host icons.
     */
    private int logoWidth;
    private int logoHeight;
    private Bitmap hostLogo;
    private Bitmap awayLogo;

    /**
     * Fixed in init: a 6dp bar with 8dp margins on each side. Every draw method derives its
     * coordinates from these values.
     */
    private int timeLineHeight;
    private int timeLineLeftMagin;
    private int timeLineRightMagin;

    /**
     * Stays null until setScoreEvent is called; while it is null, drawImage draws no icons but the
     * bar is still drawn.
     */
    private MatchEventBean matchEventBean;


    /**
     * A null logo is replaced by the placeholder team drawable decoded from resources, so the
     * field is not left null after this call.
     */
    public void setHostLogo(Bitmap hostLogo) {
        if (null == hostLogo) {
            this.hostLogo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.common_placeholder_team);
        } else {
            this.hostLogo = hostLogo;
        }
    }

    /**
     * Same fallback as setHostLogo: a null argument decodes the placeholder team drawable.
     */
    public void setAwayLogo(Bitmap awayLogo) {
        if (null == awayLogo) {
            this.awayLogo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.common_placeholder_team);
        } else {
            this.awayLogo = awayLogo;
        }
    }

    /**
     * Every constructor ends in init. This one passes null attrs, so every styled value falls back
     * to its default.
     */
    public ScoreListEventView(Context context) {
        super(context);
        init(null);
    }

    public ScoreListEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ScoreListEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ScoreListEventView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Reads the styled attributes, then sets fixed dp sizes, and only then builds the paints,
     * because initPaint reads midTextSize, midTextColor and timeScaleWith. The dimension defaults
     * passed here are raw pixels, not dp.
     */
    private void init(AttributeSet attrs) {
        TypedArray appearance = getContext().obtainStyledAttributes(attrs, R.styleable.ScoreListEventView);
        timeScaleWith = appearance.getDimension(R.styleable.ScoreListEventView_score_time_view_timeScaleWidth, 1);
        timeScaleHeight = appearance.getDimension(R.styleable.ScoreListEventView_score_time_view_timeScaleHeight, 6);
        textWidth = appearance.getDimension(R.styleable.ScoreListEventView_score_time_view_textWidth, 24);
        leftPadding = appearance.getDimension(R.styleable.ScoreListEventView_score_time_view_paddingLeft, 9);
        rightPadding = appearance.getDimension(R.styleable.ScoreListEventView_score_time_view_paddingRight, 9);
        imageHeight = appearance.getDimension(R.styleable.ScoreListEventView_score_time_view_imageHeight, 14);

        midTextSize = appearance.getDimensionPixelSize(R.styleable.ScoreListEventView_score_time_view_midFieldTextSize, 10);
        midTextColor = appearance.getColor(R.styleable.ScoreListEventView_score_time_view_midFieldTextColor, AppUtils.getColor(R.color.color_FF81562D));
        //时间线背景
        timeBgColor = appearance.getColor(R.styleable.ScoreListEventView_score_time_view_timeBgColor, AppUtils.getColor(R.color.color_FFF2F2F2));
        //前半段
        firstHalfStartColor = appearance.getColor(R.styleable.ScoreListEventView_score_time_view_firstHalfStartBgColor, AppUtils.getColor(R.color.color_FFFCE69E));
        firstHalfEndColor = appearance.getColor(R.styleable.ScoreListEventView_score_time_view_firstHalfEndBgColor, AppUtils.getColor(R.color.color_FFEBC173));

        //后半段
        secondHalfStartColor = appearance.getColor(R.styleable.ScoreListEventView_score_time_view_secondHalfStartBgColor, AppUtils.getColor(R.color.color_FFFCE69E));
        secondHalfEndColor = appearance.getColor(R.styleable.ScoreListEventView_score_time_view_secondHalfEndBgColor, AppUtils.getColor(R.color.color_FFEBC173));
        // 默认刻度线
        timeScaleDefaultColor = appearance.getColor(R.styleable.ScoreListEventView_score_time_view_timeScaleColor, AppUtils.getColor(R.color.color_ffffff));
        timeScaleColor = appearance.getColor(R.styleable.ScoreListEventView_score_time_view_timeScaleColor, AppUtils.getColor(R.color.white));

        // The TypedArray must be recycled only after the last read above.
        appearance.recycle();

        //时间线的高度，写死的
        timeLineHeight = DpUtil.dp2px(6);
        timeLineLeftMagin = DpUtil.dp2px(8);
        timeLineRightMagin = DpUtil.dp2px(8);

        //图标的宽度和高度，写死
        logoWidth = 0;
        DpUtil.dp2px(16);

        logoHeight = DpUtil.dp2px(16);
        //文字的宽度和高度
        textWidth = DpUtil.dp2px(12);
        textHeight = DpUtil.dp2px(12);
        //时间刻度线的宽度
        timeScaleWith = DpUtil.dp2px(1);
        // Paints must be built after the sizes and colours above are set, because they copy those
        // values when created.
        initPaint();
        initData();
    }

    private void initData() {
        matchEventBean = null;
    }

    // 初始化画笔
    private void initPaint() {

        // Every event icon is decoded once here and drawn at its natural size; drawBitmap skips
        // any icon that decodes to null.
        bitmapScore = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_jq);
        bitmapYellow = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_huangpaizhibo);
        bitmapCorner = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_jiaoq);
        bitmapLost = BitmapFactory.decodeResource(getResources(), R.drawable.ic_football_goal_diss);
        bitmapOwn = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wlq);
        bitmapPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dq);
        bitmapRed = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_hongpaizhibo);
        bitmapTowYellow = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_lianghuang);
        bitmapSubstitution = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_huanren);
        bitmapRenyiq = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_renyiq);
        bitmapInjury = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_shangting);

        paintScoreView.setColor(AppUtils.getColor(R.color.white));
        paintScoreView.setAntiAlias(true);
        paintScoreView.setStyle(Paint.Style.FILL);

        paintTimeScale.setColor(timeScaleColor);
        paintTimeScale.setStrokeWidth(timeScaleWith); // 笔的宽度
        paintTimeScale.setAntiAlias(true);
        paintTimeScale.setStyle(Paint.Style.FILL);

        paintDefaultTimeScale.setColor(timeScaleDefaultColor);
        paintDefaultTimeScale.setStrokeWidth(timeScaleWith); // 笔的宽度
        paintDefaultTimeScale.setAntiAlias(true);
        paintDefaultTimeScale.setStyle(Paint.Style.FILL);

        paintHalf.setColor(timeBgColor);
        paintHalf.setAntiAlias(true);
        paintHalf.setStyle(Paint.Style.FILL);

        paintFirstTimeBg.setAntiAlias(true);
        paintFirstTimeBg.setStyle(Paint.Style.FILL);

        paintSecondTimeBg.setAntiAlias(true);
        paintSecondTimeBg.setStyle(Paint.Style.FILL);

        //H文字
        paintMidText.setTextSize(midTextSize);
        paintMidText.setColor(midTextColor);
        paintMidText.setAntiAlias(true);
        paintMidText.setStyle(Paint.Style.FILL);

        // Measured after setTextSize so the width matches the drawn glyph; drawText uses it to
        // centre the "H".
        realTextWidth = paintMidText.measureText("H");

        realTextHeight = getFontHeight(paintMidText);

        paintImage.setAntiAlias(true);
    }

    /**
     * ascent is negative and descent positive, so the result is the distance from the top of the
     * glyphs to the baseline minus the descent. drawText uses it as the baseline offset below the
     * bar top.
     */
    float getFontHeight(Paint paint) {
        return Math.abs(paint.ascent() + paint.descent());
    }

    /**
     * 设置比分事件
     */
    public void setScoreEvent(long time, MatchEventBean matchEvent) {
        this.timePlayed = time;
        this.matchEventBean = matchEvent;
        postInvalidate();
    }

    /**
     * Seconds played; drawTimeLine turns it into whole minutes with ceil(seconds / 60) and caps it
     * at 90.
     */
    private long timePlayed = 0;

    /**
     * A null bitmap is ignored, so an icon resource that failed to decode leaves a gap instead of
     * throwing.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, float startX, float startY) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, startX, startY, paintImage);
        }
    }

    private Bitmap bitmapScore = null;
    private Bitmap bitmapYellow = null;
    private Bitmap bitmapRed = null;
    private Bitmap bitmapTowYellow = null;
    private Bitmap bitmapSubstitution = null;
    private Bitmap bitmapRenyiq = null;
    private Bitmap bitmapInjury = null;
    private Bitmap bitmapLost = null;
    private Bitmap bitmapPoint = null;
    private Bitmap bitmapOwn = null;
    private Bitmap bitmapCorner = null;

    /**
     * Scales by the larger of the two ratios, keeping the aspect ratio, so the result covers both
     * target sizes. Example: a 32x16 bitmap with a 16x16 target gives ratios 0.5 and 1, uses 1,
     * and returns 32x16.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float dstWidth, float dstHeight) {
        int w = bitmap.getHeight();
        int h = bitmap.getWidth();
        float scaleWidth = dstWidth / h; // 按固定大小缩放
        float scaleHeight = dstHeight / w;
        Matrix matrix = new Matrix();
        if (scaleWidth > scaleHeight) {
            matrix.postScale(scaleWidth, scaleWidth);
        } else if (scaleHeight > scaleWidth) {
            matrix.postScale(scaleHeight, scaleHeight);
        } else {
            matrix.postScale(scaleWidth, scaleHeight);
        }

        return Bitmap.createBitmap(bitmap, 0, 0, h, w, matrix, true);
    }

    /**
     * 实时度量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the centre box from drawText covers the middle of the fill, and the icons
        // are drawn last so they stay visible.
        super.onDraw(canvas);
        drawTimeLine(canvas);
        drawText(canvas);
        drawImage(canvas);
    }

    private void drawTimeLine(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        /*
         * 比赛时间线从当前view的实际x轴的位置加上leftPadding到比赛的实际宽度
         * 画的时候分两半
         * */
        //先画灰色底
        //开始的起始位置x
        float startRectLeftX = getPaddingLeft() + logoWidth + timeLineLeftMagin;
        //开始Y 轴的位置
        float startRectTopY = getPaddingTop() + logoHeight;
        //两边长度
        float totalLineWidth = getWidth() - startRectLeftX - getPaddingRight() - timeLineRightMagin;
        // Example: paddingLeft 0 puts the bar start x0 at 8dp. With totalLineWidth 200px and
        // textWidth 20px, each half is 90px, the left half ends at x0+90, and the right half
        // starts at x0+110.
        float endRectRightX = startRectLeftX + totalLineWidth / 2 - textWidth / 2;
        //结束的位置的y轴
        float endRectBottomY = getPaddingTop() + logoHeight + timeLineHeight;

        paintHalf.setColor(Color.parseColor("#eeeeee"));
        RectF rectFLeft = new RectF(startRectLeftX, startRectTopY, endRectRightX, endRectBottomY);
        canvas.drawRect(rectFLeft, paintHalf);

        //后半段的背景
        startRectLeftX = endRectRightX + textWidth;
        startRectTopY = getPaddingTop() + logoHeight;
        endRectRightX = getWidth() - getPaddingRight() - timeLineRightMagin;
        //结束的位置的y轴
        endRectBottomY = getPaddingTop() + logoHeight + timeLineHeight;

        RectF rectFRight = new RectF(startRectLeftX, startRectTopY, endRectRightX, endRectBottomY);
        canvas.drawRect(rectFRight, paintHalf);

        //画刻度线，前半段8个刻度线，后半段8个刻度线
        startRectLeftX = getPaddingLeft() + logoWidth + timeLineLeftMagin;
        startRectTopY = getPaddingTop() + logoHeight;

        // Each half is cut into 9 gaps of 5 minutes each, and the loops draw ticks 1 to 8. With a
        // 90px half, the gap is 10px and the ticks fall at +10 to +80.
        float gapWidth = (totalLineWidth - textWidth) / 2 / 9;
        int start = 1;
        int end = 9;
        paintDefaultTimeScale.setColor(Color.parseColor("#ffffff"));
        // The line is drawn as a slanted segment whose x advances by this half-dp amount from top
        // to bottom.
        float strokeWidth = (float) Math.ceil(DpUtil.dp2px(1) / 2);
        for (int i = start; i < end; i++) {
            float startX = startRectLeftX + gapWidth * i;
            float stopX = startX + strokeWidth;
            canvas.drawLine(startX, startRectTopY, stopX, startRectTopY + timeLineHeight, paintDefaultTimeScale);
        }

        //开始x坐标
        float startX = startRectLeftX + (totalLineWidth - textWidth) / 2;
        //结束x坐标
        float endX = startX + textWidth;

        float x = 0;
        for (int i = 1; i < end; i++) {
            x = endX + gapWidth * i;
            canvas.drawLine(x, startRectTopY, x + strokeWidth, startRectTopY + timeLineHeight, paintDefaultTimeScale);
        }
        //算出时间线的长度
        float time = (float) Math.ceil(timePlayed * 1.0f / 60);
        if (time > 90) {
            time = 90;
        }
        Path path = new Path();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        float lineStartY = getPaddingTop() + logoHeight;
        float lineEndY = lineStartY + timeLineHeight;
        // Past 45 minutes the fill starts at the bar start and crosses the centre gap. With time
        // 60, lineWidth 180 and textWidth 20, the width is 60/90*180+20 = 140, which ends 30px
        // into the right half and matches 15 of its 45 minutes.
        if (time > 45) {//后半场，前半场直接画满
            float lineStartX = getPaddingLeft() + logoWidth + timeLineLeftMagin;
            float areaScaleWidth = textWidth;
            float lineWidth = totalLineWidth - areaScaleWidth;
            float width = time / 90 * lineWidth + areaScaleWidth;
            path.moveTo(lineStartX, lineStartY);
            path.lineTo(lineStartX + width, lineStartY);
            path.lineTo(lineStartX + width, lineEndY);
            path.lineTo(lineStartX, lineEndY);
            path.close();
            paint.setShader(getLinearGradient(lineStartX, lineStartY, lineStartX + width, lineEndY));
        } else if (time <= 45) {//只画半场
            float lineStartX = getPaddingLeft() + logoWidth + timeLineLeftMagin;
            float areaScaleWidth = textWidth;
            float lineWidth = totalLineWidth - areaScaleWidth;
            // First half only: with time 21 and lineWidth 180, the width is 21/45*180/2 = 42px. A
            // time of 0 gives an empty path.
            float width = time / 45 * lineWidth / 2;
            path.moveTo(lineStartX, lineStartY);
            path.lineTo(lineStartX + width, lineStartY);
            path.lineTo(lineStartX + width, lineEndY);
            path.lineTo(lineStartX, lineEndY);
            path.close();
            paint.setShader(getLinearGradient(lineStartX, lineStartY, lineStartX + width, lineEndY));
        }
        canvas.drawPath(path, paint);
        //在已走过的时间段上再画一层交错的刻度线
        float startLineX = getPaddingLeft() + logoWidth + timeLineLeftMagin;
        float startLineY = getPaddingTop() + logoHeight;
        // Same 5-minute spacing as the base ticks, so the overlay ticks land on top of them.
        float areaScaleWidth = (totalLineWidth - textWidth) / 2 / 9;
        paintDefaultTimeScale.setColor(Color.parseColor("#ffffff"));
        float strokeWid = (float) Math.ceil(DpUtil.dp2px(1) / 2);
        int maxCout = 0;

        //0-45
        if (time <= 45) {
            // Draws ticks 1 to maxCout-1 over the filled part. Time 21 gives ceil(4.2) = 5, so
            // ticks 1 to 4 are drawn; once past 45 minutes, all eight are drawn.
            maxCout = (int) Math.ceil(time / 5);
        } else {
            //后半场
            maxCout = 9;
        }

        for (int i = 1; i < maxCout; i++) {
            float startX11 = startLineX + areaScaleWidth * i;
            float stopX11 = startX11 + strokeWid;
            float startY11;
            float endY11;
            // Even ticks run from the bar top down 4dp. Odd ticks start 2dp down and run a full
            // bar height, so the marks alternate in a staggered pattern.
            if (i % 2 == 0) {//说明要进行偏移
                startY11 = startLineY;
                endY11 = startLineY + DpUtil.dp2px(4);
            } else {
                startY11 = startLineY + DpUtil.dp2px(2);
                endY11 = startY11 + timeLineHeight;
            }

            canvas.drawLine(startX11, startY11, stopX11, endY11, paintDefaultTimeScale);
        }


        //45-90分钟
        int qs;
        if (time > 45) {
            // Minutes into the second half, in 5-minute steps and capped at 9. Time 60 gives
            // ceil(3) = 3, so ticks 1 and 2 are drawn after the centre gap.
            qs = (int) Math.ceil((time - 45) / 5);
            if (qs > 9) {
                qs = 9;
            }
        } else {
            qs = 0;
        }
        //开始x坐标
        float startHalfX = getPaddingLeft() + logoWidth + timeLineLeftMagin;
        startX = startHalfX + (totalLineWidth - textWidth) / 2;
        //结束x坐标
        endX = startX + textWidth;
        for (int i = 1; i < qs; i++) {
            x = endX + areaScaleWidth * i;
            float startX1 = x;
            float stopX1 = startX1 + strokeWid;
            float startY1;
            float endY1;
            if (i % 2 == 0) {//说明要进行偏移
                startY1 = startLineY;
                endY1 = startLineY + DpUtil.dp2px(4);
            } else {
                startY1 = startLineY + DpUtil.dp2px(2);
                endY1 = startY1 + timeLineHeight;
            }

            canvas.drawLine(startX1, startY1, stopX1, endY1, paintDefaultTimeScale);
        }
    }

    /**
     * Both stops use the same colour, so the elapsed fill is a flat green across its width.
     */
    private LinearGradient getLinearGradient(float startX, float startY, float endX, float endY) {
        int startColor = Color.parseColor("#73c966");
        int endColor = Color.parseColor("#73c966");
        return new LinearGradient(startX, startY, endX, endY, endColor, startColor, Shader.TileMode.CLAMP);
    }

    private float textWidth = 0;
    private float textHeight = 0;

    private void drawText(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        //中间文字区域的白色底
        //开始的起始位置x
        float startRectLeftX = getPaddingLeft() + logoWidth + timeLineLeftMagin;
        // Centres a textWidth-wide box in the bar, giving the same x as the second-half gap in
        // drawTimeLine.
        startRectLeftX = startRectLeftX + (getWidth() - startRectLeftX - getPaddingRight() - timeLineRightMagin - textWidth) / 2;
        //开始Y 轴的位置
        float startRectTopY = getPaddingTop() + logoHeight;
        //结束的位置的x轴
        float endRectRightX = startRectLeftX + textWidth;
        //结束的位置的y轴
        float endRectBottomY = getPaddingTop() + logoHeight + timeLineHeight;

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        RectF rectFLeft = new RectF(startRectLeftX, startRectTopY, endRectRightX, endRectBottomY);
        // The white box is drawn over the green fill, so the centre gap stays white even once the
        // fill crosses it.
        canvas.drawRect(rectFLeft, paint);

        // The x is the bar midpoint minus half the measured "H" width. The baseline sits
        // realTextHeight below the bar top.
        canvas.drawText("H", getPaddingLeft() + logoWidth + timeLineLeftMagin + (getWidth() - getPaddingRight() - timeLineRightMagin - (getPaddingLeft() + logoWidth + timeLineLeftMagin)) / 2 - realTextWidth / 2
                , getPaddingTop() + logoHeight + realTextHeight, paintMidText);

    }

    private void drawImage(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        float startRectLeftX = getPaddingLeft() + logoWidth + timeLineLeftMagin;
        //开始Y 轴的位置
        float startRectTopY = getPaddingTop() + logoHeight;
        //两边长度
        float totalLineWidth = getWidth() - startRectLeftX - getPaddingRight() - timeLineRightMagin;
        if (null != matchEventBean) {
            if (matchEventBean.hostEvents != null) {
                for (int i = 0; i < matchEventBean.hostEvents.size(); i++) {
                    MatchEventBean.EventBean eventBean = matchEventBean.hostEvents.get(i);
                    //单位是秒，需要除以60
                    float time = (float) Math.ceil(eventBean.time * 1.0f / 60);
                    Logan.d("ScoreListEvent","hostEvents--->eventBean="+eventBean+", minute="+time);

                    float percent;//比例
                    float startX = 0;
                    // Host icons are drawn 1dp below the top padding, in the strip above the bar.
                    float startY = getPaddingTop() + DpUtil.dp2px(1);
                    // Minutes up to 45 map onto the left half. Minutes from 46 to 90 map onto the
                    // right half after the centre gap. Events past 90 match neither branch and are
                    // not drawn.
                    if (time <= 45) {
                        percent = time / 45;
                        startX = percent * ((totalLineWidth - textWidth) / 2) + startRectLeftX;
                        drawIcon(canvas, eventBean.eventId,startX,startY);
                    } else if (time <= 90) {
                        percent = (time - 45) / 45;
                        startX = startRectLeftX + (totalLineWidth - textWidth) / 2 + textWidth + percent * ((totalLineWidth - textWidth) / 2);
                        drawIcon(canvas, eventBean.eventId,startX,startY);
                    }
                }
            }
            if (matchEventBean.guestEvents != null) {
                for (int i = 0; i < matchEventBean.guestEvents.size(); i++) {
                    MatchEventBean.EventBean eventBean = matchEventBean.guestEvents.get(i);
                    //单位是秒，需要除以60
                    float time = (float) Math.ceil(eventBean.time * 1.0f / 60);
                    Logan.d("ScoreListEvent","guestEvents--->eventBean="+eventBean+", minute="+time);
                    float percent;//比例
                    float startX = 0;
                    // Guest icons are drawn 4dp below the bottom of the bar.
                    float startY = startRectTopY + timeLineHeight;
                    //客队的下方显示,x不变
                    startY = startY + DpUtil.dp2px(4);
                    if (time <= 45) {//前半场，x=比赛时间线的起始x+比例所占的宽度
                        percent = time / 45;
                        startX = percent * ((totalLineWidth - textWidth)  / 2) + startRectLeftX;
                        drawIcon(canvas, eventBean.eventId,startX,startY);
                    } else if (time <= 90) {//后半场，因为要跳过中间的文字区域，所以x=比赛时间线的起始x+前半段宽度+文字宽度+比例所占的宽度
                        percent = (time - 45) / 45;
                        startX = startRectLeftX + (totalLineWidth - textWidth) / 2 + textWidth + percent * ((totalLineWidth - textWidth) / 2);

                        drawIcon(canvas, eventBean.eventId,startX,startY);
                    }
                }
            }
        }
    }

    /**
     * 在画布指定坐标画指定的图片
     *
     * @param canvas  画布
     * @param eventId 事件id
     * @param startX  x坐标
     * @param startY  y坐标
     */
    private void drawIcon(Canvas canvas, int eventId, float startX, float startY) {
        // Shifts the icon 4dp left of the event position. A result below zero is moved to 2dp so
        // the icon stays inside the view.
        startX = startX - DpUtil.dp2px(4);
        if (startX < 0) {
            startX = DpUtil.dp2px(2);
        }
        /* 进球事件 */
        if (eventId == GOAL_EVENT) {
            drawBitmap(canvas, bitmapScore, startX, startY);
        }
        if (eventId == CORNER_GOAL_EVENT) {
            drawBitmap(canvas, bitmapCorner, startX, startY);
        }
        if (eventId == LOST_POINT_GOAL_EVENT) {
            drawBitmap(canvas, bitmapLost, startX, startY);
        }
        if (eventId == OWN_GOAL_EVENT) {
            drawBitmap(canvas, bitmapOwn, startX, startY);
        }
        if (eventId == POINT_GOAL_EVENT) {
            drawBitmap(canvas, bitmapPoint, startX, startY);
        }
        /* 红卡事件 */
        if (eventId == RED_CARD_EVENT) {
            drawBitmap(canvas, bitmapRed, startX, startY);
        }
        /* 黄卡事件 */
        if (eventId == YELLOW_CARD_EVENT) {
            drawBitmap(canvas, bitmapYellow, startX, startY);
        }
        /* 两黄变一红事件 */
        if (eventId == TOW_YELLOW_CARD_EVENT) {
            drawBitmap(canvas, bitmapTowYellow, startX, startY);
        }
        /* 替换事件 */
        if (eventId == SUBSTITUTION_EVENT) {
            drawBitmap(canvas, bitmapSubstitution, startX, startY);
        }
        //伤停补时
        if (eventId == IN_JURY) {
            drawBitmap(canvas, bitmapInjury, startX, startY);
        }
        //任意球
        if (eventId == REN_YI) {
            drawBitmap(canvas, bitmapRenyiq, startX, startY);
        }
    }
}
