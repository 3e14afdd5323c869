package com.dq17.ballworld.user.data;

/**
 * Wallet balance (ball diamonds) and the notice shown under it.
 */
public class Amount {
    public double balance;
    private String description;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getDescription() {
        return description;
    }
}
