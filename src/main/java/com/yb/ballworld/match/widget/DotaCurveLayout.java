/*
 * Wraps a CurveView in a header that shows both teams' logos and names. setMatchInfo also passes
 * the two names to the curve, setCurveData hands the curve its data list, and clearCurveClickData
 * resets the curve's click state. Each call into the curve is skipped when the inflated layout
 * holds no cv_curve view.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.dota.EconomicXp;

import java.util.List;

public class DotaCurveLayout extends LinearLayout {
    private ImageView hostLogoIv, awayLogoIv;
    private TextView hostNameTv, awayNameTv;
    private CurveView curveView;

    public DotaCurveLayout(Context context) {
        super(context);
        init();
    }

    public DotaCurveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotaCurveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_dota_outs_curve, this);
        hostLogoIv = findViewById(R.id.iv_host_team_logo);
        hostNameTv = findViewById(R.id.tv_host_team_name);
        awayLogoIv = findViewById(R.id.iv_away_team_logo);
        awayNameTv = findViewById(R.id.tv_away_team_name);
        curveView = findViewById(R.id.cv_curve);
    }

    /**
     * Null input is ignored; the host fills the host views and the away team fills the away views.
     */
    public void setMatchInfo(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getHostLogo(), hostLogoIv);
        hostNameTv.setText(matchInfo.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getAwayLogo(), awayLogoIv);
        awayNameTv.setText(matchInfo.getAwayName());
        if (curveView != null) {
            curveView.setTeamName(matchInfo.getHostName(), matchInfo.getAwayName());
        }
    }

    public void setCurveData(List<EconomicXp> list) {
        if (curveView != null) {
            curveView.setDataList(list);
        }
    }

    public void clearCurveClickData() {
        if (curveView != null) {
            curveView.clearClickData();
        }
    }
}
