/*
 * Shows a player's most used heroes as a list with two row types: type 0 rows use a title layout
 * and type 1 rows use a hero stat layout. The list starts empty and is filled later through the
 * adapter's data methods. convert binds only type-1 rows, so the title layout gets no data from
 * the item.
 */
package com.yb.ballworld.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.PlayerDetailHeroData;

import java.util.ArrayList;

/**
 * 选手最常用英雄列表adapter
 */
public class PlayerCommonHeroAdapter extends BaseMultiItemQuickAdapter<PlayerDetailHeroData, BaseViewHolder> {

    public PlayerCommonHeroAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_player_common_hero_title);
        addItemType(1, R.layout.item_player_common_hero);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayerDetailHeroData item, int pos) {
        // Type-0 title rows are skipped here, so their content comes only from the layout.
        if (item.getItemType() == 1) {
            holder.setText(R.id.tv_times, DefaultV.string0(item.playCount));
            ImgLoadUtil.loadOriginHero(mContext, item.heroLogo, (ImageView) holder.getView(R.id.iv_hero_logo));
            holder.setText(R.id.tv_hero_name, DefaultV.string0(item.heroName));
            holder.setText(R.id.tv_win_rate, DefaultV.string0(item.winRate) + "%");
            // Wins and losses are joined into one label: winNum 7 and loseNum 3 give "7W-3L".
            holder.setText(R.id.tv_win_lost, item.winNum + "W-" + item.loseNum + "L");
            holder.setText(R.id.tv_kda, DefaultV.string0(item.kda));
            // The per-round kill, death and assist figures are joined with slashes. Unlike the
            // other labels, they are not passed through DefaultV.
            holder.setText(R.id.tv_kda_desc, item.kpr + "/" + item.dpr + "/" + item.apr);
        }
    }

}
