/*
 * Full payload of a player page. It holds profile, CS:GO fields (kpr, adr, rating and so on), MOBA
 * fields (gold, damage, minions per game and per minute), weapon and hero lists and the match
 * record. All are public fields, and the numbers are strings as received.
 */
package com.yb.ballworld.match.model;

import java.util.List;

/**
 * A player's page: profile, statistics (CS:GO or MOBA), most used weapons or heroes and match
 * record. The statistics are text as the server sends them.
 */
public class PlayerDetailInfoData {
    public String playerName, playerPicUrl, position, countryLogo;
    public String teamLogo, aliasTeam, fullNameTeam;
    /**
     * An int flag, not a boolean.
     */
    public int isFollow;
    public String kda, kpr, dpr, apr, rating, adr, headShotRate, kast, impact;
    public String mapCount, mapRate, roundCount, pround, killCount, killRound, deathCount, deathRound, assistsCount, assistsRound;
    public String win, lose, winRate, warRate;
    public String kills, death, assists;
    public String goldPerAvg, goldPerMin, damageAvg, damageMin, bearDamageAvg, bearDamageMin;
    public String soldierAvg, soldierMin, soldierSelfAvg, soldierSelfMin;
    public List<PlayerDetailWeaponData> weaponList;
    public List<PlayerDetailHeroData> heroList;
    public List<PlayerDetailMatchRecord> matchRecord;
}
