/*
 * Holds one user's anchor level and experience progress. Gson fills it from JSON through the
 * SerializedName keys, and it moves between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor move the eight fields in one fixed order. CREATOR is the entry point
 * Android uses to rebuild an instance from that stream. Apart from parcelling and toString, the
 * members only get and set fields, with no checks or defaults.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserAnchor implements Parcelable {

    /**
     * Held as text, unlike the long experience fields below, so a caller must parse it before
     * comparing it with them.
     */
    @SerializedName("anchorExperience")
    private String anchorExperience;
    @SerializedName("anchorLevel")
    private int anchorLevel;
    @SerializedName("anchorLevelImg")
    private String anchorLevelImg;
    @SerializedName("experiencePercentage")
    private float experiencePercentage;
    @SerializedName("nextAnchorExperience")
    private long nextAnchorExperience;
    @SerializedName("nextAnchorLevelDifferExperience")
    private long nextAnchorLevelDifferExperience;
    @SerializedName("nextAnchorLevelImg")
    private String nextAnchorLevelImg;
    @SerializedName("userId")
    private String userId;

    public String getAnchorExperience() {
        return anchorExperience;
    }

    public void setAnchorExperience(String anchorExperience) {
        this.anchorExperience = anchorExperience;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }

    public void setAnchorLevelImg(String anchorLevelImg) {
        this.anchorLevelImg = anchorLevelImg;
    }

    public float getExperiencePercentage() {
        return experiencePercentage;
    }

    public void setExperiencePercentage(float experiencePercentage) {
        this.experiencePercentage = experiencePercentage;
    }

    public long getNextAnchorExperience() {
        return nextAnchorExperience;
    }

    public void setNextAnchorExperience(long nextAnchorExperience) {
        this.nextAnchorExperience = nextAnchorExperience;
    }

    public long getNextAnchorLevelDifferExperience() {
        return nextAnchorLevelDifferExperience;
    }

    public void setNextAnchorLevelDifferExperience(long nextAnchorLevelDifferExperience) {
        this.nextAnchorLevelDifferExperience = nextAnchorLevelDifferExperience;
    }

    public String getNextAnchorLevelImg() {
        return nextAnchorLevelImg;
    }

    public void setNextAnchorLevelImg(String nextAnchorLevelImg) {
        this.nextAnchorLevelImg = nextAnchorLevelImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UserAnchor{" +
                "anchorExperience='" + anchorExperience + '\'' +
                ", anchorLevel=" + anchorLevel +
                ", anchorLevelImg='" + anchorLevelImg + '\'' +
                ", experiencePercentage='" + experiencePercentage + '\'' +
                ", nextAnchorExperience='" + nextAnchorExperience + '\'' +
                ", nextAnchorLevelDifferExperience='" + nextAnchorLevelDifferExperience + '\'' +
                ", nextAnchorLevelImg='" + nextAnchorLevelImg + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format, and the Parcel constructor reads the same eight
     * values in the same sequence. Adding, removing or reordering a field here needs the identical
     * change there, or every later value is read into the wrong field. Null strings pass through
     * writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.anchorExperience);
        dest.writeInt(this.anchorLevel);
        dest.writeString(this.anchorLevelImg);
        dest.writeFloat(this.experiencePercentage);
        dest.writeLong(this.nextAnchorExperience);
        dest.writeLong(this.nextAnchorLevelDifferExperience);
        dest.writeString(this.nextAnchorLevelImg);
        dest.writeString(this.userId);
    }

    /**
     * Gives Gson and callers an empty instance, in which every field starts at null or zero until
     * set.
     */
    public UserAnchor() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: String, int, String, float, long, long,
     * String, String.
     */
    protected UserAnchor(Parcel in) {
        this.anchorExperience = in.readString();
        this.anchorLevel = in.readInt();
        this.anchorLevelImg = in.readString();
        this.experiencePercentage = in.readFloat();
        this.nextAnchorExperience = in.readLong();
        this.nextAnchorLevelDifferExperience = in.readLong();
        this.nextAnchorLevelImg = in.readString();
        this.userId = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls for
     * typed array reads.
     */
    public static final Parcelable.Creator<UserAnchor> CREATOR = new Parcelable.Creator<UserAnchor>() {
        @Override
        public UserAnchor createFromParcel(Parcel source) {
            return new UserAnchor(source);
        }

        @Override
        public UserAnchor[] newArray(int size) {
            return new UserAnchor[size];
        }
    };
}
