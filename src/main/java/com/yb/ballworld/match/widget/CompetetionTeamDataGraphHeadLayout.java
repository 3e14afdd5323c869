/*
 * Fills a header view with a team's ability chart. The layout is inflated once by every
 * constructor. Then setGrapDatas writes six rows of label, left value and right value into the
 * group container, and builds six radar points from the same items. Row 3 holds either a duration
 * in seconds, shown as mm:ss, or a per-match round count; both are scaled to a 0–100 radar range.
 * Every other row is shown and plotted as a percentage.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yb.ballworld.baselib.data.CompetetionDataBean;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 能力图表
 */
public class CompetetionTeamDataGraphHeadLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Children 1 to 6 of clt_group are the six data rows that setGrapDatas fills; child 0 is not
     * used as a row.
     */
    private ConstraintLayout clt_group;
    private TextView tv_title, tv_team_name;
    private MatchRadarView radarView;

    public CompetetionTeamDataGraphHeadLayout(Context context) {
        super(context);
        initView();
    }

    public CompetetionTeamDataGraphHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompetetionTeamDataGraphHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_competetion_team_data_capacity_graph_content, this, true);
        clt_group = findViewById(R.id.clt_group);
        tv_title = findViewById(R.id.tv_title);
        tv_team_name = findViewById(R.id.tv_team_name);
        radarView = findViewById(R.id.radarview);
        tv_title.setText("能力谱图");
    }

    /**
     * The list needs at least six items, or list.get throws IndexOutOfBoundsException; items after
     * the sixth are ignored. Each numeric string must parse, or Float.valueOf and Double.valueOf
     * throw NumberFormatException.
     */
    public void setGrapDatas(String teamName, List<CompetetionDataBean.DataItem> list){
        tv_team_name.setText(teamName);
        List<MatchRadarView.RadarData> temps = new ArrayList<>();
        for(int i = 0; i < 6; i++){
            CompetetionDataBean.DataItem item = list.get(i);
            // The row index is offset by one, so item i goes to child i + 1. Each such child must
            // be a ConstraintLayout, or the cast throws.
            ConstraintLayout node = (ConstraintLayout) clt_group.getChildAt(i + 1);
            ((TextView)node.findViewById(R.id.tv_five_kill_rate)).setText(item.firstValue);
            if(i == 3){
                // This branch is taken for every row-3 label except the exact text "场均回合", which
                // is the per-match rounds case; secondValue and thirdValue are then read as
                // seconds.
                if(!item.firstValue.equals("场均回合")){//点持续时间
                    float r30 = Float.valueOf(item.secondValue);
                    // Seconds are turned into milliseconds for the mm:ss formatter. An empty
                    // result falls back to "00:00" on the left and "/00:00" on the right.
                    String startTime = TimeUtil.timestampToStr((long) (r30 * 1000), "mm:ss");
                    ((TextView)node.findViewById(R.id.tv_left_rate)).setText(TextUtils.isEmpty(startTime) ? "00:00" : startTime);
                    float r40 = Float.valueOf(item.thirdValue);
                    String endTime = TimeUtil.timestampToStr((long) (r40 * 1000), "mm:ss");
                    ((TextView)node.findViewById(R.id.tv_right_rate)).setText(TextUtils.isEmpty(endTime) ? "/00:00" : "/" + endTime);
                    // Durations are plotted as a share of 3600 seconds; for example, 1800 s gives
                    // 1800 / 3600 * 100 = 50.
                    temps.add(new MatchRadarView.RadarData((1.0 * r30 / 3600.0) * 100, (1.0 * r40 / 3600.0) * 100));
                }else{//场均回合
                    // Rounds per match are plotted as a share of 60; for example, 30 rounds gives
                    // 30 / 60 * 100 = 50.
                    temps.add(new MatchRadarView.RadarData((Double.valueOf(item.secondValue) / 60.0) * 100, (Double.valueOf(item.thirdValue) / 60.0) * 100));
                    ((TextView)node.findViewById(R.id.tv_left_rate)).setText(item.secondValue);
                    ((TextView)node.findViewById(R.id.tv_right_rate)).setText("/" + item.thirdValue);
                }
            }else {
                ((TextView)node.findViewById(R.id.tv_left_rate)).setText(item.secondValue + "%");
                ((TextView)node.findViewById(R.id.tv_right_rate)).setText("/" + item.thirdValue + "%");
                // Percentage rows go to the radar unscaled, so 62.5 plots as 62.5.
                temps.add(new MatchRadarView.RadarData(Double.valueOf(item.secondValue) , Double.valueOf(item.thirdValue)));
            }
        }
        // Exactly six points reach the radar view, in row order.
        radarView.setDataList(temps);
    }

    @Override
    public void onClick(View v) {

    }
}
