/*
 * Shows four ring charts that compare a host value (left) with an away value (right), along with
 * titles, team names and the raw numbers. setCamp stores matchType and hostCamp, and setPieChart
 * reads them to choose ring colours, so setCamp should run before the setPieChartN calls. Each
 * setPieChartN draws its ring through the shared setPieChart and writes the two values as text
 * beside it.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalmebex.sncomponent.chartlib.view.bean.PieChartBean;
import com.zalmebex.sncomponent.chartlib.view.piechart.PieChart;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.PieInfo;
import com.yb.ballworld.match.util.MatchUtil;

import java.util.ArrayList;
import java.util.List;

public class DotaRoundPercentLayout extends ConstraintLayout {
    private TextView leftNameTv,rightNameTv;
    private TextView leftNum0Tv, leftNum1Tv,leftNum2Tv, leftNum3Tv;
    private TextView rightNum0Tv, rightNum1Tv,rightNum2Tv, rightNum3Tv;
    private TextView title0Tv,title1Tv,title2Tv,title3Tv;
    private View leftCamp,rightCamp;
    /**
     * These are set by setCamp; matchType and hostCamp decide the ring colours in setPieChart.
     */
    private int hostCamp,awayCamp,matchType;
    private PieChart pieChart0, pieChart1,pieChart2, pieChart3;
    public DotaRoundPercentLayout(Context context) {
        super(context);
        init();
    }

    public DotaRoundPercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotaRoundPercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_outs_circle_percent,this);
        leftNameTv = findViewById(R.id.tv_left_name);
        rightNameTv = findViewById(R.id.tv_right_name);
        leftNum0Tv = findViewById(R.id.tv_left_num_0);
        leftNum1Tv = findViewById(R.id.tv_left_num_1);
        leftNum2Tv = findViewById(R.id.tv_left_num_2);
        leftNum3Tv = findViewById(R.id.tv_left_num_3);
        rightNum0Tv = findViewById(R.id.tv_right_num_0);
        rightNum1Tv = findViewById(R.id.tv_right_num_1);
        rightNum2Tv = findViewById(R.id.tv_right_num_2);
        rightNum3Tv = findViewById(R.id.tv_right_num_3);
        title0Tv = findViewById(R.id.tv_title_0);
        title1Tv = findViewById(R.id.tv_title_1);
        title2Tv = findViewById(R.id.tv_title_2);
        title3Tv = findViewById(R.id.tv_title_3);
        leftCamp = findViewById(R.id.view_left_camp);
        rightCamp = findViewById(R.id.view_right_camp);

        pieChart0 = findViewById(R.id.pc_chat_0);
        pieChart1 = findViewById(R.id.pc_chat_1);
        pieChart2 = findViewById(R.id.pc_chat_2);
        pieChart3 = findViewById(R.id.pc_chat_3);

        initPieChart(pieChart0);
        initPieChart(pieChart1);
        initPieChart(pieChart2);
        initPieChart(pieChart3);

    }

    /**
     * A start angle of -90 puts the first slice at the top, zero-size parts are still drawn, and
     * the ring width comes from the dp_4 dimension.
     */
    private void initPieChart(PieChart pieChart) {
        if (pieChart == null) {
            return;
        }
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setStartAngle(-90);
        pieChart.setRingWidth((int) AppUtils.getDimension(R.dimen.dp_4));
    }

    public void setTeamInfo(String hostName, String awayName) {
        if (leftNameTv != null) {
            leftNameTv.setText(hostName);
        }
        if (rightNameTv != null) {
            rightNameTv.setText(awayName);
        }
    }

    /**
     * Needs at least four titles; a null or shorter array changes nothing, and any entries past
     * index 3 are ignored.
     */
    public void setTitle(String[] titleArr) {
        if (titleArr == null || titleArr.length < 4) {
            return;
        }
        if (title0Tv != null) {
            title0Tv.setText(titleArr[0]);
        }
        if (title1Tv != null) {
            title1Tv.setText(titleArr[1]);
        }
        if (title2Tv != null) {
            title2Tv.setText(titleArr[2]);
        }
        if (title3Tv != null) {
            title3Tv.setText(titleArr[3]);
        }
    }


    /**
     * Stores the camp values for later setPieChart calls, so charts drawn before this call keep
     * the colours chosen at that time.
     */
    public void setCamp(int matchType,int hostCamp, int awayCamp) {
        this.matchType = matchType;
        this.hostCamp = hostCamp;
        this.awayCamp = awayCamp;

        if (leftCamp != null) {
            int leftCampColor = MatchUtil.getCampColor(matchType, hostCamp);
            leftCamp.setBackgroundColor(leftCampColor);
        }
        if (rightCamp != null) {
            int rightCampColor = MatchUtil.getCampColor(matchType, awayCamp);
            rightCamp.setBackgroundColor(rightCampColor);
        }
    }

    /**
     * Draws ring 0 from the same PieInfo whose left and right strings are shown as text.
     */
    public void setPieChart0(PieInfo pieInfo) {
        setPieChart(pieChart0, pieInfo);
        if (leftNum0Tv != null) {
            leftNum0Tv.setText(pieInfo.getLeftValue());
        }
        if (rightNum0Tv != null) {
            rightNum0Tv.setText(pieInfo.getRightValue());
        }
    }

    public void setPieChart1(PieInfo pieInfo) {
        setPieChart(pieChart1, pieInfo);
        if (leftNum1Tv != null) {
            leftNum1Tv.setText(pieInfo.getLeftValue());
        }
        if (rightNum1Tv != null) {
            rightNum1Tv.setText(pieInfo.getRightValue());
        }
    }

    public void setPieChart2(PieInfo pieInfo) {
        setPieChart(pieChart2, pieInfo);
        if (leftNum2Tv != null) {
            leftNum2Tv.setText(pieInfo.getLeftValue());
        }
        if (rightNum2Tv != null) {
            rightNum2Tv.setText(pieInfo.getRightValue());
        }
    }

    public void setPieChart3(PieInfo pieInfo) {
        setPieChart(pieChart3, pieInfo);
        if (leftNum3Tv != null) {
            leftNum3Tv.setText(pieInfo.getLeftValue());
        }
        if (rightNum3Tv != null) {
            rightNum3Tv.setText(pieInfo.getRightValue());
        }
    }

    /**
     * Returns without drawing if either the chart or the info is null.
     */
    private void setPieChart(PieChart pieChart, PieInfo pieInfo) {
        if (pieChart == null) {
            return;
        }
        if (pieInfo == null) {
            return;
        }
        // Starts from two default colours plus a third. For DOTA, hostCamp 1 gives left the second
        // colour and right the third, while any other camp gives left the third and keeps the
        // second for right. For other games, hostCamp 1 swaps the two defaults.
        int[] leftColor = new int[]{73, 128, 241};
        int[] rightColor = new int[]{248, 68, 66};
        int[] dira = new int[]{54, 181, 94};
        if (matchType == MatchEnum.DOTA.code) {
            if (hostCamp == 1) {
                leftColor = rightColor.clone();
                rightColor = dira.clone();
            } else {
                leftColor = dira.clone();
            }
        } else {
            if (hostCamp == 1) {
                int[] ararr = leftColor.clone();
                leftColor = rightColor;
                rightColor = ararr;
            }
        }
        // Colours pair with slices by position. The first slice (the right value) takes leftColor,
        // the separator takes white, and the left value takes rightColor.
        int[][] colors = new int[][]{
                leftColor,
                new int[]{255,255,255},
                rightColor,
                new int[]{255,255,255},
                rightColor,
                new int[]{255,255,255}
        };
        String leftValue = pieInfo.getLeftValue();
        String rightValue = pieInfo.getRightValue();
        // When both values parse to 0, each becomes 1, so the ring is split into two equal halves
        // instead of being drawn empty.
        if (StringParser.toFloat(leftValue) == 0 && StringParser.toFloat(rightValue) == 0) {
            leftValue = "1";
            rightValue = "1";
        }
        List<PieChartBean> pieChartBeans = new ArrayList<>();
        // thin white separator slices between the two values
        float aria = (StringParser.toFloat(leftValue) + StringParser.toFloat(rightValue)) * 2 / 360;
        pieChartBeans.add(new PieChartBean(StringParser.toFloat(rightValue), ""));
        // Separators are added only when the left value is positive; otherwise the ring holds just
        // the two value slices.
        if (StringParser.toFloat(leftValue) > 0) {
            pieChartBeans.add(new PieChartBean(aria, ""));
        }
        pieChartBeans.add(new PieChartBean(StringParser.toFloat(leftValue), ""));
        if (StringParser.toFloat(leftValue) > 0) {
            pieChartBeans.add(new PieChartBean(aria, ""));
        }

        // Colours are set before the data so the redraw uses the chosen colour order.
        pieChart.setArrColorRgb(colors);
        pieChart.setData(pieChartBeans, null);
    }
}
