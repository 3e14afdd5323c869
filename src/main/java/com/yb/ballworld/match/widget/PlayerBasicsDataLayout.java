/*
 * Fills a player's basic-statistics panel in one of two layouts picked by sport type: one block of
 * figures for CS and another for the other sports. The views are inflated and looked up once in
 * `init`, which also gives all three ring charts their shared styling. Each `setData` call then
 * formats values from a `PlayerDetailInfoData` into the text views, bars and rings of the block it
 * makes visible. Both blocks reuse the same seven label/value rows, tv0 to tv6. `setPieChart`
 * turns one percentage-style value into the slices and colours a ring chart draws.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalmebex.sncomponent.chartlib.view.bean.PieChartBean;
import com.zalmebex.sncomponent.chartlib.view.piechart.PieChart;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.SpannableStringBuilderUtils;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.PieInfo;
import com.yb.ballworld.match.model.PlayerDetailInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员基本资料布局
 */
public class PlayerBasicsDataLayout extends FrameLayout {

    private PercentThreeColorLayout percent_kda;
    private HistoryPercentLayout percent_win_lost;

    private TextView tv_kda;
    private TextView tv_kda_desc;
    private TextView tv_win_lost;

    private TextView tv_win_rate;
    private TextView tv_war_rate;

    private PieChart pc_chat_warRate;
    private PieChart pc_chat_win;

    /**
     * Container for the non-CS figures. `setData` makes it visible whenever the sport type is
     * anything other than CS.
     */
    private ConstraintLayout cl_dota;

    /**
     * Seven label/value row pairs shared by both sport blocks. Whichever branch of `setData` runs
     * writes their text, so the last call decides what they show.
     */
    private TextView tv0;
    private TextView tv_value0;
    private TextView tv1;
    private TextView tv_value1;
    private TextView tv2;
    private TextView tv_value2;
    private TextView tv3;
    private TextView tv_value3;
    private TextView tv4;
    private TextView tv_value4;
    private TextView tv5;
    private TextView tv_value5;
    private TextView tv6;
    private TextView tv_value6;

    /**
     * Container for the CS figures. `setData` makes it visible only when the sport type equals the
     * CS code.
     */
    private ConstraintLayout cl_csgo;
    private PieChart pc_chat_headShotRate;
    private HistoryPercentLayout percent_kd;
    private TextView tv_kd;
    private TextView tv_kd_desc;
    private TextView tv_rating;
    private TextView tv_adr;
    private TextView tv_headShotRate;

