/*
 * Holds one player's detail record. It has twelve profile Strings (age through positionOften),
 * twenty more String values (chuChangFZ through zhuGong), three int identifiers (matchId,
 * playerId, teamId) and a country picture link. Apart from the three ints, every field is a String
 * that is stored and returned unchanged with no parsing. The class is Parcelable: writeToParcel
 * lays out all thirty-six values in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in the same order. The two method bodies must therefore be kept
 * in step line for line.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FootballPlayerInfoDetail implements Parcelable {

    /**
     * The profile fields from age to positionOften are Strings, so each one holds exactly what was
     * assigned and is null when never set.
     */
    private String age;
    private String height;
    private String name;
    private String nationality;
    private String picUrl;
    private String position;
    private String rating;
    private String shirtNumber;
    private String started;
    private String weight;
    private String winRate;
    private String positionOften;
    /**
     * The fields from chuChangFZ to zhuGong keep their names as they stand. Each getter and setter
     * pair only stores and returns the value, so any format or meaning comes from whoever fills
     * and reads them.
     */
    private String chuChangFZ;
    private String chuQiu;
    private String chuanQiuOrSuccess;
    private String duiKangOrSuccess;
    private String fanGui;
    private String fanGuiEd;
    private String guanJianChuanQiu;
    private String jieWei;
    private String jinQiu;
    private String lanJie;
    private String lostQiuQuan;
    /**
     * matchId, playerId and teamId are primitive ints, so an id that was never set reads as 0
     * rather than null. This class cannot tell that apart from a real 0.
     */
    private int matchId;
    private String panDaiOrSuccess;
    private int playerId;
    private String puJiu;
    private String red;
    private String sheMenSheZheng;
    private int teamId;
    private String weiXianSheMen;
    private String yellow;
    private String yueWei;
    private String zhengDinOrSuccess;
    private String zhuGong;
    private String countryPicUrl;

    public String getCountryPicUrl() {
        return countryPicUrl;
    }

    public void setCountryPicUrl(String countryPicUrl) {
        this.countryPicUrl = countryPicUrl;
    }

    /**
     * Leaves every String null and the three ids at 0. It has to be declared because the Parcel
     * constructor replaces Java's implicit default constructor.
     */
    public FootballPlayerInfoDetail() {
    }

    /**
     * Reads thirty-six values in writeToParcel's order. The three ints sit between Strings at
     * positions 24 (matchId), 26 (playerId) and 30 (teamId). Calling readString where an int was
     * written, or the reverse, throws off every later read, so a new field must go in at the same
     * position in both methods.
     */
    protected FootballPlayerInfoDetail(Parcel in) {
        age = in.readString();
        height = in.readString();
        name = in.readString();
        nationality = in.readString();
        picUrl = in.readString();
        position = in.readString();
        rating = in.readString();
        shirtNumber = in.readString();
        started = in.readString();
        weight = in.readString();
        winRate = in.readString();
        positionOften = in.readString();
        chuChangFZ = in.readString();
        chuQiu = in.readString();
        chuanQiuOrSuccess = in.readString();
        duiKangOrSuccess = in.readString();
        fanGui = in.readString();
        fanGuiEd = in.readString();
        guanJianChuanQiu = in.readString();
        jieWei = in.readString();
        jinQiu = in.readString();
        lanJie = in.readString();
        lostQiuQuan = in.readString();
        // matchId is the 24th value, paired with dest.writeInt(matchId) between lostQiuQuan and
        // panDaiOrSuccess in writeToParcel.
        matchId = in.readInt();
        panDaiOrSuccess = in.readString();
        playerId = in.readInt();
        puJiu = in.readString();
        red = in.readString();
        sheMenSheZheng = in.readString();
        teamId = in.readInt();
        weiXianSheMen = in.readString();
        yellow = in.readString();
        yueWei = in.readString();
        zhengDinOrSuccess = in.readString();
        zhuGong = in.readString();
        countryPicUrl = in.readString();
    }

    /**
     * Android calls createFromParcel when it rebuilds a FootballPlayerInfoDetail, for example from
     * an Intent extra. newArray only supplies an array of the requested size with every slot null.
     */
    public static final Creator<FootballPlayerInfoDetail> CREATOR = new Creator<FootballPlayerInfoDetail>() {
        @Override
        public FootballPlayerInfoDetail createFromParcel(Parcel in) {
            return new FootballPlayerInfoDetail(in);
        }

        @Override
        public FootballPlayerInfoDetail[] newArray(int size) {
            return new FootballPlayerInfoDetail[size];
        }
    };

    public String getPositionOften() {
        return positionOften;
    }

    public void setPositionOften(String positionOften) {
        this.positionOften = positionOften;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getStarted() {
        return started;
    }

    public void setStarted(String started) {
        this.started = started;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getChuChangFZ() {
        return chuChangFZ;
    }

    public void setChuChangFZ(String chuChangFZ) {
        this.chuChangFZ = chuChangFZ;
    }

    public String getChuQiu() {
        return chuQiu;
    }

    public void setChuQiu(String chuQiu) {
        this.chuQiu = chuQiu;
    }

    public String getChuanQiuOrSuccess() {
        return chuanQiuOrSuccess;
    }

    public void setChuanQiuOrSuccess(String chuanQiuOrSuccess) {
        this.chuanQiuOrSuccess = chuanQiuOrSuccess;
    }

    public String getDuiKangOrSuccess() {
        return duiKangOrSuccess;
    }

    public void setDuiKangOrSuccess(String duiKangOrSuccess) {
        this.duiKangOrSuccess = duiKangOrSuccess;
    }

    public String getFanGui() {
        return fanGui;
    }

    public void setFanGui(String fanGui) {
        this.fanGui = fanGui;
    }

    public String getFanGuiEd() {
        return fanGuiEd;
    }

    public void setFanGuiEd(String fanGuiEd) {
        this.fanGuiEd = fanGuiEd;
    }

    public String getGuanJianChuanQiu() {
        return guanJianChuanQiu;
    }

    public void setGuanJianChuanQiu(String guanJianChuanQiu) {
        this.guanJianChuanQiu = guanJianChuanQiu;
    }

    public String getJieWei() {
        return jieWei;
    }

    public void setJieWei(String jieWei) {
        this.jieWei = jieWei;
    }

    public String getJinQiu() {
        return jinQiu;
    }

    public void setJinQiu(String jinQiu) {
        this.jinQiu = jinQiu;
    }

    public String getLanJie() {
        return lanJie;
    }

    public void setLanJie(String lanJie) {
        this.lanJie = lanJie;
    }

    public String getLostQiuQuan() {
        return lostQiuQuan;
    }

    public void setLostQiuQuan(String lostQiuQuan) {
        this.lostQiuQuan = lostQiuQuan;
    }

    /**
     * The id getters return the raw int, which is 0 whenever no id was assigned.
     */
    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getPanDaiOrSuccess() {
        return panDaiOrSuccess;
    }

    public void setPanDaiOrSuccess(String panDaiOrSuccess) {
        this.panDaiOrSuccess = panDaiOrSuccess;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPuJiu() {
        return puJiu;
    }

    public void setPuJiu(String puJiu) {
        this.puJiu = puJiu;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getSheMenSheZheng() {
        return sheMenSheZheng;
    }

    public void setSheMenSheZheng(String sheMenSheZheng) {
        this.sheMenSheZheng = sheMenSheZheng;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getWeiXianSheMen() {
        return weiXianSheMen;
    }

    public void setWeiXianSheMen(String weiXianSheMen) {
        this.weiXianSheMen = weiXianSheMen;
    }

    public String getYellow() {
        return yellow;
    }

    public void setYellow(String yellow) {
        this.yellow = yellow;
    }

    public String getYueWei() {
        return yueWei;
    }

    public void setYueWei(String yueWei) {
        this.yueWei = yueWei;
    }

    public String getZhengDinOrSuccess() {
        return zhengDinOrSuccess;
    }

    public void setZhengDinOrSuccess(String zhengDinOrSuccess) {
        this.zhengDinOrSuccess = zhengDinOrSuccess;
    }

    public String getZhuGong() {
        return zhuGong;
    }

    public void setZhuGong(String zhuGong) {
        this.zhuGong = zhuGong;
    }

    /**
     * Writes the values in the field order that the Parcel constructor reads. writeInt is used
     * only for the three id fields, matching the readInt calls there, and null Strings are written
     * as null markers and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        dest.writeString(height);
        dest.writeString(name);
        dest.writeString(nationality);
        dest.writeString(picUrl);
        dest.writeString(position);
        dest.writeString(rating);
        dest.writeString(shirtNumber);
        dest.writeString(started);
        dest.writeString(weight);
        dest.writeString(winRate);
        dest.writeString(positionOften);
        dest.writeString(chuChangFZ);
        dest.writeString(chuQiu);
        dest.writeString(chuanQiuOrSuccess);
        dest.writeString(duiKangOrSuccess);
        dest.writeString(fanGui);
        dest.writeString(fanGuiEd);
        dest.writeString(guanJianChuanQiu);
        dest.writeString(jieWei);
        dest.writeString(jinQiu);
        dest.writeString(lanJie);
        dest.writeString(lostQiuQuan);
        // This is the first int in the layout. A Parcel does not record types, so the constructor
        // must also read an int at this exact point.
        dest.writeInt(matchId);
        dest.writeString(panDaiOrSuccess);
        dest.writeInt(playerId);
        dest.writeString(puJiu);
        dest.writeString(red);
        dest.writeString(sheMenSheZheng);
        dest.writeInt(teamId);
        dest.writeString(weiXianSheMen);
        dest.writeString(yellow);
        dest.writeString(yueWei);
        dest.writeString(zhengDinOrSuccess);
        dest.writeString(zhuGong);
        dest.writeString(countryPicUrl);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
