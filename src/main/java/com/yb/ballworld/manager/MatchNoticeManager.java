package com.yb.ballworld.manager;

import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.NoticeConfig;

/**
 * The stored e-sports notice settings: per game the events shown as match info or pushed
 * (isNotice), which matches push (1 all, 2 followed, 3 none), sound, vibration, start/finish
 * pushes and the list layout.
 */
public class MatchNoticeManager {
    /**
     * Stores e-sports notice settings through SpUtil. For each game and each mode (match info or
     * push), a NoticeConfig is kept as JSON. Global values cover match scope, sound, vibration,
     * push, start/finish pushes and list layout. Reading a per-game config recounts its enabled
     * switches and writes the count into it, so the shown number always matches the stored
     * switches. The per-game getters and setters only wrap getConfig and setConfig.
     */
    private static final String SP = "SP_ESPORT_NOTICE_";

    private static NoticeConfig getConfig(int game, boolean isNotice) {
        // The key is the prefix plus the game code plus "_" plus the mode, so each game keeps
        // separate match-info and push configs. A null parse result yields a fresh default
        // NoticeConfig.
        NoticeConfig config = JsonUtil.jsonToObject(SpUtil.getString(SP + game + "_" + isNotice, ""), NoticeConfig.class);
        if (config == null) config = new NoticeConfig();
        int n;
        if (game == MatchEnum.CS.code) {
            // CS counts its four round switches only; for example, first-round win and first-five
            // rounds on gives n = 2.
            n = count(config.isFirstRoundWin(), config.isSixteenRoundWin(), config.isFirstFiveRound(), config.isFirstTenRound());
        } else {
            // Other games count the four kill and tower switches.
            n = count(config.isFirstBlood(), config.isFirstTower(), config.isFiveKills(), config.isTenKill());
            // All but DOTA add the two dragon switches, so LOL and KOG reach at most 6 and DOTA 4.
            if (game != MatchEnum.DOTA.code) n += count(config.isFirstSmallDragon(), config.isFirstBigDragon());
        }
        // the small-game win is a push option only
        if (isNotice) config.setNotifyNum(n + count(config.isSmallWin()));
        else config.setMatchInfoNum(n);
        // In push mode the small-win switch adds one, so a CS push config with two round switches
        // and small win on reports 3.
        return config;
    }

    private static int count(boolean... flags) {
        int n = 0;
        for (boolean f : flags) n += f ? 1 : 0;
        return n;
    }

    private static void setConfig(int game, NoticeConfig config, boolean isNotice) {
        // The config is stored as given; its counts are recomputed on the next read anyway.
        SpUtil.put(SP + game + "_" + isNotice, JsonUtil.toJsonStr(config));
    }

    public static NoticeConfig getNoticeConfig(int game, boolean isNotice) {
        return getConfig(game, isNotice);
    }

    public static NoticeConfig getDotaNoticeConfig(boolean isNotice) {
        return getConfig(MatchEnum.DOTA.code, isNotice);
    }

    public static NoticeConfig getLolNoticeConfig(boolean isNotice) {
        return getConfig(MatchEnum.LOL.code, isNotice);
    }

    public static NoticeConfig getCsNoticeConfig(boolean isNotice) {
        return getConfig(MatchEnum.CS.code, isNotice);
    }

    public static NoticeConfig getKogNoticeConfig(boolean isNotice) {
        return getConfig(MatchEnum.KOG.code, isNotice);
    }

    public static void setDotaNoticeConfig(NoticeConfig config, boolean isNotice) {
        setConfig(MatchEnum.DOTA.code, config, isNotice);
    }

    public static void setLolNoticeConfig(NoticeConfig config, boolean isNotice) {
        setConfig(MatchEnum.LOL.code, config, isNotice);
    }

    public static void setCsNoticeConfig(NoticeConfig config, boolean isNotice) {
        setConfig(MatchEnum.CS.code, config, isNotice);
    }

