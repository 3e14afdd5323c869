/*
 * Carries one bet record, filled by Gson from JSON and also Parcelable, so it can travel in an
 * Android Parcel such as an Intent extra or a Bundle. writeToParcel and the Parcel constructor
 * move the same 19 fields in the same order and with the same types. CREATOR calls that
 * constructor to rebuild the object. Getters and setters return and store the raw fields, so
 * absent strings stay null and absent numbers stay 0.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BetInfo implements Parcelable {

    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("gameCount")
    private int gameCount;
    @SerializedName("guestLogo")
    private String guestLogo;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("id")
    private String id;
    /**
     * Odds are floats, so a payload value like 1.85 is stored as the nearest float, not exactly
     * 1.85. Keep these values out of exact equality checks.
     */
    @SerializedName("leftOdds")
    private float leftOdds;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchTime")
    private String matchTime;
    @SerializedName("reasonCancel")
    private String reasonCancel;
    @SerializedName("rightOdds")
    private float rightOdds;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("status")
    private int status;
    /**
     * Money totals are longs, so they can hold sums beyond the int range. The parcel code writes
     * them with writeLong and reads them with readLong.
     */
    @SerializedName("totalLeftMoney")
    private long totalLeftMoney;
    @SerializedName("totalRightMoney")
    private long totalRightMoney;
    @SerializedName("type")
    private int type;
    /**
     * Kept as text here, while BetResultGiftData binds the same key to a double.
     */
    @SerializedName("userEarnsAllQZ")
    private String userEarnsAllQZ;
    @SerializedName("userId")
    private String userId;

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getLeftOdds() {
        return leftOdds;
    }

    public void setLeftOdds(float leftOdds) {
        this.leftOdds = leftOdds;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getReasonCancel() {
        return reasonCancel;
    }

    public void setReasonCancel(String reasonCancel) {
        this.reasonCancel = reasonCancel;
    }

    public float getRightOdds() {
        return rightOdds;
    }

    public void setRightOdds(float rightOdds) {
        this.rightOdds = rightOdds;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTotalLeftMoney() {
        return totalLeftMoney;
    }

    public void setTotalLeftMoney(long totalLeftMoney) {
        this.totalLeftMoney = totalLeftMoney;
    }

    public long getTotalRightMoney() {
        return totalRightMoney;
    }

    public void setTotalRightMoney(long totalRightMoney) {
        this.totalRightMoney = totalRightMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserEarnsAllQZ() {
        return userEarnsAllQZ;
    }

    public void setUserEarnsAllQZ(String userEarnsAllQZ) {
        this.userEarnsAllQZ = userEarnsAllQZ;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * gameCount, leftOdds, rightOdds and both money totals are wrapped in quotes even though they
     * are numeric, while status and type are not. For example, gameCount 3 prints as
     * gameCount='3'.
     */
    @Override
    public String toString() {
        return "BetInfo{" +
                "createdTime='" + createdTime + '\'' +
                ", gameCount='" + gameCount + '\'' +
                ", guestLogo='" + guestLogo + '\'' +
                ", guestTeamName='" + guestTeamName + '\'' +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostTeamName='" + hostTeamName + '\'' +
                ", id='" + id + '\'' +
                ", leftOdds='" + leftOdds + '\'' +
                ", matchId='" + matchId + '\'' +
                ", matchTime='" + matchTime + '\'' +
                ", reasonCancel='" + reasonCancel + '\'' +
                ", rightOdds='" + rightOdds + '\'' +
                ", roomId='" + roomId + '\'' +
                ", status=" + status +
                ", totalLeftMoney='" + totalLeftMoney + '\'' +
                ", totalRightMoney='" + totalRightMoney + '\'' +
                ", type=" + type +
                ", userEarnsAllQZ='" + userEarnsAllQZ + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must mirror exactly, so a new
     * field must go into the same slot in both places. writeString accepts null, so null strings
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdTime);
        dest.writeInt(this.gameCount);
        dest.writeString(this.guestLogo);
        dest.writeString(this.guestTeamName);
        dest.writeString(this.hostLogo);
        dest.writeString(this.hostTeamName);
        dest.writeString(this.id);
        dest.writeFloat(this.leftOdds);
        dest.writeString(this.matchId);
        dest.writeString(this.matchTime);
        dest.writeString(this.reasonCancel);
        dest.writeFloat(this.rightOdds);
        dest.writeString(this.roomId);
        dest.writeInt(this.status);
        dest.writeLong(this.totalLeftMoney);
        dest.writeLong(this.totalRightMoney);
        dest.writeInt(this.type);
        dest.writeString(this.userEarnsAllQZ);
        dest.writeString(this.userId);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * no-argument one must stay declared. Plain new relies on it, and Gson can use it before
     * overwriting fields from JSON.
     */
    public BetInfo() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. A swap, such as reading guestLogo
     * before gameCount, would read the int's bytes as a string and shift every later field.
     */
    protected BetInfo(Parcel in) {
        this.createdTime = in.readString();
        this.gameCount = in.readInt();
        this.guestLogo = in.readString();
        this.guestTeamName = in.readString();
        this.hostLogo = in.readString();
        this.hostTeamName = in.readString();
        this.id = in.readString();
        this.leftOdds = in.readFloat();
        this.matchId = in.readString();
        this.matchTime = in.readString();
        this.reasonCancel = in.readString();
        this.rightOdds = in.readFloat();
        this.roomId = in.readString();
        this.status = in.readInt();
        this.totalLeftMoney = in.readLong();
        this.totalRightMoney = in.readLong();
        this.type = in.readInt();
        this.userEarnsAllQZ = in.readString();
        this.userId = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR to unparcel BetInfo. Renaming
     * it or making it non-static breaks unparceling at runtime.
     */
    public static final Parcelable.Creator<BetInfo> CREATOR = new Parcelable.Creator<BetInfo>() {
        @Override
        public BetInfo createFromParcel(Parcel source) {
            return new BetInfo(source);
        }

        @Override
        public BetInfo[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null.
            return new BetInfo[size];
        }
    };
}
