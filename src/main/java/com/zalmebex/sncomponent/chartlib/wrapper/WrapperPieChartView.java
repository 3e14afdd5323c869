/*
 * Shows a titled donut chart with a two-column legend underneath, or an empty-state text when
 * there is nothing to draw. init creates the child views by inflating a layout. setData stores the
 * filtered data, then initPieChart builds the slices and initPieLable builds the legend rows from
 * that same list. Only after that does it switch the visibility of the chart, the legend and the
 * empty text. Each slice and its legend entry share the colour of one WrapperPieData.
 */
package com.zalmebex.sncomponent.chartlib.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmebex.sncomponent.chartlib.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class WrapperPieChartView extends RelativeLayout {

    private PieChartView mPieChartView;
    private LinearLayout ll_lable_layout;
    private TextView tvTitle;
    private TextView tvEmpty;

    private PieChartData mPieChartData;
    private List<SliceValue> mValues = new ArrayList<>();
    private String mTitle;
    /**
     * The items actually drawn; this list stays empty when the input is null, empty or all zero.
     */
    private List<WrapperPieData> mDataList = new ArrayList<>();

    public WrapperPieChartView(Context context) {
        super(context);
        init();
    }

    public WrapperPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WrapperPieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with this view as root attaches the layout's views directly to it. The layout must
     * contain the four ids looked up below.
     */
    private void init() {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wrapper_pie_chart_view, this);
        mPieChartView = (PieChartView) view.findViewById(R.id.pieChartView);
        ll_lable_layout = (LinearLayout) view.findViewById(R.id.ll_lable_layout);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
    }

    /**
     * Builds one slice per item in list order, taking size and colour directly from the item. With
     * an empty list, the chart data has no slices.
     */
    private void initPieChart() {
        mValues.clear();
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                WrapperPieData data = mDataList.get(i);
                SliceValue sliceValue = new SliceValue(data.value, data.color);
                mValues.add(sliceValue);
            }
        }

        mPieChartData = new PieChartData(mValues);

        mPieChartData.setHasLabels(false);// 显示表情上数据
        mPieChartData.setHasLabelsOnlyForSelected(false);// 是否需要点击的时候才显示表情数据
        mPieChartData.setHasLabelsOutside(false);// 数据是否在饼图外面显示

        // 设置环状图有内外边界，如饼图则不需要设置
        mPieChartData.setHasCenterCircle(true);
        // A centre circle covering 67% of the radius turns the pie into a ring.
        mPieChartData.setCenterCircleScale(0.67f);// 设置环状图内圆大小
        mPieChartData.setSlicesSpacing(0);// 设置饼图直接的空隙为0

        // 环状图中间添加文字
        mPieChartData.setCenterText1("");

        //点击是否突兀，影藏旋转的图形    视具体情况添加
        mPieChartView.setValueTouchEnabled(false);
        // With touch and selection both off, slices cannot be tapped or highlighted.
        mPieChartView.setValueSelectionEnabled(false);

        mPieChartView.setPieChartData(mPieChartData);
        // 设置动画
        mPieChartView.animate();
    }

    /**
     * Rebuilds the legend from scratch on every call, removing old rows first so that repeated
     * setData calls do not stack legends.
     */
    private void initPieLable() {
        ll_lable_layout.removeAllViews();
        if (mDataList != null) {
            // 图例分两列：左列为前一半，右列为后一半
            int oneIndex = (mDataList.size() + 1) / 2;
            for (int i = 0; i < oneIndex; i++) {
                WrapperPieData leftData = mDataList.get(i);
                WrapperPieData rightData = null;
                if (i + oneIndex < mDataList.size()) {
                    rightData = mDataList.get(i + oneIndex);
                }

                LinearLayout single_layout = new LinearLayout(getContext());
                single_layout.setOrientation(LinearLayout.HORIZONTAL);
                ll_lable_layout.addView(single_layout);

                // addView has already given the row default LinearLayout params from
                // ll_lable_layout, so this cast holds, and edits apply at the next layout pass.
                // Each row is 18dp high, with a 12dp gap above every row but the first.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) single_layout.getLayoutParams();
                param.height = ChartUtils.dp2px(getContext(), 18);
                if (i > 0) {
                    param.topMargin = ChartUtils.dp2px(getContext(), 12);
                }

                ChartLableView left_lable = new ChartLableView(getContext());
                single_layout.addView(left_lable);

                LinearLayout.LayoutParams left_param = (LinearLayout.LayoutParams) left_lable.getLayoutParams();
                left_lable.setMinimumWidth(ChartUtils.dp2px(getContext(), 70));
                if (leftData != null) {
                    left_lable.setData(leftData.color, leftData.lable);
                }
                left_param.weight = 1;

                // The right entry is always added, even with no data, so every row keeps the same
                // two-slot layout. Its minimum width is 85dp, against 70dp on the left.
                ChartLableView right_lable = new ChartLableView(getContext());
                single_layout.addView(right_lable);
                right_lable.setMinimumWidth(ChartUtils.dp2px(getContext(), 85));

                left_param.weight = 1;
                if (rightData != null) {
                    right_lable.setData(rightData.color, rightData.lable);
                }
            }
        }
    }

    /**
     * 设置数据
     * 
     * @param list
     * @param title
     */
    public void setData(List<WrapperPieData> list, String title) {
        // Zero-valued items are counted first. The list is used only if at least one item is
        // non-zero, and then every item is kept, zeros included. E.g. values [0, 0] leave
        // mDataList empty and show tvEmpty, while [0, 5] keeps both items.
        this.mTitle = title;
        mDataList.clear();
        if (list != null) {
            int i = 0;
            for (WrapperPieData data : list) {
                if (data.value == 0) {
                    i++;
                }
            }
            if (list.size() != i) {
                mDataList.addAll(list);
            }
        }
        // The chart and legend are rebuilt before the visibility switch, so even the empty case
        // passes an empty list through both.
        tvTitle.setText(mTitle);
        initPieChart();
        initPieLable();
        if (mDataList.isEmpty()) {
            tvEmpty.setVisibility(VISIBLE);
            ll_lable_layout.setVisibility(GONE);
            mPieChartView.setVisibility(GONE);
        } else {
            tvEmpty.setVisibility(GONE);
            ll_lable_layout.setVisibility(VISIBLE);
            mPieChartView.setVisibility(VISIBLE);
        }
    }

    /**
     * One slice and its legend entry: the colour is used by both, value sets the slice size, and
     * lable is the legend text.
     */
    public static class WrapperPieData {
        public int color;
        public int value;
        public String lable;

        public WrapperPieData(int color, int value, String lable) {
            this.color = color;
            this.value = value;
            this.lable = lable;
        }
    }

}
