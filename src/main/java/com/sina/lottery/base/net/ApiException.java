package com.sina.lottery.base.net;

/**
 * A request that failed: the server's status code (or -1 when no answer came) and its message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
