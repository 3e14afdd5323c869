/*
 * Holds one match or tournament record (teams, scores, localized names, city, times, stage, status
 * and follow state) in public fields with no setters or checks. It implements Android's Parcelable
 * so it can be put into an Intent or Bundle. writeToParcel flattens every field in a fixed order,
 * and CREATOR rebuilds an instance through the Parcel constructor, which must read them back in
 * that same order.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchDataItem implements Parcelable {

    /**
     * Scores, times and ids are Strings, while flags, counts and codes are ints. Each kind uses
     * its own Parcel call, so changing a field's type means changing both the write side and the
     * read side.
     */
    public String awayTeamId;
    public String awayTeamLogo;
    public String awayTeamName;
    public String awayTeamScore;
    public String bo;
    public String cityName;
    public String cityNameEn;
    public String cnAlias;
    public String cnName;
    public String color;
    public String description;
    public String enAlias;
    public String enName;
    public String endTime;
    public String homeTeamId;
    public String homeTeamLogo;
    public String homeTeamName;
    public String homeTeamScore;
    public String id;
    public int isVisible;
    public String level;
    public String logoUrl;
    public String matchTime;
    public String pricePool;
    public String priorityLevel;
    public int sportId;
    public String stageId;
    public String startTime;
    public int status;
    public String statusCode;
    public int statusId;
    public int tournamentTeamCount;
    public int type;
    public int winner;
    public int isFollow;


    /**
     * Parcel values carry no field names, so this must read exactly the sequence writeToParcel
     * writes: 19 strings, an int, 5 strings, an int, 2 strings, an int, a string and 5 ints.
     * Adding or moving a field on one side only shifts every later read, for example making
     * readInt consume bytes written by writeString.
     */
    protected MatchDataItem(Parcel in) {
        awayTeamId = in.readString();
        awayTeamLogo = in.readString();
        awayTeamName = in.readString();
        awayTeamScore = in.readString();
        bo = in.readString();
        cityName = in.readString();
        cityNameEn = in.readString();
        cnAlias = in.readString();
        cnName = in.readString();
        color = in.readString();
        description = in.readString();
        enAlias = in.readString();
        enName = in.readString();
        endTime = in.readString();
        homeTeamId = in.readString();
        homeTeamLogo = in.readString();
        homeTeamName = in.readString();
        homeTeamScore = in.readString();
        id = in.readString();
        isVisible = in.readInt();
        level = in.readString();
        logoUrl = in.readString();
        matchTime = in.readString();
        pricePool = in.readString();
        priorityLevel = in.readString();
        sportId = in.readInt();
        stageId = in.readString();
        startTime = in.readString();
        status = in.readInt();
        statusCode = in.readString();
        statusId = in.readInt();
        tournamentTeamCount = in.readInt();
        type = in.readInt();
        winner = in.readInt();
        isFollow = in.readInt();
    }

    /**
     * The order mirrors the Parcel constructor. A null String is written as null and read back as
     * null, and flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(awayTeamId);
        dest.writeString(awayTeamLogo);
        dest.writeString(awayTeamName);
        dest.writeString(awayTeamScore);
        dest.writeString(bo);
        dest.writeString(cityName);
        dest.writeString(cityNameEn);
        dest.writeString(cnAlias);
        dest.writeString(cnName);
        dest.writeString(color);
        dest.writeString(description);
        dest.writeString(enAlias);
        dest.writeString(enName);
        dest.writeString(endTime);
        dest.writeString(homeTeamId);
        dest.writeString(homeTeamLogo);
        dest.writeString(homeTeamName);
        dest.writeString(homeTeamScore);
        dest.writeString(id);
        dest.writeInt(isVisible);
        dest.writeString(level);
        dest.writeString(logoUrl);
        dest.writeString(matchTime);
        dest.writeString(pricePool);
        dest.writeString(priorityLevel);
        dest.writeInt(sportId);
        dest.writeString(stageId);
        dest.writeString(startTime);
        dest.writeInt(status);
        dest.writeString(statusCode);
        dest.writeInt(statusId);
        dest.writeInt(tournamentTeamCount);
        dest.writeInt(type);
        dest.writeInt(winner);
        dest.writeInt(isFollow);
    }

    /**
     * Zero, because only strings and ints are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name when unparceling; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<MatchDataItem> CREATOR = new Creator<MatchDataItem>() {
        @Override
        public MatchDataItem createFromParcel(Parcel in) {
            return new MatchDataItem(in);
        }

        @Override
        public MatchDataItem[] newArray(int size) {
            return new MatchDataItem[size];
        }
    };
}
