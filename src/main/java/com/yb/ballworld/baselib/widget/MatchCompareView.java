/*
 * A row that compares two values: a title, a text label on each side, and two bars whose widths
 * split halfWidth in proportion to each side's share of the sum. The larger side gets a solid bar
 * and dark text, while the smaller side gets a faded bar and grey text. When the shares are equal,
 * both bars are solid and both texts are dark. sport_type is read from the XML attributes and
 * defaults to 1.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ScreenUtils;

public class MatchCompareView extends LinearLayout {

    private int halfWidth;
    private int sportType;

    /**
     * Holds the values for one row. The left and right texts are shown as they are, and only the
     * two integers set the bar widths.
     */
    public static class Model {
        public String title;
        public String leftText;
        public String rightText;
        public int leftValue;
        public int rightValue;

        public Model(){}

        public Model(String title, String leftText, String rightText, int leftValue, int rightValue) {
            this.title = title;
            this.leftText = leftText;
            this.rightText = rightText;
            this.leftValue = leftValue;
            this.rightValue = rightValue;
        }
    }


    private TextView tvLeftValue;
    private TextView tvRightValue;
    private TextView tvTitle;
    private TextView vLeft;
    private TextView vRight;

    public MatchCompareView(Context context) {
        this(context, null);
    }

    public MatchCompareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MatchCompareView, defStyleAttr, 0);
        sportType = array.getInteger(R.styleable.MatchCompareView_sport_type, 1);
        array.recycle();
        init();

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_basketball_compare_view, this);
        tvLeftValue = findViewById(R.id.tv_left_value);
        tvRightValue = findViewById(R.id.tv_right_value);
        tvTitle = findViewById(R.id.tv_title);
        vLeft = findViewById(R.id.v_left);
        vRight = findViewById(R.id.v_right);
        // The available width is worked out once: half of ScreenUtils.getScreenWidth, minus the
        // dp_26 dimension. It does not use this view's own measured width.
        halfWidth = ScreenUtils.getScreenWidth(getContext()) / 2 - (int) AppUtils.getDimension(R.dimen.dp_26);
    }

    public void setData(Model data) {
        tvTitle.setText(data.title);
        tvLeftValue.setText(data.leftText);
        tvRightValue.setText(data.rightText);

        int leftSize = data.leftValue;
        int rightSize = data.rightValue;
        // With both values 0 the sum is 0 and both shares become NaN. Every comparison is then
        // false, so the left bar is faded, the right bar is solid, both texts are dark and both
        // widths cast to 0.
        float sum = leftSize + rightSize;
        float leftPercent = leftSize * 1.0f / sum;
        float rightPercent = rightSize * 1.0f / sum;

        if (leftPercent == rightPercent) {
            vLeft.setBackgroundResource(R.drawable.bg_ff4343_left);
            vRight.setBackgroundResource(R.drawable.bg_647aef_right);
        } else if (leftPercent > rightPercent) {
            vLeft.setBackgroundResource(R.drawable.bg_ff4343_left);
            vRight.setBackgroundResource(R.drawable.bg_4d647aef_right);
        } else {
            vLeft.setBackgroundResource(R.drawable.bg_4dff4343_left);
            vRight.setBackgroundResource(R.drawable.bg_647aef_right);
        }
        if (leftPercent > rightPercent) {
            tvLeftValue.setTextColor(0xff333333);
            tvRightValue.setTextColor(0xff959db0);
        } else if (leftPercent < rightPercent) {
            tvLeftValue.setTextColor(0xff959db0);
            tvRightValue.setTextColor(0xff333333);
        } else {
            tvLeftValue.setTextColor(0xff333333);
            tvRightValue.setTextColor(0xff333333);
        }
        // Example: with left 3, right 1 and halfWidth 500, the shares are 0.75 and 0.25, so the
        // bars are 375 and 125 px wide.
        vLeft.setWidth((int) (leftPercent * halfWidth));
        vRight.setWidth((int) (rightPercent * halfWidth));
    }
}
