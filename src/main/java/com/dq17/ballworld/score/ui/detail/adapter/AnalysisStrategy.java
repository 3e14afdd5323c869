/*
 * Base for the football and basketball table strategies: subclasses fill row and header views from
 * an AnalysisHistory and its MatchTeamInfo rows, and share the helpers here. The helpers parse
 * numeric strings with fallbacks to 0 or an empty string, format epoch milliseconds as dates, and
 * colour team names and handicap values with one of two colour resources. The context field must
 * be set, normally by the subclass constructor, before any tinting helper runs, because TextTinter
 * reads colours through it.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * des:足球和篮球数据差异处理策略
 */
public abstract class AnalysisStrategy {
    /**
     * Read by the tint helpers and by subclasses for colour and logo loading; nothing in this
     * class assigns it.
     */
    protected Context context;

    /**
     * 抽象方法,子类必须重写
     *
     * @param convertView
     * @param data
     * @return
     */
    public abstract View setViewVlaue(View convertView, AnalysisHistory history,
                                      MatchTeamInfo data);

    /**
     * 设置标头
     *
     * @param convertView
     * @param history
     * @return
     */
    public abstract View setHeadViewValue(View convertView, AnalysisHistory history);

    /**
     * 染色盘口
     *
     * @param teamId 球队id
     * @param info   循环的数据
     * @return
     */
    protected SpannableString tintPanKou(String teamId, MatchTeamInfo info) {
        // An empty or "-" rate is returned uncoloured; a null rate is returned as empty text.
        String content = info.getAsiaRate();
        if (TextUtils.isEmpty(content) || "-".equals(content)) {
            return new SpannableString(content == null ? "" : content);
        }
        // A score that is missing or not numeric becomes 0 through toFloat, so the comparison
        // still runs.
        float hostTeamScore = toFloat(info.getHostTeamScore());
        float guestTeamScore = toFloat(info.getGuestTeamScore());
        float asiaRate = toFloat(content);
        // Reference team at home: it is coloured as covering when its score minus the rate beats
        // the guest score, e.g. 2 - 0.5 = 1.5 > 1 gives color_fff16a854, while a 1-1 result with
        // rate 0 gives color_ffda5f54.
        if (teamId.equals(info.getHostTeamId())) { //参照队是主队
            if ((hostTeamScore - asiaRate) > guestTeamScore) { //赢
                return TextTinter.tint(context, content, R.color.color_fff16a854);
            } else {
                return TextTinter.tint(context, content, R.color.color_ffda5f54);
            }
        } else if (teamId.equals(info.getGuestTeamId())) {
            // Reference team away: the rate is added to the guest score, e.g. 1 + 0.5 = 1.5 > 1
            // gives the first colour.
            if (guestTeamScore + asiaRate > hostTeamScore) {
                return TextTinter.tint(context, content, R.color.color_fff16a854);
            } else {
                return TextTinter.tint(context, content, R.color.color_ffda5f54);
            }
        }
        // A teamId that matches neither side leaves the rate uncoloured.
        return new SpannableString(content);
    }

    /**
     * string转float
     *
     * @param content
     * @return
     */
    protected float toFloat(String content) {
        // Any parse failure, including null or text such as "1/1.5", returns 0 instead of
        // throwing.
        try {
            return Float.valueOf(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 染色队名
     *
     * @param l
     * @param name
     * @return
     */
    protected SpannableString tintTeamName(int l, String name) {
        // 1 selects color_fff16a854, -1 selects color_ffda5f54, and any other value leaves the
        // name plain.
        if (l == 1) { //赢
            return TextTinter.tint(context, name, R.color.color_fff16a854);
        } else if (l == -1) {
            return TextTinter.tint(context, name, R.color.color_ffda5f54);
        }
        return new SpannableString(name);
    }

    /**
     * 从毫秒转化为时间 yy/MM/dd
     *
     * @param s1
     * @return
     */
    protected String millisToDate(String s1) {
        // Parses the string as epoch milliseconds and formats it in the device default time zone;
        // text that is null or not a number yields "".
        try {
            long millisecond = Long.valueOf(s1);
            Date d = new Date(millisecond);
            SimpleDateFormat sf = new SimpleDateFormat("yy/MM/dd");
            return sf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * string转int
     *
     * @param value
     * @return
     */
    protected int toInteger(String value) {
        // Falls back to 0 for null, empty or non-integer text such as "3.5".
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
