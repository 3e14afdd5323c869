/*
 * Supplies IndexStrategy with the header and per-row cells of a two-outcome odds table, with each
 * row holding the Value0 odds pair and the current odds pair. getJiPanValue colours each current
 * value through getColor against its Value0 counterpart, and getJiPanDefaultValue uses the default
 * colour instead. calculateRate0 and calculateRate derive a return rate from the Value0 pair and
 * the current pair.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;

import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

public class TBIndexStrategy extends IndexStrategy {

    public TBIndexStrategy(Context context) {
        this.context = context;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // The company column is dp_90 wide with a dp_11 right margin, and the host-win and
        // guest-win labels repeat once for each pair of odds columns.
        return add(new StyleString("公司").setWidth(dp_90).setTextColor(dark_color).setRightMargin(dp_11), new StyleString("主胜"), new StyleString("客胜"), new StyleString("主胜") , new StyleString("客胜"));
    }

    @Override
    public List<StyleString> getChuPanValue(MatchIndex index) {
        return add(new StyleString(index.getValue0ForType1()), new StyleString(index.getValue0ForType2()));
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
     * The return rate is 100*a*b/(a+b) on the Value0 odds, so 2.0 and 2.0 give 100.00. Unparseable
     * text and a zero result both give "-". When both odds are 0, the division yields NaN, whose
     * "NaN" text the check below replaces with "-".
     */
    @Override
    public String calculateRate0(MatchIndex index) {
        String returnRate = "-";
        try {
            float tppingo = Float.valueOf(index.getValue0ForType1());
            float tppingtwo = Float.valueOf(index.getValue0ForType2());
            float value = 100 * tppingo * tppingtwo / (tppingo + tppingtwo);
            returnRate = value != 0 ? String.format("%.2f", value) : "-";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("NAN".equalsIgnoreCase(returnRate)) {
            return "-";
        }
        return returnRate;
    }

    /**
     * Same formula as calculateRate0 but on the current pair, so 1.80 and 2.10 give 100*3.78/3.90
     * = 96.92.
     */
    @Override
    public String calculateRate(MatchIndex index) {
        String returnRate = "-";
        try {
            float tppingo = Float.valueOf(index.getValueForType1());
            float tppingtwo = Float.valueOf(index.getValueForType2());
            float value = 100 * tppingo * tppingtwo / (tppingo + tppingtwo);
            returnRate = value != 0 ? String.format("%.2f", value) : "-";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("NAN".equalsIgnoreCase(returnRate)) {
            return "-";
        }
        return returnRate;
    }
}
