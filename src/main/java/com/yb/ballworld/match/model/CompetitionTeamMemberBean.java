/*
 * A Gson model for one esports team entry: its names, ids, logo, position and player list. Getters
 * for the team and player names fall back through the four name fields.
 */
package com.yb.ballworld.match.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompetitionTeamMemberBean {

    //电竞 战队成员 参赛

    /**
     * 中文名
     */
    @SerializedName(value = "cnName")
    public String cnName;

    /**
     * 英文名
     */
    @SerializedName(value = "enName")
    public String enName;

    /**
     * 中文别名
     */
    @SerializedName(value = "cnAlias")
    public String cnAlias;

    /**
     * 英文别名
     */
    @SerializedName(value = "enAlias")
    public String enAlias;

    @SerializedName(value = "sportId")
    public int sportId;

    @SerializedName(value = "tournamentId")
    public int tournamentId;

    @SerializedName(value = "teamId")
    public int teamId;

    @SerializedName(value = "teamLogo")
    public String teamLogo;

    /**
     * The team's position is an int here, while each player's position is a String.
     */
    @SerializedName(value = "position")
    public int position;

    /**
     * This is null when the JSON has no "players" key, since the field has no initializer.
     */
    @SerializedName(value = "players")
    public List<Players> players;

    /**
     * Returns the first non-empty value of cnName, enName, cnAlias and enAlias. TextUtils.isEmpty
     * treats null and "" alike, so a team with only enAlias set returns enAlias, and one with none
     * set returns "" rather than null.
     */
    public String getCompetetionTeamName() {

        if (!TextUtils.isEmpty(cnName)) {
            return cnName;
        }

        if (!TextUtils.isEmpty(enName)) {
            return enName;
        }

        if (!TextUtils.isEmpty(cnAlias)) {
            return cnAlias;
        }

        if (!TextUtils.isEmpty(enAlias)) {
            return enAlias;
        }
        return "";
    }

    /**
     * One roster entry, deserialized from each element of the "players" array.
     */
    public static class Players {
        /**
         * 中文名
         */
        @SerializedName(value = "cnName")
        public String cnName;

        /**
         * 英文名
         */
        @SerializedName(value = "enName")
        public String enName;

        /**
         * 中文别名
         */
        @SerializedName(value = "cnAlias")
        public String cnAlias;

        /**
         * 英文别名
         */
        @SerializedName(value = "enAlias")
        public String enAlias;

        @SerializedName(value = "sportId")
        public int sportId;

        @SerializedName(value = "id")
        public int id;

        @SerializedName(value = "teamId")
        public int teamId;

        @SerializedName(value = "nationality")
        public String nationality;

        @SerializedName(value = "status")
        public int status;

        @SerializedName(value = "logo")
        public String logo;

        @SerializedName(value = "realName")
        public String realName;

        @SerializedName(value = "position")
        public String position;

        @SerializedName(value = "picUrl")
        public String picUrl;

        @SerializedName(value = "retired")
        public int retired;

        /**
         * Applies the same fallback order as getCompetetionTeamName to the player's own name
         * fields. realName is not consulted, so a player with only realName set gets "".
         */
        public String getPlayerName() {

            if (!TextUtils.isEmpty(cnName)) {
                return cnName;
            }

            if (!TextUtils.isEmpty(enName)) {
                return enName;
            }

            if (!TextUtils.isEmpty(cnAlias)) {
                return cnAlias;
            }

            if (!TextUtils.isEmpty(enAlias)) {
                return enAlias;
            }
            return "";
        }
    }
}
