/*
 * Builds the header and row cells of an odds detail table for the type code passed in, using
 * context, widths, colours and time helpers inherited from IndexDetailStrategy. getHeadTitle picks
 * column labels from the type. getValue turns each MatchIndex into cells coloured through getColor
 * against the matching value of oldIndex. The time column shows either IndexDateUtil.timeDis
 * against the match time or millisTenisBase of the odd time, chosen by the changeTime flag that
 * only the second constructor sets.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;

import com.dq17.ballworld.score.common.utils.IndexDateUtil;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.utils.YaPanTransformation;

import java.util.List;

public class TBIndexDetailStrategy extends IndexDetailStrategy {

    /**
     * This constructor leaves changeTime and matchTime as inherited, so the time column depends on
     * the base class values.
     */
    public TBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    /**
     * With ischangetime true, each row's time cell shows IndexDateUtil.timeDis of the odd time
     * against matchtime.
     */
    public TBIndexDetailStrategy(Context context, String type, boolean ischangetime, long matchtime) {
        this.context = context;
        this.type = type;
        this.changeTime = ischangetime;
        this.matchTime = matchtime;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // Types 1 and 13 get company, host, line, guest and time columns; 2 and 12 get company,
        // win, loss, return rate and time; 3, 14, 9 and 26 get company, over, line, under and
        // time. The company column is dp_68 wide and the time column dp_70.
        if ("1".equals(type) || "13".equals(type)) {//让球
            return add(new StyleString("公司").setWidth(dp_68), new StyleString("主"), new StyleString("盘"), new StyleString("客"), new StyleString("时间").setWidth(dp_70));
        } else if ("2".equals(type) || "12".equals(type)) {
            return add(new StyleString("公司").setWidth(dp_68), new StyleString("胜"), new StyleString("负"), new StyleString("返还率"), new StyleString("时间").setWidth(dp_70));
        } else if ("3".equals(type) || "14".equals(type)) {//大小球
            return add(new StyleString("公司").setWidth(dp_68), new StyleString("大"), new StyleString("盘"), new StyleString("小"), new StyleString("时间").setWidth(dp_70));
        } else if ("9".equals(type) || "26".equals(type)) {//角球盘
            return add(new StyleString("公司").setWidth(dp_68), new StyleString("大"), new StyleString("盘口"), new StyleString("小"), new StyleString("时间").setWidth(dp_70));
        }
        // Any other type code gets an empty header.
        return add();
    }

    @Override
    public List<StyleString> getValue(MatchIndex index, MatchIndex oldIndex) {
        // Types "2" and "12" share a header and get a computed return rate; other types fall to the
        // generic handicap layout below.
        if ("2".equals(type) || "12".equals(type)) {//返还率
            // The return rate is 100*a*b/(a+b) over the two current odds, so 1.90 and 1.90 give
            // 100*3.61/3.8 = 95.00; a parse failure or a zero result leaves "-".
            String returnRate = "-";
            try {
                float tppingo = Float.valueOf(index.getValueForType1());
                float tppingtwo = Float.valueOf(index.getValueForType2());
                float value = 100 * tppingo * tppingtwo / (tppingo + tppingtwo);
                returnRate = value != 0 ? String.format("%.2f", value) : "-";
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cells follow the header order: first odds, second odds, return rate in rate_color,
            // then time.
            if (changeTime) {
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), oldIndex.getValueForType1())),
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), oldIndex.getValueForType2())),
                        new StyleString(returnRate).setTextColor(rate_color),
                        new StyleString(IndexDateUtil.timeDis(matchTime, index.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())).setTextSize(alterTimeTxtSize));
            }
            return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), oldIndex.getValueForType1())),
                    new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), oldIndex.getValueForType2())),
                    new StyleString(returnRate).setTextColor(rate_color),
                    new StyleString(millisTenisBase(index.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())).setTextSize(alterTimeTxtSize));
        }
        // For the line cell, getColor receives the old value first, while the odds cells pass the
        // new value first.
        int color = getColor(oldIndex.getOvalue(), index.getOvalue());
        StyleString styleOvalue = new StyleString(index.getOvalue());
        // Only type 1 or 121 passes the line through YaPanTransformation; other types show the raw
        // line text.
        if(type.equals("1") || type.equals("121")){
            styleOvalue = new StyleString(YaPanTransformation.getValue(index.getOvalue()));
        }
        styleOvalue.setTextColor(color);
        // Cells follow the header order: first value, line, second value, then time.
        if (changeTime) {
            return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), oldIndex.getValueForType1())),
                    styleOvalue,
                    new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), oldIndex.getValueForType2())),
                    new StyleString(IndexDateUtil.timeDis(matchTime, index.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())).setTextSize(alterTimeTxtSize));
        }

        return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), oldIndex.getValueForType1())),
                styleOvalue,
                new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), oldIndex.getValueForType2())),
                new StyleString(millisTenisBase(index.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())).setTextSize(alterTimeTxtSize));
    }
}
