/*
 * Abstract base for odds tables: from a MatchIndex, a subclass builds the header, the opening row,
 * the live row and its default, and two rate strings. This class shares the widths, a dark text
 * colour and the change-colour logic. Its public static widths and colour are also read by
 * IndexHistoryTotalAdapter.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class IndexStrategy {
    protected Context context;
    /**
     * These are resolved once, at class load, through AppUtils.
     */
    public static int dp_90 = (int) AppUtils.getDimension(R.dimen.dp_90);
    public static int dp_11 = (int) AppUtils.getDimension(R.dimen.dp_11);
    public static int dark_color = 0xff333333;

    /**
     * 返回表格标题
     */
    public abstract List<StyleString> getHeadTitle();

    /**
     * 根据当前指数返回一条值对象初盘
     */
    public abstract List<StyleString> getChuPanValue(MatchIndex matchIndex);

    /**
     * 根据当前指数返回一条值对象即盘
     */
    public abstract List<StyleString> getJiPanValue(MatchIndex matchIndex);

    /**
     * 获取即盘默认值
     */
    public abstract List<StyleString> getJiPanDefaultValue(MatchIndex matchIndex);

    /**
     * 将参数转化为List
     */
    protected List<StyleString> add(StyleString... strings) {
        if (strings == null || strings.length == 0) {
            return new ArrayList<>();
        }
        return Arrays.asList(strings);
    }

    /**
     * 计算回报率
     */
    public abstract String calculateRate(MatchIndex matchIndex);

    /**
     * 计算返还率
     */
    public abstract String calculateRate0(MatchIndex matchIndex);

    /**
     * 获取指数变化对应的颜色
     */
    protected int getColor(String last, String current) {
        try {
            //空值或"-"按空串处理，解析失败时返回默认颜色
            if (TextUtils.isEmpty(last) || "-".equals(last)) {
                last = "";
            }
            if (TextUtils.isEmpty(current) || "-".equals(current)) {
                current = "";
            }
            // Blank or - becomes an empty string, which Float.valueOf rejects. If either side is
            // missing, the catch then leads to the default colour.
            float last_l = Float.valueOf(last);
            float current_l = Float.valueOf(current);
            // A rise gives color_ff6060 and a fall gives color_fff16a854; for example, 0.85 to
            // 0.90 picks color_ff6060. Equal values reach getDefaultColor.
            if (current_l > last_l) {
                return context.getResources().getColor(R.color.color_ff6060);
            } else if (current_l < last_l) {
                return context.getResources().getColor(R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getDefaultColor();
    }

    /**
     * Subclasses can override this to change the neutral colour used for equal or unparseable
     * values.
     */
    protected int getDefaultColor() {
        return dark_color;
    }
}
