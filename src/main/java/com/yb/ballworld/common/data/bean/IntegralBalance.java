/*
 * Holds the two long counts balance and historyIntegral. The no-argument constructor leaves both
 * at 0, and nothing checks one value against the other. toString prints both, so 120 and 500 give
 * IntegralBalance{balance=120, historyIntegral=500}.
 */
package com.yb.ballworld.common.data.bean;

public class IntegralBalance {
    private long balance;           //积分余额
    private long historyIntegral;   //历史积分

    public IntegralBalance() {
    }

    public IntegralBalance(long balance, long historyIntegral) {
        this.balance = balance;
        this.historyIntegral = historyIntegral;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getHistoryIntegral() {
        return historyIntegral;
    }

    public void setHistoryIntegral(long historyIntegral) {
        this.historyIntegral = historyIntegral;
    }

    @Override
    public String toString() {
        return "IntegralBalance{" +
                "balance=" + balance +
                ", historyIntegral=" + historyIntegral +
                '}';
    }
}
