/*
 * Binds a Dota hero statistics table, split into team sections. convert sends title rows to
 * setTitleData, which shows the host or away team's logo and name from the shared MatchInfo. Other
 * rows go to setCommonData, which shows a hero and its rate values as percentages on alternating
 * backgrounds.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.lol.DotaBattle;

import java.util.ArrayList;

public class DotaBattleRcvAdapter extends BaseMultiItemQuickAdapter<DotaBattle, BaseViewHolder> {

    private Context context;
    /**
     * Holds the team logos and names; title rows read them here instead of from each DotaBattle.
     */
    private MatchInfo matchInfo;

    public DotaBattleRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_dota_battle_title);
        addItemType(ListItemType.COMMON, R.layout.match_item_dota_battle);
        this.context = context;
        this.matchInfo = matchInfo;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DotaBattle item, int position) {
        if (item == null) {
            return;
        }
        if (holder.getItemViewType() == ListItemType.TITLE) {
            setTitleData(holder, item);
        } else {
            setCommonData(holder, item);
        }
    }

    private void setTitleData(BaseViewHolder holder, DotaBattle item) {
        // isHostFlag chooses the host team for the title and any other value chooses the away
        // team, so each section's title item must carry the right flag.
        if (item.isHostFlag()) {
            ImgLoadUtil.loadOriginTeamLogo(context, matchInfo.getHostLogo(), (ImageView) holder.getView(R.id.iv_title_team_logo));
            holder.setText(R.id.tv_title_team_name, matchInfo.getHostName());
        } else {
            ImgLoadUtil.loadOriginTeamLogo(context, matchInfo.getAwayLogo(), (ImageView) holder.getView(R.id.iv_title_team_logo));
            holder.setText(R.id.tv_title_team_name, matchInfo.getAwayName());
        }
    }

    private void setCommonData(BaseViewHolder holder, DotaBattle item) {
        // The stripe comes from the item's own colour index and not from the adapter position, so
        // title rows do not break the alternation; an even index gives the tinted colour.
        if (item.getItemColorIndex() % 2 == 0) {
            holder.itemView.setBackgroundColor(0xfff8fafd);
        } else {
            holder.itemView.setBackgroundColor(0xffffffff);
        }
        ImgLoadUtil.loadOriginHero(context, item.getHeroImg(), (ImageView) holder.getView(R.id.iv_battle_hero_logo));
        holder.setText(R.id.tv_battle_hero_name, item.getHeroName());
        // Each rate is concatenated with "%" with no formatting; for example, a rate of 52.5 shows
        // as "52.5%".
        holder.setText(R.id.tv_battle_role_type, item.getWinRate() + "%");
        holder.setText(R.id.tv_battle_pick, item.getOneBloodRate() + "%");
        holder.setText(R.id.tv_battle_ban, item.getOneTowerRate() + "%");
        holder.setText(R.id.tv_battle_win_rate, item.getFiveKillRate() + "%");
        holder.setText(R.id.tv_battle_kda, item.getTenKillRate() + "%");
    }

}
