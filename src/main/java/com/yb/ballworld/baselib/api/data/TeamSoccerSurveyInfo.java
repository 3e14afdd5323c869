/*
 * Holds a soccer team's profile and squad figures, filled by Gson and kept Serializable. Gson
 * writes the fields directly by their @SerializedName keys, which differ from the lowercase field
 * names. Renaming a field keeps the mapping, but changing an annotation's key stops that value
 * from being read. The accessors only get and set; nothing is computed.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamSoccerSurveyInfo implements Serializable {
    @SerializedName("historyHonor")
    private List<HistoryHonor> historyhonor;
    @SerializedName("coachCnName")
    private String coachcnname;
    @SerializedName("establishYear")
    private String establishyear;
    @SerializedName("cityCnName")
    private String citycnname;
    @SerializedName("stadiumCnName")
    private String stadiumcnname;
    /**
     * As a boxed Integer, stadiumcapacity stays null when its key is missing, while the primitive
     * fields beside it fall back to 0. Unboxing the getter's null result throws.
     */
    @SerializedName("stadiumCapacity")
    private Integer stadiumcapacity;
    @SerializedName("worldRank")
    private int worldrank;
    //转入费
    @SerializedName("transferIncomeValue")
    private float transferincomevalue;
    /**
     * Each money amount is split into a number and a separate unit string, so showing or comparing
     * two amounts needs both. The number alone does not give its scale.
     */
    @SerializedName("transferIncomeValueUnit")
    private String transferincomevalueunit;
    //转出费
    @SerializedName("transferOutcomeValue")
    private float transferoutcomevalue;
    @SerializedName("transferOutcomeValueUnit")
    private String transferoutcomevalueunit;
    //所有球员
    @SerializedName("playerNum")
    private int playernum;
    //球队价值
    @SerializedName("teamValue")
    private double teamvalue;
    /**
     * teamvalue is a double while the two transfer amounts are float, so the two kinds of amount
     * carry different precision.
     */
    @SerializedName("teamValueUnit")
    private String teamvalueunit;
    //出场最多球员
    @SerializedName("mostMatchesPlayed")
    private Mostmatchesplayed mostmatchesplayed;
    //进球最多球员
    @SerializedName("mostGoalPlayed")
    private Mostgoalplayed mostgoalplayed;
    //助攻最多球员
    @SerializedName("mostAssistPlayed")
    private Mostassistplayed mostassistplayed;

    public List<HistoryHonor> getHistoryhonor() {
        return historyhonor;
    }

    public void setHistoryhonor(List<HistoryHonor> historyhonor) {
        this.historyhonor = historyhonor;
    }

    public String getCoachcnname() {
        return coachcnname;
    }

    public void setCoachcnname(String coachcnname) {
        this.coachcnname = coachcnname;
    }

    public String getEstablishyear() {
        return establishyear;
    }

    public void setEstablishyear(String establishyear) {
        this.establishyear = establishyear;
    }

    public String getCitycnname() {
        return citycnname;
    }

    public void setCitycnname(String citycnname) {
        this.citycnname = citycnname;
    }

    public String getStadiumcnname() {
        return stadiumcnname;
    }

    public void setStadiumcnname(String stadiumcnname) {
        this.stadiumcnname = stadiumcnname;
    }

    public Integer getStadiumcapacity() {
        return stadiumcapacity;
    }

    /**
     * The setter takes a primitive int, so null cannot be stored through it, even though the field
     * and its getter allow null.
     */
    public void setStadiumcapacity(int stadiumcapacity) {
        this.stadiumcapacity = stadiumcapacity;
    }

    /**
     * worldrank is a primitive int, so a missing rank reads as 0 and cannot be told apart from a
     * rank sent as 0.
     */
    public int getWorldrank() {
        return worldrank;
    }

    public void setWorldrank(int worldrank) {
        this.worldrank = worldrank;
    }

    public float getTransferincomevalue() {
        return transferincomevalue;
    }

    public void setTransferincomevalue(float transferincomevalue) {
        this.transferincomevalue = transferincomevalue;
    }

    public String getTransferincomevalueunit() {
        return transferincomevalueunit;
    }

    public void setTransferincomevalueunit(String transferincomevalueunit) {
        this.transferincomevalueunit = transferincomevalueunit;
    }

    public float getTransferoutcomevalue() {
        return transferoutcomevalue;
    }

    public void setTransferoutcomevalue(float transferoutcomevalue) {
        this.transferoutcomevalue = transferoutcomevalue;
    }

    public String getTransferoutcomevalueunit() {
        return transferoutcomevalueunit;
    }

    public void setTransferoutcomevalueunit(String transferoutcomevalueunit) {
        this.transferoutcomevalueunit = transferoutcomevalueunit;
    }

    public int getPlayernum() {
        return playernum;
    }

    public void setPlayernum(int playernum) {
        this.playernum = playernum;
    }

    public double getTeamvalue() {
        return teamvalue;
    }

    public void setTeamvalue(double teamvalue) {
        this.teamvalue = teamvalue;
    }

    public String getTeamvalueunit() {
        return teamvalueunit;
    }

    public void setTeamvalueunit(String teamvalueunit) {
        this.teamvalueunit = teamvalueunit;
    }

    /**
     * Each of the three standout-player objects is null when its key is missing. They are returned
     * by reference, so changes made through a returned object show up in this profile and in
     * anything serialized from it.
     */
    public Mostmatchesplayed getMostmatchesplayed() {
        return mostmatchesplayed;
    }

    public void setMostmatchesplayed(Mostmatchesplayed mostmatchesplayed) {
        this.mostmatchesplayed = mostmatchesplayed;
    }

    public Mostgoalplayed getMostgoalplayed() {
        return mostgoalplayed;
    }

    public void setMostgoalplayed(Mostgoalplayed mostgoalplayed) {
        this.mostgoalplayed = mostgoalplayed;
    }

    public Mostassistplayed getMostassistplayed() {
        return mostassistplayed;
    }

    public void setMostassistplayed(Mostassistplayed mostassistplayed) {
        this.mostassistplayed = mostassistplayed;
    }
}
