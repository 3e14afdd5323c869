/*
 * One soccer event from the event push or the event list, read through getters. The display fields
 * (row type, team names and logos) are transient, so the code that lays out the list sets them
 * after the bean is built instead of taking them from the data.
 */
package com.yb.ballworld.common.im.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 足球事件 (eventPhrase push and the match event list): typeId 9 进球, 18/21/22 牌, 23 换人,
 * 0 球场信息; team 1 host / 2 guest. itemType is the row the event lists draw it as.
 */
public class EventPhraseBean extends PushBean implements MultiItemEntity {
    private int typeId;
    private int team;
    private int occurTime;
    private int overTime;
    private String goalType;
    private String content;
    private String content2;
    private String playerName;
    private String playerName2;
    /**
     * Transient, so Gson and Java serialization skip it by default; it stays 0 until setItemType
     * runs, and the list adapter reads it through getItemType to choose the row layout.
     */
    private transient int itemType;
    /**
     * Also transient and null until the setters run; row code fills them from the match so that
     * each row can show the team names and logos.
     */
    private transient String hostTeamName, hostTeamLogo, guestTeamName, guestTeamLogo;

    public int getTypeId() {
        return typeId;
    }

    /**
     * Only typeId 9 counts as a goal; cards, substitutions and venue info all return false.
     */
    public boolean isGoalEvent() {
        return typeId == 9;
    }

    public int getTeam() {
        return team;
    }

    public int getOccurTime() {
        return occurTime;
    }

    public int getOverTime() {
        return overTime;
    }

    public String getGoalType() {
        return goalType;
    }

    public String getContent() {
        return content;
    }

    /**
     * The only event field with a setter, so display code can replace the text after parsing.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getContent2() {
        return content2;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerName2() {
        return playerName2;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }
}
