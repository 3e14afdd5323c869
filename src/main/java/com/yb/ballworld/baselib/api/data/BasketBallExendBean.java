/*
 * Bean with two ranking-rule texts, cn and en, each exposed by a getter only.
 */
package com.yb.ballworld.baselib.api.data;

public class BasketBallExendBean {
    private String cnRankingRule;
    private String enRankingRule;

    public String getCnRankingRule() {
        return cnRankingRule;
    }

    public String getEnRankingRule() {
        return enRankingRule;
    }
}
