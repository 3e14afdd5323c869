/*
 * Binds the left-hand column of a battle-record list with two row kinds: a title row and one
 * common row per match, each inflated from its own layout. The showTeam flag, set through
 * setShowTeam, decides for both kinds whether a team logo and name are drawn or hidden. The flag
 * is read on each bind, so a change shows only after the rows are bound again.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.dota.DotaDataBattle;

import java.util.ArrayList;

public class DotaDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {


    /**
     * 是否展示队伍
     */
    private boolean showTeam;
    /**
     * Used only to load logos through ImgLoadUtil.
     */
    private Context context;

    public DotaDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_dota_data_battle_left_title);
        addItemType(ListItemType.COMMON, R.layout.match_item_dota_data_battle_left);
        this.context = context;
    }

    public void setShowTeam(boolean showTeam) {
        this.showTeam = showTeam;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaDataBattle item, int position) {
        if (item == null) {
            return;
        }
        if (helper.getItemViewType() == ListItemType.TITLE) {
            setTitleData(helper, item);
        } else {
            setCommonData(helper, item);
        }
    }

    private void setTitleData(BaseViewHolder helper, DotaDataBattle item) {
        ImgLoadUtil.loadOriginTeamLogo(context, item.getHostLogo(), (ImageView) helper.getView(R.id.iv_item_team_logo));

        // Without team display the title reads "VS" between the host and away logos. With it, the
        // host name replaces "VS" and the away logo turns invisible but keeps its space.
        if (!showTeam) {
            helper.setText(R.id.tv_item_team_name, "VS");
            helper.setVisible(R.id.iv_item_away_logo, true);
            ImgLoadUtil.loadOriginTeamLogo(context, item.getAwayLogo(), (ImageView) helper.getView(R.id.iv_item_away_logo));
        } else {
            helper.setText(R.id.tv_item_team_name, item.getHostName());
            helper.setVisible(R.id.iv_item_away_logo, false);
        }
        helper.setGone(R.id.tv_item_team, showTeam);
    }

    private void setCommonData(BaseViewHolder helper, DotaDataBattle item) {
        helper.setText(R.id.tv_item_time, item.getMatchTimeStr());
        helper.setText(R.id.tv_item_league_name, item.getLeagueName());
        helper.itemView.setBackgroundColor(item.getBgColor());

        // The team block is gone unless showTeam is set, so its logo and name are loaded only when
        // they will be seen; a hidden block keeps whatever a recycled row left in it.
        helper.setGone(R.id.ll_item_team, showTeam);
        if (showTeam) {
            ImgLoadUtil.loadOriginTeamLogo(context, item.getRightLogo(), (ImageView) helper.getView(R.id.iv_item_team_logo));
            helper.setText(R.id.tv_item_team_name, item.getRightName());
        }
    }
}
