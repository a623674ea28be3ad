package com.sina.lottery.common.event;

/**
 * The user's wallet as the server reports it (amounts as text, e.g. "12.50"): the whole balance,
 * and its parts paid in (deposit) and given (gift). Posted on the EventBus when it is loaded.
 */
public class UserAccountEvent {
    private String balance;
    private String deposit;
    private String gift;

    public String getBalance() {
        return balance;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getGift() {
        return gift;
    }
}
