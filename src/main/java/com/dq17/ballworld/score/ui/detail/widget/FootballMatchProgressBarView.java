/*
 * Draws a horizontal match timeline with event icons and a danger-value contour for two teams,
 * with team 1 above a centre axis and team 2 below it. Callers feed it through setPathPos and
 * setData. setPathPos turns time and danger values into pixel points in upPos and downPos, and
 * setData stores event beans; both then invalidate so onDraw rebuilds the picture from those
 * lists. The horizontal scale maps time 0 to 5400 onto the 288 dp span of six 48 dp segments that
 * start bitmapMargin from the left. courseX marks the furthest plotted time with a vertical line.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressBarBean;
import com.yb.ballworld.baselib.api.data.FootballMathDangerValBean;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class FootballMatchProgressBarView extends View {

    /**
     * Width in dp of each of the six segments; together they make the 288 dp span used by every
     * time-to-x conversion.
     */
    private static final int rectW = 48;
    /**
     * Height in dp of each band above and below the axis, and also the height that a danger value
     * of 100 reaches.
     */
    private static final int rectH = 9;
    /**
     * Left offset in dp where the time axis starts, leaving room for the two team icons drawn
     * before it.
     */
    private static final int bitmapMargin = 40;
    RectF rectF = new RectF();
    Path path = new Path();
    /**
     * Starts as the hr icon and is replaced in onDraw by each event icon as it is decoded.
     */
    private Bitmap mBitmap;
    private Paint mPaintRect;
    private Paint mPaintText;
    private Paint mPaintBitmap;
    private Paint mPaintPath;
    private Path upPath;
    private Path downPath;
    private Bitmap mBitmapDown;
    private Bitmap mBitmapUp;
    /**
     * Contour points for team 1 and team 2, with x measured from the axis start; team 1 y is
     * negative (upward) and team 2 y is positive (downward).
     */
    private List<Pos> upPos = new ArrayList<>();
    private List<Pos> downPos = new ArrayList<>();
    /**
     * Events drawn as icons; setData with a single bean appends only in non-decreasing time order.
     */
    List<FootballMatchEventProgressBarBean> beans = new ArrayList<>();

    /**
     * Pixel offset of the progress line from the axis start.
     */
    private float courseX;
    private Paint coursePaint;

    public FootballMatchProgressBarView(Context context) {
        this(context, null);
    }

    public FootballMatchProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        mPaintText.setTextSize(sp2px(10f));
        mPaintBitmap = new Paint();
        mPaintBitmap.setAntiAlias(true);
        mPaintPath = new Paint();
        mPaintPath.setAntiAlias(true);
        upPath = new Path();
        downPath = new Path();
        coursePaint = new Paint();
        coursePaint.setAntiAlias(true);
        coursePaint.setTextAlign(Paint.Align.CENTER);
        coursePaint.setColor(Color.parseColor("#3cb8ff"));
        coursePaint.setStrokeWidth(dp2px(1f));

        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hr);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_placeholder_match_event);
        // Both team icons come from the same placeholder, scaled to 14 dp square.
        mBitmapUp = scaleBitmap(bm, dp2px(14f), dp2px(14f));
        mBitmapDown = scaleBitmap(bm, dp2px(14f), dp2px(14f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to 6 dp below the vertical centre, so negative y draws into the upper
        // band and positive y into the lower one.
        canvas.translate(0, getHeight() / 2 + dp2px(6f));

        canvas.drawBitmap(mBitmapUp, mBitmapUp.getWidth() / 2 + dp2px(5), -(mBitmapUp.getHeight() * 3 / 2) + dp2px(4f), mPaintBitmap);
        canvas.drawBitmap(mBitmapDown, mBitmapDown.getWidth() / 2 + dp2px(5), mBitmapDown.getHeight() / 2 - dp2px(4f), mPaintBitmap);

        mPaintRect.setColor(Color.parseColor("#193cb8ff"));
        float left = dp2px(bitmapMargin);
        float top = -dp2px(rectH);
        float right = left + dp2px(rectW);
        float bottom = 0;
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
        // Draws six segments from bitmapMargin, shifting the same rect right by rectW after each;
        // only left and right change between draws.
        for (int i = 0; i < 6; i++) {
            canvas.drawRect(rectF, mPaintRect);
            left += dp2px(rectW);
            right = left + dp2px(rectW);
            rectF.left = left;
            rectF.right = right;
        }


        mPaintRect.setColor(Color.parseColor("#19ff6b00"));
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

        // The seven labels fall on the seven segment boundaries, and index 3, the HT mark, gets
        // the accent color.
        String[] texts = {"0'", "15'", "30'", "HT'", "60'", "75'", "90'"};
        for (int i = 0; i < texts.length; i++) {
            if (i == 3) {
                mPaintText.setColor(getResources().getColor(R.color.color_ff6b00));
            } else {
                mPaintText.setColor(getResources().getColor(R.color.color_999999));
            }
            // Labels sit two band heights plus 4 dp above the axis.
            canvas.drawText(texts[i], dp2px(bitmapMargin) + dp2px(rectW) * i, -(dp2px(rectH) * 2) - dp2px(4f), mPaintText);
        }

        for (int i = 0; i < 7; i++) {
            mPaintText.setColor(Color.parseColor("#0c000000"));
            mPaintText.setStrokeWidth(dp2px(0.5f));
            // Each boundary tick spans two band heights above and below the axis.
            canvas.drawLine(dp2px(bitmapMargin) + dp2px(rectW) * i, -(dp2px(rectH) * 2), dp2px(bitmapMargin) + dp2px(rectW) * i, dp2px(rectH) * 2, mPaintText);
        }

        if (beans != null && beans.size() > 0) {
            for (FootballMatchEventProgressBarBean bean : beans) {
                int team = bean.getTeam();
                int time = bean.getTime();
                // Event types with no icon yield -1 and are skipped.
                int res = matchEventIcon(bean.getTypeId(), bean.getContent());
                if (res != -1) {
                    mBitmap = BitmapFactory.decodeResource(getResources(), res);
                    // Each icon is decoded again and scaled to 55% of its decoded size.
                    mBitmap = scaleBitmap(mBitmap, mBitmap.getWidth() * 0.55f, mBitmap.getHeight() * 0.55f);
                    // Converts event time to x and centres the icon on it; at density 2,
                    // dp2px(288) is 576.5, so time 2700 lands 288.25 px past the axis start before
                    // half the icon width is subtracted.
                    float x = dp2px(bitmapMargin) + (time * dp2px(288)) / 5400 - mBitmap.getWidth() / 2;

                    // Team 1 icons go above the upper band and team 2 icons below the lower band;
                    // any other team value is not drawn.
                    if (team == 1) {
                        canvas.drawBitmap(mBitmap, x, -(dp2px(9) + mBitmap.getHeight() + mBitmap.getHeight() / 2 - dp2px(1)), mPaintBitmap);
                    }
                    if (team == 2) {
                        canvas.drawBitmap(mBitmap, x, dp2px(9) + mBitmap.getHeight() / 2 - dp2px(1), mPaintBitmap);
                    }
                }
            }

            // Recycles the icon left in mBitmap after the loop, which is the last one decoded.
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        }

        float rectStartX = dp2px(bitmapMargin);
        // The contour starts on the axis at its origin, runs through each point, drops back to the
        // axis at the last point's x and closes, filling the area between the curve and the axis.
        if (upPos.size() > 0) {
            // upPath and downPath are fields, so each draw resets them before building the
            // contour again from the current points.
            upPath.reset();
            upPath.moveTo(rectStartX, 0);
            for (int i = 0; i < upPos.size(); i++) {
                Pos pos = upPos.get(i);
                upPath.lineTo(rectStartX + pos.x, pos.y);
            }
            Pos pos = upPos.get(upPos.size() - 1);
            upPath.lineTo(rectStartX + pos.x, 0);
            upPath.close();

            mPaintPath.setColor(Color.parseColor("#3cb8ff"));
            canvas.drawPath(upPath, mPaintPath);
        }
        // Builds the same kind of filled contour below the axis for team 2, in a different color.
        if (downPos.size() > 0) {
            downPath.reset();
            downPath.moveTo(rectStartX, 0);
            for (int i = 0; i < downPos.size(); i++) {
                Pos pos = downPos.get(i);
                downPath.lineTo(rectStartX + pos.x, pos.y);
            }
            Pos pos = downPos.get(downPos.size() - 1);
            downPath.lineTo(rectStartX + pos.x, 0);
            downPath.close();

            mPaintPath.setColor(Color.parseColor("#b5d88e"));
            canvas.drawPath(downPath, mPaintPath);
        }
        // Progress line at courseX, spanning two band heights on each side of the axis.
        canvas.drawLine(dp2px(bitmapMargin) + courseX, -(dp2px(rectH) * 2), dp2px(bitmapMargin) + courseX, dp2px(rectH) * 2, coursePaint);

    }

    /**
     * Converts one sample with x = time * dp2px(288) / 5400 and y = dangerVal * dp2px(9) / 100; at
     * density 2, dangerVal 50 gives y = 50 * 18.5 / 100 = 9.25 px. A point is appended only when
     * its x lies beyond that team's last point, so repeated or earlier times are dropped, and
     * courseX only moves forward.
     */
    public void setPathPos(FootballMathDangerValBean dangerValBean) {//1主队 2 客队
        int team = dangerValBean.getTeam();
        int time = dangerValBean.getTime();
        int dangerVal = dangerValBean.getDangerVal();
        float x = (time * dp2px(288)) / 5400;
        float y = dangerVal * dp2px(9) / 100;
        if (1 == team) {
            if (upPos.size() > 0) {
                if (x > upPos.get(upPos.size() - 1).x) {
                    // Negated so team 1 draws above the axis.
                    upPos.add(new Pos(x, -y));
                }
            } else {
                upPos.add(new Pos(x, -y));
            }
        } else if (2 == team) {
            if (downPos.size() > 0) {
                if (x > downPos.get(downPos.size() - 1).x) {
                    downPos.add(new Pos(x, y));
                }
            } else {
                downPos.add(new Pos(x, y));
            }
        }
        if (x > courseX) {
            courseX = x;
        }
        invalidate();
    }

    /**
     * Replaces both series only when the list ends later than anything already plotted. An empty
     * list ends at 0, so it leaves the existing points unchanged.
     */
    public void setPathPos(List<FootballMathDangerValBean> dangerValBeans) {//1主队 2 客队
        float upLastX = 0;
        float downLastX = 0;
        if (!upPos.isEmpty()) {
            upLastX = upPos.get(upPos.size() - 1).x;
        }
        if (!downPos.isEmpty()) {
            downLastX = downPos.get(downPos.size() - 1).x;
        }
        float lastX = Math.max(upLastX, downLastX);
        float currentLastX = dangerValBeans.isEmpty() ? 0 : (dangerValBeans.get(dangerValBeans.size() - 1).getTime() * dp2px(288)) / 5400;
        if (currentLastX <= lastX) {
            return;
        }
        upPos.clear();
        downPos.clear();

        // Unlike the single-sample overload, the rebuild takes samples in list order without
        // checking that x increases.
        for (int i = 0; i < dangerValBeans.size(); i++) {
            FootballMathDangerValBean dangerValBean = dangerValBeans.get(i);
            int team = dangerValBean.getTeam();
            int time = dangerValBean.getTime();
            // Samples later than 5400 are skipped, so nothing is plotted past the right end of the
            // axis.
            if (time <= 5400) {
                int dangerVal = dangerValBean.getDangerVal();
                float x = (time * dp2px(288)) / 5400;
                float y = dangerVal * dp2px(9) / 100;
                if (1 == team) {
                    upPos.add(new Pos(x, -y));
                } else if (2 == team) {
                    downPos.add(new Pos(x, y));
                }
                // Ends at the x of the last kept sample in list order, not at the largest x.
                courseX = x;
            }
        }

        invalidate();
    }

    public void setData(List<FootballMatchEventProgressBarBean> beans) {
        // Keeps the caller's list itself, so later single-bean setData calls add to that list.
        this.beans = beans;
        invalidate();
    }

    public void setData(FootballMatchEventProgressBarBean bean) {
        // A bean is appended only if its time is not earlier than the last event's time; equal
        // times are kept.
        if (beans.isEmpty()) {
            beans.add(bean);
        } else if (bean.getTime() >= beans.get(beans.size() - 1).getTime()) {
            beans.add(bean);
        }
        invalidate();
    }

    /**
     * Maps an event type id to a drawable, returning -1 for types not listed; for type 9, content
     * that contains the marker text switches the icon to wl.
     */
    private int matchEventIcon(int typeId, String content) {
        int res = -1;
        switch (typeId) {
            case 9:
                res = R.mipmap.icon_jinqiu_2;
                if (!TextUtils.isEmpty(content) && content.contains("乌龙球")) {
                    res = R.mipmap.wl;
                }
                break;
            case 8:
                res = R.mipmap.dq;
                break;
            case 30:
                res = R.mipmap.jq;
                break;
            case 22:
                res = R.mipmap.hongpai;
                break;
            case 21:
                res = R.mipmap.honghuang;
                break;
            case 18:
                res = R.mipmap.huangpai;
                break;
            case 23:
                res = R.mipmap.hr;
                break;
            case 34:
                res = R.mipmap.jj;
                break;
        }
        return res;
    }

    /**
     * The scale factors are target size over source size on each axis, so the result is about w by
     * h whatever the source aspect ratio; a 40 px source scaled to 28.5 uses a factor of 0.7125.
     */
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
     * Multiplies by density and adds 0.5 without rounding, so results carry an extra half pixel;
     * at density 3, 14 dp gives 42.5.
     */
    private float dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Uses the scaled density, so text size follows the user's font scale.
     */
    private float sp2px(float dp) {
        float px = dp * getResources().getDisplayMetrics().scaledDensity;
        return px;
    }

    /**
     * One contour point in pixels, relative to the axis start and the centre line.
     */
    static class Pos {
        public float x, y;

        private Pos(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }


}
