/*
 * Holds one search-history entry (keyword, time of the latest search and how many times it was
 * searched), with Gson key names and Parcelable support. Parcelling writes the keyword, then the
 * date as epoch milliseconds, then the count. The Parcel constructor reads them back in that same
 * order, and changing the order on one side breaks every later value.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * @description 搜索历史
 */
public class SearchHistoryInfo implements Parcelable {

    /**
     * The no-argument form leaves keyword and date null and count 0 until they are set.
     */
    public SearchHistoryInfo() {
    }

    public SearchHistoryInfo(String keyword, Date latestSearchDate, int count) {
        this.keyword = keyword;
        this.latestSearchDate = latestSearchDate;
        this.count = count;
    }

    @Override
    public String toString() {
        return "SearchHistoryInfo{" +
                "keyword='" + keyword + '\'' +
                ", latestSearchDate=" + latestSearchDate +
                ", count=" + count +
                '}';
    }

    @SerializedName("keyword")
    public String keyword;
    @SerializedName("latestSearchDate")
    public Date latestSearchDate;
    @SerializedName("count")
    public int count;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Date getLatestSearchDate() {
        return latestSearchDate;
    }

    public void setLatestSearchDate(Date latestSearchDate) {
        this.latestSearchDate = latestSearchDate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
        // A null date is written as -1 because a long cannot hold null; e.g. a Date with getTime()
        // of 1000 is written as 1000.
        dest.writeLong(this.latestSearchDate != null ? this.latestSearchDate.getTime() : -1);
        dest.writeInt(this.count);
    }

    protected SearchHistoryInfo(Parcel in) {
        this.keyword = in.readString();
        long tmpLatestSearchDate = in.readLong();
        // Reverses that mapping: -1 becomes null and any other value becomes a new Date, so 1000
        // reads back as the same instant.
        this.latestSearchDate = tmpLatestSearchDate == -1 ? null : new Date(tmpLatestSearchDate);
        this.count = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild entries; newArray leaves every slot
     * null.
     */
    public static final Parcelable.Creator<SearchHistoryInfo> CREATOR = new Parcelable.Creator<SearchHistoryInfo>() {
        @Override
        public SearchHistoryInfo createFromParcel(Parcel source) {
            return new SearchHistoryInfo(source);
        }

        @Override
        public SearchHistoryInfo[] newArray(int size) {
            return new SearchHistoryInfo[size];
        }
    };
}
