/*
 * Carries a push-notification event, an integer type and a room id, between Android components as
 * a Parcelable.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

public class JPushEvent implements Parcelable {
    //电竞
    public static final int TYPE_KOG_ROOM = 1;
    public static final int TYPE_PEACE_ROOM = 2;
    /**
     * Meant to hold TYPE_KOG_ROOM or TYPE_PEACE_ROOM, but nothing here enforces that; unset, it
     * reads as 0, which matches neither.
     */
    private int type;
    private String peRoomId;

    public String getPeRoomId() {
        return peRoomId;
    }

    public void setPeRoomId(String peRoomId) {
        this.peRoomId = peRoomId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type first, then peRoomId; the Parcel constructor and readFromParcel read in that
        // same order, and changing one side without the others misreads the data.
        dest.writeInt(this.type);
        dest.writeString(this.peRoomId);
    }

    /**
     * Refills an existing instance from a parcel, while CREATOR builds a new one.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.peRoomId = source.readString();
    }

    public JPushEvent() {
    }

    protected JPushEvent(Parcel in) {
        this.type = in.readInt();
        this.peRoomId = in.readString();
    }

    public static final Parcelable.Creator<JPushEvent> CREATOR = new Parcelable.Creator<JPushEvent>() {
        @Override
        public JPushEvent createFromParcel(Parcel source) {
            return new JPushEvent(source);
        }

        @Override
        public JPushEvent[] newArray(int size) {
            return new JPushEvent[size];
        }
    };
}
