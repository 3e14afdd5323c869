/*
 * Describes a schedule entry with an id, a name, a sport id, default and non-editable flags, and a
 * hidden flag. It is filled from JSON keys that differ from the field names and can be written to
 * and restored from an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order; otherwise every value after the mismatch is restored into the
 * wrong field.
 */
package com.yb.ballworld.baselib.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HotSchedule implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("noEdit")
    private int unEditableFlag; //是否不可编辑
    @SerializedName("sportId")
    private int sportId; //运动id
    @SerializedName("current")
    private int defaultFlag; //是否默认
    @SerializedName("cnAlias")
    private String name;//	赛事名称
    @SerializedName("hide")
    private boolean hide = false;//	是否隐藏

    public HotSchedule() {
    }

    protected HotSchedule(Parcel in) {
        id = in.readString();
        name = in.readString();
        sportId = in.readInt();
        defaultFlag = in.readInt();
        unEditableFlag = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        hide = in.readByte() != 0;
    }

    /**
     * Android's unparceling looks up this static CREATOR field; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<HotSchedule> CREATOR = new Creator<HotSchedule>() {
        @Override
        public HotSchedule createFromParcel(Parcel in) {
            return new HotSchedule(in);
        }

        @Override
        public HotSchedule[] newArray(int size) {
            return new HotSchedule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The shorter constructors leave sportId, defaultFlag and unEditableFlag at 0 where they are
     * not given, and hide at false.
     */
    public HotSchedule(String id, String name) {
        this.id = id;
        this.name = name;
    }


    public HotSchedule(String id, String name, int sportId, int defaultFlag, int unEditableFlag) {
        this.id = id;
        this.name = name;
        this.sportId = sportId;
        this.defaultFlag = defaultFlag;
        this.unEditableFlag = unEditableFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(sportId);
        dest.writeInt(defaultFlag);
        dest.writeInt(unEditableFlag);
        dest.writeByte((byte) (hide ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnEditableFlag() {
        return unEditableFlag;
    }

    public void setUnEditableFlag(int unEditableFlag) {
        this.unEditableFlag = unEditableFlag;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    @Override
    public String toString() {
        return
                "HotSchedule{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", sportId=" + sportId +
                        ", defaultFlag=" + defaultFlag +
                        ", unEditableFlag=" + unEditableFlag +
                        ", hide=" + hide +
                        "}";
    }

}
