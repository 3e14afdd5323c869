/*
 * One selectable league entry in a filter list, carrying a sport type, league id and name plus two
 * selection flags.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialFilter {

    /**
     * Both flags start false and change only through their setters; nothing here clears one when
     * the other is set.
     */
    private boolean isSelected;
    private boolean isLastSelected; //是否是点击每行的最后一个。

    private String sportType;
    private String leagueId;
    private String leagueName;

    /**
     * The only constructor sets just the league name; sportType and leagueId stay unset until
     * their setters run, and there is no no-argument constructor.
     */
    public MaterialFilter(String leagueName) {
        this.leagueName = leagueName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLastSelected() {
        return isLastSelected;
    }

    public void setLastSelected(boolean lastSelected) {
        isLastSelected = lastSelected;
    }

    public String getSportType() {
        return DefaultV.stringV(sportType);
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getLeagueId() {
        return DefaultV.stringV(leagueId);
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return DefaultV.stringV(leagueName);
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }
}
