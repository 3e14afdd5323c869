/*
 * Holds one referee's profile as eight String fields: age, identity, name, nationality, picture
 * links, and red and yellow cards per game. The class is Parcelable so the profile can travel in
 * an Intent or Bundle. writeToParcel and the Parcel constructor handle the same eight fields in
 * the same order, and CREATOR connects Android's unparcelling to that constructor. There is no
 * no-argument constructor, so a new instance comes either from the seven-argument constructor or
 * from a Parcel.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FootballJudgeInfo implements Parcelable {

    private String age;
    private String identity;
    private String name;
    private String nationality;
    private String picUrl;
    private String redCardsPerGame;
    private String yellowCardsPerGame;
    private String countryPicUrl;

    public String getCountryPicUrl() {
        return countryPicUrl;
    }

    public void setCountryPicUrl(String countryPicUrl) {
        this.countryPicUrl = countryPicUrl;
    }

    /**
     * Sets seven of the eight fields. countryPicUrl is not a parameter, so it stays null unless
     * setCountryPicUrl is called afterwards.
     */
    public FootballJudgeInfo(String age, String identity, String name, String nationality, String picUrl, String redCardsPerGame, String yellowCardsPerGame) {
        this.age = age;
        this.identity = identity;
        this.name = name;
        this.nationality = nationality;
        this.picUrl = picUrl;
        this.redCardsPerGame = redCardsPerGame;
        this.yellowCardsPerGame = yellowCardsPerGame;
    }

    /**
     * Reads the eight Strings in writeToParcel's order, with countryPicUrl last. A new field has
     * to be added at the same position in both methods; otherwise every later value shifts by one
     * slot.
     */
    protected FootballJudgeInfo(Parcel in) {
        age = in.readString();
        identity = in.readString();
        name = in.readString();
        nationality = in.readString();
        picUrl = in.readString();
        redCardsPerGame = in.readString();
        yellowCardsPerGame = in.readString();
        countryPicUrl = in.readString();
    }

    public static final Creator<FootballJudgeInfo> CREATOR = new Creator<FootballJudgeInfo>() {
        @Override
        public FootballJudgeInfo createFromParcel(Parcel in) {
            return new FootballJudgeInfo(in);
        }

        @Override
        public FootballJudgeInfo[] newArray(int size) {
            return new FootballJudgeInfo[size];
        }
    };

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRedCardsPerGame() {
        return redCardsPerGame;
    }

    public void setRedCardsPerGame(String redCardsPerGame) {
        this.redCardsPerGame = redCardsPerGame;
    }

    public String getYellowCardsPerGame() {
        return yellowCardsPerGame;
    }

    public void setYellowCardsPerGame(String yellowCardsPerGame) {
        this.yellowCardsPerGame = yellowCardsPerGame;
    }

    /**
     * Mirrors the Parcel constructor line for line, so a null field is written as a null marker
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        dest.writeString(identity);
        dest.writeString(name);
        dest.writeString(nationality);
        dest.writeString(picUrl);
        dest.writeString(redCardsPerGame);
        dest.writeString(yellowCardsPerGame);
        dest.writeString(countryPicUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
