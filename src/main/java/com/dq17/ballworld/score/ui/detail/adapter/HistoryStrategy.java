/*
 * Builds weighted cells for the rows of history-analysis strategies.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public abstract class HistoryStrategy extends AnalysisStrategy {
    protected LinearLayout.LayoutParams getLayoutParmas(int weight, boolean isLast) {
        // Zero width with MATCH_PARENT height lets the weight share out the row; every cell except
        // the last gets a 4dp right gap.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
        lp.weight = weight;
        if(!isLast){
            lp.rightMargin = DensityUtil.dp2px(4);
        }else{
            lp.rightMargin = 0;
        }
        return lp;
    }
}
