/*
 * Wrapper around the promotion list, exposed as stored and possibly null.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

public class BasketballPromotionChart {
    private List<BasketballPromotionEntity> promotionList;

    public List<BasketballPromotionEntity> getPromotionList() {
        return promotionList;
    }
}
