package com.yb.ballworld.baselib.api.entity;

/**
 * 晋级赛相关数据实体
 */
public class LeagueCupPromotions {
    /**
     * promotionCnName : 晋级赛中文名称
     * promotionEnName : 晋级赛英文名称
     * promotionColour : 晋级赛颜色
     * promotionId : 晋级赛id
     */

    String promotionCnName;
    /**
     * Package-private fields with no accessors, so they are reachable only within this package.
     */
    String promotionEnName;
    String promotionColour;
    String promotionId;

}
