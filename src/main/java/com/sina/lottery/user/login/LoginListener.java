package com.sina.lottery.user.login;

/**
 * A screen told the outcome of a sign-in (see LoginCallback).
 */
public interface LoginListener extends LoginCallback {
}
