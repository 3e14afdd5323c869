/*
 * Supplies a header and two-cell rows for an index list. getChuPanValue shows the value0 pair
 * plainly, getJiPanValue shows the current pair colored through getColor against value0, and
 * getJiPanDefaultValue shows the current pair in the default color. calculateRate0 and
 * calculateRate compute the same return rate, from the value0 pair and from the current pair
 * respectively.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;

import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

public class BBIndexStrategy extends IndexStrategy{

    public BBIndexStrategy(Context context) {
        this.context = context;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // The company title is wider, uses dark_color and has a right margin. Two 主胜/客胜 pairs
        // follow it.
        return add(new StyleString("公司").setWidth(dp_90).setTextColor(dark_color).setRightMargin(dp_11),
                new StyleString("主胜"),
                new StyleString("客胜"),
                new StyleString("主胜"),
                new StyleString("客胜"));
    }

    @Override
    public List<StyleString> getChuPanValue(MatchIndex index) {
        return add(new StyleString(index.getValue0ForType1()),
                new StyleString(index.getValue0ForType2()));
    }

    @Override
    public List<StyleString> getJiPanValue(MatchIndex index) {
        return add(new StyleString(index.getValueForType1(), getColor(index.getValue0ForType1(), index.getValueForType1())),
                new StyleString(index.getValueForType2(), getColor(index.getValue0ForType2(), index.getValueForType2())));
    }

    @Override
    public List<StyleString> getJiPanDefaultValue(MatchIndex index) {
        return add(new StyleString(index.getValueForType1(), getDefaultColor()),
                new StyleString(index.getValueForType2(), getDefaultColor()));
    }

    /**
     * The rate is 100·v1·v2/(v1+v2); for 2.00 and 2.00 that gives 100.00. If both are "0", the
     * result is 0/0 = NaN, which is not 0, so it is formatted as "NaN"; the case-insensitive check
     * turns that back into "-". Parse failures are caught and also leave "-".
     */
    @Override
    public String calculateRate0(MatchIndex index) {
        String rate = "-";
        try {
            float value1 = Float.valueOf(index.getValue0ForType1());
            float value2 = Float.valueOf(index.getValue0ForType2());
            float returnRate = 100 * value1 * value2 / (value1 + value2);
            if (returnRate != 0){
                rate = String.format("%.2f", returnRate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //返还率计算有问题
        if ("NAN".equalsIgnoreCase(rate))
            rate = "-";

        return rate;
    }

    @Override
    public String calculateRate(MatchIndex index) {
        String rate = "-";
        try {
            float value1 = Float.valueOf(index.getValueForType1());
            float value2 = Float.valueOf(index.getValueForType2());
            float returnRate = 100 * value1 * value2 / (value1 + value2);
            if (returnRate != 0){
                rate = String.format("%.2f", returnRate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //返还率计算有问题
        if ("NAN".equalsIgnoreCase(rate))
            rate = "-";

        return rate;
    }
}
