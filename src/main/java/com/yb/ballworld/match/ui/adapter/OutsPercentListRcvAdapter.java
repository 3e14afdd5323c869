/*
 * Binds rows of paired option values as a two-sided percentage bar with a label on each side.
 * setParams looks up each side's gradient colors for its camp through MatchUtil, and
 * setShowPercent chooses whether the labels show the raw values or each side's share of their sum.
 * Both only store fields that convert reads, so they must be called before rows are bound, or
 * followed by a refresh.
 */
package com.yb.ballworld.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ArithUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.OptionPercent;
import com.yb.ballworld.match.util.MatchUtil;
import com.yb.ballworld.match.widget.PercentLayout;

import java.util.List;

public class OutsPercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {

    /**
     * Gradient colors for the bar; they stay 0 until setParams is called.
     */
    private int leftStartColor;
    private int leftEndColor;
    private int rightStartColor;
    private int rightEndColor;
    private boolean showPercent;

    public OutsPercentListRcvAdapter(List<OptionPercent> data) {
        super(R.layout.item_esport_battle_percent_layout, data);
    }

    public void setParams(int matchType, int campLeft, int campRight) {
        this.leftStartColor = MatchUtil.getCampStartColor(matchType, campLeft);
        this.leftEndColor = MatchUtil.getCampEndColor(matchType, campLeft);
        this.rightStartColor = MatchUtil.getCampStartColor(matchType, campRight);
        this.rightEndColor = MatchUtil.getCampEndColor(matchType, campRight);
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
    }


    @Override
    protected void convert(BaseViewHolder helper, OptionPercent item, int position) {
        helper.setText(R.id.tv_percent_center, item.getName());
        PercentLayout percentLayout = helper.getView(R.id.layout_percent);
        percentLayout.setLeftColor(leftStartColor, leftEndColor);
        percentLayout.setRightColor(rightStartColor, rightEndColor);
        // The bar always gets the raw strings; only the labels depend on showPercent.
        percentLayout.setPercent(item.getPercentA(), item.getPercentB());
        float countA = StringParser.toFloat(item.getPercentA());
        float countB = StringParser.toFloat(item.getPercentB());
        String countStrA;
        String countStrB;
        if (showPercent) {
            // Each label shows its side's share of the total. Example: A 3 and B 1 give a total of
            // 4, shares of 0.75 and 0.25, and labels of 75% and 25%. A zero total shows 0% on both
            // sides instead of dividing by zero.
            float total = countA + countB;
            if (total == 0) {
                countStrA = countStrB = "0%";
            } else {
                countStrA = ArithUtil.mul(ArithUtil.divUp(countA, total, 2), 100, 0) + "%";
                countStrB = ArithUtil.mul(ArithUtil.divUp(countB, total, 2), 100, 0) + "%";
            }
        } else {
            // Without showPercent, the original strings are shown unchanged.
            countStrA = item.getPercentA();
            countStrB = item.getPercentB();
        }
        helper.setText(R.id.tv_percent_left, countStrA);
        helper.setText(R.id.tv_percent_right, countStrB);
    }
}
