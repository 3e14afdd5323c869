/*
 * Builds the header and per-row cells of a detailed odds table, picking the columns from the
 * string type code held in the superclass. Each value cell is coloured by comparing a MatchIndex
 * with a reference defIndex. Every row ends with its change time, formatted against matchTime and
 * coloured by odd type, followed by the score string.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

public class FBIndexDetailStrategy extends IndexDetailStrategy {

    /**
     * This constructor leaves changeTime and matchTime at their inherited values.
     */
    public FBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public FBIndexDetailStrategy(Context context, String type, boolean changeTime, long matchTime) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = matchTime;
    }


    @Override
    public List<StyleString> getHeadTitle() {
        // Types 1 and 13 get home/line/away columns, 2 and 12 get win/draw/lose plus a return
        // rate, and 3, 14, 9 and 26 get over/line/under. Any other code gets an empty list.
        if ("1".equals(type) || "13".equals(type)) {
            return add(new StyleString("公司").setWidth(dp_68), new StyleString("主"), new StyleString("盘"), new StyleString("客"), new StyleString("时间").setWidth(dp_70), new StyleString("比分"));
        } else if ("2".equals(type) || "12".equals(type)) {
            return add(new StyleString("公司").setWidth(dp_68), new StyleString("胜"), new StyleString("平"), new StyleString("负"), new StyleString("返还率"), new StyleString("时间").setWidth(dp_70), new StyleString("比分"));
        } else if ("3".equals(type) || "14".equals(type)) {
            return add(new StyleString("公司").setWidth(dp_68), new StyleString("大"), new StyleString("盘"), new StyleString("小"), new StyleString("时间").setWidth(dp_70), new StyleString("比分"));
        } else if ("9".equals(type) || "26".equals(type)) {
            return add(new StyleString("公司").setWidth(dp_68), new StyleString("大"), new StyleString("盘"), new StyleString("小"), new StyleString("时间").setWidth(dp_70), new StyleString("比分"));
        } else {
            return add();
        }
    }

    @Override
    public List<StyleString> getValue(MatchIndex matchIndex, MatchIndex defIndex) {
        // This placeholder replaces a draw value that is missing or "0.00".
        String def_display = "-";
        // Win/draw/lose rows also get a return rate of 100·v1·vx·v2 / (v1·v2 + v2·vx + v1·vx). For
        // odds 2, 3 and 4 that is 2400 / 26, shown as "92.31".
        if ("2".equals(type) || "12".equals(type)) {
            String result = "-";
            try {
                float v1 = Float.valueOf(matchIndex.getValueForType1());
                float vx = Float.valueOf(matchIndex.getValueForTypeX());
                float v2 = Float.valueOf(matchIndex.getValueForType2());
                float v = 100 * v1 * vx * v2 / (v1 * v2 + v2 * vx + v1 * vx);
                // An unparseable or null value throws into the catch and leaves "-". A zero result
                // also stays "-".
                if (v != 0) {
                    result = String.format("%.2f", Float.valueOf(v));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String valueForTypeX = matchIndex.getValueForTypeX();
            String valueX;
            // A draw of "0.00" or empty is displayed as "-", but its colour still comes from the
            // raw value.
            if ("0.00".equals(valueForTypeX) || TextUtils.isEmpty(valueForTypeX)) {
                valueX = def_display;
            } else {
                valueX = valueForTypeX;
            }
            // Each odds cell is coloured by getColor against the matching defIndex value. defIndex
            // must therefore be non-null.
            return add(new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValueForType1(), defIndex.getValueForType1())),
                    new StyleString(valueX, getColor(matchIndex.getValueForTypeX(), defIndex.getValueForTypeX())),
                    new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValueForType2(), defIndex.getValueForType2())),
                    new StyleString(result).setTextColor(rate_color),
                    new StyleString(millisFormat(matchIndex.getOddTime(), matchTime)).setWidth(dp_70).setTextColor(getMillisColor(matchIndex.getOddType())),
                    new StyleString(matchIndex.getVsScore(), Color.parseColor("#333333")));
        } else if ("2".equals(type) || "3".equals(type)) {
            // Reached for type 3. The middle cell shows the line from getOvalue, coloured from the
            // numeric lines of defIndex and matchIndex.
            return add(new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValueForType1(), defIndex.getValueForType1())),
                    new StyleString(matchIndex.getOvalue()).setTextColor(getColor(defIndex.getOvalueNum(), matchIndex.getOvalueNum())),
                    new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValueForType2(), defIndex.getValueForType2())),
                    new StyleString(millisFormat(matchIndex.getOddTime(), matchTime)).setWidth(dp_70).setTextColor(getMillisColor(matchIndex.getOddType())),
                    new StyleString(matchIndex.getVsScore(), Color.parseColor("#333333")));
        } else {
            // Every other type, including 1, 13, 14, 9 and 26, shows the line in its slash form
            // from getOvalueSlash.
            return add(new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValueForType1(), defIndex.getValueForType1())),
                    new StyleString(matchIndex.getOvalueSlash()).setTextColor(getColor(defIndex.getOvalueNum(), matchIndex.getOvalueNum())),
                    new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValueForType2(), defIndex.getValueForType2())),
                    new StyleString(millisFormat(matchIndex.getOddTime(), matchTime)).setWidth(dp_70).setTextColor(getMillisColor(matchIndex.getOddType())),
                    new StyleString(matchIndex.getVsScore(), Color.parseColor("#333333")));
        }
    }
}
