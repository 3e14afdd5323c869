/*
 * Holds a user's wealth level, experience totals and level names and images, filled by Gson from
 * the SerializedName keys and moved between Android components as a Parcelable. The five String
 * getters pass their field through getDeafult, so readers get an empty string instead of null. The
 * numeric getters and every setter work on the fields directly. writeToParcel and the Parcel
 * constructor share one fixed order of ten values, and CREATOR rebuilds instances from it.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserWealth implements Parcelable{

    @SerializedName("userId")
    private String userId;
    @SerializedName("wealthLevel")
    private int wealthLevel;
    @SerializedName("wealthExperience")
    private long wealthExperience;
    @SerializedName("nextWealthExperience")
    private long nextWealthExperience;
    @SerializedName("wealthLevelName")
    private String wealthLevelName;
    @SerializedName("wealthLevelImg")
    private String wealthLevelImg;
    @SerializedName("nextWealthLevelImg")
    private String nextWealthLevelImg;
    @SerializedName("nextWealthLevelName")
    private String nextWealthLevelName;
    @SerializedName("nextWealthLevelDifferExperience")
    private long nextWealthLevelDifferExperience;
    /**
     * Taken as given from JSON; nothing here derives it from the experience longs.
     */
    @SerializedName("experiencePercentage")
    private float experiencePercentage;

    public String getUserId() {
        return getDeafult(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public long getWealthExperience() {
        return wealthExperience;
    }

    public void setWealthExperience(long wealthExperience) {
        this.wealthExperience = wealthExperience;
    }

    public long getNextWealthExperience() {
        return nextWealthExperience;
    }

    public void setNextWealthExperience(long nextWealthExperience) {
        this.nextWealthExperience = nextWealthExperience;
    }

    public String getWealthLevelName() {
        return getDeafult(wealthLevelName);
    }

    public void setWealthLevelName(String wealthLevelName) {
        this.wealthLevelName = wealthLevelName;
    }

    public String getWealthLevelImg() {
        return getDeafult(wealthLevelImg);
    }

    public void setWealthLevelImg(String wealthLevelImg) {
        this.wealthLevelImg = wealthLevelImg;
    }

    public String getNextWealthLevelImg() {
        return getDeafult(nextWealthLevelImg);
    }

    public void setNextWealthLevelImg(String nextWealthLevelImg) {
        this.nextWealthLevelImg = nextWealthLevelImg;
    }

    public String getNextWealthLevelName() {
        return getDeafult(nextWealthLevelName);
    }

    public void setNextWealthLevelName(String nextWealthLevelName) {
        this.nextWealthLevelName = nextWealthLevelName;
    }

    public long getNextWealthLevelDifferExperience() {
        return nextWealthLevelDifferExperience;
    }

    public void setNextWealthLevelDifferExperience(long nextWealthLevelDifferExperience) {
        this.nextWealthLevelDifferExperience = nextWealthLevelDifferExperience;
    }

    public float getExperiencePercentage() {
        return experiencePercentage;
    }

    public void setExperiencePercentage(float experiencePercentage) {
        this.experiencePercentage = experiencePercentage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields rather than the getDeafult values, so a null string is parcelled as
     * null and reads back as "" only through the getters. The Parcel constructor must read the
     * same ten values in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.wealthLevel);
        dest.writeLong(this.wealthExperience);
        dest.writeLong(this.nextWealthExperience);
        dest.writeString(this.wealthLevelName);
        dest.writeString(this.wealthLevelImg);
        dest.writeString(this.nextWealthLevelImg);
        dest.writeString(this.nextWealthLevelName);
        dest.writeLong(this.nextWealthLevelDifferExperience);
        dest.writeFloat(this.experiencePercentage);
    }

    /**
     * Empty instance for Gson and callers; on it the String getters already return "".
     */
    public UserWealth() {
    }

    /**
     * The order must mirror writeToParcel: String, int, long, long, four Strings, long, float.
     */
    protected UserWealth(Parcel in) {
        this.userId = in.readString();
        this.wealthLevel = in.readInt();
        this.wealthExperience = in.readLong();
        this.nextWealthExperience = in.readLong();
        this.wealthLevelName = in.readString();
        this.wealthLevelImg = in.readString();
        this.nextWealthLevelImg = in.readString();
        this.nextWealthLevelName = in.readString();
        this.nextWealthLevelDifferExperience = in.readLong();
        this.experiencePercentage = in.readFloat();
    }

    /**
     * Android reads this public static field by name to unparcel; createFromParcel delegates to
     * the protected constructor.
     */
    public static final Parcelable.Creator<UserWealth> CREATOR = new Parcelable.Creator<UserWealth>() {
        @Override
        public UserWealth createFromParcel(Parcel source) {
            return new UserWealth(source);
        }

        @Override
        public UserWealth[] newArray(int size) {
            return new UserWealth[size];
        }
    };

    /**
     * Maps null to "" and returns every other value unchanged, including an empty or blank string.
     */
    private String getDeafult(String v) {
        return v == null ? "" : v;
    }
}
