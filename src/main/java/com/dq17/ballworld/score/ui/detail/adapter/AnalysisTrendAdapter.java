/*
 * Shows one team's handicap and over/under trend as a single table row under a header, with an
 * empty view when there is no data. updateData stores the Trend and triggers a refresh, after
 * which getHeadView and getView read from it. Each row holds nine columns: a label, the Asian
 * win/draw/lost counts and win rate, then the over/under counts and rate. Rates come from cal, and
 * the header description is coloured one character at a time by getColorText.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;

/**
 * des:趋势
 */
public class AnalysisTrendAdapter extends BaseTableAdapter {
    /**
     * Only replaced through updateData; null until the first call.
     */
    private Trend trend; //趋势
    private Context context;

    public AnalysisTrendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Yields -1 while no trend is set and a single row once one exists.
        return trend == null ? -1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // The position is ignored because there is never more than one row.
        return trend;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads trend without a null check, so it is only valid after updateData has supplied a
     * non-null trend.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row view when one is given; otherwise it inflates a new one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_analysis_trend, parent, false);
        }
        MultTextView tv_01 = convertView.findViewById(R.id.mult_tv_01);
        // The first column is fixed at 25dp so the label lines up with the header's first column;
        // the other eight follow the header's column order.
        StyleString s1 = new StyleString(AppUtils.getString(R.string.score_over_all)).setWidth(DensityUtil.dp2px(25));
        StyleString s2 = new StyleString(trend.getAsiaAllWin());
        StyleString s3 = new StyleString(trend.getAsiaAllDraw());
        StyleString s4 = new StyleString(trend.getAsiaAllLost());
        StyleString s5 = new StyleString(cal(trend.getAsiaAllWin(), trend.getAsiaAllDraw(), trend.getAsiaAllLost()));
        StyleString s6 = new StyleString(trend.getDxAllWin());
        StyleString s7 = new StyleString(trend.getDxAllDraw());
        StyleString s8 = new StyleString(trend.getDxAllLost());
        StyleString s9 = new StyleString(cal(trend.getDxAllWin(), trend.getDxAllDraw(), trend.getDxAllLost()));
        tv_01.setTexts(s1, s2, s3, s4, s5, s6, s7, s8, s9);

        // The host row uses the same nine-column layout as the overall row.
        MultTextView tv_02 = convertView.findViewById(R.id.mult_tv_02);
        StyleString s2_1 = new StyleString(AppUtils.getString(R.string.score_main)).setWidth(DensityUtil.dp2px(25));
        StyleString s2_2 = new StyleString(trend.getAsiaHostWin());
        StyleString s2_3 = new StyleString(trend.getAsiaHostDraw());
        StyleString s2_4 = new StyleString(trend.getAsiaHostLost());
        StyleString s2_5 = new StyleString(cal(trend.getAsiaHostWin(), trend.getAsiaHostDraw(), trend.getAsiaHostLost()));
        StyleString s2_6 = new StyleString(trend.getDxHostWin());
        StyleString s2_7 = new StyleString(trend.getDxHostDraw());
        StyleString s2_8 = new StyleString(trend.getDxHostLost());
        StyleString s2_9 = new StyleString(cal(trend.getDxHostWin(), trend.getDxHostDraw(), trend.getDxHostLost()));
        tv_02.setTexts(s2_1, s2_2, s2_3, s2_4, s2_5, s2_6, s2_7, s2_8, s2_9);

        // The guest row uses the same layout again, fed from the guest fields.
        MultTextView tv_03 = convertView.findViewById(R.id.mult_tv_03);
        StyleString s3_1 = new StyleString(AppUtils.getString(R.string.score_guest)).setWidth(DensityUtil.dp2px(25));
        StyleString s3_2 = new StyleString(trend.getAsiaGuestWin());
        StyleString s3_3 = new StyleString(trend.getAsiaGuestDraw());
        StyleString s3_4 = new StyleString(trend.getAsiaGuestLost());
        StyleString s3_5 = new StyleString(cal(trend.getAsiaGuestWin(), trend.getAsiaGuestDraw(), trend.getAsiaGuestLost()));
        StyleString s3_6 = new StyleString(trend.getDxGuestWin());
        StyleString s3_7 = new StyleString(trend.getDxGuestDraw());
        StyleString s3_8 = new StyleString(trend.getDxGuestLost());
        StyleString s3_9 = new StyleString(cal(trend.getDxGuestWin(), trend.getDxGuestDraw(), trend.getDxGuestLost()));
        tv_03.setTexts(s3_1, s3_2, s3_3, s3_4, s3_5, s3_6, s3_7, s3_8, s3_9);
        return convertView;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.head_analysis_trend, parent, false);
        }
        // Without data the header stays inflated but unfilled.
        if (trend == null) {
            return convertView;
        }
        TextView tv = convertView.findViewById(R.id.tv_team_name);
        tv.setText(trend.getCurrTeamName());
        ImageView iv = convertView.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadWrapTeamLogo(context, trend.getCurrTeamLogo(), iv);
        TextView tv_detail = convertView.findViewById(R.id.tv_detail);
        // The two descriptions are joined with a space and then coloured per character.
        tv_detail.setText(getColorText(trend.getAsiaDesc() + " " + trend.getDxDesc()));
        MultTextView tv_01 = convertView.findViewById(R.id.mult_tv_01);
        // These titles must stay in the same order as the nine values written by getView.
        StyleString s1 = new StyleString(AppUtils.getString(R.string.score_over_all)).setWidth(DensityUtil.dp2px(25));
        StyleString s2 = new StyleString(AppUtils.getString(R.string.score_win));
        StyleString s3 = new StyleString(AppUtils.getString(R.string.score_go));
        StyleString s4 = new StyleString(AppUtils.getString(R.string.score_lose));
        StyleString s5 = new StyleString(AppUtils.getString(R.string.score_win_rate));
        StyleString s6 = new StyleString(AppUtils.getString(R.string.score_big));
        StyleString s7 = new StyleString(AppUtils.getString(R.string.score_go));
        StyleString s8 = new StyleString(AppUtils.getString(R.string.score_small));
        StyleString s9 = new StyleString(AppUtils.getString(R.string.score_big_score_rate));
        tv_01.setTexts(s1, s2, s3, s4, s5, s6, s7, s8, s9);
        return convertView;
    }

    /**
     * Always inflates a new view and ignores any view passed in for reuse.
     */
    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.empty_view_analysis, parent, false);
        return convertView;
    }

    /**
     * Replacing the data and notifying makes the table rebuild its header and row from the new
     * trend.
     */
    public void updateData(Trend trend) {
        this.trend = trend;
        notifyDataSetChanged();
    }

    /**
     * 计算赢率
     *
     * @param win
     * @param dra
     * @param dost
     * @return
     */
    private String cal(String win, String dra, String dost) {
        // Win share as a percentage with one decimal, e.g. 3 wins, 1 draw, 1 loss gives 3 * 100 /
        // 5 = "60.0%"; all-zero counts or any value that is not an integer give "-". String.format
        // uses the default locale, so the decimal separator follows the device setting.
        try {
            Integer w = Integer.valueOf(win);
            Integer d = Integer.valueOf(dra);
            Integer s = Integer.valueOf(dost);
            int sum = w + d + s;
            if (sum == 0) {
                return "-";
            }
            float r = w * 100f / sum;
            return String.format("%.1f", r) + "%";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * 按输赢、大小给单个字符染色
     */
    protected SpannableStringBuilder getColorText(String s1) {
        // Compares each character with the lose, small, win and big strings, so only
        // single-character resource values can ever match; lose and small take color_fff16a854,
        // win and big take color_ffda5f54, and anything else is appended plain. Null or empty
        // input yields an empty builder.
        SpannableStringBuilder b = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(s1)) {
            char[] array = s1.toCharArray();
            String s;
            for (char c : array) {
                s = String.valueOf(c);
                if (s.equals(AppUtils.getString(R.string.score_lose)) || s.equals(AppUtils.getString(R.string.score_small))) {
                    b.append(TextTinter.tint(context, s, R.color.color_fff16a854));
                } else if (s.equals(AppUtils.getString(R.string.score_win)) || s.equals(AppUtils.getString(R.string.score_big))) {
                    b.append(TextTinter.tint(context, s, R.color.color_ffda5f54));
                } else {
                    b.append(s);
                }
            }
        }
        return b;
    }
}
