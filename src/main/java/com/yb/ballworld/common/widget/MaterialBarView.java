/*
 * Draws a bar chart of BarInfo items on a white background, with one rounded column per item
 * spread evenly between fixed side paddings. setData copies the list and invalidates the view. For
 * each item, onDraw draws a base glow, a name label under the baseline, a percent label above the
 * chart, a gray full-height track and a gradient bar sized by the item's percent. The item's count
 * text is then written on two lines, the number followed by the character 场, either inside the bar
 * or near its base. Sizes are multiples of dp_1, set in init.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料库对战统计柱状图view
 */
public class MaterialBarView extends View {
    private List<BarInfo> mList = new ArrayList<>();
    /**
     * dp_1 is zero while field initializers run, so the paddings and bar width below stay zero
     * until init recomputes them.
     */
    private float dp_1 = 0;
    //paddingLeft
    private int leftPadding = (int) (dp_1 * 25);
    //paddingRight
    private int rightPadding = (int) (dp_1 * 25);

    //paddingTop
    private int topPadding = (int) (dp_1 * 20);
    //paddingBottom
    private int bottomPadding = (int) (dp_1 * 20);
    
    //柱状图的宽度
    private int barWidth = (int) (dp_1 * 36);

    Paint grayTextPaint = new Paint();
    Paint ContentTextPaint = new Paint();
    Paint paint = new Paint();
    Paint shadowPaint = new Paint();


    public MaterialBarView(Context context) {
        super(context);
        init();
    }

    public MaterialBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dp_1 = this.getResources().getDimension(R.dimen.dp_1);
        leftPadding = (int) (dp_1 * 27);
        rightPadding = (int) (dp_1 * 27);
        topPadding = (int) (dp_1 * 26);
        bottomPadding = (int) (dp_1 * 26);
        barWidth = (int) (dp_1 * 20);
        // The software layer lets the BlurMaskFilter base glow render; hardware-accelerated
        // canvases on older API levels skip blur mask filters.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        grayTextPaint.setAntiAlias(true);
        grayTextPaint.setStyle(Paint.Style.FILL);
        grayTextPaint.setTextSize(dp_1 * 11);
        grayTextPaint.setTextAlign(Paint.Align.CENTER);

        ContentTextPaint.setAntiAlias(true);
        ContentTextPaint.setStyle(Paint.Style.FILL);
        // This starting color is replaced on every bar by getContentColor.
        ContentTextPaint.setColor(Color.parseColor("#169884"));
        ContentTextPaint.setTextSize(dp_1 * 10);
        ContentTextPaint.setTextAlign(Paint.Align.CENTER);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        super.onDraw(canvas);
        if (mList == null || mList.isEmpty()) {
            return;
        }
        //首先绘制背景颜色
        canvas.drawColor(Color.WHITE);
        int width = getWidth();
        int height = getHeight();

