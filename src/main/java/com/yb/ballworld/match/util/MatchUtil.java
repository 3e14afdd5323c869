/*
 * Maps esports match types, camps and achievement ids to camp labels, drawable resource ids and
 * ARGB colors for match screens. Every method is a static lookup: most turn the int match type
 * into a constant with MatchEnum.typeOfValue, or the achievement id with AchieveEnum.typeOfValue,
 * and then switch on it. Input that matches no case ends at a default of 0 or an empty string,
 * except getMatchFloatingIcon, which falls back to a fixed icon. getMatchAchieveList is the only
 * method that reads outside state: it takes the per-type NoticeConfig from MatchNoticeManager to
 * decide which achievement slots appear.
 */
package com.yb.ballworld.match.util;

import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.config.NoticeConfig;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchAchieveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so no state carries over between calls.
 */
public class MatchUtil {

    //获取比赛阵营文字
    public static String getCampStr(int matchType,int camp){
        // Camp 1 and camp 2 are the two sides. Each case returns only when camp is 1 or 2. Any
        // other camp falls through the later cases, where the same checks also fail, and reaches
        // the empty-string return. For example, the CS code with camp 2 returns "T".
        MatchEnum value = MatchEnum.typeOfValue(matchType);
        switch (value) {
            case DOTA:
                if(camp == 1)return "天辉";
                else if(camp == 2)return "夜魇";
            case LOL:
                if(camp == 1)return "蓝色";
                else if(camp == 2)return "红色";
            case CS:
                if(camp == 1)return "CT";
                else if(camp == 2)return "T";
            case KOG:
                if(camp == 1)return "蓝方";
                else if(camp == 2)return "红方";
        }
        // Reached for a match type outside the four cases, or for a camp other than 1 or 2.
        return "";
    }

    //获取比赛阵容背景框
    public static int getCampRes(int matchType, int camp, boolean isLeft){
        // isLeft picks the left or right variant of a frame. DOTA uses the green frame for camp 1
        // and the other three types use blue, while camp 2 is red for all of them. For example,
        // the LOL code with camp 1 and isLeft false returns img_camp_blue_right.
        MatchEnum value = MatchEnum.typeOfValue(matchType);
        switch (value) {
            case DOTA:
                if(isLeft){
                    if(camp == 1)return R.drawable.img_camp_green_left;
                    else if(camp == 2)return R.drawable.img_camp_red_left;
                }else {
                    if(camp == 1)return R.drawable.img_camp_green_right;
                    else if(camp == 2)return R.drawable.img_camp_red_right;
                }
            // LOL, CS and KOG share one set of frames. DOTA also reaches this block when its camp
            // is neither 1 nor 2, and there these checks fail as well.
            case LOL:
            case CS:
            case KOG:
                if(isLeft){
                    if(camp == 1)return R.drawable.img_camp_blue_left;
                    else if(camp == 2)return R.drawable.img_camp_red_left;
                }else {
                    if(camp == 1)return R.drawable.img_camp_blue_right;
                    else if(camp == 2)return R.drawable.img_camp_red_right;
                }
        }
        // 0 is returned when no frame applies; it is not a valid resource id.
        return 0;
    }

