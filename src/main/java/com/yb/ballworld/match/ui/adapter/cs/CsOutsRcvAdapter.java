/*
 * Renders a player table with two row types. Title rows show a heading, and common rows show one
 * CsOutsPlayer's stats, equipment icons and current weapon. Equipment and weapon icons are
 * coloured by camp. Host players use the camp set through setHostCamp and away players use the
 * opposite camp. hostCamp is 0 until that setter runs, and setting it does not by itself rebind
 * rows that are already shown.
 */
package com.yb.ballworld.match.ui.adapter.cs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.cs.CsOutsPlayer;
import com.yb.ballworld.match.util.MatchUtil;

import java.util.ArrayList;
import java.util.List;

public class CsOutsRcvAdapter extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    private Context context;
    private int hostCamp;
    /**
     * One LayoutParams instance, 14dp square, is shared by every equipment icon this adapter
     * creates; its end margin is set to 1dp before each row's icons are added.
     */
    private final FlexboxLayout.LayoutParams flLayoutParams;
    private final int dp1;

    public CsOutsRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_cs_outs_player_title);
        addItemType(ListItemType.COMMON, R.layout.item_cs_skill_data);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.dp_14);
        flLayoutParams = new FlexboxLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        dp1 = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
        this.context = context;
    }

    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }

    @Override
    protected void convert(BaseViewHolder helper, CsOutsPlayer item, int position) {
        if (item == null) {
            return;
        }

        // Any view type other than TITLE is bound as a player row.
        if (helper.getItemViewType() == ListItemType.TITLE) {
            setTitleData(helper, item);
        } else {
            setCommonData(helper, item);
        }
    }

    private void setTitleData(BaseViewHolder helper, CsOutsPlayer item) {
        helper.setText(R.id.tv_item_title, item.getTitle());
    }

    private void setCommonData(BaseViewHolder helper, CsOutsPlayer item) {
        // Rows alternate white and light grey by the parity of colorIndex, not by list position.
        if (item.getColorIndex() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#f8fafd"));
        }

        ImageView playerHead = helper.getView(R.id.iv_01);
        Glide.with(context).load(item.getPlayerPicUrl()).into(playerHead);
        // Falls back to the English name when the Chinese name is null or empty.
        if (!TextUtils.isEmpty(item.getPlayerCnName())) {
            helper.setText(R.id.tv_match_event, item.getPlayerCnName());
        } else {
            helper.setText(R.id.tv_match_event, item.getPlayerEnName());
        }
        //击杀/死亡/助攻
        helper.setText(R.id.tv_match_result, item.getKills() + "/" + item.getDeaths() + "/" + item.getAssists());
        //ADR
        helper.setText(R.id.tv_match_score, item.getAdr());

        helper.setText(R.id.tv_match_team, item.getKast());

        //首杀差
        helper.setText(R.id.tv_map, item.getFkDiff());

        //装备
        FlexboxLayout flEquipContainer = helper.getView(R.id.fl_equip_container);
        // Clears the icons from the previous bind, because a recycled row reuses the same
        // container.
        flEquipContainer.removeAllViews();
        flLayoutParams.setMarginEnd(dp1);
        List<Integer> equipList = new ArrayList<>();
        //flag false 为客队，队伍获取需反转
        if (item.isHostFlag()) {
            equipList.addAll(MatchUtil.getCsEquipmentId(hostCamp, item.getHelmet(), item.getKevlar(), item.getHasDefusekit()));
        } else {
            // With hostCamp 1 an away player's icons use camp 2, and with 2 they use camp 1; any
            // other hostCamp, including the default 0, adds no equipment icons for away players.
            if (hostCamp == 1) {
                equipList.addAll(MatchUtil.getCsEquipmentId(2, item.getHelmet(), item.getKevlar(), item.getHasDefusekit()));
            } else if (hostCamp == 2) {
                equipList.addAll(MatchUtil.getCsEquipmentId(1, item.getHelmet(), item.getKevlar(), item.getHasDefusekit()));
            }
        }
        for (Integer itemRes : equipList) {
            // Zero ids are skipped, so only non-zero resource ids become image views.
            if (itemRes == 0) {
                continue;
            }
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(flLayoutParams);
            imageView.setImageResource(itemRes);
            flEquipContainer.addView(imageView);
        }

        //使用物品
        ImageView ivWeapon = helper.getView(R.id.iv_weapon);
        int weaponRes = 0;
        //flag false 为客队，队伍获取需反转
        if (item.isHostFlag()) {
            weaponRes = MatchUtil.getCsColorWeaponId(item.getWeaponId(), hostCamp);
        } else {
            // Unlike the equipment swap, any hostCamp other than 1, including 0, maps an away
            // player's weapon to camp 1.
            if (hostCamp == 1) {
                weaponRes = MatchUtil.getCsColorWeaponId(item.getWeaponId(), 2);
            } else {
                weaponRes = MatchUtil.getCsColorWeaponId(item.getWeaponId(), 1);
            }
        }
        // INVISIBLE rather than GONE keeps the slot's space in the layout when no weapon icon is
        // found.
        if (weaponRes > 0) {
            ivWeapon.setVisibility(View.VISIBLE);
            ivWeapon.setImageResource(weaponRes);
        } else {
            ivWeapon.setVisibility(View.INVISIBLE);
        }
    }


}
