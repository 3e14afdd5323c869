/*
 * Fills the header and rows of a football team's recent schedule, as a FeatureStrategy.
 * setHeadViewValue puts the current team's name and logo in the header and sets five column titles
 * on a MultTextView. setViewVlaue fills one match row and tints the current team's name with a
 * highlight color, which marks whether it played at home or away. Both methods read the current
 * team from the AnalysisHistory they are given, and use the constructor's context for colors and
 * image loading.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;

public class FBFeatureStrategy extends FeatureStrategy {


    public FBFeatureStrategy(Context context) {
        // context is inherited from FeatureStrategy. Both methods use it, so it must be set here
        // before either is called.
        this.context = context;
    }

    @Override
    public View setHeadViewValue(View headView, AnalysisHistory history) {
        ((TextView) headView.findViewById(R.id.tv_team_name)).setText(history.getCurrTeamName());
        ImgLoadUtil.loadWrapTeamLogo(context, history.getCurrTeamLogo(), (ImageView) headView.findViewById(R.id.iv_team_name));
        ((MultTextView) headView.findViewById(R.id.mult_tv_01)).setTexts(
                new StyleString("日期").setWidth(DensityUtil.dp2px(60)).setAlign(Paint.Align.LEFT).setLeftPadding(DensityUtil.dp2px(14)),
                new StyleString("赛事"),
                new StyleString("主队"),
                new StyleString( "客队"),
                new StyleString("间隔").setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35)));

        // Returns null rather than the header, so callers must keep using the view they passed in.
        return null;
    }

    @Override
    public View setViewVlaue(View itemView, AnalysisHistory history, MatchTeamInfo item) {
        // currTeamId must not be null, because equals is called on it.
        String currTeamId = history.getCurrTeamId();

        int colorHost = context.getResources().getColor(R.color.color_FF1E1E1E);
        int colorGuest = context.getResources().getColor(R.color.color_FF1E1E1E);
        // Both names start in the same base color, and only the side whose id matches currTeamId
        // gets the highlight. If the current team played as guest, only the guest name is
        // highlighted. If neither id matches, both names stay in the base color.
        if (currTeamId.equals(item.getHostTeamId())) {
            colorHost = context.getResources().getColor(R.color.color_ffda5f54);
        } else if (currTeamId.equals(item.getGuestTeamId())) {
            colorGuest = context.getResources().getColor(R.color.color_ffda5f54);
        }

        ((TextView) itemView.findViewById(R.id.tv_time)).setText(millisToDate(item.getMatchTime()));
        ((TextView) itemView.findViewById(R.id.tv_match_name)).setText(item.getLeagueName());
        ((TextView) itemView.findViewById(R.id.tv_guest_team_name)).setText(TextTinter.tint(item.getGuestTeamName(),colorGuest));
        ((TextView) itemView.findViewById(R.id.tv_host_team_name)).setText(TextTinter.tint(item.getHostTeamName(), colorHost));
        ((TextView) itemView.findViewById(R.id.tv_gap)).setText(item.getTimeInterval() + "天");



        return itemView;
    }


}
