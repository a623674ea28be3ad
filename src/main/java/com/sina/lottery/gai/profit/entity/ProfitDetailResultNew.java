package com.sina.lottery.gai.profit.entity;

/**
 * A profit product's detail as far as its payment: 0 and 1 loaded, 2 pending.
 */
public class ProfitDetailResultNew {
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }
}
