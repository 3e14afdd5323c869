/*
 * Gson-bound model for one group row of the expandable tournament list. A group is either a
 * category holding MatchLib children in list, or, when isESport is true, a single e-sport
 * tournament described by its public fields. The four private fields are read through getters that
 * pass them through DefaultV. isFollow and isEdit are ints read as booleans that are true only for
 * 1.
 */
package com.yb.ballworld.baselib.widget.drag;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

public class MatchLibGroup {
    /**
     * The public fields carry no SerializedName, so Gson matches them by their Java names under
     * its default naming policy.
     */
    public long id;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("logo")
    private String logo;
    @SerializedName("cnName")
    private String cnName;
    @SerializedName("sportType")
    private String sportType;
    @SerializedName("list")
    private List<MatchLib> list;
    public int isVisible;
    public String endTime;
    public String awayTeamLogo;
    public String homeTeamScore;
    public String matchTime;
    public String homeTeamLogo;
    public String stageId;
    public String priorityLevel;
    public String level;
    public String startTime;
    public String tournamentId;
    public String tournamentName;
    public int status;
    public String cnAlias;
    public String enName;
    public String color;
    public String bo;
    public String cityName;
    public String cityNameEn;
    public String pricePool;
    public String logoUrl;
    public String description;
    public String tournamentLogo;

    public String homeTeamName;
    public String awayTeamName;
    public String statusCode;
    public int sportId;
    /**
     * 1 means followed; isFollow() tests for exactly 1.
     */
    public int isFollow;
    /**
     * Starts at 1, so a group whose JSON leaves out isEdit counts as editable.
     */
    public int isEdit=1;
    public String enAlias;
    public int winner;

    public int statusId;
    public int type;
    public String awayTeamId;
    public int tournamentTeamCount;
    public String homeTeamId;
    public String awayTeamScore;
    /**
     * Chooses which group layout MatchLibExpandAdapter shows for this row.
     */
    public boolean isESport;

    /**
     * Passes the field through DefaultV.listV; the adapter still null-checks what this returns.
     */
    public List<MatchLib> getList() {
        return DefaultV.listV(list);
    }

    public void setList(List<MatchLib> list) {
        this.list = list;
    }

    public String getCategoryId() {
        return DefaultV.stringV(categoryId);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLogo() {
        return DefaultV.stringV(logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCnName() {
        return DefaultV.stringV(cnName);
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getSportType() {
        return DefaultV.stringV(sportType);
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public boolean getIsEdit() {
        return isEdit == 1;
    }

    public boolean isFollow(){
        return isFollow == 1;
    }
}
