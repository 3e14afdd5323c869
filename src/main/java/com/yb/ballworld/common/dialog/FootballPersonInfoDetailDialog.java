/*
 * Builds the whole layout in code in onCreate: a padded white vertical LinearLayout holds a header
 * TextView and a two-column GridLayout of label-value cells. A ScrollView wraps it so a long list
 * stays reachable. Every value passes through v first. A null info leaves only the empty scrolling
 * panel, which a touch outside closes.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;

/**
 * A player's card of the current match: name, shirt number, position and rating, then the match
 * statistics in two columns (a missing value shows "-").
 */
public class FootballPersonInfoDetailDialog extends Dialog {
    private final FootballPlayerInfoDetail info;

    public FootballPersonInfoDetailDialog(Context context, FootballPlayerInfoDetail info) {
        super(context);
        this.info = info;
    }

    private static String v(String s) {
        // Treats empty text and any text containing "null" as missing. This covers a null field,
        // which string concatenation turns into "null", and a combined value with a missing part;
        // for example, "2/null" shows "-".
        return TextUtils.isEmpty(s) || s.contains("null") ? "-" : s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // 16 dp in pixels; at density 3.0 this gives 48 px, and the cells use half of it as top
        // padding.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        if (info != null) {
            TextView head = new TextView(getContext());
            head.setTextColor(Color.parseColor("#333333"));
            head.setText(v(info.getName()) + "  " + v(info.getShirtNumber()) + "号  " + v(info.getPositionOften())
                    + "\n评分 " + v(info.getRating()));
            root.addView(head);
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(2);
            // Each row holds a label and a raw value. GridLayout fills cells left to right, so the
            // 17 entries make nine rows, and the last row has one cell.
            String[][] rows = {
                    {"出场时间", info.getChuChangFZ()}, {"进球", info.getJinQiu()}, {"助攻", info.getZhuGong()},
                    {"射门/射正", info.getSheMenSheZheng()}, {"传球/成功", info.getChuanQiuOrSuccess()},
                    {"关键传球", info.getGuanJianChuanQiu()}, {"盘带/成功", info.getPanDaiOrSuccess()},
                    {"对抗/成功", info.getDuiKangOrSuccess()}, {"争顶/成功", info.getZhengDinOrSuccess()},
                    {"拦截", info.getLanJie()}, {"解围", info.getJieWei()}, {"扑救", info.getPuJiu()},
                    {"犯规", info.getFanGui()}, {"被犯规", info.getFanGuiEd()}, {"越位", info.getYueWei()},
                    {"黄牌", info.getYellow()}, {"红牌", info.getRed()}};
            for (String[] row : rows) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.START);
                // Right padding keeps the left column's text away from the right column.
                cell.setPadding(0, pad / 2, pad, 0);
                cell.setText(row[0] + "  " + v(row[1]));
                grid.addView(cell);
            }
            root.addView(grid);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(root);
        setContentView(scroll);
    }
}
