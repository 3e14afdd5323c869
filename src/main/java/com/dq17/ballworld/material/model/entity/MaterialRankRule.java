/*
 * Holds the thresholds for three material rankings: a hit-streak list, a response list and a
 * win-rate list. Each list has the same shape of settings: a size limit, a minimum on its own
 * measure, and a weekly publishing minimum. Every value is a String exposed through
 * DefaultV.stringV. Callers must parse the values to numbers before comparing them with a user's
 * figures.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialRankRule {

    //资料-命中列表上限
    private String hitrowListLimit ;

    //资料-上榜连红次数要求（次数底限）
    private String hitrowListLowestHitrowTimes ;

    //资料-上榜每周发表资料要求（底限）
    private String hitrowListLowestWeeklyPublish ;

    //资料-响应列表上限
    private String responseListLimit ;

    //资料-上榜响应率要求
    private String responseListLowestResponserate ;

    //资料-上榜每周发表资料要求（底限）
    private String responseListLowestWeeklyPublish ;

    //资料-胜率榜上限
    private String winrateListLimit ;

    //资料-上榜命中率要求（底限）
    private String winrateListLowestHitrate ;

    //资料-上榜每周发表资料要求（底限）
    private String winrateListLowestWeeklyPublish ;


    /**
     * Returned as text. A caller that converts it with Integer.parseInt must handle a value that
     * is not a well-formed number.
     */
    public String getHitrowListLimit() {
        return DefaultV.stringV(hitrowListLimit) ;
    }

    public void setHitrowListLimit(String hitrowListLimit) {
        this.hitrowListLimit = hitrowListLimit;
    }

    public String getHitrowListLowestHitrowTimes() {
        return DefaultV.stringV(hitrowListLowestHitrowTimes) ;
    }

    public void setHitrowListLowestHitrowTimes(String hitrowListLowestHitrowTimes) {
        this.hitrowListLowestHitrowTimes = hitrowListLowestHitrowTimes;
    }

    public String getHitrowListLowestWeeklyPublish() {
        return DefaultV.stringV(hitrowListLowestWeeklyPublish) ;
    }

    public void setHitrowListLowestWeeklyPublish(String hitrowListLowestWeeklyPublish) {
        this.hitrowListLowestWeeklyPublish = hitrowListLowestWeeklyPublish;
    }

    public String getResponseListLimit() {
        return DefaultV.stringV(responseListLimit) ;
    }

    public void setResponseListLimit(String responseListLimit) {
        this.responseListLimit = responseListLimit;
    }

    /**
     * Returned as text; nothing here checks its format or range.
     */
    public String getResponseListLowestResponserate() {
        return DefaultV.stringV(responseListLowestResponserate) ;
    }

    public void setResponseListLowestResponserate(String responseListLowestResponserate) {
        this.responseListLowestResponserate = responseListLowestResponserate;
    }

    public String getResponseListLowestWeeklyPublish() {
        return DefaultV.stringV(responseListLowestWeeklyPublish) ;
    }

    public void setResponseListLowestWeeklyPublish(String responseListLowestWeeklyPublish) {
        this.responseListLowestWeeklyPublish = responseListLowestWeeklyPublish;
    }

    public String getWinrateListLimit() {
        return DefaultV.stringV(winrateListLimit) ;
    }

    public void setWinrateListLimit(String winrateListLimit) {
        this.winrateListLimit = winrateListLimit;
    }

    public String getWinrateListLowestHitrate() {
        return DefaultV.stringV(winrateListLowestHitrate) ;
    }

    public void setWinrateListLowestHitrate(String winrateListLowestHitrate) {
        this.winrateListLowestHitrate = winrateListLowestHitrate;
    }

    /**
     * There are three weekly publish minimums, one per list, each in its own field. Changing one
     * has no effect on the other two.
     */
    public String getWinrateListLowestWeeklyPublish() {
        return DefaultV.stringV(winrateListLowestWeeklyPublish) ;
    }

    public void setWinrateListLowestWeeklyPublish(String winrateListLowestWeeklyPublish) {
        this.winrateListLowestWeeklyPublish = winrateListLowestWeeklyPublish;
    }
}
