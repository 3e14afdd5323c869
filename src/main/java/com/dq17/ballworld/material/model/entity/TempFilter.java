/*
 * Describes one league entry used for filtering, with every value stored as a String. It holds the
 * Chinese name, the initial letter, the id, the isFive, isHot and isJc flags, and the day's match
 * count. Every getter except getCnAlias passes its field through DefaultV.stringV, while
 * getCnAlias returns the raw field unchanged.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class TempFilter {
    private String cnAlias;//联赛中文名
    private String headLetter;//英文首字母
    private String id;//赛事id
    /**
     * The isFive, isHot and isJc flags are kept as text rather than boolean, and no parsing
     * happens in this class.
     */
    private String isFive;//是否计算五中
    private String isHot;//是否为热门联赛
    private String isJc;//是否为竞彩
    private String matchCount;//赛事当日场次

    public String getCnAlias() {
        return cnAlias;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public String getHeadLetter() {
        return DefaultV.stringV(headLetter);
    }

    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsFive() {
        return DefaultV.stringV(isFive);
    }

    public void setIsFive(String isFive) {
        this.isFive = isFive;
    }

    public String getIsHot() {
        return DefaultV.stringV(isHot);
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsJc() {
        return DefaultV.stringV(isJc);
    }

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }

    public String getMatchCount() {
        return DefaultV.stringV(matchCount);
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }
}