        int chartH = height - topPadding - bottomPadding;
        int perH = chartH / 5;
        // Full track height; a percent of 1 fills it. The bar width stays at 20dp whatever the
        // item count.
        int validHeight = height - topPadding - bottomPadding;
        //绘制统计柱
        int spacePadding;
        // With one item the divisor would be zero, so that item takes the leftover width, which is
        // unused at i = 0. Example: width 1000px, dp_1 = 3px, five 60px bars give (1000-162-300)/4
        // = 134px gaps.
        if (mList.size() < 2) {
            spacePadding = width - leftPadding - rightPadding - mList.size() * barWidth;
        } else {
            spacePadding = (width - leftPadding - rightPadding - mList.size() * barWidth) / (mList.size() - 1);
        }
        for (int i = 0; i < mList.size(); i++) {
            BarInfo barInfo = mList.get(i);
            float dataV = barInfo.getPercent();
            int dataH;
            // Percents of 0.05 or less, including zero, get a 4dp stub so the bar stays visible.
            if (dataV <= 0.05f){
                dataH = (int) (dp_1 * 4);
            }else {
                dataH = (int) (validHeight * dataV);
            }
            // Center x of bar i. With the numbers above, bar 0 sits at 111 and bar 1 at
            // 81+60+134+30 = 305.
            int dataX = leftPadding + barWidth * i + spacePadding * i + barWidth / 2;
            int dataY = height - bottomPadding;
            int topY = dataY - dataH;
            int w = dataH / 2;
            int r = barWidth / 2;


            shadowPaint.setColor(barInfo.getContentBGColor().y);
            shadowPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));
            canvas.drawOval(new RectF(dataX - dp_1 * 4, dataY + dp_1 * 4, dataX + dp_1 * 4, dataY - dp_1 * 4), shadowPaint);

            //绘制坐标文字
            Rect bounds = new Rect();
            // Glyph height at 11dp; it offsets the name label below the baseline and the percent
            // label above topPadding.
            grayTextPaint.getTextBounds("场", 0, 1, bounds);
            grayTextPaint.setColor(Color.parseColor("#999999"));
            int txtHeight = bounds.height();
            canvas.drawText(barInfo.getName(), dataX, dataY + txtHeight * 2f, grayTextPaint);

            grayTextPaint.setColor(Color.parseColor("#cbcbcb"));
            // The percent label is getPercentName with a % sign added, in a lighter gray than the
            // name.
            canvas.drawText(barInfo.getPercentName()+"%", dataX, topPadding - txtHeight * 0.8f, grayTextPaint);

            paint.setShader(null);
            paint.setColor(Color.parseColor("#eeeeee"));
            // Gray track over the whole validHeight, painted before the colored bar.
            canvas.drawRoundRect(new RectF(dataX - barWidth / 2, dataY - validHeight, dataX + barWidth / 2, dataY), barWidth / 2, barWidth / 2, paint);

            // Gradient from getContentBGColor().x at the baseline to .y at topY.
            LinearGradient linearGradient = new LinearGradient(dataX, dataY, dataX, topY, new int[]{barInfo.getContentBGColor().x, barInfo.getContentBGColor().y}, null, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            // A capsule needs at least one bar width of height. A shorter bar uses the chord width
            // at half its height: r = 30, dataH = 12 gives an oval 2·sqrt(900 - 576) = 36 wide.
            if (dataH >= barWidth) {
                canvas.drawRoundRect(new RectF(dataX - barWidth / 2, topY, dataX + barWidth / 2, dataY), barWidth / 2, barWidth / 2, paint);
            } else {
                // 柱高不足一个直径时按圆弦宽度画椭圆
                double sqrt = Math.sqrt(Math.pow(r, 2) - Math.pow(r - dataH / 2.0f, 2));
                canvas.drawOval(new RectF((float) (dataX - sqrt), topY, (float) (dataX + sqrt), dataY), paint);
            }

            //绘制柱内文字
            Rect rect = new Rect();

            ContentTextPaint.setColor(barInfo.getContentColor());
            ContentTextPaint.getTextBounds("场", 0, 1, rect);

            // A semi-transparent shadow keeps the count readable over the gradient fill.
            ContentTextPaint.setShadowLayer(4, 2, 2, Color.parseColor("#80000000"));

            String contentTxt = barInfo.getContent();
            // An empty count is shown as 0. Any 场 in the text is removed, because that character
            // is drawn on its own line below the number.
            if (TextUtils.isEmpty(contentTxt)){
                contentTxt = "0";
            }
            contentTxt = contentTxt.replace("场", "");
            // If the bar is at least three glyph heights tall, both lines fit inside it near the
            // top. Otherwise they are drawn at a fixed 22dp plus one or two glyph heights above
            // the baseline. Example: with a 20px glyph, a bar of 60px or more gets its text
            // inside.
            if (dataH >= rect.height() * 3) {
                canvas.drawText(contentTxt, dataX, topY + rect.height() * 1.4f, ContentTextPaint);
                canvas.drawText("场", dataX, topY + rect.height() * 2.4f, ContentTextPaint);
            } else {
                canvas.drawText(contentTxt, dataX, dataY - dp_1 * 22 - rect.height() * 2f, ContentTextPaint);
                canvas.drawText("场", dataX, dataY - dp_1 * 22 - rect.height() * 1f, ContentTextPaint);
            }

        }
    }



    /**
     * 设置数据
     */
    public void setData(List<? extends BarInfo> list) {
        // Copies the items, so later changes to the caller's list do not show; a null list throws
        // from addAll.
        mList.clear();
        mList.addAll(list);
        invalidate();
    }

}
