/*
 * Shows a basketball team's roster as a list with two item types. Type 1 inflates a header layout
 * and binds no data to it. Every other item is a content row that gets its shirt number, photo,
 * name, age with position, height, weight and ball age from a TeamDataBasketPlayer. Tapping a
 * content row opens the basketball player detail screen for that player.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.yb.ballworld.baselib.api.data.TeamDataBasketPlayer;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class MatchLibTeamDetailLineupBasketBallAdapter extends BaseMultiItemQuickAdapter<TeamDataBasketPlayer, BaseViewHolder> {
    public MatchLibTeamDetailLineupBasketBallAdapter(List<TeamDataBasketPlayer> data) {
        super(data);
        // getItemType() on each item picks its layout, so 1 maps to the header and 2 to the row.
        addItemType(1, R.layout.match_lib_team_detail_lineup_basketball_left_header);
        addItemType(2, R.layout.match_lib_team_detail_lineup_basketball_left_row);
    }

    /**
     * Appending "" turns height, weight, ball age and name into strings for setText. The age line
     * is built as "<age>岁、<position>".
     */
    @Override
    protected void convert(BaseViewHolder holder, TeamDataBasketPlayer item, int position) {
        //1标题 2内容
        if (item.getItemType() != 1) {
            ((TextView) holder.getView(R.id.tv_rank)).setText(item.getShirtNumber());
            ImgLoadUtil.loadOrigin(mContext, item.getPicUrl(), (ImageView) holder.getView(R.id.tv_logo));
            ((TextView) holder.getView(R.id.tv_name)).setText(item.getName() + "");
            ((TextView) holder.getView(R.id.tv_age)).setText(item.getAge() + "岁、" + item.getPosition());
            ((TextView) holder.getView(R.id.tv_height)).setText(item.getHeight() + "");
            ((TextView) holder.getView(R.id.tv_weight)).setText(item.getWeight() + "");
            ((TextView) holder.getView(R.id.tv_ballage)).setText(item.getBallAge() + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player id is passed in string form with the flag true. The LineupPlayer
                    // lineup adapter calls the same method with false.
                    BasketBallPlayerDetailActivity.startInstance(mContext,String.valueOf(item.getPlayerId()),true);
                }
            });
        }
    }
}
