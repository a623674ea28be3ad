package com.sina.lottery.user.entity;

/**
 * The user's wallet: the balance (炮弹, as text) and the part of it that was paid in (deposit).
 */
public class UserAccountV2Entity {
    private String balance;
    private String deposit;

    public String getBalance() {
        return balance;
    }

    public String getDeposit() {
        return deposit;
    }
}
