/*
 * Plain bean for an activity's rules: the least reward amount, held as text rather than a number,
 * and the rule explanation, each with a getter and setter.
 */
package com.yb.ballworld.base.user.bean;

/**
 * Rules of the invite activity: the least reward and the rule text.
 */
public class ActRule {
    private String leastMoney;
    private String ruleExplain;

    public String getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(String leastMoney) {
        this.leastMoney = leastMoney;
    }

    public String getRuleExplain() {
        return ruleExplain;
    }

    public void setRuleExplain(String ruleExplain) {
        this.ruleExplain = ruleExplain;
    }
}
