/*
 * A plain holder for a team's profile survey. It stores average age, height and weight, the city,
 * coach and founding year, the player count, stadium details, and an error message text. Fields
 * are package-private and reached through getters and setters that only copy values.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamBasketSurveyInfo {

    //    "avgAge" 场均年龄 number
    float avgAge;

    //    "avgHeight" 场均身高 number
    float avgHeight;

    //    "avgWeight" 场均体重 number
    float avgWeight;

    //    "cityCnName" 城市名称「中文」 string
    String cityCnName;
    //    "coachCnName" 主教练名称「中文」 string
    String coachCnName;
    //    "establishYear" 成立时间 string
    String establishYear;
    //    "playerNum" 球员数 number
    int playerNum;
    //    "stadiumCapacity" 体育馆容量 number
    Integer stadiumCapacity;
    //    "stadiumCnName" 体育馆名称「中文」 string
    String stadiumCnName;
    /**
     * Nothing here links this message to the other fields; storing a message leaves the data
     * fields as they were.
     */
    String msg; //错误信息

    public float getAvgAge() {
        return avgAge;
    }

    public void setAvgAge(float avgAge) {
        this.avgAge = avgAge;
    }

    public float getAvgHeight() {
        return avgHeight;
    }

    public void setAvgHeight(float avgHeight) {
        this.avgHeight = avgHeight;
    }

    public float getAvgWeight() {
        return avgWeight;
    }

    public void setAvgWeight(float avgWeight) {
        this.avgWeight = avgWeight;
    }

    public String getCityCnName() {
        return cityCnName;
    }

    public void setCityCnName(String cityCnName) {
        this.cityCnName = cityCnName;
    }

    public String getCoachCnName() {
        return coachCnName;
    }

    public void setCoachCnName(String coachCnName) {
        this.coachCnName = coachCnName;
    }

    /**
     * The year is kept as text, so it shows as given and needs parsing before any date arithmetic.
     */
    public String getEstablishYear() {
        return establishYear;
    }

    public void setEstablishYear(String establishYear) {
        this.establishYear = establishYear;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }

    /**
     * Returns the boxed value, which is null until a capacity is set. Unboxing that null into an
     * int throws NullPointerException.
     */
    public Integer getStadiumCapacity() {
        return stadiumCapacity;
    }

    /**
     * Takes a primitive, so this setter can never store null; the int is autoboxed into the
     * Integer field.
     */
    public void setStadiumCapacity(int stadiumCapacity) {
        this.stadiumCapacity = stadiumCapacity;
    }

    public String getStadiumCnName() {
        return stadiumCnName;
    }

    public void setStadiumCnName(String stadiumCnName) {
        this.stadiumCnName = stadiumCnName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