    public static void setKogNoticeConfig(NoticeConfig config, boolean isNotice) {
        setConfig(MatchEnum.KOG.code, config, isNotice);
    }

    /**
     * Whether a pushed event (AchieveEnum code) is switched off in the config; the dragon switches
     * stand for 首小龙/首大龙 in LOL and 首暴君/首主宰 in KOG, the match end for the finish push.
     */
    public static boolean isConfigRemoveEvent(int type, NoticeConfig config) {
        // With no config, no event is filtered out.
        if (config == null) return false;
        switch (AchieveEnum.typeOfValue(type)) {
            case FIRST_BLOOD: return !config.isFirstBlood();
            case TEN_KILL: return !config.isTenKill();
            case FIRST_TOWER: return !config.isFirstTower();
            case FIVE_KILL: return !config.isFiveKills();
            case SMALL_WIN: return !config.isSmallWin();
            // The whole-match win follows the global finish switch, not the per-game config.
            case WHOLE_WIN: return !getPushFinish();
            case FIRST_ROUND_WIN: return !config.isFirstRoundWin();
            case SIXTEEN_ROUND_WIN: return !config.isSixteenRoundWin();
            case FIRST_FIVE_ROUND: return !config.isFirstFiveRound();
            case FIRST_TEN_ROUND: return !config.isFirstTenRound();
            case FIRST_SMALL_DRAGON:
            case FIRST_TYRANT: return !config.isFirstSmallDragon();
            case FIRST_NASHOR:
            case FIRST_DOMINATE: return !config.isFirstBigDragon();
            // Event types not listed are never removed.
            default: return false;
        }
    }

    public static int getMatchNotice() {
        // Defaults to 1, so all matches push until the user picks another scope.
        return SpUtil.getInt(SP + "match", 1);
    }

    public static void putMatchNotice(int type) {
        SpUtil.put(SP + "match", type);
    }

    public static String getMatchNotice(int type) {
        // Maps the scope number to its label: 2 and 3 have their own, and 1 or any other value
        // gets the all-matches label.
        return type == 2 ? "仅收藏" : type == 3 ? "关闭" : "全部比赛";
    }

    public static boolean getSoundNotice() {
        // Sound, vibration, push, start and finish switches all default to on.
        return SpUtil.getBoolean(SP + "sound", true);
    }

    public static void putSetSoundNotice(boolean on) {
        SpUtil.put(SP + "sound", on);
    }

    public static boolean getVibrateNotice() {
        return SpUtil.getBoolean(SP + "vibrate", true);
    }

    public static void putVibrate(boolean on) {
        SpUtil.put(SP + "vibrate", on);
    }

    public static boolean getPushNotify() {
        return SpUtil.getBoolean(SP + "push", true);
    }

    public static void putPushNotify(boolean on) {
        SpUtil.put(SP + "push", on);
    }

    public static boolean getPushStart() {
        return SpUtil.getBoolean(SP + "start", true);
    }

    public static void putPushStart(boolean on) {
        SpUtil.put(SP + "start", on);
    }

    public static boolean getPushFinish() {
        return SpUtil.getBoolean(SP + "finish", true);
    }

    public static void putPushFinish(boolean on) {
        SpUtil.put(SP + "finish", on);
    }

    /**
     * How many of the start/finish pushes are on.
     */
    public static int getPushNum() {
        // With no stored number, the count is derived from the current start and finish switches;
        // for example, start on and finish off gives 1. Once putPushNum has stored a value, that
        // value is returned as is, and the switch setters never update it.
        return SpUtil.getInt(SP + "push_num", count(getPushStart(), getPushFinish()));
    }

    public static void putPushNum(int num) {
        SpUtil.put(SP + "push_num", num);
    }

    /**
     * true 专业竖版, false 传统横版.
     */
    public static boolean getListTypeSetting() {
        // Defaults to false, the horizontal layout, until set.
        return SpUtil.getBoolean(SP + "list_type", false);
    }

    public static void putListTypeSetting(boolean profession) {
        SpUtil.put(SP + "list_type", profession);
    }
}
