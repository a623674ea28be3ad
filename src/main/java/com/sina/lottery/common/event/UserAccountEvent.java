package com.sina.lottery.common.event;

/**
 * The user's wallet as the server reports it (amounts as text, e.g. "12.50"): the whole balance,
 * and its parts paid in (deposit) and given (gift). Posted on the EventBus when it is loaded.
 */
public class UserAccountEvent {
    /** Whether the wallet could be loaded; a FAILED event carries no amounts. */
    public enum Flag {
        SUCCESS, FAILED
    }

    private Flag flag = Flag.SUCCESS;
    private String balance;
    private String deposit;
    private String gift;

    /** The event for a wallet that could not be loaded. */
    public static UserAccountEvent failed() {
        UserAccountEvent event = new UserAccountEvent();
        event.flag = Flag.FAILED;
        return event;
    }

    public Flag getFlag() {
        return flag;
    }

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
