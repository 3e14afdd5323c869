/*
 * Draws a bar chart of BarInfo items on a white background, with one rounded column per item
 * spread evenly between fixed side paddings. setData copies the list and invalidates the view. For
 * each item, onDraw draws a blurred glow at the column base, a name label under the baseline and a
 * content label above the chart area. It then draws a gray full-height track and a gradient bar
 * whose height follows the item's percent. All sizes are multiples of dp_1, which init reads from
 * resources, so init must run before any drawing.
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
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料库-融合统计柱状图
 */
public class MatchLibBarView extends View {
    private List<BarInfo> mList = new ArrayList<>();
    /**
     * dp_1 is still zero while field initializers run, so the paddings and width below start as
     * zero; the working values come from init.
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
    private int columnWidth = (int) (dp_1 * 36);

    Paint grayTextPaint = new Paint();
    Paint paint = new Paint();
    Paint shadowPaint = new Paint();

    public MatchLibBarView(Context context) {
        super(context);
        init();
    }

    public MatchLibBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchLibBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dp_1 = this.getResources().getDimension(R.dimen.dp_1);
        leftPadding = (int) (dp_1 * 27);
        rightPadding = (int) (dp_1 * 27);
        topPadding = (int) (dp_1 * 26);
        bottomPadding = (int) (dp_1 * 26);
        columnWidth = (int) (dp_1 * 20);
        // A software layer is needed because the BlurMaskFilter used for the base glow is not
        // drawn by hardware-accelerated canvases on older API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        grayTextPaint.setAntiAlias(true);
        grayTextPaint.setStyle(Paint.Style.FILL);
        grayTextPaint.setTextSize(dp_1 * 11);
        grayTextPaint.setTextAlign(Paint.Align.CENTER);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList == null || mList.isEmpty()) {
            return;
        }
        //首先绘制背景颜色
        canvas.drawColor(Color.WHITE);
        int width = getWidth();
        int height = getHeight();
        // Height of the full track; a percent of 1 makes the bar fill it exactly.
        int validHeight = height - topPadding - bottomPadding;

        // More than six items narrows the columns to 12dp. The field is rewritten on every draw,
        // so the width always follows the current item count.
        if (mList.size() > 6) {
            columnWidth = (int) (dp_1 * 12);
        } else {
            columnWidth = (int) (dp_1 * 20);
        }

        //绘制统计柱
        int spacePadding;
        // With one item the divisor would be zero, so that item gets the whole leftover width,
        // which the loop never uses because i is 0. Example: width 1000px, dp_1 = 3px (paddings
        // 81, columns 60), five items give (1000-162-300)/4 = 134px gaps.
        if (mList.size() < 2) {
            spacePadding = width - leftPadding - rightPadding - mList.size() * columnWidth;
        } else {
            spacePadding = (width - leftPadding - rightPadding - mList.size() * columnWidth) / (mList.size() - 1);
        }
        for (int i = 0; i < mList.size(); i++) {
            BarInfo statisticsInfo = mList.get(i);
            float dataV = statisticsInfo.getPercent();
            int dataH;
            // Percents of 0.05 or less, including zero and negatives, get a fixed 4dp stub so that
            // the bar still shows.
            if (dataV <= 0.05f) {
                dataH = (int) (dp_1 * 4);
            } else {
                dataH = (int) (validHeight * dataV);
            }
            // Center x of column i. With the numbers above, column 0 sits at 81+30 = 111 and
            // column 1 at 81+60+134+30 = 305.
            int dataX = leftPadding + columnWidth * i + spacePadding * i + columnWidth / 2;
            int dataY = height - bottomPadding;
            int topY = dataY - dataH;
            int r = columnWidth / 2;

            // Glow at the column base, using the same color as the top of the gradient.
            shadowPaint.setColor(statisticsInfo.getContentBGColor().y);
            shadowPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));
            canvas.drawOval(new RectF(dataX - dp_1 * 4, dataY + dp_1 * 4, dataX + dp_1 * 4, dataY - dp_1 * 4), shadowPaint);

            //绘制坐标文字
            Rect bounds = new Rect();
            // Glyph height at the paint's current 11dp size; it sets the vertical offset of both
            // labels.
            grayTextPaint.getTextBounds("场", 0, 1, bounds);
            int txtHeight = bounds.height();
            grayTextPaint.setColor(0xffcbcbcb);
            grayTextPaint.setTextSize(dp_1 * 10);
            // The name is drawn two glyph heights below the baseline at 10dp. The size is then set
            // back to 11dp so the next iteration measures the same way.
            canvas.drawText(statisticsInfo.getName(), dataX, dataY + txtHeight * 2f, grayTextPaint);

            grayTextPaint.setColor(0xff999999);
            grayTextPaint.setTextSize(dp_1 * 11);
            canvas.drawText(statisticsInfo.getContent(), dataX, topPadding - txtHeight * 0.8f, grayTextPaint);

            paint.setShader(null);
            paint.setColor(0xffeeeeee);
            // Gray track spanning the whole validHeight, drawn first so the colored bar paints
            // over it.
            canvas.drawRoundRect(new RectF(dataX - columnWidth / 2, dataY - validHeight, dataX + columnWidth / 2, dataY), columnWidth / 2, columnWidth / 2, paint);

            // Vertical gradient from getContentBGColor().x at the baseline to .y at topY; CLAMP
            // holds the end colors outside that span.
            LinearGradient linearGradient = new LinearGradient(dataX, dataY, dataX, topY,
                    new int[]{statisticsInfo.getContentBGColor().x, statisticsInfo.getContentBGColor().y}, null, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            // A full capsule needs a height of at least one column width, because both rounded
            // ends use a radius of half the width.
            if (dataH >= columnWidth) {
                canvas.drawRoundRect(new RectF(dataX - columnWidth / 2, topY, dataX + columnWidth / 2, dataY), columnWidth / 2, columnWidth / 2, paint);
            } else {
                // 柱高不足一个直径时按圆弦宽度画椭圆
                double sqrt = Math.sqrt(Math.pow(r, 2) - Math.pow(r - dataH / 2.0f, 2));
                // A shorter bar becomes an ellipse whose width is the chord of the end circle at
                // half the bar height. Example: r = 30, dataH = 12 gives sqrt(900 - 24²) = 18, so
                // the oval is 36 wide and 12 tall.
                canvas.drawOval(new RectF((float) (dataX - sqrt), topY, (float) (dataX + sqrt), dataY), paint);
            }

        }
    }

    /**
     * 设置数据
     */
    public void setData(List<? extends BarInfo> list) {
        // Copies the items, so later changes to the caller's list are not seen. Passing null
        // throws from addAll.
        mList.clear();
        mList.addAll(list);
        invalidate();
    }
}
