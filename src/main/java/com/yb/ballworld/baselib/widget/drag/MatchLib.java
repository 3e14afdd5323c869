/*
 * Holds one tournament entry, filled from JSON by the Gson field names and passed between Android
 * components as a Parcelable. Most string getters pass the stored value through DefaultV.stringV;
 * getCnName returns the raw field. The edit flag is stored as an int and read as a boolean that is
 * true only for 1. writeToParcel and the Parcel constructor must keep the same field order.
 * getMatchLib builds a followed, editable entry from a MatchDataItem.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.MatchDataItem;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;

public class MatchLib implements Parcelable {
    //true:已关注
    @SerializedName("isFollow")
    protected boolean isFollow;
    @SerializedName("seasonId")
    private long seasonId;
    @SerializedName("tournamentId")
    private long tournamentId;

    @SerializedName("logo")
    private String logo;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("cnAlias")
    private String cnAlias;
    @SerializedName("userId")
    private String userId;
    /**
     * Editable only when this is 1, as read by getIsEdit. getMatchLib sets it to 1.
     */
    @SerializedName("isEdit")
    private int isEdit;
    @SerializedName("sportType")
    private int sportType;
    @SerializedName("type")
    private int type;
    @SerializedName("sortNum")
    private int sortNum;
    @SerializedName("cnName")
    private String cnName;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(long tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getLogo() {
        return DefaultV.stringV(logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCnAlias() {
        return DefaultV.stringV(cnAlias);
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Any value other than exactly 1, such as 0 or 2, reads as not editable.
     */
    public boolean getIsEdit() {
        return isEdit == 1;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getLogoUrl() {
        return DefaultV.stringV(logoUrl);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Returns the field as stored, without the DefaultV wrapper that the other string getters use,
     * so it is null until set.
     */
    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    @Override
    public String toString() {
        return "MatchLib{" +
                "isFollow=" + isFollow +
                ", seasonId=" + seasonId +
                ", tournamentId=" + tournamentId +
                ", logo='" + logo + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", cnAlias='" + cnAlias + '\'' +
                ", userId='" + userId + '\'' +
                ", isEdit=" + isEdit +
                ", sportType=" + sportType +
                ", type=" + type +
                ", sortNum=" + sortNum +
                '}';
    }

    /**
     * The parcel holds no file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in MatchLib(Parcel): the boolean as a byte, two
     * longs, four strings, then four ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeLong(this.seasonId);
        dest.writeLong(this.tournamentId);
        dest.writeString(this.logo);
        dest.writeString(this.logoUrl);
        dest.writeString(this.cnAlias);
        dest.writeString(this.userId);
        dest.writeInt(this.isEdit);
        dest.writeInt(this.sportType);
        dest.writeInt(this.type);
        dest.writeInt(this.sortNum);
    }

    /**
     * Used by getMatchLib and Parcelable callers; fields start at Java defaults (false, 0, null)
     * until set.
     */
    public MatchLib() {

    }

    /**
     * Reads in exactly the write order; any nonzero byte counts as followed.
     */
    protected MatchLib(Parcel in) {
        this.isFollow = in.readByte() != 0;
        this.seasonId = in.readLong();
        this.tournamentId = in.readLong();
        this.logo = in.readString();
        this.logoUrl = in.readString();
        this.cnAlias = in.readString();
        this.userId = in.readString();
        this.isEdit = in.readInt();
        this.sportType = in.readInt();
        this.type = in.readInt();
        this.sortNum = in.readInt();
    }

    /**
     * The Android framework uses this static CREATOR to rebuild MatchLib instances and typed
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<MatchLib> CREATOR = new Parcelable.Creator<MatchLib>() {
        @Override
        public MatchLib createFromParcel(Parcel source) {
            return new MatchLib(source);
        }

        @Override
        public MatchLib[] newArray(int size) {
            return new MatchLib[size];
        }
    };

    /**
     * The id string is parsed into tournamentId through StringParser.toLong, logoUrl goes into
     * logo rather than logoUrl, and sportId becomes sportType. The result is always marked
     * followed and editable. A null matchDataItem throws NullPointerException at the first field
     * read.
     */
    public static MatchLib getMatchLib(MatchDataItem matchDataItem){
        MatchLib lib = new MatchLib();
        lib.setTournamentId(StringParser.toLong(matchDataItem.id));
        lib.setCnAlias(matchDataItem.cnAlias);
        lib.setCnAlias(matchDataItem.cnAlias);
        lib.setCnName(matchDataItem.cnName);
        lib.setLogo(matchDataItem.logoUrl);
        lib.setSportType(matchDataItem.sportId);
        lib.setType(matchDataItem.type);
        lib.setFollow(true);
        lib.setIsEdit(1);
        return lib;
    }
}
