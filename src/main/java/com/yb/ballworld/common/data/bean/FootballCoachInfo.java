/*
 * Carries one coach's profile as eleven String fields, including age, name, nationality, score,
 * win rate and picture links, and lets Android pass it between components by flattening it into a
 * Parcel. writeToParcel writes the fields one after another, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The Parcel stores no field names, so that
 * shared order is the only link between a written value and the field it lands in. Every value
 * stays a String, numeric-looking ones included, with no parsing or checks.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FootballCoachInfo implements Parcelable {

    /**
     * With the no-argument constructor every field starts as null and stays null until a setter or
     * the Parcel constructor assigns it.
     */
    private String age;
    private String count;
    private String identity;
    private String name;
    private String nationality;
    private String picUrl;
    private String score;
    private String winRate;
    private String careerStartEnd;
    private String teamLogo;
    private String countryPicUrl;

    public String getCountryPicUrl() {
        return countryPicUrl;
    }

    public void setCountryPicUrl(String countryPicUrl) {
        this.countryPicUrl = countryPicUrl;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one has to be written out for code that builds an instance and fills it through the setters.
     */
    public FootballCoachInfo() {
    }

    /**
     * Reads eleven Strings in exactly the order writeToParcel writes them, and a field written as
     * null comes back as null. Because every slot is a String, swapping two of these lines would
     * not fail; it would silently put, for example, the score into winRate.
     */
    protected FootballCoachInfo(Parcel in) {
        age = in.readString();
        count = in.readString();
        identity = in.readString();
        name = in.readString();
        nationality = in.readString();
        picUrl = in.readString();
        score = in.readString();
        winRate = in.readString();
        careerStartEnd = in.readString();
        teamLogo = in.readString();
        countryPicUrl = in.readString();
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getCareerStartEnd() {
        return careerStartEnd;
    }

    public void setCareerStartEnd(String careerStartEnd) {
        this.careerStartEnd = careerStartEnd;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Android uses this object when unparcelling: createFromParcel hands the Parcel to the
     * protected constructor, and newArray only allocates an array of the requested size with every
     * slot null.
     */
    public static final Creator<FootballCoachInfo> CREATOR = new Creator<FootballCoachInfo>() {
        @Override
        public FootballCoachInfo createFromParcel(Parcel in) {
            return new FootballCoachInfo(in);
        }

        @Override
        public FootballCoachInfo[] newArray(int size) {
            return new FootballCoachInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        dest.writeString(count);
        dest.writeString(identity);
        dest.writeString(name);
        dest.writeString(nationality);
        dest.writeString(picUrl);
        dest.writeString(score);
        dest.writeString(winRate);
        dest.writeString(careerStartEnd);
        dest.writeString(teamLogo);
        dest.writeString(countryPicUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