    public PlayerBasicsDataLayout(Context context) {
        super(context);
        init();
    }

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and caches every child view once. Styling the three rings
     * here means a later `setPieChart` call only has to supply data and colours.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_basics_data, this);
        percent_kda = (PercentThreeColorLayout) findViewById(R.id.percent_kda);
        percent_win_lost = (HistoryPercentLayout) findViewById(R.id.percent_win_lost);
        tv_kda = (TextView) findViewById(R.id.tv_kda);
        tv_kda_desc = (TextView) findViewById(R.id.tv_kda_desc);
        tv_win_lost = (TextView) findViewById(R.id.tv_win_lost);
        tv_win_rate = (TextView) findViewById(R.id.tv_win_rate);
        tv_war_rate = (TextView) findViewById(R.id.tv_war_rate);
        pc_chat_warRate = (PieChart) findViewById(R.id.pc_chat_warRate);
        cl_dota = (ConstraintLayout) findViewById(R.id.cl_dota);
        pc_chat_win = (PieChart) findViewById(R.id.pc_chat_win);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv_value0 = (TextView) findViewById(R.id.tv_value0);
        tv_value1 = (TextView) findViewById(R.id.tv_value1);
        tv_value2 = (TextView) findViewById(R.id.tv_value2);
        tv_value3 = (TextView) findViewById(R.id.tv_value3);
        tv_value4 = (TextView) findViewById(R.id.tv_value4);
        tv_value5 = (TextView) findViewById(R.id.tv_value5);
        tv_value6 = (TextView) findViewById(R.id.tv_value6);
        cl_csgo = (ConstraintLayout) findViewById(R.id.cl_csgo);
        pc_chat_headShotRate = (PieChart) findViewById(R.id.pc_chat_headShotRate);
        percent_kd = (HistoryPercentLayout) findViewById(R.id.percent_kd);
        tv_kd = (TextView) findViewById(R.id.tv_kd);
        tv_kd_desc = (TextView) findViewById(R.id.tv_kd_desc);
        tv_rating = (TextView) findViewById(R.id.tv_rating);
        tv_adr = (TextView) findViewById(R.id.tv_adr);
        tv_headShotRate = (TextView) findViewById(R.id.tv_headShotRate);

        initPieChart(pc_chat_warRate);
        initPieChart(pc_chat_win);
        initPieChart(pc_chat_headShotRate);
    }

    /**
     * The CS case writes all seven row labels itself. The other case writes only tv6's label, and
     * only for LOL; every other row label keeps whatever text it already had.
     */
    public void setData(PlayerDetailInfoData data, int sportType){
        // The fields below are read straight off `data`, so a null argument is swapped for an
        // empty instance rather than dereferenced.
        if (data == null){
            data = new PlayerDetailInfoData();
        }
        if (sportType == MatchEnum.CS.code){
            cl_csgo.setVisibility(VISIBLE);

            tv_kd.setText("KD " + DefaultV.string00(data.kda));
            tv_kd_desc.setText(DefaultV.string00(data.kpr) + "/" + DefaultV.string00(data.dpr));
            tv_rating.setText(DefaultV.string000(data.rating));
            tv_adr.setText(DefaultV.string00(data.adr));
            tv_headShotRate.setText(DefaultV.string00(data.headShotRate) + "%");

            // A three-value RGB triple, as expected by `setArrColorRgb`. It becomes the first
            // colour entry in `setPieChart`.
            int[] color = new int[]{56, 183, 173};
            setPieChart(pc_chat_headShotRate, new PieInfo("", data.headShotRate, color));


            // The bar compares kills per round on the left with deaths per round on the right,
            // using the same colour for both entries on each side. Calling `invalidate` afterwards
            // makes it redraw with the new values.
            percent_kd.setShowAll(true);
            percent_kd.setLeftValue(DefaultV.string0(data.kpr));
            percent_kd.setRightValue(DefaultV.string0(data.dpr));
            percent_kd.setColor(0xFFF6B32D, 0xFFF6B32D, 0xFF477ED8, 0xFF477ED8);
            percent_kd.invalidate();

            tv0.setText("地图总数（地图胜率）");
            tv_value0.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string0(data.mapCount),
                    "（" + DefaultV.string00(data.mapRate) + "%）", R.color.txt_secondary));
            tv1.setText("回合总数（场均回合）");
            tv_value1.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string0(data.roundCount),
                    "（" + DefaultV.string000(data.pround) + "）", R.color.txt_secondary));
            tv2.setText("总击杀数（回合平均）");
            tv_value2.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string0(data.killCount),
                    "（" + DefaultV.string000(data.killRound) + "）", R.color.txt_secondary));
            tv3.setText("总死亡数（回合平均）");
            tv_value3.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string0(data.deathCount),
                    "（" + DefaultV.string000(data.deathRound) + "）", R.color.txt_secondary));
            tv4.setText("总助攻数（回合平均）");
            tv_value4.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string0(data.assistsCount),
                    "（" + DefaultV.string000(data.assistsRound) + "）", R.color.txt_secondary));

            tv5.setText("KAST");
            tv_value5.setText(DefaultV.string00(data.kast) + "%");

            tv6.setText("IMPACT");
            tv_value6.setText(DefaultV.string00(data.impact));

        }else {
            cl_dota.setVisibility(VISIBLE);
            tv_kda.setText("KDA " + DefaultV.string00(data.kda));
            tv_kda_desc.setText(DefaultV.string00(data.kpr) +
                    "/" + DefaultV.string00(data.dpr) + "/"
                    + DefaultV.string00(data.apr));

            tv_win_lost.setText(DefaultV.string0(data.win) + "胜  " + DefaultV.string0(data.lose) + "负");
            tv_win_rate.setText(DefaultV.string00(data.winRate) + "%");
            tv_war_rate.setText(DefaultV.string00(data.warRate) + "%");

            int[] briColor = new int[]{71, 126, 216};
            setPieChart(pc_chat_win, new PieInfo("", data.winRate, briColor));
            int[] burColor = new int[]{56, 183, 173};
            setPieChart(pc_chat_warRate, new PieInfo("", data.warRate, burColor));

            // Unlike the text views, the three-part bar is given the raw kpr, dpr and apr values
            // rather than formatted strings.
            percent_kda.settValue(data.kpr, data.dpr, data.apr);
            percent_kda.invalidate();

            // Only the win side of this bar is drawn. The second colour pair is the light fill
            // used for the rest of the bar.
            percent_win_lost.setOnlyShowLeft(true);
            percent_win_lost.setLeftValue(DefaultV.string00(data.win));
            percent_win_lost.setRightValue(DefaultV.string00(data.lose));
            percent_win_lost.setColor(0xFFF6B32D, 0xFFF6B32D, 0xFFF6F7F9, 0xFFF6F7F9);
            percent_win_lost.invalidate();


            // Each row shows a main figure followed by a bracketed secondary figure.
            // `getSpannable` styles the bracketed part with the secondary text colour.
            tv_value0.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string0(data.kills),
                    "（" + DefaultV.string00(data.kpr) + "）", R.color.txt_secondary));
            tv_value1.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string0(data.death),
                    "（" + DefaultV.string00(data.dpr) + "）", R.color.txt_secondary));
            tv_value2.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string0(data.assists),
                    "（" + DefaultV.string00(data.apr) + "）", R.color.txt_secondary));

            tv_value3.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string00(data.goldPerAvg),
                    "（" + DefaultV.string00(data.goldPerMin) + "）", R.color.txt_secondary));
            tv_value4.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string00(data.damageAvg),
                    "（" + DefaultV.string00(data.damageMin) + "）", R.color.txt_secondary));
            tv_value5.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string00(data.bearDamageAvg),
                    "（" + DefaultV.string00(data.bearDamageMin) + "）", R.color.txt_secondary));

            // LOL gets its own label and a single pair of values. Other sports keep the existing
            // tv6 label and show two figures joined by "/", such as soldierAvg/soldierSelfAvg,
            // with the per-minute pair in brackets.
            if (sportType == MatchEnum.LOL.code){
                tv6.setText("场均补刀（分均）");
                tv_value6.setText(SpannableStringBuilderUtils.getSpannable(DefaultV.string00(data.soldierAvg),
                        "（" + DefaultV.string00(data.soldierMin) + "）", R.color.txt_secondary));
            }else {
                tv_value6.setText(SpannableStringBuilderUtils.getSpannable(
                        DefaultV.string00(data.soldierAvg)+ "/" + DefaultV.string00(data.soldierSelfAvg),
                        "（" + DefaultV.string00(data.soldierMin)+ "/" + DefaultV.string00(data.soldierSelfMin)
                                + "）", R.color.txt_secondary));
            }
        }
    }



    /**
     * Chart rendering settings shared by all three rings. They include a start angle of -90 and a
     * ring thickness taken from the dp_6 dimension.
     */
    private void initPieChart(PieChart pieChart) {
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setStartAngle(-90);
        pieChart.setRingWidth((int) AppUtils.getDimension(R.dimen.dp_6));
    }

    /**
     * Builds a ring from the two values in `info`: value02 first, then value01, with a small gap
     * slice after each part. The colour array lists the info colour first, then alternates the
     * entry named transparent with a light fill.
     */
    private void setPieChart(PieChart chart, PieInfo info){
        if(null==chart || null==info){
            return;
        }

        int[] color01 = info.getColor();
        int[] transparent = new int[]{255, 255, 255};
        int[] fill = new int[]{246, 247, 249};
        int[][] arrColorRgb = new int[][]{color01, transparent, fill, transparent, fill, transparent};

        String value01 = info.getLeftValue();
        String value02 = info.getRightValue();
        // When both values parse to 0, value01 becomes "1" and value02 "0". The ring then has a
        // non-zero total, giving data [0, gap, 1, gap] with gap = 1 * 2 / 360 ≈ 0.0056.
        if (StringParser.toFloat(value01) == 0 && StringParser.toFloat(value02) == 0) {
            value01 = "1";
            value02 = "0";
        }
        // When only value01 is zero, it is set to the remainder out of 100. For example, value02
        // "35" gives value01 "65.0", since a float concatenated with "" keeps its decimal.
        if (StringParser.toFloat(value01) == 0 && StringParser.toFloat(value02) != 0) {
            value01 = 100 - StringParser.toFloat(value02) + "";
        }

        List<PieChartBean> arrData = new ArrayList<>();
        // gap between parts, scaled to the total so it stays at about two degrees
        float gap = (StringParser.toFloat(value01) + StringParser.toFloat(value02)) * 2f / 360f;

        // The two gap slices are added only when value01 is positive. Because the both-zero case
        // was replaced above, that value is never 0 here, so both gaps are always added. For 65
        // and 35 the data is [35, 0.556, 65, 0.556].
        PieChartBean itemValue = new PieChartBean(StringParser.toFloat(value02), "");
        arrData.add(itemValue);
        if (StringParser.toFloat(value01) > 0)
            arrData.add(new PieChartBean(gap, ""));
        itemValue = new PieChartBean(StringParser.toFloat(value01), "");
        arrData.add(itemValue);
        if (StringParser.toFloat(value01) > 0) {
            arrData.add(new PieChartBean(gap, ""));
        }
        chart.setArrColorRgb(arrColorRgb);
        chart.setData(arrData, null);
    }
}
