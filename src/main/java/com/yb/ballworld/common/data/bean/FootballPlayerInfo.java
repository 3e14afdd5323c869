/*
 * There are no setters and no constructor arguments, so the fields can only be set reflectively,
 * as a JSON parser does. Every value, numbers included, stays a String, so a caller must parse and
 * null-check it before doing arithmetic.
 */
package com.yb.ballworld.common.data.bean;

/**
 * A football player's card in a line-up: name, nationality, picture, age, height, weight,
 * usual position, shirt number, rating, starts and win rate (all as the backend sends them).
 */
public class FootballPlayerInfo {
    private String age;
    private String height;
    private String weight;
    private String name;
    private String nationality;
    private String picUrl;
    private String positionOften;
    private String shirtNumber;
    private String rating;
    private String started;
    /**
     * winRate comes back unformatted; any percent sign or scale is whatever was received.
     */
    private String winRate;

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPositionOften() {
        return positionOften;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getRating() {
        return rating;
    }

    public String getStarted() {
        return started;
    }

    public String getWinRate() {
        return winRate;
    }
}
