package com.yb.ballworld.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 赛事球队参赛球队Info
 */
public class CompetetionTeamInfoBean implements MultiItemEntity, Serializable {
    @SerializedName(value = "tournamentName")
    public String middleText;//赛事名称
    public String ranking;//排名
    public String honorTime;//队伍   电竞荣誉日期
    @SerializedName(value = "playerName")
    public String leftText;//左边text
    public String rightText;//右边text
    public int leftDrawable;
    public int transfer;//是否转队
    @SerializedName(value = "position")
    public String postion;//位置
    public String playerLogo;//转队logo 和逝者队球员队logo
    public String fromTeamName;//从 战队名称
    public String toTeamName;//到战队名称	和逝者队

    //加入时间
    public String joinTime;
    //离开时间
    public String leaveTime;
    //身价
    public String price;

    //电竞 转会
    public int titleType = 0;


    /**
     * The adapter picks the layout from titleType, which defaults to 0 unless the caller sets it.
     */
    @Override
    public int getItemType() {

        return titleType;
    }


}
