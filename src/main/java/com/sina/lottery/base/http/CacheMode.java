package com.sina.lottery.base.http;

/**
 * DATA_FROM_NET asks the server only. DATA_UPDATE_CACHE asks the server and keeps the answer, and
 * when the server can't be reached answers with the answer kept last time for the same request.
 */
public enum CacheMode {
    DATA_FROM_NET,
    DATA_UPDATE_CACHE
}
