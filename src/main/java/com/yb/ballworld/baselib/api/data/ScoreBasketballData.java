/*
 * Groups a basketball score table under a name, with the group's promotion entries and its stat
 * rows; both lists are only read here.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

public class ScoreBasketballData {
    public String groupName;
    private List<Promotion> promotionsList;
    private List<ScoreDataBean> statList;

    public List<Promotion> getPromotionsList() {
        return promotionsList;
    }

    public List<ScoreDataBean> getStatList() {
        return statList;
    }
}
