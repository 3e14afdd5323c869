/*
 * Abstract base for odds detail tables: a subclass supplies the header cells and turns an opening
 * and a current MatchIndex into one row of styled cells. This class holds the shared widths,
 * colours and time-formatting helpers. The context field is never set here and must be set before
 * getColor runs, because getColor reads resources through it.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 详情列表
 *
 */
public abstract class IndexDetailStrategy {
    /**
     * These static widths are read through AppUtils once, when the class is first loaded.
     */
    protected static int dp_68 = (int) AppUtils.getDimension(R.dimen.dp_68);//各列长度
    protected static int dp_70 = (int) AppUtils.getDimension(R.dimen.dp_90);//各列长度
    protected Context context;
    public long matchTime;

    protected String type;

    protected static int rate_color = 0xff959DB0;

    protected static int alterTimeTxtSize = DisplayUtil.sp2px(13);

    /**
     * 返回表格标题
     */
    public abstract List<StyleString> getHeadTitle();

    /**
     * 根据起初指数和当前指数，返回一条值对象
     */
    public abstract List<StyleString> getValue(MatchIndex start, MatchIndex current);

    /**
     * 比赛是否已经开始,比赛开始时间判断
     */
    public boolean isMatchStart(MatchIndex matchIndex) {
        // Wrapping the value in a Date and calling getTime returns the same long, so this is a
        // plain comparison: an odd time of 1,000 against a matchTime of 900 returns true. A
        // non-numeric odd time throws NumberFormatException, which nothing here catches.
        long matchDate = new Date(Long.valueOf(matchIndex.getOddTime())).getTime();
        return matchDate > matchTime;
    }

    /**
     * 设置比赛时间变更标记
     */
    public void setChangeTime(boolean changeTime) {
        this.changeTime = changeTime;
    }

    protected boolean changeTime;

    /**
     * 将参数转化为List
     */
    protected List<StyleString> add(StyleString... strings) {
        // Null or empty input gives a mutable ArrayList. Otherwise Arrays.asList returns a
        // fixed-size list backed by the array, so callers cannot add or remove cells.
        if (strings == null || strings.length == 0) {
            return new ArrayList<>();
        }
        return Arrays.asList(strings);
    }

    /**
     * 获取指数变化对应的颜色
     */
    protected int getColor(String last, String current) {
        try {
            float last_l = Float.valueOf(last);
            float current_l = Float.valueOf(current);
            // Float.MIN_VALUE is the smallest positive float, not the most negative one. Either
            // side equal to it gives the neutral colour.
            if (last_l == Float.MIN_VALUE || current_l == Float.MIN_VALUE) {
                return context.getResources().getColor(R.color.color_FF1E1E1E);
            }
            // A fall from last to current gives color_ff6060 and a rise gives color_fff16a854; for
            // example, last 1.95 and current 1.85 pick color_ff6060. Equal values, and null or
            // unparseable input, fall through to color_FF1E1E1E.
            if (last_l > current_l) {
                return context.getResources().getColor(R.color.color_ff6060);
            } else if (last_l < current_l) {
                return context.getResources().getColor(R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getResources().getColor(R.color.color_FF1E1E1E);
    }

    /**
     * 获取时间
     */
    protected String millisFormat(String millis, long matchMillis) {
        try {
            Date date = new Date(Long.valueOf(millis));
            Date matchDate = new Date(matchMillis);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            String dateStr = sdf.format(date);
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 篮球专用：比赛已开始时显示“比赛开始”，否则显示时间
     */
    protected String millisFormatBasketBall(String millis, long matchMillis, boolean isStart) {
        try {
            // The start check comes before parsing, so an invalid millis still returns 比赛开始 when
            // isStart is true.
            if (isStart) {
                return "比赛开始";
            }
            Date date = new Date(Long.valueOf(millis));
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            String dateStr = sdf.format(date);
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    protected String millisTenisBase(String millis) {
        try {
            Date date = new Date(Long.valueOf(millis));
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            String dateStr = sdf.format(date);
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    protected int getMillisColor(String action) {
        // Only the action string 2 gets 0xff73C966; null, empty and any other value get
        // 0xff959DB0.
        if (!TextUtils.isEmpty(action) && "2".equals(action)) {
            return 0xff73C966;
        }
        return 0xff959DB0;
    }

}
