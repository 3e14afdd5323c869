/*
 * Renders one inflated row per match into a vertical list and pins a result image at the top end.
 * updateData rebuilds every row on each call. For sportId "2" both the teams and the score are
 * swapped, so the guest side reads first.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dq17.ballworld.material.model.entity.MaterialConfigUtil;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * The matches of a material in a list row: league, kick-off, teams (basketball guest first) and
 * the score once known; optionally the result stamp of the material.
 */
public class MaterialMatchView extends FrameLayout {
    private final LinearLayout list;
    private final ImageView ivResult;

    public MaterialMatchView(Context context) {
        this(context, null);
    }

    public MaterialMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ivResult = new ImageView(context);
        addView(ivResult, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void updateData(List<MaterialData.MaterialMatchData> matches, String sportId, String prophecyResult, boolean showResult) {
        list.removeAllViews();
        boolean basketball = "2".equals(sportId);
        for (MaterialData.MaterialMatchData m : matches) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_material_match_view, list, false);
            String league = m.getLeagueName();
            // A non-empty jc round is put before the league name, separated by a space.
            if (!TextUtils.isEmpty(m.getJcRound())) league = m.getJcRound() + " " + league;
            ((TextView) row.findViewById(R.id.tv_league_name)).setText(league);
            ((TextView) row.findViewById(R.id.tv_match_time)).setText(
                    TimeUtil.getStringByFormat(StringParser.toLong(m.getMatchTime()), "MM-dd HH:mm"));
            ((TextView) row.findViewById(R.id.tv_team_left)).setText(basketball ? m.getGuestTeamName() : m.getHostTeamName());
            ((TextView) row.findViewById(R.id.tv_team_right)).setText(basketball ? m.getHostTeamName() : m.getGuestTeamName());
            // The score shows "VS" until both scores are known. Example: host "3" and guest "1"
            // give "3:1" for football and "1:3" for basketball.
            String host = m.getHostTeamScore(), guest = m.getGuestTeamScore();
            ((TextView) row.findViewById(R.id.tv_match_score)).setText(TextUtils.isEmpty(host) || TextUtils.isEmpty(guest)
                    ? "VS" : basketball ? guest + ":" + host : host + ":" + guest);
            list.addView(row);
        }
        // An icon of 0 means no stamp and hides the image; showResult false always hides it.
        int icon = showResult ? MaterialConfigUtil.getProphecyResultIcon(prophecyResult) : 0;
        ivResult.setVisibility(icon == 0 ? GONE : VISIBLE);
        if (icon != 0) ivResult.setImageResource(icon);
    }
}
