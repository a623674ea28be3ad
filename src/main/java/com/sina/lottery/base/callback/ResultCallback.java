package com.sina.lottery.base.callback;

import com.sina.lottery.base.http.RequestError;

/**
 * Receives a request's answer on the main thread, with the request code it was sent with.
 */
public interface ResultCallback {
    void resultDataSuccess(int requestCode, String response);

    void resultDataMistake(int requestCode, RequestError error, String response);
}
