/*
 * Football counterpart: a public, mutable pairing of a promotion entry and its start coordinates,
 * all set by the constructor.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * 晋级图中下一轮的连接点：所属的晋级项与其在画布上的起点（px）
 */
public class FootballPromotionNextNode {
    public FootballPromotionEntity promotionEntity;
    public int startX;
    public int startY;

    public FootballPromotionNextNode(FootballPromotionEntity promotionEntity, int startX, int startY) {
        this.promotionEntity = promotionEntity;
        this.startX = startX;
        this.startY = startY;
    }
}