    /**
     * 获取触发成就绑定UI
     */
    public static int getListImg(int matchType, int achieveId){
        // Only the DOTA code picks the dota variants for ten kill, first tower and five kill.
        // Every other matchType, including CS and KOG, gets the lol variant.
        AchieveEnum achieveEnum = AchieveEnum.typeOfValue(achieveId);
        switch (achieveEnum){
            case FIRST_BLOOD:return R.drawable.icon_game_yixue_h;
            case TEN_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.match_a_dota_ten_kill;
                } else {
                    return R.drawable.match_a_lol_ten_kill;
                }
            case FIRST_TOWER:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.match_a_dota_tower;
                } else {
                    return R.drawable.match_a_lol_tower;
                }
            // The four round achievements return the same drawable whatever matchType is.
            case FIRST_ROUND_WIN:return R.drawable.match_a_csgo_1;
            case SIXTEEN_ROUND_WIN:return R.drawable.match_a_csgo_16;
            case FIRST_FIVE_ROUND:return R.drawable.match_a_csgo_5;
            case FIRST_TEN_ROUND:return R.drawable.match_a_csgo_10;
            case FIVE_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.match_a_dota_penta_kill;
                } else {
                    return R.drawable.match_a_lol_penta_kill;
                }
            case FIRST_NASHOR:return R.drawable.match_a_lol_big_dragon;
            case FIRST_SMALL_DRAGON:return R.drawable.match_a_lol_small_dragon;
            case FIRST_TYRANT:return R.drawable.match_a_kog_small_dragon;
            case FIRST_DOMINATE:return R.drawable.match_a_kog_big_dragon;
        }
        // Achievement ids outside these cases return 0.
        return 0;
    }

    /**
     * 获取触发成就绑定推荐赛事UI
     */
    public static int getESportPushImg(int matchType, int achieveId){
        // Covers the same cases as getListImg. Except for first blood, which returns kog_8 for
        // every type, each id here is the same highlighted _h icon that getMatchAchieveList shows
        // for an achievement that has been reached.
        AchieveEnum achieveEnum = AchieveEnum.typeOfValue(achieveId);
        switch (achieveEnum){
            case FIRST_BLOOD:return R.drawable.kog_8;
            case TEN_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.icon_game_shisha_h;
                } else {
                    return R.drawable.icon_game_lol_wshiha_2_h;
                }
            case FIRST_TOWER:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.icon_game_yita_h;
                } else {
                    return R.drawable.icon_game_lol_yita_h;
                }
            case FIRST_ROUND_WIN:return R.drawable.icon_game_cs_1_h;
            case SIXTEEN_ROUND_WIN:return R.drawable.icon_game_cs_16_h;
            case FIRST_FIVE_ROUND:return R.drawable.icon_game_csgo_wu_h;
            case FIRST_TEN_ROUND:return R.drawable.icon_game_csgo_shi_h;
            case FIVE_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.icon_game_wusha_h;
                } else {
                    return R.drawable.icon_game_lol_wusha_2_h;
                }
            case FIRST_NASHOR:return R.drawable.icon_game_dalong_h;
            case FIRST_SMALL_DRAGON:return R.drawable.icon_game_xiaolong_h;
            // The KOG tyrant and dominate achievements map to the ko_bj and ko_zhuzai icons.
            case FIRST_TYRANT:return R.drawable.icon_game_ko_bj_h;
            case FIRST_DOMINATE:return R.drawable.icon_game_ko_zhuzai_h;
        }
        return 0;
    }

    /**
     * 获取触发成就绑定UI
     */
    public static int getListImg(int matchType, int achieveId, boolean isHighLight){
        // isHighLight picks the highlighted drawable. When it is false, every case gives the same
        // id as the two-argument getListImg, except first blood, which gives
        // match_icon_ss_1_xue_01 here instead of icon_game_yixue_h.
        AchieveEnum achieveEnum = AchieveEnum.typeOfValue(achieveId);
        switch (achieveEnum){
            case FIRST_BLOOD:return isHighLight?R.drawable.match_a_first_blood:R.drawable.match_icon_ss_1_xue_01;
            case TEN_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    // As in the other overloads, only the DOTA code takes the dota drawables;
                    // every other type falls to the lol ones.
                    return isHighLight ? R.drawable.dota_2_5 : R.drawable.match_a_dota_ten_kill;
                } else {
                    return isHighLight ? R.drawable.lol_6 : R.drawable.match_a_lol_ten_kill;
                }
            case FIRST_TOWER:
                if (matchType == MatchEnum.DOTA.code) {
                    return isHighLight ? R.drawable.dota_2_4 : R.drawable.match_a_dota_tower;
                } else {
                    return isHighLight ? R.drawable.lol_4 : R.drawable.match_a_lol_tower;
                }
            case FIRST_ROUND_WIN:return isHighLight?R.drawable.icon_ss_1_sha_02:R.drawable.match_a_csgo_1;
            case SIXTEEN_ROUND_WIN:return isHighLight?R.drawable.icon_ss_16_sha_02:R.drawable.match_a_csgo_16;
            case FIRST_FIVE_ROUND:return isHighLight?R.drawable.icon_ss_shou_502:R.drawable.match_a_csgo_5;
            case FIRST_TEN_ROUND:return isHighLight?R.drawable.icon_ss_shou_1002:R.drawable.match_a_csgo_10;
            case FIVE_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return isHighLight ? R.drawable.dota_2_6 : R.drawable.match_a_dota_penta_kill;
                } else {
                    return isHighLight ? R.drawable.lol_5 : R.drawable.match_a_lol_penta_kill;
                }
            case FIRST_NASHOR:return isHighLight?R.drawable.lol_8:R.drawable.match_a_lol_big_dragon;
            case FIRST_SMALL_DRAGON:return isHighLight?R.drawable.lol_7:R.drawable.match_a_lol_small_dragon;
            case FIRST_TYRANT:return isHighLight?R.drawable.kog_6:R.drawable.match_a_kog_small_dragon;
            case FIRST_DOMINATE:return isHighLight?R.drawable.kog_7:R.drawable.match_a_kog_big_dragon;
        }
        // Achievement ids outside these cases return 0, whatever the value of isHighLight.
        return 0;
    }

    //获取赛事成就信息
    public static List<MatchAchieveData> getMatchAchieveList(int matchType,List<Integer> achieveList){
        // Builds a fixed list of achievement slots for the match type. Each slot holds the
        // achievement code and an icon: the _h icon when achieveList contains that code, and the
        // _n icon otherwise.
        List<MatchAchieveData> dataList = new ArrayList<>();
        // Each enabled flag of this config adds one slot. A disabled notice type is never listed,
        // even if achieveList contains it.
        NoticeConfig noticeConfig = MatchNoticeManager.getNoticeConfig(matchType, false);
        // The order of the checks sets the order of the list. achieveList is read only through
        // contains, so its own order and any duplicates in it make no difference.
        if(MatchEnum.KOG.code == matchType){
            if(noticeConfig.isFirstBlood()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_BLOOD.code,achieveList.contains(AchieveEnum.FIRST_BLOOD.code)? R.drawable.icon_game_yixue_h :R.drawable.icon_game_yixue_n));
            }
            if(noticeConfig.isFirstTower()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_TOWER.code,achieveList.contains(AchieveEnum.FIRST_TOWER.code)?R.drawable.icon_game_lol_yita_h :R.drawable.icon_game_lol_yita_n));
            }
            if(noticeConfig.isFiveKills()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIVE_KILL.code,achieveList.contains(AchieveEnum.FIVE_KILL.code)?R.drawable.icon_game_lol_wusha_2_h :R.drawable.icon_game_lol_wusha_2_n));
            }
            if(noticeConfig.isTenKill()){
                dataList.add(new MatchAchieveData(AchieveEnum.TEN_KILL.code,achieveList.contains(AchieveEnum.TEN_KILL.code)?R.drawable.icon_game_lol_wshiha_2_h :R.drawable.icon_game_lol_wshiha_2_n));
            }
            // KOG reuses the dragon flags. The small-dragon flag controls the FIRST_TYRANT slot
            // and the big-dragon flag controls the FIRST_DOMINATE slot, in that order.
            if(noticeConfig.isFirstSmallDragon()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_TYRANT.code,achieveList.contains(AchieveEnum.FIRST_TYRANT.code)?R.drawable.icon_game_ko_bj_h :R.drawable.icon_game_ko_bj_n));
            }
            if(noticeConfig.isFirstBigDragon()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_DOMINATE.code,achieveList.contains(AchieveEnum.FIRST_DOMINATE.code)?R.drawable.icon_game_ko_zhuzai_h :R.drawable.icon_game_ko_zhuzai_n));
            }
        }else if(MatchEnum.LOL.code == matchType){
            if(noticeConfig.isFirstBlood()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_BLOOD.code,achieveList.contains(AchieveEnum.FIRST_BLOOD.code)? R.drawable.icon_game_yixue_h :R.drawable.icon_game_yixue_n));
            }
            if(noticeConfig.isFirstTower()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_TOWER.code,achieveList.contains(AchieveEnum.FIRST_TOWER.code)?R.drawable.icon_game_lol_yita_h :R.drawable.icon_game_lol_yita_n));
            }
            if(noticeConfig.isFiveKills()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIVE_KILL.code,achieveList.contains(AchieveEnum.FIVE_KILL.code)?R.drawable.icon_game_lol_wusha_2_h :R.drawable.icon_game_lol_wusha_2_n));
            }
            if(noticeConfig.isTenKill()){
                dataList.add(new MatchAchieveData(AchieveEnum.TEN_KILL.code,achieveList.contains(AchieveEnum.TEN_KILL.code)?R.drawable.icon_game_lol_wshiha_2_h :R.drawable.icon_game_lol_wshiha_2_n));
            }
            // LOL checks the big dragon before the small one, so FIRST_NASHOR comes before
            // FIRST_SMALL_DRAGON. This is the reverse of the KOG order above.
            if(noticeConfig.isFirstBigDragon()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_NASHOR.code,achieveList.contains(AchieveEnum.FIRST_NASHOR.code)?R.drawable.icon_game_dalong_h : R.drawable.icon_game_dalong_n));
            }
            if(noticeConfig.isFirstSmallDragon()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_SMALL_DRAGON.code,achieveList.contains(AchieveEnum.FIRST_SMALL_DRAGON.code)?R.drawable.icon_game_xiaolong_h :R.drawable.icon_game_xiaolong_n));
            }
        }else if(MatchEnum.DOTA.code == matchType){
            // DOTA gets at most four slots and no dragon slots. Its first tower, five kill and ten
            // kill icons come from the DOTA family, not the lol one.
            if(noticeConfig.isFirstBlood()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_BLOOD.code,achieveList.contains(AchieveEnum.FIRST_BLOOD.code)? R.drawable.icon_game_yixue_h :R.drawable.icon_game_yixue_n));
            }
            if(noticeConfig.isFirstTower()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_TOWER.code,achieveList.contains(AchieveEnum.FIRST_TOWER.code)?R.drawable.icon_game_yita_h :R.drawable.icon_game_yita_n));
            }
            if(noticeConfig.isFiveKills()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIVE_KILL.code,achieveList.contains(AchieveEnum.FIVE_KILL.code)?R.drawable.icon_game_wusha_h :R.drawable.icon_game_wusha_n));
            }
            if(noticeConfig.isTenKill()){
                dataList.add(new MatchAchieveData(AchieveEnum.TEN_KILL.code,achieveList.contains(AchieveEnum.TEN_KILL.code)?R.drawable.icon_game_shisha_h :R.drawable.icon_game_shisha_n));
            }
        }else if(MatchEnum.CS.code == matchType){
            // CS uses only the four round flags. None of the kill, tower or dragon flags are read
            // for it.
            if(noticeConfig.isFirstRoundWin()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_ROUND_WIN.code,achieveList.contains(AchieveEnum.FIRST_ROUND_WIN.code)?R.drawable.icon_game_cs_1_h :R.drawable.icon_game_cs_1_n));
            }
            if(noticeConfig.isSixteenRoundWin()){
                dataList.add(new MatchAchieveData(AchieveEnum.SIXTEEN_ROUND_WIN.code,achieveList.contains(AchieveEnum.SIXTEEN_ROUND_WIN.code)?R.drawable.icon_game_cs_16_h :R.drawable.icon_game_cs_16_n));
            }
            if(noticeConfig.isFirstFiveRound()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_FIVE_ROUND.code,achieveList.contains(AchieveEnum.FIRST_FIVE_ROUND.code)?R.drawable.icon_game_csgo_wu_h :R.drawable.icon_game_csgo_wu_n));
            }
            if(noticeConfig.isFirstTenRound()){
                dataList.add(new MatchAchieveData(AchieveEnum.FIRST_TEN_ROUND.code,achieveList.contains(AchieveEnum.FIRST_TEN_ROUND.code)?R.drawable.icon_game_csgo_shi_h :R.drawable.icon_game_csgo_shi_n));
            }
        }
        // Any other match type returns an empty list. For example, for LOL with only first blood
        // and first tower enabled and achieveList holding FIRST_TOWER.code, the list is first
        // blood with icon_game_yixue_n, then first tower with icon_game_lol_yita_h.
        return dataList;
    }

    //获取比赛阵营颜色
    public static int getCampColor(int matchType, int camp) {
        // Returns opaque ARGB ints, with alpha 0xFF. Camp 2 gets the same value for every type;
        // camp 1 differs between DOTA and the other three.
        MatchEnum value = MatchEnum.typeOfValue(matchType);
        switch (value) {
            case DOTA:
                // Any camp other than 1 or 2 falls through to the shared block, where it also
                // fails, and ends at 0.
                if (camp == 1) return 0xFF36B55E;
                else if (camp == 2) return 0xFFF84442;
            case LOL:
            case CS:
            case KOG:
                if (camp == 1) return 0xFF4980F1;
                else if (camp == 2) return 0xFFF84442;
        }
        return 0;
    }

    //获取比赛阵营开始渐变色
    public static int getCampStartColor(int matchType, int camp) {
        // Follows the same switch as getCampColor and getCampEndColor: one camp-1 value for DOTA,
        // another for the other three types, and one shared camp-2 value.
        MatchEnum value = MatchEnum.typeOfValue(matchType);
        switch (value) {
            case DOTA:
                if (camp == 1) return 0xFF7DE18A;
                else if (camp == 2) return 0xFFFB8484;
            case LOL:
            case CS:
            case KOG:
                if (camp == 1) return 0xFF6CABFF;
                else if (camp == 2) return 0xFFFB8484;
        }
        return 0;
    }

    //获取比赛阵营结束渐变色
    public static int getCampEndColor(int matchType, int camp) {
        // Unmatched types or camps return 0, as in the two color methods above.
        MatchEnum value = MatchEnum.typeOfValue(matchType);
        switch (value) {
            case DOTA:
                if (camp == 1) return 0xFF36B556;
                else if (camp == 2) return 0xFFF64D4D;
            case LOL:
            case CS:
            case KOG:
                if (camp == 1) return 0xFF387FD2;
                else if (camp == 2) return 0xFFF64D4D;
        }
        return 0;
    }

    /**
     * Camp 1 gives the _b drawable, and any other camp value gives the _r one. Weapon ids not
     * listed here return 0.
     */
    public static int getCsColorWeaponId(int id,int camp){
        switch (id){
            case 1://AK47
                return camp == 1 ? R.drawable.csgo_weapon_1_ak_47_b:R.drawable.csgo_weapon_1_ak_47_r;
            case 2://AUG
                return camp == 1 ? R.drawable.csgo_weapon_2_aug_b:R.drawable.csgo_weapon_2_aug_r;
            case 3://awp
                return camp == 1 ? R.drawable.csgo_weapon_3_awp_b:R.drawable.csgo_weapon_3_awp_r;
            case 6://CZ75
                return camp == 1 ? R.drawable.csgo_weapon_6_cz_75_a_b:R.drawable.csgo_weapon_6_cz_75_a_r;
            case 7://DEAGLE
                return camp == 1 ? R.drawable.csgo_weapon_7_deagle_b:R.drawable.csgo_weapon_7_deagle_r;
            case 10://famas
                return camp == 1 ? R.drawable.csgo_weapon_10_famas_b:R.drawable.csgo_weapon_10_famas_r;
            case 15://glock
                return camp == 1 ? R.drawable.csgo_weapon_15_glock_b:R.drawable.csgo_weapon_15_glock_r;
            case 16://BOMB
                return camp == 1 ? R.drawable.csgo_weapon_16_bomb_b:R.drawable.csgo_weapon_16_bomb_r;
            case 40://m4a1
                return camp == 1 ? R.drawable.csgo_weapon_40_m_4_a_1_b:R.drawable.csgo_weapon_40_m_4_a_1_r;
            case 41://m4a1_S
                return camp == 1 ? R.drawable.csgo_weapon_41_m_4_a_1_s_b:R.drawable.csgo_weapon_41_m_4_a_1_s_r;
            case 51://P250
                return camp == 1 ? R.drawable.csgo_weapon_51_p_250_b:R.drawable.csgo_weapon_51_p_250_r;
            case 61://UMP
                return camp == 1 ? R.drawable.csgo_weapon_61_ump_45_b:R.drawable.csgo_weapon_61_ump_45_r;
            case 62://USPS
                return camp == 1 ? R.drawable.csgo_weapon_62_usp_s_b:R.drawable.csgo_weapon_62_usp_s_r;
        }
        return 0;
    }

    /**
     * Only the four CS round achievements have icons. Camp 1 gives the plain icon and any other
     * camp gives the _2 one; every other achievement returns 0.
     */
    public static int getCsColorAchieveId(int achieveId,int camp){
        AchieveEnum achieveEnum = AchieveEnum.typeOfValue(achieveId);
        switch (achieveEnum){
            case FIRST_ROUND_WIN:return camp ==1 ? R.drawable.csgo_icon_type_7 : R.drawable.csgo_icon_type_7_2;
            case SIXTEEN_ROUND_WIN:return camp ==1 ? R.drawable.csgo_icon_type_8 : R.drawable.csgo_icon_type_8_2;
            case FIRST_FIVE_ROUND:return camp ==1 ? R.drawable.csgo_icon_type_9 : R.drawable.csgo_icon_type_9_2;
            case FIRST_TEN_ROUND:return camp ==1 ? R.drawable.csgo_icon_type_10 : R.drawable.csgo_icon_type_10_2;
        }
        return 0;
    }

    //头甲、包、装具参数为1时添加对应图标
    public static List<Integer> getCsEquipmentId(int camp,int helmet,int pack,int tool){
        // Items are added in the order helmet, pack, tool. Only a flag equal to exactly 1 adds an
        // entry, so the list is as long as the number of such flags.
        List<Integer> imgList = new ArrayList<>();
        if(helmet == 1){
            // For each item, camp 1 gives the csgo_weapon_ drawable and any other camp gives the
            // alternate entry.
            imgList.add(camp==1? R.drawable.csgo_weapon_head:R.drawable.yuuyo_6);
        }
        if(pack == 1){
            imgList.add(camp==1? R.drawable.csgo_weapon_package:R.drawable.yuuyo_7);
        }
        if(tool == 1){
            imgList.add(camp==1? R.drawable.csgo_weapon_tools:0);
        }
        return imgList;
    }

    /**
     * 比赛类型对应悬浮窗的icon
     */
    public static int getMatchFloatingIcon(String type){
        // Matches by the desc string, not by the code. The ALL and HOT football and basketball
        // entries share two icons between them.
        if (MatchEnum.KOG.desc.equals(type)){
            return R.drawable.icon_match_floating_kog;
        }else if (MatchEnum.DOTA.desc.equals(type)){
            return R.drawable.icon_match_floating_dota2;
        }else if (MatchEnum.CS.desc.equals(type)){
            return R.drawable.icon_match_floating_csgo;
        }else if (MatchEnum.LOL.desc.equals(type)){
            return R.drawable.icon_match_floating_lol;
        }else if (MatchEnum.ALL_FOOTBALL.desc.equals(type)){
            return R.drawable.floating_but_qb_1;
        }else if (MatchEnum.HOT_FOOTBALL.desc.equals(type)){
            return R.drawable.floating_but_hot_1;
        }else if (MatchEnum.ALL_BASKETBALL.desc.equals(type)){
            return R.drawable.floating_but_qb_1;
        }else if (MatchEnum.HOT_BASKETBALL.desc.equals(type)){
            return R.drawable.floating_but_hot_1;
        }
        // A type that matches none of the descs falls back to the dota2 floating icon, not 0.
        return R.drawable.icon_match_floating_dota2;
    }

    /**
     * Turns a desc string back into the code for the four esports types only. A football or
     * basketball desc returns 0, the same as an unknown string.
     */
    public static int getCode(String type) {
        if (MatchEnum.KOG.desc.equals(type)) {
            return MatchEnum.KOG.code;
        } else if (MatchEnum.DOTA.desc.equals(type)) {
            return MatchEnum.DOTA.code;
        } else if (MatchEnum.CS.desc.equals(type)) {
            return MatchEnum.CS.code;
        } else if (MatchEnum.LOL.desc.equals(type)) {
            return MatchEnum.LOL.code;
        }
        return 0;
    }
}
