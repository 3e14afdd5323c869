/*
 * Turns one bookmaker's MatchIndex into football table cells: header titles, the Value0
 * win/draw/lose values, and the current values. Each current value is coloured by how it differs
 * from its Value0 counterpart. It also computes the return rate for either set of odds, falling
 * back to "-" when the numbers cannot give one.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

/**
 * 足球策略
 */
public class FBIndexStrategy extends IndexStrategy {

    public FBIndexStrategy(Context context) {
        this.context = context;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // The company column is wider and darker, and two identical groups of three titles follow
        // it.
        return add(
                new StyleString("公司").setWidth(dp_90).setTextColor(dark_color).setRightMargin(dp_11),
                new StyleString("胜"), new StyleString("平"), new StyleString("负"),
                new StyleString("胜"), new StyleString("平"), new StyleString("负")
        );
    }

    @Override
    public List<StyleString> getChuPanValue(MatchIndex matchIndex) {
        // A draw value that is empty or "0.00" is shown as "-". Win and lose values pass through
        // unchanged.
        String valueForTypeX = matchIndex.getValue0ForTypeX();
        return add(
                new StyleString(matchIndex.getValue0ForType1()),
                new StyleString(TextUtils.isEmpty(valueForTypeX) || "0.00".equals(valueForTypeX) ? "-" : valueForTypeX),
                new StyleString(matchIndex.getValue0ForType2())
        );
    }

    @Override
    public List<StyleString> getJiPanValue(MatchIndex matchIndex) {
        String valueForTypeX = matchIndex.getValueForTypeX();
        // getColor takes the Value0 value first and the current value second, so each cell's
        // colour reflects the change between the two sets.
        return add(
                new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValue0ForType1(), matchIndex.getValueForType1())),
                new StyleString(TextUtils.isEmpty(valueForTypeX) || "0.00".equals(valueForTypeX) ? "-" : valueForTypeX, getColor(matchIndex.getValue0ForTypeX(), matchIndex.getValueForTypeX())),
                new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValue0ForType2(), matchIndex.getValueForType2()))
        );

    }

    @Override
    public List<StyleString> getJiPanDefaultValue(MatchIndex matchIndex) {
        String valueForTypeX = matchIndex.getValueForTypeX();
        // These are the same cells as getJiPanValue, but all in the default colour with no
        // comparison.
        return add(
                new StyleString(matchIndex.getValueForType1(), getDefaultColor()),
                new StyleString(TextUtils.isEmpty(valueForTypeX) || "0.00".equals(valueForTypeX) ? "-" : valueForTypeX, getDefaultColor()),
                new StyleString(matchIndex.getValueForType2(), getDefaultColor())
        );

    }

    @Override
    public String calculateRate0(MatchIndex matchIndex) {
        String result = "-";
        try {
            float v1 = Float.valueOf(matchIndex.getValue0ForType1());
            float vx = Float.valueOf(matchIndex.getValue0ForTypeX());
            float v2 = Float.valueOf(matchIndex.getValue0ForType2());
            // Return rate from the three Value0 odds. For 1.9, 3.4 and 4.0 it is 2584 / 27.66,
            // formatted as "93.42". Parse failures and zero results leave "-".
            float v = 100 * v1 * vx * v2 / (v1 * v2 + v2 * vx + v1 * vx);
            if (v != 0) {
                result = String.format("%.2f", Float.valueOf(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero denominator can give NaN, which String.format prints as "NaN". The
        // case-insensitive check turns that into "-".
        if ("NAN".equalsIgnoreCase(result)) {
            result = "-";
        }
        return result;
    }

    @Override
    public String calculateRate(MatchIndex matchIndex) {
        String result = "-";
        try {
            float v1 = Float.valueOf(matchIndex.getValueForType1());
            float vx = Float.valueOf(matchIndex.getValueForTypeX());
            float v2 = Float.valueOf(matchIndex.getValueForType2());
            // Same formula as calculateRate0, applied to the current values.
            float v = 100 * v1 * vx * v2 / (v1 * v2 + v2 * vx + v1 * vx);
            if (v != 0) {
                result = String.format("%.2f", Float.valueOf(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("NAN".equalsIgnoreCase(result)) {
            result = "-";
        }
        return result;
    }
}
