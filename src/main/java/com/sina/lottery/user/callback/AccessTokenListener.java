package com.sina.lottery.user.callback;

import androidx.annotation.NonNull;

/**
 * The outcome of asking for the token that may set a password.
 */
public interface AccessTokenListener {
    void getAccessTokenSuccess(@NonNull String token);

    void getAccessTokenFail();
}
