/*
 * Builds the left, fixed column of a team lineup table: type-1 items are headers with nothing
 * bound, and every other item is a player row. Each row shows shirt number, avatar, name and an
 * age-and-position line, and opens the basketball player detail screen on tap.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.yb.ballworld.baselib.api.data.TeamDataPlayer;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class MatchLibTeamDetailDataLeftAdapter extends BaseMultiItemQuickAdapter<TeamDataPlayer,
        BaseViewHolder> {

    public MatchLibTeamDetailDataLeftAdapter(List<TeamDataPlayer> data) {
        super(data);
        // Type 1 uses the header layout with nothing bound in convert; type 2 uses the row layout.
        this.addItemType(1, R.layout.match_lib_team_detail_lineup_left_header);
        this.addItemType(2, R.layout.match_lib_team_detail_lineup_left_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataPlayer item, int position) {
        // Any type other than 1 is bound as a player row.
        if (item.getItemType() != 1) {
            String result;
            // An empty or null shirt number shows "-".
            if (!TextUtils.isEmpty(item.getShirtNumber())) {
                ((TextView) helper.getView(R.id.tv_rank)).setText(item.getShirtNumber());
            } else {
                ((TextView) helper.getView(R.id.tv_rank)).setText("-");
            }
            ImgLoadUtil.loadOrigin(mContext, item.getPlayerAvatar(), ((ImageView) helper.getView(R.id.tv_logo)));
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getPlayerName());
            // Example: age 25 with position "前锋" gives "25岁、前锋"; a null age and an empty position
            // give just "-岁".
            if (item.getPlayerAge() == null) {
                result = "-岁";
            } else {
                result = item.getPlayerAge() + "岁";
            }
            if (!TextUtils.isEmpty(item.getPosition())) {
                result += "、" + item.getPosition();
            }
            ((TextView) helper.getView(R.id.tv_age)).setText(result);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player id is turned into a string by concatenation before it is passed
                    // on.
                    BasketBallPlayerDetailActivity.startInstance(mContext, item.getPlayerId() + "", true);
                }
            });
        }
    }
}
