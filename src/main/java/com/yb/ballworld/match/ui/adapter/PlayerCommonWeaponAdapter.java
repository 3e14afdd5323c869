/*
 * Lists a player's most used weapons with the same two-type pattern. Type 0 rows use a title
 * layout, and type 1 rows use a weapon layout with rank, logo, name, kill count and kill rate. The
 * data starts empty, and only type-1 rows are bound.
 */
package com.yb.ballworld.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.PlayerDetailWeaponData;

import java.util.ArrayList;

/**
 * 选手常用枪械列表adapter
 */
public class PlayerCommonWeaponAdapter extends BaseMultiItemQuickAdapter<PlayerDetailWeaponData, BaseViewHolder> {

    public PlayerCommonWeaponAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_player_common_weapon_title);
        addItemType(1, R.layout.item_player_common_weapon);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayerDetailWeaponData item, int pos) {
        if (item.getItemType() == 1) {
            // The rank is the adapter position itself, and title rows also take positions. With a
            // title at position 0, the first weapon shows 1; if the rows are placed differently,
            // the numbers shift.
            holder.setText(R.id.tv_rank, String.valueOf(pos));
            ImgLoadUtil.loadOriginHero(mContext, item.weaponLogo, (ImageView) holder.getView(R.id.iv_weapon_logo));
            holder.setText(R.id.tv_weapon_name, DefaultV.stringV(item.weaponName));
            holder.setText(R.id.tv_kill_count, DefaultV.string0(item.killCount));
            // The kill rate gets a "%" suffix, so killRate 35 shows "35%".
            holder.setText(R.id.tv_kill_rate, DefaultV.string0(item.killRate) + "%");
        }
    }

}
