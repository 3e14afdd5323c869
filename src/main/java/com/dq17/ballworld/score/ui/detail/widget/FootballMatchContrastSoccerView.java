/*
 * Draws a comparison of two teams' match statistics around the view's centre: an attack bar, a
 * dangerous-attack bar 30dp below it, and on both sides columns of yellow-card, red-card and
 * corner icons with their counts. setContrastSoccerBean copies team1 values into the Left fields
 * and team2 values into the Right fields, then calls invalidate so onDraw repaints from those
 * fields. onDraw reads only the fields and the paints, bitmaps and scratch Rect created once in
 * init. Because a single textPaint is shared, onDraw restyles it before each piece of text. Counts
 * at or below zero are shown as "0", and when both counts of a bar are at or below zero the bar is
 * drawn as two even grey halves.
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
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.score.R;

public class FootballMatchContrastSoccerView extends View {
    /**
     * Bar length in dp; each bar runs from -65dp to +65dp around the centre, since 130 / 2 is
     * exactly 65 in integer division.
     */
    private static final int lineLength = 130;
    private Paint linePaint;
    private Paint textPaint;
    private Paint bitmapPaint;

    /**
     * Decoded once in init and drawn on every frame, each centred on its column by subtracting
     * half its width and height.
     */
    private Bitmap bitmapCornerKick;
    private Bitmap bitmapYellowCard;
    private Bitmap bitmapRedCard;
    /**
     * Scratch rectangle reused by every getTextBounds call, so onDraw allocates no Rect.
     */
    private Rect calRect;

    /**
     * Team counts: Left fields hold team1 and Right fields hold team2 values from
     * setContrastSoccerBean; they start at 0 and keep their last value whenever the data leaves a
     * count null.
     */
    private int attackLeft;
    private int attackRight;
    private int dangerAttackLeft;
    private int dangerAttackRight;
    private int yellowCardsLeft;
    private int yellowCardsRight;
    private int redCardsLeft;
    private int redCardsRight;
    private int cornerKickLeft;
    private int cornerKickRight;


    public FootballMatchContrastSoccerView(Context context) {
        this(context, null);
    }

    public FootballMatchContrastSoccerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchContrastSoccerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs once from the three-argument constructor, which the other two chain to, so every paint
     * and bitmap exists before the first onDraw.
     */
    private void init() {
        attackLeft = 0;
        attackRight = 0;
        dangerAttackLeft = 0;
        dangerAttackRight = 0;
        yellowCardsLeft = 0;
        yellowCardsRight = 0;
        redCardsLeft = 0;
        redCardsRight = 0;
        cornerKickLeft = 0;
        cornerKickRight = 0;


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dp2px(4));
        // Round caps extend each segment by half the stroke width past its ends, so the two
        // segments of a bar overlap slightly at the split point.
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        textPaint.setTextSize(sp2px(11));
        textPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        calRect = new Rect();

        bitmapCornerKick = BitmapFactory.decodeResource(getResources(), R.mipmap.jq);
        bitmapRedCard = BitmapFactory.decodeResource(getResources(), R.mipmap.hongpai);
        bitmapYellowCard = BitmapFactory.decodeResource(getResources(), R.mipmap.huangpai);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view centre; every x and y below is an offset from it, so the
        // content stays centred whatever size the layout gives.
        canvas.translate(getWidth() / 2, getHeight() / 2);

        String name;
        name = "进攻";
        // The label is measured first because its width places the counts: half the width plus
        // 18dp out from the centre on each side.
        textPaint.getTextBounds(name, 0, name.length(), calRect);
        int name1Width = calRect.width();
        textPaint.setFakeBoldText(false);
        textPaint.setColor(getResources().getColor(R.color.color_959db0));
        textPaint.setTextSize(sp2px(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(name, 0, -dp2px(5), textPaint);

        String left = attackLeft > 0 ? String.valueOf(attackLeft) : "0";
        String right = attackRight > 0 ? String.valueOf(attackRight) : "0";
        textPaint.setFakeBoldText(true);
        textPaint.setColor(getResources().getColor(R.color.color_1e1e1e));
        textPaint.setTextSize(sp2px(11));
        // The left count is right-aligned and the right count left-aligned, so longer numbers grow
        // away from the label instead of into it.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(left, -name1Width / 2 - dp2px(18), -dp2px(5), textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(right, name1Width / 2 + dp2px(18), -dp2px(5), textPaint);

        // A zero sum would leave the split below dividing by zero, so the bar is drawn as two grey
        // halves meeting at the centre instead: -65dp + 130dp / 2 = 0.
        if (attackLeft <= 0 && attackRight <= 0) {
            float start = -dp2px(lineLength/2);
            float stop = -dp2px(lineLength/2) + dp2px(lineLength)* 1.0f / 2;

            linePaint.setColor(Color.parseColor("#E9EAEB"));
            canvas.drawLine(start, 0, stop, 0, linePaint);

            linePaint.setColor(Color.parseColor("#DCDCDC"));
            canvas.drawLine(stop, 0, dp2px(lineLength/2), 0, linePaint);
        } else {
            float startLine1 = -dp2px(lineLength/2);
            // Split point is the left share of the 130dp length, measured from the left end; with
            // attackLeft 30 and attackRight 10, 130 * 30 / 40 = 97.5dp, so the split lands 32.5dp
            // right of centre.
            float stopLine1 = -dp2px(lineLength/2) + (dp2px(lineLength))* 1.0f * attackLeft / (attackLeft + attackRight);
            // Only the larger side is coloured and the other side gets color_f3f3f3; the right
            // segment takes color_647aef when right leads, otherwise (ties included) the left
            // segment takes color_ff4343.
            if (attackLeft < attackRight) {
                linePaint.setColor(getResources().getColor(R.color.color_f3f3f3));
                canvas.drawLine(startLine1, 0, stopLine1, 0, linePaint);

                linePaint.setColor(getResources().getColor(R.color.color_647aef));
                canvas.drawLine(stopLine1, 0, dp2px(lineLength/2), 0, linePaint);
            } else {
                // In both branches the grey segment is drawn first, so the coloured one, drawn
                // last, covers the rounded overlap at the split.
                linePaint.setColor(getResources().getColor(R.color.color_f3f3f3));
                canvas.drawLine(stopLine1, 0, dp2px(lineLength/2), 0, linePaint);

                linePaint.setColor(getResources().getColor(R.color.color_ff4343));
                canvas.drawLine(startLine1, 0, stopLine1, 0, linePaint);
            }
        }
        name = AppUtils.getString(R.string.score_dangerous_fight);
        // the danger-attack bar sits at lineY2; its label is drawn slightly above
        float lineY2 = dp2px(30);
        float y2 = lineY2 + (-dp2px(5));
        textPaint.getTextBounds(name, 0, name.length(), calRect);
        int width = calRect.width();
        textPaint.setFakeBoldText(false);
        textPaint.setColor(getResources().getColor(R.color.color_959db0));
        textPaint.setTextSize(sp2px(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(name, 0, y2, textPaint);

        left = dangerAttackLeft > 0 ? String.valueOf(dangerAttackLeft) : "0";
        right = dangerAttackRight > 0 ? String.valueOf(dangerAttackRight) : "0";
        textPaint.setFakeBoldText(true);
        textPaint.setColor(getResources().getColor(R.color.color_1e1e1e));
        textPaint.setTextSize(sp2px(11));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The dangerous-attack counts sit only 7dp beyond the label's half width, closer than the
        // 18dp used on the attack row.
        canvas.drawText(left, -width / 2 - dp2px(7), y2, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(right, width / 2 + dp2px(7), y2, textPaint);

        textPaint.setFakeBoldText(false);
        textPaint.setColor(getResources().getColor(R.color.color_4a4a4a));

        // Same zero handling, split arithmetic and colour rules as the attack bar, moved down to
        // lineY2.
        if (dangerAttackLeft <= 0 && dangerAttackRight <= 0) {
            float start = -dp2px(lineLength/2);
            float stop = -dp2px(lineLength/2) + dp2px(lineLength)* 1.0f / 2;

            linePaint.setColor(Color.parseColor("#E9EAEB"));
            canvas.drawLine(start, lineY2, stop, lineY2, linePaint);

            linePaint.setColor(Color.parseColor("#DCDCDC"));
            canvas.drawLine(stop, lineY2, dp2px(lineLength/2), lineY2, linePaint);
        } else {
            float startLine1 = -dp2px(lineLength/2);
            float stopLine1 = -dp2px(lineLength/2) + (dp2px(lineLength))* 1.0f * dangerAttackLeft / (dangerAttackLeft + dangerAttackRight);
            if (dangerAttackLeft < dangerAttackRight) {
                linePaint.setColor(getResources().getColor(R.color.color_f3f3f3));
                canvas.drawLine(startLine1, lineY2, stopLine1, lineY2, linePaint);

                linePaint.setColor(getResources().getColor(R.color.color_647aef));
                canvas.drawLine(stopLine1, lineY2, dp2px(lineLength/2), lineY2, linePaint);
            } else {
                linePaint.setColor(getResources().getColor(R.color.color_f3f3f3));
                canvas.drawLine(stopLine1, lineY2, dp2px(lineLength/2), lineY2, linePaint);

                linePaint.setColor(getResources().getColor(R.color.color_ff4343));
                canvas.drawLine(startLine1, lineY2, stopLine1, lineY2, linePaint);
            }
        }

        // Icons form three columns on each side at ±90, ±120 and ±150dp, centred vertically on the
        // attack row; the corner icon is lifted by a further 1dp.
        float y = dp2px(8);
        canvas.drawBitmap(bitmapYellowCard, -dp2px(90) - bitmapYellowCard.getWidth() / 2, -bitmapYellowCard.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(bitmapRedCard, -dp2px(120) - bitmapRedCard.getWidth() / 2, -bitmapRedCard.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(bitmapCornerKick, -dp2px(150) - bitmapCornerKick.getWidth() / 2, -bitmapCornerKick.getHeight() / 2 - dp2px(1), bitmapPaint);

        canvas.drawBitmap(bitmapYellowCard, dp2px(90) - bitmapYellowCard.getWidth() / 2, -bitmapYellowCard.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(bitmapRedCard, dp2px(120) - bitmapRedCard.getWidth() / 2, -bitmapRedCard.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(bitmapCornerKick, dp2px(150) - bitmapCornerKick.getWidth() / 2, -bitmapCornerKick.getHeight() / 2 - dp2px(1), bitmapPaint);
        // Count baseline: 8dp + 22dp puts the counts at the dangerous-attack row's height, beneath
        // their icons; since each dp2px adds 0.5px, y ends up 30dp plus 1px.
        y = y + dp2px(22);
        textPaint.setFakeBoldText(false);
        textPaint.setColor(getResources().getColor(R.color.color_4a4a4a));
        textPaint.setTextSize(sp2px(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        String yellowCardsLeftStr = yellowCardsLeft > 0 ? String.valueOf(yellowCardsLeft) : "0";
        String redCardsLeftStr = redCardsLeft > 0 ? String.valueOf(redCardsLeft) : "0";
        String cornerKickLeftStr = cornerKickLeft > 0 ? String.valueOf(cornerKickLeft) : "0";
        String yellowCardsRightStr = yellowCardsRight > 0 ? String.valueOf(yellowCardsRight) : "0";
        String redCardsRightStr = redCardsRight > 0 ? String.valueOf(redCardsRight) : "0";
        String cornerKickRightStr = cornerKickRight > 0 ? String.valueOf(cornerKickRight) : "0";

        // The text height of the left yellow count is used for all three left counts and the right
        // one for all right counts; adding half of it to y centres the digits roughly on y.
        textPaint.getTextBounds(yellowCardsLeftStr, 0, yellowCardsLeftStr.length(), calRect);
        int yellow = calRect.height();

        textPaint.getTextBounds(yellowCardsRightStr, 0, yellowCardsRightStr.length(), calRect);
        int yellow2 = calRect.height();

        canvas.drawText(yellowCardsLeftStr, -dp2px(90), y + yellow / 2, textPaint);
        canvas.drawText(redCardsLeftStr, -dp2px(120), y + yellow / 2, textPaint);
        canvas.drawText(cornerKickLeftStr, -dp2px(150), y + yellow / 2, textPaint);

        canvas.drawText(yellowCardsRightStr, dp2px(90), y + yellow2 / 2, textPaint);
        canvas.drawText(redCardsRightStr, dp2px(120), y + yellow2 / 2, textPaint);
        canvas.drawText(cornerKickRightStr, dp2px(150), y + yellow2 / 2, textPaint);
    }

    /**
     * data itself must be non-null because its getters are called directly; a null group or a null
     * team value skips that field, which then keeps its earlier value rather than returning to 0.
     */
    public void setContrastSoccerBean(FootballStatisticsSoccer data) {
        FootballStatisticsSoccer.FootballStatisticData attackData = data.getAttack();
        if(attackData != null) {
            if(attackData.getTeam1() != null) {
                attackLeft = attackData.getTeam1();
            }
            if(attackData.getTeam2() != null) {
                attackRight = attackData.getTeam2();
            }
        }
        FootballStatisticsSoccer.FootballStatisticData dangerAttackData = data.getDangerAttack();
        if(dangerAttackData != null) {
            if(dangerAttackData.getTeam1() != null) {
                dangerAttackLeft = dangerAttackData.getTeam1();
            }
            if(dangerAttackData.getTeam2() != null) {
                dangerAttackRight = dangerAttackData.getTeam2();
            }
        }
        FootballStatisticsSoccer.FootballStatisticData yellowCardsData = data.getYellowCards();
        if(yellowCardsData != null) {
            if(yellowCardsData.getTeam1() != null) {
                yellowCardsLeft = yellowCardsData.getTeam1();
            }
            if(yellowCardsData.getTeam2() != null) {
                yellowCardsRight = yellowCardsData.getTeam2();
            }
        }
        FootballStatisticsSoccer.FootballStatisticData redCardsData = data.getRedCards();
        if(redCardsData != null) {
            if(redCardsData.getTeam1() != null) {
                redCardsLeft = redCardsData.getTeam1();
            }
            if(redCardsData.getTeam2() != null) {
                redCardsRight = redCardsData.getTeam2();
            }
        }
        FootballStatisticsSoccer.FootballStatisticData cornerKickData = data.getCornerKicks();
        if(cornerKickData != null) {
            if(cornerKickData.getTeam1() != null) {
                cornerKickLeft = cornerKickData.getTeam1();
            }
            if(cornerKickData.getTeam2() != null) {
                cornerKickRight = cornerKickData.getTeam2();
            }
        }
        invalidate();
    }

    /**
     * Multiplies by screen density and adds 0.5 without truncating, so the result is a float half
     * a pixel above the exact product; at density 3, dp2px(4) returns 12.5.
     */
    private float dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * Uses scaledDensity, which follows the user's font-size setting, and adds no 0.5 offset.
     */
    private float sp2px(float spValue) {
        float scale = getResources().getDisplayMetrics().scaledDensity;
        return spValue * scale;
    }

}
