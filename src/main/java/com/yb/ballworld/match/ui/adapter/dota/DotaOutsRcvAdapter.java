/*
 * Binds a team-lineup list: one title row per team with total gold, KDA and win mark, then one row
 * per player with hero, name, level, KDA, gold, equipment and a collapsible detail panel. The
 * match type is read once from MatchInfo in the constructor. It picks the player layout, the stats
 * shown, the summoner-spell icons, the equipment adapter and the detail-panel filler. Every row
 * registers a click on tv_expand, and this adapter only reads the item's expand flag and never
 * changes it.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.dota.DotaOutsPlayer;
import com.yb.ballworld.match.model.dota.PlayerRune;
import com.yb.ballworld.match.util.ImgUtil;
import com.yb.ballworld.match.util.MatchUtil;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 战队阵容 比赛展开项
 */
public class DotaOutsRcvAdapter extends BaseMultiItemQuickAdapter<DotaOutsPlayer, BaseViewHolder> {

    private final MatchInfo matchInfo;
    /**
     * Fixed at construction, so one adapter serves one game type.
     */
    private final int matchType;
    /**
     * Corner radii built once and shared by the level-badge drawable of every player row.
     */
    private final float[] radiusArr;
    private Context context;

    public DotaOutsRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        this.matchInfo = matchInfo;
        matchType = matchInfo.getMatchType();
        addItemType(ListItemType.TITLE, R.layout.match_item_dota_outs_player_title);
        // Only DOTA gets the DOTA player layout; every other type, KOG included, uses the LOL
        // layout.
        if (matchType == MatchEnum.DOTA.code) {
            addItemType(ListItemType.COMMON, R.layout.match_item_dota_outs_player);//dota
        } else {
            addItemType(ListItemType.COMMON, R.layout.match_item_lol_outs_player);// 英雄联盟
        }

