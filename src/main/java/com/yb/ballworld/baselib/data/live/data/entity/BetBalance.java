/*
 * Read-only pair of double amounts, both 0.0 unless filled from outside the class.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class BetBalance {
    private double validBalance;
    private double balance;

    public double getValidBalance() {
        return validBalance;
    }

    public double getBalance() {
        return balance;
    }
}
