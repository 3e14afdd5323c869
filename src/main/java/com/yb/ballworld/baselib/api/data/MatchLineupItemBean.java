/*
 * Holds one player's lineup entry: identity, shirt, position, rating, play time, a substitute
 * code, lists of minutes per kind of event such as goals and cards, and a nested EventItem list.
 * No field has @SerializedName, so Gson matches JSON keys to the field names directly. Several
 * getters put a fallback in place of null. Some apply it only to the returned value, while
 * getShirtNumber, getPlayerEnName and getPositionOften also write it back into the field. Because
 * of that write-back, toString, which reads the raw fields, can print different text before and
 * after those getters run.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchLineupItemBean {
    /**
     * The lists of minutes per kind of event are returned as stored, so any of them may be null.
     */
    private List<EventItem> eventList;
    private List<Integer> upTimeList;
    private List<Integer> downTimeList;
    private List<Integer> assistTimeList;
    private List<Integer> goalTimeList;
    private List<Integer> yellowTimeList;
    private List<Integer> redTimeList;
    private String events;//事件列表
    private int injury;//受伤时间
    private int matchId;
    private String picUrl;
    /**
     * Public, so a direct read skips the null-to-empty default that getPlayTime applies.
     */
    public String playTime;
    private String playerEnName;
    private int playerId;
    private String playerName;
    private int position;
    private String positionOften;
    private String rating;
    private String shirtNumber;
    /**
     * An int code; this class gives its values no meaning.
     */
    private int substitute;
    private int teamId;
    private String reason;
    public List<EventItem> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventItem> eventList) {
        this.eventList = eventList;
    }


    /**
     * Returns "" for null without changing the field; getPlayTime, getRating and getPlayerName
     * follow the same pattern.
     */
    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPlayTime() {
        return playTime == null ? "" : playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;

    }

    public String getRating() {
        return rating == null ? "" : rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName == null ? "" : playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Turns null or the literal text "null" in any letter case into "" and stores it, so later
     * reads of the field, including toString, also see "". For example, "NULL" becomes "".
     */
    public String getShirtNumber() {
        if (shirtNumber == null || "null".equalsIgnoreCase(shirtNumber)) {
            shirtNumber = "";
        }
        return shirtNumber;
    }

    /**
     * Parses the raw field and falls back to 0 for null, "null" or text that isn't a plain
     * integer. For example, "07" gives 7, while "10a" throws inside, is logged and gives 0. Once
     * getShirtNumber has stored "", parsing "" also fails and yields 0, so 0 can't tell a missing
     * number from a shirt numbered 0.
     */
    public int getShirtNumberInt() {
        try {
            if (shirtNumber != null && !"null".equalsIgnoreCase(shirtNumber))
                return Integer.parseInt(shirtNumber);
        }catch (Exception e){
            // The parse failure is only printed; the method still falls through to return 0.
            e.printStackTrace();
        }
        return 0;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public int getSubstitute() {
        return substitute;
    }

    public void setSubstitute(int substitute) {
        this.substitute = substitute;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Uses the same write-back as getShirtNumber, storing "" for null or "null".
     */
    public String getPlayerEnName() {
        if (playerEnName == null || "null".equalsIgnoreCase(playerEnName))
            playerEnName = "";
        return playerEnName;
    }

    public void setPlayerEnName(String playerEnName) {
        this.playerEnName = playerEnName;
    }

    /**
     * Stores "-" rather than "" for null or "null", so callers get a dash placeholder instead of
     * empty text, and the field keeps it from then on.
     */
    public String getPositionOften() {
        if (positionOften == null || "null".equalsIgnoreCase(positionOften))
            positionOften = "-";
        return positionOften;
    }

    public void setPositionOften(String positionOften) {
        this.positionOften = positionOften;
    }

    /**
     * Returned raw with no null default, unlike most of the other text getters.
     */
    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public int getInjury() {
        return injury;
    }

    public void setInjury(int injury) {
        this.injury = injury;
    }

    public List<Integer> getRedTimeList() {
        return redTimeList;
    }

    public void setRedTimeList(List<Integer> redTimeList) {
        this.redTimeList = redTimeList;
    }

    public List<Integer> getYellowTimeList() {
        return yellowTimeList;
    }

    public void setYellowTimeList(List<Integer> yellowTimeList) {
        this.yellowTimeList = yellowTimeList;
    }

    public List<Integer> getGoalTimeList() {
        return goalTimeList;
    }

    public void setGoalTimeList(List<Integer> goalTimeList) {
        this.goalTimeList = goalTimeList;
    }

    public List<Integer> getAssistTimeList() {
        return assistTimeList;
    }

    public void setAssistTimeList(List<Integer> assistTimeList) {
        this.assistTimeList = assistTimeList;
    }

    public List<Integer> getUpTimeList() {
        return upTimeList;
    }

    public void setUpTimeList(List<Integer> upTimeList) {
        this.upTimeList = upTimeList;
    }

    public List<Integer> getDownTimeList() {
        return downTimeList;
    }

    public void setDownTimeList(List<Integer> downTimeList) {
        this.downTimeList = downTimeList;
    }

    /**
     * Lists every field except eventList and reads the fields directly. The output therefore
     * depends on whether the write-back getters ran first: a null shirtNumber prints as
     * shirtNumber='null' before getShirtNumber is called and as shirtNumber='' after.
     */
    @Override
    public String toString() {
        return "MatchLineupItemBean{" +
                "assistTimeList=" + assistTimeList +
                ", downTimeList=" + downTimeList +
                ", events='" + events + '\'' +
                ", goalTimeList=" + goalTimeList +
                ", injury=" + injury +
                ", matchId=" + matchId +
                ", picUrl='" + picUrl + '\'' +
                ", playTime='" + playTime + '\'' +
                ", playerEnName='" + playerEnName + '\'' +
                ", playerId=" + playerId +
                ", playerName='" + playerName + '\'' +
                ", position=" + position +
                ", positionOften='" + positionOften + '\'' +
                ", rating='" + rating + '\'' +
                ", redTimeList=" + redTimeList +
                ", shirtNumber='" + shirtNumber + '\'' +
                ", substitute=" + substitute +
                ", teamId=" + teamId +
                ", upTimeList=" + upTimeList +
                ", yellowTimeList=" + yellowTimeList +
                ", reason='" + reason + '\'' +
                '}';
    }

    /**
     * The type of the entries in eventList; its boxed fields stay null when keys are missing, so
     * unbox them only after a null check.
     */
    public static class EventItem{
        @SerializedName("injuryTime")
        private Integer injuryTime;
        @SerializedName("resetTypeId")
        private Integer resetTypeId;
        @SerializedName("resetTypeName")
        private String resetTypeName;
        @SerializedName("time")
        private Integer time;

        public Integer getInjuryTime() {
            return injuryTime;
        }

        public void setInjuryTime(Integer injuryTime) {
            this.injuryTime = injuryTime;
        }

        public Integer getResetTypeId() {
            return resetTypeId;
        }

        public void setResetTypeId(Integer resetTypeId) {
            this.resetTypeId = resetTypeId;
        }

        public String getResetTypeName() {
            return resetTypeName;
        }

        public void setResetTypeName(String resetTypeName) {
            this.resetTypeName = resetTypeName;
        }

        public Integer getTime() {
            return time;
        }

        public void setTime(Integer time) {
            this.time = time;
        }
    }

}
