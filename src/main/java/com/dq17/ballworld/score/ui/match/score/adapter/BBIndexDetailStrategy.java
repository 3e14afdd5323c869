/*
 * Builds the column header and per-row cells for a detail table of index values, with the layout
 * chosen by the type string. getHeadTitle returns a company column, three value columns and a time
 * column for recognized types. getValue returns the matching four cells (no company cell) for one
 * MatchIndex, coloring values through getColor against firstIndex. changeTime, set only by the
 * four-argument constructor, picks how the time cell is written: IndexDateUtil.timeDis relative to
 * matchTime, or millisFormatBasketBall.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;

import com.dq17.ballworld.score.common.utils.IndexDateUtil;
import com.dq17.ballworld.score.common.utils.MatchIndexUtil;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.utils.YaPanTransformation;

import java.util.List;

public class BBIndexDetailStrategy extends IndexDetailStrategy{

    /**
     * This constructor does not set changeTime or matchTime, so they keep whatever values the base
     * class holds.
     */
    public BBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public BBIndexDetailStrategy(Context context, String type, boolean changeTime, long matchTime) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = matchTime;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // Types pair up as "1"/"13", "2"/"12", "3"/"14" and "9"/"26", and each pair shares one
        // header. Only the "2"/"12" header has a return-rate column (返还率) in the middle slot. Any
        // other type gets an empty list from add().
        if ("1".equals(type) || "13".equals(type)){
            return add(new StyleString("公司").setWidth(dp_68),
                    new StyleString("主"),
                    new StyleString("盘"),
                    new StyleString("客"),
                    new StyleString("时间").setWidth(dp_70));
        } else if ("2".equals(type) || "12".equals(type)){
            return add(new StyleString("公司").setWidth(dp_68),
                    new StyleString("胜"),
                    new StyleString("负"),
                    new StyleString("返还率"),
                    new StyleString("时间").setWidth(dp_70));
        }else if ("3".equals(type) || "14".equals(type)){
            return add(new StyleString("公司").setWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setWidth(dp_70));
        }else if ("9".equals(type) || "26".equals(type)){
            return add(new StyleString("公司").setWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setWidth(dp_70));
        }else {
            return add();
        }
    }

    @Override
    public List<StyleString> getValue(MatchIndex index, MatchIndex firstIndex) {
        // The return rate is 100·v1·v2/(v1+v2) from the current values; for 1.90 and 1.90 that is
        // 100·3.61/3.80 = 95.00. A result of 0, as when one value is "0", keeps "-". A null or
        // non-numeric value throws inside the try, is printed, and also keeps "-".
        if ("2".equals(type) || "12".equals(type)){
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

            // Both branches build the same three value cells. Only the time cell's text differs,
            // and its color always comes from getMillisColor on the odd type.
            if (changeTime){
                return add(
                        new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                        new StyleString(rate).setTextColor(rate_color),
                        new StyleString(IndexDateUtil.timeDis(matchTime, index.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())));
            } else {
                return add(
                        new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                        new StyleString(rate).setTextColor(rate_color),
                        new StyleString(millisFormatBasketBall(index.getOddTime(), matchTime, index.isFisertJS())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())));
            }

        } else if ("3".equals(type) || "14".equals(type)){
            // For these types the middle cell shows getOvalue unchanged. It is colored with
            // getColor given firstIndex's numeric line first and this row's second, the reverse of
            // the argument order used for the value cells.
            int color = getColor(firstIndex.getOvalueNum(), index.getOvalueNum());
            StyleString styleString = new StyleString(index.getOvalue()); //大小没有升盘降盘
            styleString.setTextColor(color);
            if (changeTime){
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                        styleString,
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                        new StyleString(IndexDateUtil.timeDis(matchTime, index.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())));
            } else {
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                        styleString,
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                        new StyleString(millisFormatBasketBall(index.getOddTime(), matchTime, index.isFisertJS())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())));
            }

        } else{
            // The remaining types fall here, including "1"/"13", "9"/"26" and any unrecognized
            // type. The line text is replaced by YaPanTransformation.getValue only when
            // MatchIndexUtil.hasType(type, 1) holds; otherwise the raw line is shown. The color is
            // set after that choice, so it applies to whichever StyleString is kept.
            int color = getColor(firstIndex.getOvalueNum(), index.getOvalueNum());
            StyleString styleString = new StyleString(index.getOvalue());
            if (MatchIndexUtil.hasType(type, 1)) //让球盘口中文转换
                styleString = new StyleString(YaPanTransformation.getValue(index.getOvalue()));
            styleString.setTextColor(color);

            if (changeTime){
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                        styleString,
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                        new StyleString(IndexDateUtil.timeDis(matchTime, index.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())));
            } else {
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), firstIndex.getValueForType1())),
                        styleString,
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), firstIndex.getValueForType2())),
                        new StyleString(millisFormatBasketBall(index.getOddTime(), matchTime ,index.isFisertJS())).setWidth(dp_70).setTextColor(getMillisColor(index.getOddType())));
            }
        }
    }
}
