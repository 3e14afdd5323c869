/*
 * Lists a team's lineup as header rows (type 1) and player rows (any other type) from LineupPlayer
 * items. Player rows show shirt number, photo, Chinese name and an age-and-position line. Tapping
 * a player row opens BasketBallPlayerDetailActivity with the player id and false.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.yb.ballworld.baselib.api.data.LineupPlayer;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class MatchLibTeamDetailLineupLeftAdapter extends BaseMultiItemQuickAdapter<LineupPlayer, BaseViewHolder> {
    public MatchLibTeamDetailLineupLeftAdapter(List<LineupPlayer> data) {
        super(data);
        addItemType(1, R.layout.match_lib_team_detail_lineup_left_header);
        addItemType(2, R.layout.match_lib_team_detail_lineup_left_row);
    }

    @Override
    protected void convert(BaseViewHolder holder, LineupPlayer item, int position) {
        //1标题 2内容
        if (item.getItemType() != 1) {
            ((TextView) holder.getView(R.id.tv_rank)).setText(item.getShirtNumber());
            ImgLoadUtil.loadOrigin(mContext, item.getPicUrl(), (ImageView) holder.getView(R.id.tv_logo));
            ((TextView) holder.getView(R.id.tv_name)).setText(item.getCnName());
            // A null age shows as "-岁", and age 24 gives "24岁".
            String value = item.getAge() == null ? "-岁" : item.getAge() + "岁";
            // The position is appended after "、" only when it is non-null. Age 24 with position
            // "F" gives "24岁、F", and a null position leaves "24岁".
            value = item.getPosition() == null ? value : value + "、" + item.getPosition();
            ((TextView) holder.getView(R.id.tv_age)).setText(value);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BasketBallPlayerDetailActivity.startInstance(mContext,String.valueOf(item.getPlayerId()),false);
                }
            });
        }
    }
}
