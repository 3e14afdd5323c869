/*
 * Holds one node of a basketball bracket, the promotion chart, as Gson fills it from JSON. Each
 * named field maps to a JSON key through @SerializedName. Getters and setters pass values through
 * unchanged, with three exceptions. getWinnerToInt turns a missing winner into 0. The two BoScore
 * sum methods fold the per-period score arrays into one total and skip nulls. The public top and
 * bottom references are not set anywhere in this class, so whatever links nodes into a tree has to
 * fill them.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * @description 篮球晋级图数据
 */
public class BasketballPromotionEntity {

    @SerializedName("beginTime")
    private String beginTime;

    /**
     * The numeric fields are boxed Integer, so a key missing from the JSON leaves them null, and
     * unboxing them directly, as in a comparison with an int, throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("lineOrder")
    private Integer lineOrder;

    /**
     * matchIds is one String rather than a list, so any splitting into separate ids happens
     * outside this class.
     */
    @SerializedName("matchIds")
    private String matchIds;

    @SerializedName("parentId")
    private Integer parentId;

    @SerializedName("promotionId")
    private Integer promotionId;

    @SerializedName("roundDescript")
    private String roundDescript;

    @SerializedName("roundOrder")
    private Integer roundOrder;

    @SerializedName("status")
    private Integer status;

    /**
     * team1Comefrom and team2Comefrom are Integer codes whose meaning is not defined here.
     */
    @SerializedName("team1Comefrom")
    private Integer team1Comefrom;

    @SerializedName("team1Id")
    private Integer team1Id;

    @SerializedName("team1Logo")
    private String team1Logo;

    @SerializedName("team1Name")
    private String team1Name;

    @SerializedName("team1Score")
    private Integer team1Score;

    @SerializedName("team2Comefrom")
    private Integer team2Comefrom;

    @SerializedName("team2Id")
    private Integer team2Id;

    @SerializedName("team2Logo")
    private String team2Logo;

    @SerializedName("team2Name")
    private String team2Name;

    @SerializedName("team2Score")
    private Integer team2Score;

    /**
     * winner is nullable; read it through getWinnerToInt when an int is needed without a null
     * check.
     */
    @SerializedName("winner")
    private Integer winner;

    @SerializedName("promotionMode")
    private String promotionMode;

    /**
     * team1BoScore and team2BoScore are boxed arrays, so the array and each entry can be null; the
     * Num methods below handle both cases.
     */
    @SerializedName("team1BoScore")
    private Integer[] team1BoScore;

    @SerializedName("team2BoScore")
    private Integer[] team2BoScore;

    public BasketballPromotionEntity top;
    public BasketballPromotionEntity bottom;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLineOrder() {
        return lineOrder;
    }

    public void setLineOrder(Integer lineOrder) {
        this.lineOrder = lineOrder;
    }

    public String getMatchIds() {
        return matchIds;
    }

    public void setMatchIds(String matchIds) {
        this.matchIds = matchIds;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(Integer promotionId) {
        this.promotionId = promotionId;
    }

    public String getRoundDescript() {
        return roundDescript;
    }

    public void setRoundDescript(String roundDescript) {
        this.roundDescript = roundDescript;
    }

    public Integer getRoundOrder() {
        return roundOrder;
    }

    public void setRoundOrder(Integer roundOrder) {
        this.roundOrder = roundOrder;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTeam1Comefrom() {
        return team1Comefrom;
    }

    public void setTeam1Comefrom(Integer team1Comefrom) {
        this.team1Comefrom = team1Comefrom;
    }

    public Integer getTeam1Id() {
        return team1Id;
    }

    public void setTeam1Id(Integer team1Id) {
        this.team1Id = team1Id;
    }

    public String getTeam1Logo() {
        return team1Logo;
    }

    public void setTeam1Logo(String team1Logo) {
        this.team1Logo = team1Logo;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public Integer getTeam1Score() {
        return team1Score;
    }

    public void setTeam1Score(Integer team1Score) {
        this.team1Score = team1Score;
    }

    public Integer getTeam2Comefrom() {
        return team2Comefrom;
    }

    public void setTeam2Comefrom(Integer team2Comefrom) {
        this.team2Comefrom = team2Comefrom;
    }

    public Integer getTeam2Id() {
        return team2Id;
    }

    public void setTeam2Id(Integer team2Id) {
        this.team2Id = team2Id;
    }

    public String getTeam2Logo() {
        return team2Logo;
    }

    public void setTeam2Logo(String team2Logo) {
        this.team2Logo = team2Logo;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public Integer getTeam2Score() {
        return team2Score;
    }

    public void setTeam2Score(Integer team2Score) {
        this.team2Score = team2Score;
    }

    public Integer getWinner() {
        return winner;
    }

    public void setWinner(Integer winner) {
        this.winner = winner;
    }

    /**
     * Unboxes winner with 0 standing in for null, for example null gives 0 and 2 gives 2, so
     * callers cannot tell a real 0 from a missing value.
     */
    public int getWinnerToInt() {
        return winner == null ? 0 : winner;
    }

    public String getPromotionMode() {
        return promotionMode;
    }

    public void setPromotionMode(String promotionMode) {
        this.promotionMode = promotionMode;
    }

    public Integer[] getTeam1BoScore() {
        return team1BoScore;
    }

    public void setTeam1BoScore(Integer[] team1BoScore) {
        this.team1BoScore = team1BoScore;
    }

    public Integer[] getTeam2BoScore() {
        return team2BoScore;
    }

    public void setTeam2BoScore(Integer[] team2BoScore) {
        this.team2BoScore = team2BoScore;
    }

    /**
     * 获取team1BoScore和
     * 例：team1BoScore有数值 返回和
     * team1BoScore中的 null 项不计入，数组为 null 返回0
     * 例：[10,23,38,0]   返回：71
     */
    public int getTeam1BoScoreNum() {
        int sum = 0;
        // A null array skips the loop, and so does an empty one, which leaves sum at 0.
        if (team1BoScore != null && team1BoScore.length > 0) {
            for (Integer integer : team1BoScore) {
                if (integer != null) {
                    // Each non-null entry is unboxed and added in int arithmetic without an
                    // overflow check.
                    sum += integer;
                }
            }
        }
        return sum;
    }

    /**
     * 获取team2BoScore和
     * 例：team2BoScore有数值 返回和
     * team2BoScore中的 null 项不计入，数组为 null 返回0
     * 例：[13,8,14,0]   返回：35
     */
    public int getTeam2BoScoreNum() {
        int sum = 0;
        if (team2BoScore != null && team2BoScore.length > 0) {
            for (Integer integer : team2BoScore) {
                // Same rule as team 1: null entries add nothing, for example [13,null,8] gives 21.
                if (integer != null) {
                    sum += integer;
                }
            }
        }
        return sum;
    }
}
