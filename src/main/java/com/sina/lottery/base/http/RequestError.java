package com.sina.lottery.base.http;

/**
 * Why a request failed: LOAD_MISTAKE when no usable answer came (no connection, an error status,
 * a read failure); JWT_INVALID when the server refused the user's token.
 */
public enum RequestError {
    LOAD_MISTAKE,
    JWT_INVALID
}
