/*
 * E-sports switches in two layers: one per game (CSGO, DOTA2, KOG, LOL) and, for each game, one
 * per section of the match detail. Every method is a direct BaseConfig lookup on a lowercase id,
 * and no method consults another. A hidden game therefore does not hide its sections in these
 * results, so a caller that wants both checks both. Missing ids read as shown, and "0" or "false"
 * hide.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of e-sports screens (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class MatchESportConfig {

    /**
     * Game-level switches, each reading only its own id.
     */
    public static boolean isShowCSGO() {
        return BaseConfig.isShowById("match_esport_show_csgo");
    }

    public static boolean isShowDOTA2() {
        return BaseConfig.isShowById("match_esport_show_dota2");
    }

    public static boolean isShowKOG() {
        return BaseConfig.isShowById("match_esport_show_kog");
    }

    public static boolean isShowLOL() {
        return BaseConfig.isShowById("match_esport_show_lol");
    }

    /**
     * CSGO section ids are match_esport_show_match_csgo followed directly by the lowercase section
     * name, with no separator.
     */
    public static boolean isShowMatchCSGOAima() {
        return BaseConfig.isShowById("match_esport_show_match_csgoaima");
    }

    public static boolean isShowMatchCSGOChat() {
        return BaseConfig.isShowById("match_esport_show_match_csgochat");
    }

    public static boolean isShowMatchCSGOData() {
        return BaseConfig.isShowById("match_esport_show_match_csgodata");
    }

    public static boolean isShowMatchCSGOLeague() {
        return BaseConfig.isShowById("match_esport_show_match_csgoleague");
    }

    public static boolean isShowMatchCSGOLive() {
        return BaseConfig.isShowById("match_esport_show_match_csgolive");
    }

    /**
     * The log and maps sections exist only for CSGO.
     */
    public static boolean isShowMatchCSGOLog() {
        return BaseConfig.isShowById("match_esport_show_match_csgolog");
    }

    public static boolean isShowMatchCSGOMaps() {
        return BaseConfig.isShowById("match_esport_show_match_csgomaps");
    }

    public static boolean isShowMatchCSGOOdds() {
        return BaseConfig.isShowById("match_esport_show_match_csgoodds");
    }

    public static boolean isShowMatchCSGOOuts() {
        return BaseConfig.isShowById("match_esport_show_match_csgoouts");
    }

    public static boolean isShowMatchCSGOPlayer() {
        return BaseConfig.isShowById("match_esport_show_match_csgoplayer");
    }

    public static boolean isShowMatchCSGOVideo() {
        return BaseConfig.isShowById("match_esport_show_match_csgovideo");
    }

    /**
     * DOTA section ids use the prefix "dota", while the game switch uses "dota2", so the two are
     * separate keys in the config.
     */
    public static boolean isShowMatchDOTAAima() {
        return BaseConfig.isShowById("match_esport_show_match_dotaaima");
    }

    public static boolean isShowMatchDOTAChat() {
        return BaseConfig.isShowById("match_esport_show_match_dotachat");
    }

    public static boolean isShowMatchDOTAData() {
        return BaseConfig.isShowById("match_esport_show_match_dotadata");
    }

    public static boolean isShowMatchDOTALeague() {
        return BaseConfig.isShowById("match_esport_show_match_dotaleague");
    }

    public static boolean isShowMatchDOTALive() {
        return BaseConfig.isShowById("match_esport_show_match_dotalive");
    }

    public static boolean isShowMatchDOTAOdds() {
        return BaseConfig.isShowById("match_esport_show_match_dotaodds");
    }

    public static boolean isShowMatchDOTAOuts() {
        return BaseConfig.isShowById("match_esport_show_match_dotaouts");
    }

    public static boolean isShowMatchDOTAPlayer() {
        return BaseConfig.isShowById("match_esport_show_match_dotaplayer");
    }

    public static boolean isShowMatchDOTAVideo() {
        return BaseConfig.isShowById("match_esport_show_match_dotavideo");
    }

    /**
     * This section exists only for DOTA and LOL, and its id puts an underscore inside the section
     * name, unlike the other section ids.
     */
    public static boolean isShowMatchDOTAZhengRong() {
        return BaseConfig.isShowById("match_esport_show_match_dotazheng_rong");
    }

    /**
     * KOG has eight section switches here and no player or zheng rong switch.
     */
    public static boolean isShowMatchKOGAima() {
        return BaseConfig.isShowById("match_esport_show_match_kogaima");
    }

    public static boolean isShowMatchKOGChat() {
        return BaseConfig.isShowById("match_esport_show_match_kogchat");
    }

    public static boolean isShowMatchKOGData() {
        return BaseConfig.isShowById("match_esport_show_match_kogdata");
    }

    public static boolean isShowMatchKOGLeague() {
        return BaseConfig.isShowById("match_esport_show_match_kogleague");
    }

    public static boolean isShowMatchKOGLive() {
        return BaseConfig.isShowById("match_esport_show_match_koglive");
    }

    public static boolean isShowMatchKOGOdds() {
        return BaseConfig.isShowById("match_esport_show_match_kogodds");
    }

    public static boolean isShowMatchKOGOuts() {
        return BaseConfig.isShowById("match_esport_show_match_kogouts");
    }

    public static boolean isShowMatchKOGVideo() {
        return BaseConfig.isShowById("match_esport_show_match_kogvideo");
    }

    /**
     * The LOL section ids cover the same ten sections as DOTA, keyed with the "lol" prefix.
     */
    public static boolean isShowMatchLOLAima() {
        return BaseConfig.isShowById("match_esport_show_match_lolaima");
    }

    public static boolean isShowMatchLOLChat() {
        return BaseConfig.isShowById("match_esport_show_match_lolchat");
    }

    public static boolean isShowMatchLOLData() {
        return BaseConfig.isShowById("match_esport_show_match_loldata");
    }

    public static boolean isShowMatchLOLLeague() {
        return BaseConfig.isShowById("match_esport_show_match_lolleague");
    }

    public static boolean isShowMatchLOLLive() {
        return BaseConfig.isShowById("match_esport_show_match_lollive");
    }

    public static boolean isShowMatchLOLOdds() {
        return BaseConfig.isShowById("match_esport_show_match_lolodds");
    }

    public static boolean isShowMatchLOLOuts() {
        return BaseConfig.isShowById("match_esport_show_match_lolouts");
    }

    public static boolean isShowMatchLOLPlayer() {
        return BaseConfig.isShowById("match_esport_show_match_lolplayer");
    }

    public static boolean isShowMatchLOLVideo() {
        return BaseConfig.isShowById("match_esport_show_match_lolvideo");
    }

    /**
     * Reads its own id only; hiding LOL through isShowLOL does not change this result.
     */
    public static boolean isShowMatchLOLZhengRong() {
        return BaseConfig.isShowById("match_esport_show_match_lolzheng_rong");
    }
}
