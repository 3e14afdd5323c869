/*
 * Draws a football match timeline on a Canvas: a grey band split by a centre line, time ticks,
 * event icons above or below that line by team, and filled paths that trace each team's events
 * over time. setData stores the events and picks timeWidth, the time that the full axis length
 * stands for, and spaceCount, the number of ticks. onLayout turns the view width into startX, endX
 * and the tick spacing, and onDraw uses all of these shared fields. An event's x is its timePlayed
 * scaled by (endX - startX) / timeWidth. While the match status is 2, a handler redraws every
 * second so the current-time line blinks.
 */
package com.dq17.ballworld.score.component.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressList;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.score.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class MatchEventView extends View {

    private Context context;
    /**
     * Starts as an empty object so onDraw has something to check before setData; onDraw still
     * returns early when its list is null or empty.
     */
    private FootballMatchEventProgress data = new FootballMatchEventProgress();
    private Paint linePaint;
    private Paint textPaint;
    private Paint rectPaint;

    private int dp1 = 0;

    private int dp10;
    private int dp15;
    private int dp20;
    private int dp22;
    private int dp33;

    private Drawable jinQiuDrawable;
    private Drawable dianQiuDrawable;
    private Drawable huanRenDrawable;
    private Drawable hongPaiDrawable;
    private Drawable huangPaiDrawable;
    private Drawable liangHuangDrawable;
    private Drawable jiaoQiuDrawable;
    private Drawable injuryDrawable;


    /**
     * Y of the centre line, 48dp from the top. The band reaches 20dp and the ticks 33dp on each
     * side of it.
     */
    private int centerHorizontalY;
    private int startX;
    private int endX;

    /**
     * Width of a sample label, kept free at the right of the axis so the last tick text fits; endX
     * stops this far from the right edge.
     */
    private int endTimeWidth;
    private int endTimeHeight;
    /**
     * Pixel distance between ticks: (endX - startX) / (spaceCount - 1).
     */
    private int avgTimeSpace;

    /**
     * timePlayed of the last event, which sets how far the progress fill reaches.
     */
    private long matchTimePlayed = 0;

    private int viewWidth;

    /**
     * Time that maps to the full axis length endX - startX. 5400 covers six tick intervals and
     * 7200 covers eight, so each interval is 900; 900 more is added when shootout entries are
     * present.
     */
    int timeWidth = 5400;

    LifecycleOwner lifecycleOwner;
    LifecycleHandler handler;

    Paint paintPrgressLine;

    /**
     * Tick count: 7 or 9, plus one when hasDQ is set. It stays 0 until setData finds events.
     */
    int spaceCount;

    /**
     * Set once any event carries the shootout status name. It adds a tick labelled End and widens
     * timeWidth.
     */
    boolean hasDQ = false;

    /**
     * Flipped on every drawAttack pass so the progress line alternates between a full and a faint
     * colour.
     */
    boolean showProgressLine = true;

    public MatchEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MatchEventView(Context context) {
        this(context, null);
    }

    public MatchEventView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes are converted once here. context is assigned first because dp2px and sp2px return 0
     * without it, and endTimeHeight sets the baseline of the tick labels.
     */
    private void init() {
        context = getContext();
        dp10 = dp2px(10);
        dp20 = dp2px(20);
        dp15 = dp2px(15);
        dp22 = dp2px(22);
        dp33 = dp2px(33);
        dp1 = dp2px(1);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xffeeeeee);
        linePaint.setStrokeWidth(dp2px(0.7f));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff959db0);
        textPaint.setTextSize(sp2px(9));


        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(0xffff4343);

        Resources resources = getResources();
        jinQiuDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.icon_jinqiu_2, null);
        dianQiuDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.dq, null);
        huanRenDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.hr, null);
        hongPaiDrawable = ResourcesCompat.getDrawable(resources, R.drawable.icon_hongpai, null);
        huangPaiDrawable = ResourcesCompat.getDrawable(resources, R.drawable.icon_huangpai, null);
        liangHuangDrawable = ResourcesCompat.getDrawable(resources, R.drawable.icon_lhfx, null);
        jiaoQiuDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.jq, null);
        injuryDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.jj, null);

        centerHorizontalY = dp2px(48);

        endTimeHeight = getTextHeight("90`", textPaint);
        endTimeWidth = getTextWidth("1051`", textPaint);
    }


    /**
     * The lifecycle owner is stored even when data is null, for the handler that drawAttack
     * creates later. An empty list leaves the previous axis setup in place and does not
     * invalidate.
     */
    public void setData(FootballMatchEventProgress data , LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner =lifecycleOwner;
        if (data == null) {
            return;
        }
        this.data = data;

        if (data.getList().size() > 0) {
            this.matchTimePlayed = data.getList().get(data.getList().size() - 1).getTimePlayed();
            int space = 20;
            //先确定周期
            boolean isSP = false;
            // Scans for any status code in the listed set. The first hit chooses the 7200 span and
            // stops the scan; if nothing matches, the 5400 span stays and isSP is true.
            for (int i = 0; i < data.getList().size(); i++) {
                if (data.getList().get(i).getStatusCode() == 20 || data.getList().get(i).getStatusCode() == 21 || data.getList().get(i).getStatusCode() == 22 || data.getList().get(i).getStatusCode() == 32 || data.getList().get(i).getStatusCode() == 33 || data.getList().get(i).getStatusCode() == 34) {
                    timeWidth = 7200;
                    isSP = false;
                    break;
                } else {
                    isSP = true;
                    timeWidth = 5400;
                }
            }
            //添加状态的时间轴
            for (int i = 0; i < data.getList().size(); i++) {
                //点球
                if (data.getList().get(i).getStatusName().equals("点球决胜")) {
                    // Matching items are moved past the regular span: the first to timeWidth + 20,
                    // then +90, then +160, each 70 apart, so shootout events sit after the last
                    // regular tick.
                    data.getList().get(i).setTimePlayed(timeWidth + space);
                    space = space + 70;
                    hasDQ = true;
                }
            }

            spaceCount = 0;
            if (isSP) {
                spaceCount = 7;
            } else {
                spaceCount = 9;
            }

            if (hasDQ)
            {
                 spaceCount=spaceCount+1;
                // Example: 5400 becomes 6300 and 7 ticks become 8, so each interval still covers
                // 900.
                timeWidth += 900;
            }

            // This depends on startX and endX from onLayout. If setData runs before the first
            // layout, both are 0 and onLayout recomputes the spacing.
            avgTimeSpace = (endX - startX) / (spaceCount - 1);
            invalidate();
        }
    }

    private void setMatchTimePlayed(long matchTimePlayed) {
        this.matchTimePlayed = matchTimePlayed;
        //进入加时赛
        if (matchTimePlayed > 5400) {
            timeWidth = 432000;
        }
    }

    /**
     * endX leaves endTimeWidth free on the right. The guard skips the spacing while spaceCount is
     * 1, which would divide by zero, or 0, which would divide by -1.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        startX = dp2px(3);
        endX = viewWidth - endTimeWidth;
        if (spaceCount > 1) {
            avgTimeSpace = (endX - startX) / (spaceCount - 1);
        }

    }

    /**
     * The base band and ticks are drawn even with no events; icons and attack paths need a
     * non-empty list.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        drawBase(canvas);

        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        drawKeyEvent(canvas);
        drawAttack(canvas);

    }

    private void drawBase(Canvas canvas) {
        //灰色背景
        rectPaint.setColor(0xfff8f9fc);
        canvas.drawRect(startX, centerHorizontalY - dp20, endX + endTimeWidth, centerHorizontalY + dp20, rectPaint);

        //灰色分割线
        rectPaint.setColor(0xffe7e9ef);
        canvas.drawLine(startX, centerHorizontalY, endX + endTimeWidth, centerHorizontalY, rectPaint);

        //上方比赛进度颜色
        rectPaint.setColor(0x33ffe3c5);
        // The fill reaches startX + (endX - startX) * matchTimePlayed / timeWidth, computed in
        // long because matchTimePlayed is long. Example: a 600px axis with 2700 played of 5400
        // gives 300px.
        canvas.drawRect(startX, centerHorizontalY - dp33, startX + (endX - startX) * matchTimePlayed / timeWidth, centerHorizontalY, rectPaint);

        //下方比赛进度颜色
        rectPaint.setColor(0xfff8faff);
        canvas.drawRect(startX, centerHorizontalY, startX + (endX - startX) * matchTimePlayed / timeWidth, centerHorizontalY + dp33, rectPaint);

        linePaint.setColor(0xffe7e9ef);
        //时间轴
        for (int i = 0; i < spaceCount; i++) {
            String str1 = String.valueOf(i * 15);
            String str2 = str1 + "`";
            if (i == 3) {
                str2 = "HT";
            }

            if (hasDQ &&( i==spaceCount -1)) {
                str2 = "End";
            }


            float picLenth = textPaint.measureText(str1);
            float textLenth = textPaint.measureText(str2);

            // The HT tick is highlighted only while matchStatus is 2. Other ticks reset both
            // paints, so the highlight colour does not carry over to the next tick.
            if (i == 3) {
                if (data.getMatchStatus() == 2) {
                    linePaint.setColor(0xffe3ac72);
                    textPaint.setColor(0xffe3ac72);
                } else {
                    linePaint.setColor(0xffe7e9ef);
                    textPaint.setColor(0xff959db0);
                }
                canvas.drawText(str2, avgTimeSpace * i, endTimeHeight + 5, textPaint);
            } else {
                linePaint.setColor(0xffe7e9ef);
                textPaint.setColor(0xff959db0);
                canvas.drawText(str2, avgTimeSpace * i, endTimeHeight + 5, textPaint);
            }

            canvas.drawLine(avgTimeSpace * i + picLenth / 2, centerHorizontalY - dp33,
                    avgTimeSpace * i + picLenth / 2, centerHorizontalY + dp33, linePaint);
        }
    }

    /**
     * Events without an icon are skipped. Icons are 10dp wide and kept at least 7dp apart on each
     * side: team 1 above the line, every other team below. Example: a team 1 icon at 100px after
     * one at 97px is moved to 104px. A previous position of exactly 0 counts as none.
     */
    private void drawKeyEvent(Canvas canvas) {
        int minSpace = dp2px(7);
        float lastLeftX = 0, lastRightX = 0;
        for (int i = 0; i < data.getList().size(); i++) {
            FootballMatchEventProgressList model = data.getList().get(i);
            Drawable typeDrawable = getKeyEventDrawable(model.getTypeId(), model.getTypeName());
            if (typeDrawable != null) {
                // x is measured from 0, not from startX. The integer product is divided before it
                // becomes a float.
                float x = (endX - startX) * model.getTimePlayed() / timeWidth;
                if (model.getTeam() == 1) {
                    if (lastLeftX != 0 && (x - lastLeftX < minSpace)) {
                        x = lastLeftX + minSpace;
                    }
                    lastLeftX = x;
                } else {
                    if (lastRightX != 0 && (x - lastRightX < minSpace)) {
                        lastRightX = lastRightX + minSpace;
                    } else {
                        lastRightX = x;
                    }
                    x = lastRightX;
                }
                int leftX = (int) (x);
                int rightX = leftX + dp10;
                // An icon whose right edge would pass endX + endTimeWidth is shifted left so it
                // ends exactly there and keeps its 10dp width.
                leftX = rightX > endX + endTimeWidth ? endX + endTimeWidth - dp10 : leftX;
                rightX = rightX > endX + endTimeWidth ? endX + endTimeWidth : rightX;
                if (model.getTeam() == 1) {
                    typeDrawable.setBounds(leftX, dp15, rightX, dp15 + dp10);
                } else {
                    typeDrawable.setBounds(leftX, centerHorizontalY + dp22, rightX, centerHorizontalY + dp22 + dp10);
                }
                typeDrawable.draw(canvas);
            }
        }
    }

    /**
     * Builds two filled paths, team 2 below the centre line and the rest above, from each kept
     * event's time and depth. It then draws the blinking progress line.
     */
    private void drawAttack(Canvas canvas) {
        List<FootballMatchEventProgressList> modelList = new LinkedList<>();
        Random random = new Random();
        for (FootballMatchEventProgressList model : data.getList()) {
            // Events missing x or y get a depth percentage for some type ids, mostly randomised
            // within a range; all others are dropped. The check reads x and y rather than xy, so
            // these events get a new random depth on every draw.
            if (model.getX() == 0 || model.getY() == 0) {
                switch (model.getTypeId()) {
                    case 26:
                        model.setXy(70 + random.nextInt(15));
                        break;
                    case 27:
                        model.setXy(10 + random.nextInt(15));
                        break;
                    case 28:
                        model.setXy(35 + random.nextInt(10));
                        break;
                    case 9:
                        model.setXy(65 + random.nextInt(10));
                        break;
                    case 8:
                        model.setXy(100);
                        break;
                    case 127:
                        model.setXy(15 + random.nextInt(10));
                        break;
                    case 128:
                        model.setXy(45 + random.nextInt(10));
                        break;
                    case 129:
                        model.setXy(55 + random.nextInt(10));
                        break;
                    default:
                        // 无坐标且无预设位置的事件不参与绘制
                        continue;
                }
            }
            modelList.add(model);
        }

        Path teamA = new Path();
        Path teamB = new Path();
        Paint teamAPaint = new Paint();
        Paint teamBPaint = new Paint();
        teamAPaint.setColor(0xffeebd8b);
        teamBPaint.setColor(0xffdbdbe5);
        FootballMatchEventProgressList lastModel = null;
        int lastX = 0;
        // The loop reads from the second kept event on, so the first kept event is never plotted
        // and nothing is drawn when fewer than two are kept.
        for (int i = 0; i < modelList.size() - 1; i++) {
            FootballMatchEventProgressList model = modelList.get(i + 1);
            int x = startX + model.getTimePlayed() * (endX - startX) / timeWidth;
            lastX = x;
            int y;
            // Depth is a share of 20dp. Example: xy=70 with dp20=60px gives 42px; without xy, x=50
            // and y=40 give 50*40*60/10000 = 12px.
            if (model.getXy() != 0) {
                y = model.getXy() * dp20 / 100;
            } else {
                y = model.getX() * model.getY() * dp20 / 10000;
            }
            if (model.getTeam() == 2) {
                y = centerHorizontalY + y;
                // When the side changes, the previous side's path is brought back to the centre
                // line at the previous event's x, and the other path starts there, so the two
                // filled areas meet on the line. The first point starts its path at startX on the
                // centre line.
                if (lastModel != null && lastModel.getTeam() != 2) {
                    int lastX2 = startX + lastModel.getTimePlayed() * (endX - startX) / timeWidth;
                    teamA.lineTo(lastX2, centerHorizontalY);
                    teamB.moveTo(lastX2, centerHorizontalY);
                } else if (lastModel == null) {
                    teamB.moveTo(startX, centerHorizontalY);
                }
                teamB.lineTo(x, y);
            } else {
                y = centerHorizontalY - y;
                if (lastModel != null && lastModel.getTeam() != 1) {
                    int lastX2 = startX + lastModel.getTimePlayed() * (endX - startX) / timeWidth;
                    teamB.lineTo(lastX2, centerHorizontalY);
                    teamA.moveTo(lastX2, centerHorizontalY);
                } else if (lastModel == null) {
                    teamA.moveTo(startX, centerHorizontalY);
                }
                teamA.lineTo(x, y);
            }
            lastModel = model;
        }
        canvas.drawPath(teamA, teamAPaint);
        canvas.drawPath(teamB, teamBPaint);


        if (paintPrgressLine == null) {
            paintPrgressLine = new Paint();
        }
        paintPrgressLine.setStrokeWidth(dp2px(1));
        paintPrgressLine.setFakeBoldText(true);

        // Runs only while matchStatus is 2 and a point was plotted, with lastX as the x of the
        // last plotted event. The handler is created once and reposts the redraw every second,
        // which flips the colour each time.
        if (data.getMatchStatus() == 2 && lastX != 0) {

            if (showProgressLine) {
                paintPrgressLine.setColor(0xffe3ac72);
                showProgressLine = false;
            } else {
                paintPrgressLine.setColor(0x22e3ac72);
                showProgressLine = true;
            }
            canvas.drawLine(lastX, centerHorizontalY - dp33, lastX, centerHorizontalY + dp33, paintPrgressLine);

            if (handler == null) {
                handler = new LifecycleHandler(lifecycleOwner);
                handler.postDelayed(runnable, 1000);
            }

        }
    }


    /**
     * Invalidates and reposts itself every 1000ms. It is only posted from drawAttack, after
     * handler has been assigned.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            handler.postDelayed(this, 1000);
        }
    };


    /**
     * Maps event type ids to icons; unlisted ids return null and are not drawn. Id 138 loads its
     * drawable on every call instead of using a cached field.
     */
    private Drawable getKeyEventDrawable(int typeId, String typeName) {
        Drawable typeDrawable = null;
        switch (typeId) {
            case 9:
                typeDrawable = jinQiuDrawable;
                break;
            case 18:
                typeDrawable = huangPaiDrawable;
                break;
            case 22:
                typeDrawable = hongPaiDrawable;
                break;
            case 21:
                typeDrawable = liangHuangDrawable;
                break;
            case 23:
                typeDrawable = huanRenDrawable;
                break;
            case 30:
                typeDrawable = jiaoQiuDrawable;
                break;
            case 137:
                typeDrawable = dianQiuDrawable;
                break;
            case 138:
                typeDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_dianqiubujin_3, null);
                break;
            default:
                break;
        }
        return typeDrawable;
    }

    /**
     * Rounds to the nearest pixel: 0.7dp at density 2.75 is 1.925, plus 0.5 gives 2.425, cast to
     * 2.
     */
    private int dp2px(float dpValue) {
        if (context != null) {
            Resources resources = this.context.getResources();
            float scale = resources.getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
        return 0;
    }

    /**
     * Uses scaledDensity, so label size follows the user's font scale as well as the screen
     * density.
     */
    private int sp2px(float spValue) {
        if (context != null) {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (spValue * fontScale + 0.5f);
        }
        return 0;
    }


    /**
     * Returns tight bounds from getTextBounds, which can be narrower than measureText; empty text
     * or a null paint gives 0.
     */
    private int getTextWidth(String text, Paint paint) {
        if (!TextUtils.isEmpty(text) && paint != null) {
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            return rect.width();
        }
        return 0;
    }

    private int getTextHeight(String text, Paint paint) {
        if (!TextUtils.isEmpty(text) && paint != null) {
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            return rect.height();
        }
        return 0;
    }



}
