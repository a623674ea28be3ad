package com.sina.lottery.base.net;

/**
 * The answer of one request: its result read as T, or the error. method and url name the request.
 */
public interface ICallback<T> {
    void onSuccess(String method, String url, T result);

    void onFail(String method, String url, ApiException error);
}