        radiusArr = new float[]{0, 7, 0,
                0};
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaOutsPlayer item, int position) {
        if (item == null) {
            return;
        }
        if (helper.getItemViewType() == ListItemType.TITLE) {
            setTitleData(helper, item);
        } else {
            setCommonData(helper, item);
        }
        // Registered on every row, whatever its kind.
        helper.addOnClickListener(R.id.tv_expand);
    }

    /**
     * Team totals are tinted with the camp colour for this match type. The logo and name come from
     * MatchInfo's host side or away side, chosen by the item's host flag.
     */
    private void setTitleData(BaseViewHolder helper, DotaOutsPlayer item) {
        if (matchInfo == null) {
            return;
        }
        TextView tvKdaDesc = helper.getView(R.id.tv_team_kda_desc);
        TextView tvGold = helper.getView(R.id.tv_team_gold);
        tvGold.setText(item.getStatGold());
        tvKdaDesc.setText(NumUtil.getKdaDesc(item.getStatKill(), item.getStatDeath(), item.getStatAssists()));
        tvGold.setTextColor(MatchUtil.getCampColor(matchType, item.getCamp()));
        tvKdaDesc.setTextColor(MatchUtil.getCampColor(matchType, item.getCamp()));
        if (item.isHostFlag()) {
            ImgLoadUtil.loadOriginTeamLogo(context, matchInfo.getHostLogo(), (ImageView) helper.getView(R.id.iv_team_logo));
            helper.setText(R.id.tv_team_name, matchInfo.getHostName());
        } else {
            ImgLoadUtil.loadOriginTeamLogo(context, matchInfo.getAwayLogo(), (ImageView) helper.getView(R.id.iv_team_logo));
            helper.setText(R.id.tv_team_name, matchInfo.getAwayName());
        }
        helper.setVisible(R.id.iv_item_win, item.isWin());

    }

    private void setCommonData(BaseViewHolder helper, DotaOutsPlayer item) {
        //英雄图像
        ImgLoadUtil.loadOriginHero(context, item.getHeroImg(), (ImageView) helper.getView(R.id.iv_hero_avatar));

        //选手姓名
        if (!TextUtils.isEmpty(item.getPlayerCnName())) {
            // The Chinese name is used when present, and an empty one falls back to the English
            // name.
            helper.setText(R.id.tv_player_name_cn, item.getPlayerCnName());
        } else {
            helper.setText(R.id.tv_player_name_cn, item.getPlayerEnName());
        }
        // 英雄等级
        helper.setText(R.id.tv_hero_level, item.getStatLevel());


        // The detail panel and the toggle label both follow isExpandSub: expanded shows the panel
        // with 收起, and collapsed hides it with 展开.
        helper.setVisibleGone(R.id.rl_sub_item, item.isExpandSub());
        if (item.isExpandSub()) {
            //收起
            helper.setText(R.id.tv_expand, "收起");
        } else {
            helper.setText(R.id.tv_expand, "展开");
        }

        //kda
        TextView tvKdaDesc = helper.getView(R.id.tv_kda_desc);
        TextView tvGold = helper.getView(R.id.tv_gold);
        ImageView ivKda = helper.getView(R.id.iv_kda);
        ImageView ivGold = helper.getView(R.id.iv_gold);
        TextView tvHeroLevel = helper.getView(R.id.tv_hero_level);

        tvKdaDesc.setText(NumUtil.getKdaDesc(item.getStatKill(), item.getStatDeath(), item.getStatAssists()));
        //金币
        tvGold.setText(item.getStatGold());

        // One camp colour drives the KDA and gold text, the tint of their icons and the rounded
        // badge behind the hero level.
        int camp = item.getCamp();
        int color = MatchUtil.getCampColor(matchType, camp);
        GradientDrawable drawable = ImgUtil.getCornerDrawable(color, radiusArr);
        tvGold.setTextColor(color);
        tvKdaDesc.setTextColor(color);
        ivKda.setColorFilter(color);
        ivGold.setColorFilter(color);
        tvHeroLevel.setBackground(drawable);

        initEquipmentRcv(helper, item);
        // DOTA shows XP and gold per minute without spell icons. LOL hides those and loads two
        // summoner-spell icons over a grey placeholder, and KOG loads only the first. Any other
        // type leaves these views as the layout or a recycled row left them.
        if (matchType == MatchEnum.DOTA.code) {
            // Dota 经济
            helper.setVisible(R.id.ll_xpm, true);
            helper.setVisible(R.id.ll_gpm, true);
            helper.setVisible(R.id.iv_skill_left, false);
            helper.setVisible(R.id.iv_skill_right, false);
            helper.setText(R.id.tv_xpm, item.getStatXpPerMin());
            helper.setText(R.id.tv_gpm, item.getStatGoldPerMin());
        } else if (matchType == MatchEnum.LOL.code) {
            // 英雄联盟
            helper.setVisible(R.id.ll_xpm, false);
            helper.setVisible(R.id.ll_gpm, false);
            helper.setVisible(R.id.iv_skill_left, true);
            helper.setVisible(R.id.iv_skill_right, true);
            ImgLoadUtil.loadOrigin(context, item.getSummonerSpellsOneImg(), (ImageView) helper.getView(R.id.iv_skill_left), R.drawable.common_grey_f8fafd);
            ImgLoadUtil.loadOrigin(context, item.getSummonerSpellsTwoImg(), (ImageView) helper.getView(R.id.iv_skill_right), R.drawable.common_grey_f8fafd);
        } else if (matchType == MatchEnum.KOG.code) {
            helper.setVisible(R.id.ll_xpm, false);
            helper.setVisible(R.id.ll_gpm, false);
            helper.setVisible(R.id.iv_skill_left, true);
            helper.setVisible(R.id.iv_skill_right, false);
            ImgLoadUtil.loadOrigin(context, item.getSummonerSpellsOneImg(), (ImageView) helper.getView(R.id.iv_skill_left), R.drawable.common_grey_f8fafd);
        }

        //处理子布局
        if (matchType == MatchEnum.DOTA.code) {
            // The detail panel is filled per game: DOTA with soldier counts and runes, and the
            // other types with damage dealt and taken.
            setDotaBottomData(helper, item);
        } else {
            setLolBottomData(helper, item);
        }
    }

    /**
     * 初始化装备
     *
     * @param helper BaseViewHolder
     * @param item   DotaOutsPlayer
     */
    private void initEquipmentRcv(BaseViewHolder helper, DotaOutsPlayer item) {
        // A new layout manager and adapter are set on every bind, so a recycled row starts from
        // this player's list. Nested scrolling is off so the inner strip does not take part in the
        // outer list's scrolling.
        RecyclerView rcvEquipment = helper.getView(R.id.rcv_equipment);
        rcvEquipment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcvEquipment.setNestedScrollingEnabled(false);
        if (matchType == MatchEnum.DOTA.code) {
            DotaEquipmentRcvAdapter equipmentRcvAdapter = new DotaEquipmentRcvAdapter(context, item.getEquipmentImgList());
            rcvEquipment.setAdapter(equipmentRcvAdapter);
        } else {
            // Slot count for types other than DOTA: 7 for LOL and 6 for the rest, such as KOG.
            // DOTA relies on DotaEquipmentRcvAdapter's default of six.
            int num = 6;
            if (matchType == MatchEnum.LOL.code) {
                num = 7;
            }
            LolEquipmentRcvAdapter equipmentRcvAdapter = new LolEquipmentRcvAdapter(context,
                    item.getEquipmentImgList(), num);
            rcvEquipment.setAdapter(equipmentRcvAdapter);
        }
    }

    private void setDotaBottomData(BaseViewHolder helper, DotaOutsPlayer item) {
        helper.setText(R.id.tv_sub_kda, item.getKda());
        // The soldier cell joins the two kill counts with a slash, so 250 and 12 give "250/12".
        // Participation gets a percent sign.
        helper.setText(R.id.tv_sub_soldier, item.getStatKillSoldier() + "/" + item.getStatKillSelfSoldier());
        helper.setText(R.id.tv_sub_war_rate, item.getParticipationRate() + "%");

        RecyclerView recyclerView = helper.getView(R.id.rcv_item_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        List<PlayerRune> runeList = item.getPlayerRuneList();
        // A null rune list is replaced by an empty one, so the rune adapter always receives a
        // list.
        if (runeList == null) {
            runeList = new ArrayList<>();
        }
        DotaOutsSubRcvAdapter recyclerViewAdapter = new DotaOutsSubRcvAdapter(context, runeList);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void setLolBottomData(BaseViewHolder helper, DotaOutsPlayer item) {
        helper.setText(R.id.tv_sub_kda, item.getKda());
        // Types other than DOTA show only the plain soldier-kill count, plus damage dealt and the
        // getBear value.
        helper.setText(R.id.tv_sub_soldier, item.getStatKillSoldier());
        helper.setText(R.id.tv_sub_war_rate, item.getParticipationRate() + "%");

        helper.setText(R.id.tv_sub_damage, item.getStatHeroDamage());
        helper.setText(R.id.tv_sub_receive_damage, item.getBear());
    }

}
